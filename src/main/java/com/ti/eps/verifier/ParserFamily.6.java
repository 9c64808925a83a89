package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;
import com.ti.eps.programeditor.PEMainFrame;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The class ParserFamily encapsulates the "family" of functions
 * which make up a simple recursive-descent parser.
 */
public class ParserFamily implements Parser {
    private PEMainFrame peMain;
    private Stack stkAcceptStack;

    /**
     * Cache for reducing.
     */
    private TokenInfo[] aryReduceList = null;
    private LexerFamily lexer;

    /**
     * Determines if there is an EBlock at the head of the matrix. If not, it
     * attempts to parse an EndTry; if none is found, the match fails.
     *
     * If an EBlock is found, then it must be followed by either an EndTry or
     * a TryElse, otherwise it is an error.
     *
     * @return true upon success, or false upon a failed match.
     */
    protected boolean parseTryEndBlock() throws ParseErrorException {
        if (!parseEBlock()) {
            if (!parseEndTry()) {
                return false;
            }
            reduceBegin(1);
            reduceFinalize(new TokenInfo("TRYENDBLOCK", new ElementTryEndBlock(new ElementBlock(), (ElementEndTry) (aryReduceList[0].getValue()))));
            return true;
        }

        if (parseEndTry()) {
            reduceBegin(2);
            reduceFinalize(new TokenInfo("TRYENDBLOCK", new ElementTryEndBlock((ElementBlock) (aryReduceList[0].getValue()), (ElementEndTry) (aryReduceList[1].getValue()))));
            return true;
        } else if (parseTryElse()) {
            reduceBegin(2);
            reduceFinalize(new TokenInfo("TRYENDBLOCK", new ElementTryEndBlock((ElementBlock) (aryReduceList[0].getValue()), (ElementTryElse) (aryReduceList[1].getValue()))));
            return true;
        } else {
            try {
                throw new ParseErrorException(Localization.getString("SyntaxError"), peekToken().getPosition(), peekToken().getLength());
            } catch (ParseErrorException e) {
                int location = getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + location);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + location);
            }
        }
    }

    /**
     * Determines if there is a "Endtry" token at the head of the matrix.
     *
     * @return true on success, false on failure
     */
    protected boolean parseEndTry() throws ParseErrorException {
        if (!peekToken().getTokenName().equalsIgnoreCase("endtry")) {
            return false;
        }
        int preSpaceCount = lexer.getPreSpaceCount(peekToken().getPosition());
        examineToken();
        acceptToken();
        reduceBegin(1);
        reduceFinalize(new TokenInfo("ENDTRY", new ElementEndTry(preSpaceCount)));
        return true;
    }

    /**
     * Determines if there is a "Else" token at the head of the matrix.
     *
     * @return true upon success, false on failure
     */
    protected boolean parseTryElse() throws ParseErrorException {
        if (!peekToken().getTokenName().equalsIgnoreCase("else")) {
            return false;
        }
        int preSpaceCount = lexer.getPreSpaceCount(peekToken().getPosition());
        examineToken();
        acceptToken();
        if (!parseSeparator()) {
            try {
                throw new ParseErrorException(Localization.getString("ExpectedCR"), peekToken().getPosition(), peekToken().getLength());
            } catch (ParseErrorException e) {
                int location = getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + location);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + location);
            }
        }

        // Either an EBlock or EndTry are acceptable here.
        if (!parseEBlock()) {
            if (!parseEndTry()) {
                // Fail, because neither an EBlock nor an EndTry was found.
                try {
                    throw new ParseErrorException(Localization.getString("ExpectedEndTry"), peekToken().getPosition(), peekToken().getLength());
                } catch (ParseErrorException e) {
                    int location = getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + location);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + location);
                }
            }
            reduceBegin(3);
            reduceFinalize(new TokenInfo("TRYELSE", new ElementTryElse(preSpaceCount, (ElementSeparator) (aryReduceList[1].getValue()), new ElementBlock(), (ElementEndTry) (aryReduceList[2].getValue()))));
            return true;
        } else {
            if (!parseEndTry()) {
                // EBlock found, yet no EndTry found - Syntax Error
                try {
                    throw new ParseErrorException(Localization.getString("ExpectedEndTry"), peekToken().getPosition(), peekToken().getLength());
                } catch (ParseErrorException e) {
                    int location = getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + location);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + location);
                }
            }
            reduceBegin(4);
            reduceFinalize(new TokenInfo("TRYELSE", new ElementTryElse(preSpaceCount, (ElementSeparator) aryReduceList[1].getValue(), (ElementBlock) (aryReduceList[2].getValue()), (ElementEndTry) (aryReduceList[3].getValue()))));
            return true;
        }
    }

    /**
     * Determines if there is a "Define" at the head of the source text
     * matrix.
     *
     * @return true upon success, false on failure
     */
    protected boolean parseDefine() throws ParseErrorException {
        if (!peekToken().getTokenName().equalsIgnoreCase("define")) {
            return false;
        }
        int preSpaceCount = lexer.getPreSpaceCount(peekToken().getPosition());
        int defineTokenPosition = peekToken().getPosition();
        int defineLength = peekToken().getLength();
        ContextBlock originalContext = peekContext();

        examineToken();
        acceptToken();
        int varNamePosition = peekToken().getPosition();
        int varNameLength = peekToken().getLength();
        if (!parseVariableName()) {
            try {
                throw new ParseErrorException(Localization.getString("ExpectedVariableName"), peekToken().getPosition(), peekToken().getLength());
            } catch (ParseErrorException e) {
                int location = getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + location);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + location);
            }
        }

        ElementBase e = (ElementBase) ((TokenInfo) stkAcceptStack.peek()).getValue();
        // The variable may be local - if so, convert it to a local variable element.
        if (originalContext.isVariableLocal(e.toString())) {
            e = new ElementLocalVariable((ElementVariable) e);
        }

        // If the variable has an indexer, it must have an expression list
        // contained within it.
        if (parseIndexer()) {
            reduceBegin(2);
            e = new ElementSubscript(e, (ArrayList) aryReduceList[1].getValue());
            reduceFinalize(new TokenInfo("INDEXED", e));
        }

        if (parseParameterList()) {
            ElementParameterList plist = (ElementParameterList) ((TokenInfo) stkAcceptStack.peek()).getValue();
            if (!peekToken().getTokenName().equalsIgnoreCase("=")) {
                try {
                    throw new ParseErrorException(Localization.getString("Expected="), peekToken().getPosition(), peekToken().getLength());
                } catch (ParseErrorException err) {
                    int location = getLinePosition(err.getPosition());
                    peMain.getResultPaneOut().setText(err.getMessage() + location);
                    err.printStackTrace();
                    throw new ParseErrorException(err.getMessage() + location);
                }
            }
            examineToken();
            acceptToken();

            // Push a new context so that the parameter list can be added to it.
            pushNewContext();
            ArrayList parameters = plist.getParameters();
            for (int parameter = 0; parameter < parameters.size(); parameter++) {
                ElementVariable variable = (ElementVariable) parameters.get(parameter);
                peekContext().addLocalVariable(variable.toString());
            }

            if (peekToken().getTokenName().equalsIgnoreCase("func")) {
                peekContext().setContextType(ContextBlock.ContextBlockType.CONTEXT_TYPE_FUNCTION);
                if (!parseFunctionDefinition(plist)) {
                    try {
                        throw new ParseErrorException(Localization.getString("SyntaxError"), peekToken().getPosition(), peekToken().getLength());
                    } catch (ParseErrorException syntax) {
                        int location = getLinePosition(syntax.getPosition());
                        peMain.getResultPaneOut().setText(syntax.getMessage() + location);
                        syntax.printStackTrace();
                        throw new ParseErrorException(syntax.getMessage() + location);
                    }
                }
                reduceBegin(5);

                // Ensure that the element is capable of having an ElementDefined wrapper.
                if (!(aryReduceList[1].getValue() instanceof ElementVariable)) {
                    try {
                        throw new ParseErrorException("InvalidFunctionHolder", varNamePosition, varNameLength);
                    } catch (ParseErrorException syntax) {
                        int location = getLinePosition(syntax.getPosition());
                        peMain.getResultPaneOut().setText(syntax.getMessage() + location);
                        syntax.printStackTrace();
                        throw new ParseErrorException(syntax.getMessage() + location);
                    }
                }

                // Ensure that we aren't within another function.
                if (originalContext.getContextType() == ContextBlock.ContextBlockType.CONTEXT_TYPE_FUNCTION) {
                    try {
                        throw new ParseErrorException(Localization.getString("CantDefineGlobal"), defineTokenPosition, defineLength);
                    } catch (ParseErrorException err) {
                        int location = getLinePosition(err.getPosition());
                        peMain.getResultPaneOut().setText(err.getMessage() + location);
                        err.printStackTrace();
                        throw new ParseErrorException(err.getMessage() + location);
                    }
                }

                reduceFinalize(new TokenInfo("DEFINE", new ElementDefine(preSpaceCount, e, (ElementBase) aryReduceList[4].getValue())));
                popContext();
                return true;
            } else if (peekToken().getTokenName().equalsIgnoreCase("program")) {
                peekContext().setContextType(ContextBlock.ContextBlockType.CONTEXT_TYPE_PROGRAM);
                if (!parseProgramDefinition(plist)) {
                    try {
                        throw new ParseErrorException(Localization.getString("Unsupported"), peekToken().getPosition(), peekToken().getLength());
                    } catch (ParseErrorException e2) {
                        int location = getLinePosition(e2.getPosition());
                        peMain.getResultPaneOut().setText(e2.getMessage() + location);
                        e2.printStackTrace();
                        throw new ParseErrorException(e2.getMessage() + location);
                    }
                }
                reduceBegin(5);

                // Ensure that we aren't attempting to create a program within a function.
                if (originalContext.getContextType() == ContextBlock.ContextBlockType.CONTEXT_TYPE_FUNCTION) {
                    try {
                        throw new ParseErrorException(Localization.getString("CantDefinePrograms"), defineTokenPosition, defineLength);
                    } catch (ParseErrorException err) {
                        int location = getLinePosition(err.getPosition());
                        peMain.getResultPaneOut().setText(err.getMessage() + location);
                        err.printStackTrace();
                        throw new ParseErrorException(err.getMessage() + location);
                    }
                }

                // Ensure that the element is capable of having an ElementDefined wrapper.
                if (!(aryReduceList[1].getValue() instanceof ElementVariable)) {
                    try {
                        throw new ParseErrorException("InvalidFunctionHolder", varNamePosition, varNameLength);
                    } catch (ParseErrorException syntax) {
                        int location = getLinePosition(syntax.getPosition());
                        peMain.getResultPaneOut().setText(syntax.getMessage() + location);
                        syntax.printStackTrace();
                        throw new ParseErrorException(syntax.getMessage() + location);
                    }
                }

                reduceFinalize(new TokenInfo("DEFINE", new ElementDefine(preSpaceCount, e, (ElementBase) aryReduceList[4].getValue())));
                popContext();
                return true;
            } else {
                peekContext().setContextType(ContextBlock.ContextBlockType.CONTEXT_TYPE_FUNCTION);
                if (!parseExpression()) {
                    try {
                        throw new ParseErrorException(Localization.getString("SyntaxError"), peekToken().getPosition(), peekToken().getLength());
                    } catch (ParseErrorException syntax) {
                        int location = getLinePosition(syntax.getPosition());
                        peMain.getResultPaneOut().setText(syntax.getMessage() + location);
                        syntax.printStackTrace();
                        throw new ParseErrorException(syntax.getMessage() + location);
                    }
                }
                reduceBegin(5);

                // Ensure that the element is capable of having an ElementDefined wrapper.
                if (!(aryReduceList[1].getValue() instanceof ElementVariable)) {
                    try {
                        throw new ParseErrorException("InvalidFunctionHolder", varNamePosition, varNameLength);
                    } catch (ParseErrorException syntax) {
                        int location = getLinePosition(syntax.getPosition());
                        peMain.getResultPaneOut().setText(syntax.getMessage() + location);
                        syntax.printStackTrace();
                        throw new ParseErrorException(syntax.getMessage() + location);
                    }
                }

                ElementFunctionBlock block = new ElementFunctionBlock(plist, (ElementBase) aryReduceList[4].getValue());
                reduceFinalize(new TokenInfo("DEFINE", new ElementDefine(preSpaceCount, e, block)));

                popContext();
                return true;
            }
        } else {
            // A plain definition: "=" followed by an expression.
            if (!peekToken().getTokenName().equalsIgnoreCase("=")) {
                try {
                    throw new ParseErrorException(Localization.getString("Expected="), peekToken().getPosition(), peekToken().getLength());
                } catch (ParseErrorException err) {
                    int location = getLinePosition(err.getPosition());
                    peMain.getResultPaneOut().setText(err.getMessage() + location);
                    err.printStackTrace();
                    throw new ParseErrorException(err.getMessage() + location);
                }
            }
            examineToken();
            acceptToken();

            if (!parseExpression()) {
                try {
                    throw new ParseErrorException(Localization.getString("SyntaxError"), peekToken().getPosition(), peekToken().getLength());
                } catch (ParseErrorException syntax) {
                    int location = getLinePosition(syntax.getPosition());
                    peMain.getResultPaneOut().setText(syntax.getMessage() + location);
                    syntax.printStackTrace();
                    throw new ParseErrorException(syntax.getMessage() + location);
                }
            }
            reduceBegin(4);
            reduceFinalize(new TokenInfo("DEFINE", new ElementDefine(preSpaceCount, (ElementBase) aryReduceList[1].getValue(), (ElementBase) aryReduceList[3].getValue())));
            return true;
        }
    }

    /**
     * Determines if there is an EBlock wrapped in Dialog/EndDlog tags that
     * surrounds the input matrix.
     *
     * @return true upon a successful match, false if match fails
     */
    protected boolean parseDialog() throws ParseErrorException {
        if (!peekToken().getTokenName().equalsIgnoreCase("dialog")) {
            return false;
        }
        if (peekContext().getContextType() == ContextBlock.ContextBlockType.CONTEXT_TYPE_FUNCTION) {
            try {
                throw new ParseErrorException(Localization.getString("IllegalInFunctionContext"), peekToken().getPosition(), peekToken().getLength());
            } catch (ParseErrorException err) {
                int location = getLinePosition(err.getPosition());
                peMain.getResultPaneOut().setText(err.getMessage() + location);
                err.printStackTrace();
                throw new ParseErrorException(err.getMessage() + location);
            }
        }

        int activeTokenPosition = peekToken().getPosition();
        int activeTokenLength = peekToken().getLength();
        int preSpaceCount1 = lexer.getPreSpaceCount(activeTokenPosition);
        examineToken();
        acceptToken();
        if (!parseSeparator()) {
            try {
                throw new ParseErrorException(Localization.getString("ExpectedCR"), peekToken().getPosition(), peekToken().getLength());
            } catch (ParseErrorException e) {
                int location = getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + location);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + location);
            }
        }
        if (!parseEBlock()) {
            try {
                throw new ParseErrorException(Localization.getString("SyntaxError"), peekToken().getPosition(), peekToken().getLength());
            } catch (ParseErrorException syntax) {
                int location = getLinePosition(syntax.getPosition());
                peMain.getResultPaneOut().setText(syntax.getMessage() + location);
                syntax.printStackTrace();
                throw new ParseErrorException(syntax.getMessage() + location);
            }
        }
        if (!peekToken().getTokenName().equalsIgnoreCase("enddlog")) {
            try {
                throw new ParseErrorException("ExpectedEndDlog", peekToken().getPosition(), peekToken().getLength());
            } catch (ParseErrorException e) {
                int location = getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + location);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + location);
            }
        }
        int preSpaceCount2 = lexer.getPreSpaceCount(peekToken().getPosition());
        examineToken();
        acceptToken();
        reduceBegin(4);
        ElementBlock eblock = (ElementBlock) aryReduceList[2].getValue();

        ElementBase openingTag = new ElementFunctionDefined((FunctionEntry) aryReduceList[0].getValue());
        ElementBase closingTag = new ElementFunctionDefined((FunctionEntry) aryReduceList[3].getValue());

        // Only empty lines and a few dialog commands are allowed in the block.
        for (int x = 0; x < eblock.getStatements().size(); x++) {
            ElementBase e = (ElementBase) eblock.getStatements().get(x);
            if (e instanceof ElementSeparator) {
                continue;
            }
            if (e instanceof ElementLine) {
                ElementLine line = (ElementLine) e;
                ElementBase operation = line.getEncapsulated();
                if (operation instanceof ElementEmpty) {
                    continue;
                }

                if (operation instanceof ElementFunctionDefined) {
                    ElementFunctionDefined command = (ElementFunctionDefined) operation;
                    if (command.getEntry().getTag() == fullCommandTag(98)) {
                    } else if (command.getEntry().getTag() == fullCommandTag(67)) {
                    } else if (command.getEntry().getTag() == fullCommandTag(86)) {
                    } else if (command.getEntry().getTag() == fullCommandTag(76)) {
                    } else {
                        try {
                            throw new ParseErrorException(Localization.getString("ErrorParseDialog"), activeTokenPosition, activeTokenLength);
                        } catch (ParseErrorException syntax) {
                            int location = getLinePosition(syntax.getPosition());
                            peMain.getResultPaneOut().setText(syntax.getMessage() + location);
                            syntax.printStackTrace();
                            throw new ParseErrorException(syntax.getMessage() + location);
                        }
                    }
                } else {
                    try {
                        throw new ParseErrorException(Localization.getString("ErrorParseDialog"), activeTokenPosition, activeTokenLength);
                    } catch (ParseErrorException syntax) {
                        int location = getLinePosition(syntax.getPosition());
                        peMain.getResultPaneOut().setText(syntax.getMessage() + location);
                        syntax.printStackTrace();
                        throw new ParseErrorException(syntax.getMessage() + location);
                    }
                }
            } else {
                try {
                    throw new ParseErrorException(Localization.getString("ErrorParseDialog"), activeTokenPosition, activeTokenLength);
                } catch (ParseErrorException syntax) {
                    int location = getLinePosition(syntax.getPosition());
                    peMain.getResultPaneOut().setText(syntax.getMessage() + location);
                    syntax.printStackTrace();
                    throw new ParseErrorException(syntax.getMessage() + location);
                }
            }
        }

        reduceFinalize(new TokenInfo("DIALOG", new ElementGenericBlock(preSpaceCount1, openingTag, (ElementSeparator) aryReduceList[1].getValue(), eblock, preSpaceCount2, closingTag)));
        return true;
    }

    /**
     * Determines if there is an EBlock wrapped in Custom/Endcustm tags that
     * surrounds the input matrix.
     * @return true upon a successful match, false if match fails
     */
    protected boolean parseCustom() throws ParseErrorException {
        if (!peekToken().getTokenName().equalsIgnoreCase("custom")) {
            return false;
        }
        if (peekContext().getContextType() == ContextBlock.ContextBlockType.CONTEXT_TYPE_FUNCTION) {
            try {
                throw new ParseErrorException("Illegal inside user-defined function", peekToken().getPosition(), peekToken().getLength());
            } catch (ParseErrorException err) {
                int location = getLinePosition(err.getPosition());
                peMain.getResultPaneOut().setText(err.getMessage() + location);
                err.printStackTrace();
                throw new ParseErrorException(err.getMessage() + location);
            }
        }
        int activeTokenLength = peekToken().getLength();
        int activeTokenPosition = peekToken().getPosition();
        int preSpaceCount1 = lexer.getPreSpaceCount(activeTokenPosition);
        examineToken();
        acceptToken();
        if (!parseSeparator()) {
            try {
                throw new ParseErrorException(Localization.getString("ExpectedCR"), peekToken().getPosition(), peekToken().getLength());
            } catch (ParseErrorException e) {
                int location = getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + location);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + location);
            }
        }
        if (!parseEBlock()) {
            try {
                throw new ParseErrorException(Localization.getString("SyntaxError"), peekToken().getPosition(), peekToken().getLength());
            } catch (ParseErrorException syntax) {
                int location = getLinePosition(syntax.getPosition());
                peMain.getResultPaneOut().setText(syntax.getMessage() + location);
                syntax.printStackTrace();
                throw new ParseErrorException(syntax.getMessage() + location);
            }
        }
        if (!peekToken().getTokenName().equalsIgnoreCase("endcustm")) {
            try {
                throw new ParseErrorException(Localization.getString("ExpectedEndCustom"), peekToken().getPosition(), peekToken().getLength());
            } catch (ParseErrorException e) {
                int location = getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + location);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + location);
            }
        }
        int preSpaceCount2 = lexer.getPreSpaceCount(peekToken().getPosition());
        examineToken();
        acceptToken();
        reduceBegin(4);
        ElementBlock eblock = (ElementBlock) aryReduceList[2].getValue();

        ElementBase openingTag = new ElementFunctionDefined((FunctionEntry) aryReduceList[0].getValue());
        ElementBase closingTag = new ElementFunctionDefined((FunctionEntry) aryReduceList[3].getValue());

        // Only empty lines and a few custom-menu commands are allowed in the block.
        for (int x = 0; x < eblock.getStatements().size(); x++) {
            ElementBase e = (ElementBase) eblock.getStatements().get(x);
            if (e instanceof ElementSeparator) {
                continue;
            }
            if (e instanceof ElementLine) {
                ElementLine line = (ElementLine) e;
                ElementBase operation = line.getEncapsulated();
                if (operation instanceof ElementEmpty) {
                    continue;
                }
                if (operation instanceof ElementFunctionDefined) {
                    ElementFunctionDefined command = (ElementFunctionDefined) operation;
                    if (command.getEntry().getTag() == fullCommandTag(86)) {
                    } else if (command.getEntry().getTag() == fullCommandTag(87)) {
                    } else {
                        try {
                            throw new ParseErrorException(Localization.getString("CustomContents"), activeTokenPosition, activeTokenLength);
                        } catch (ParseErrorException err) {
                            int location = getLinePosition(err.getPosition());
                            peMain.getResultPaneOut().setText(err.getMessage() + location);
                            err.printStackTrace();
                            throw new ParseErrorException(err.getMessage() + location);
                        }
                    }
                } else {
                    try {
                        throw new ParseErrorException(Localization.getString("CustomContents"), activeTokenPosition, activeTokenLength);
                    } catch (ParseErrorException err) {
                        int location = getLinePosition(err.getPosition());
                        peMain.getResultPaneOut().setText(err.getMessage() + location);
                        err.printStackTrace();
                        throw new ParseErrorException(err.getMessage() + location);
                    }
                }
            } else {
                try {
                    throw new ParseErrorException(Localization.getString("CustomContents"), activeTokenPosition, activeTokenLength);
                } catch (ParseErrorException err) {
                    int location = getLinePosition(err.getPosition());
                    peMain.getResultPaneOut().setText(err.getMessage() + location);
                    err.printStackTrace();
                    throw new ParseErrorException(err.getMessage() + location);
                }
            }
        }

        reduceFinalize(new TokenInfo("CUSTOM", new ElementGenericBlock(preSpaceCount1, openingTag, (ElementSeparator) aryReduceList[1].getValue(), eblock, preSpaceCount2, closingTag)));
        return true;
    }
}
