package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;
import com.ti.eps.programeditor.PEMainFrame;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ParserFamily implements Parser {
    private PEMainFrame peMain;
    private TokenInfo[] aryReduceList = null;
    private Stack stkAcceptStack;
    private LexerFamily lexer;

    protected boolean parseAugment() throws ParseErrorException {
        // Parse the Augment expression
        if (!peekToken().getTokenName().equalsIgnoreCase("function")) {
            return false;
        }
        if (((FunctionEntry) peekToken().getValue()).getTag()
                != 0xAD) {
            return false;
        }
        examineToken();
        acceptToken();
        // Parse a ( character
        if (!peekToken().getTokenName().equalsIgnoreCase("(")) {
            try {
                throw new ParseErrorException(Localization.getString(
                        "Expected("), peekToken().getPosition(), peekToken()
                        .getLength());
            } catch (ParseErrorException e) {
                int line = this.getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + line);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + line);
            }
        }
        examineToken();
        acceptToken();
        // Parse the first expression
        if (!parseExpression()) {
            try {
                throw new ParseErrorException(Localization.getString(
                        "SyntaxError"), peekToken().getPosition(), peekToken()
                        .getLength());
            } catch (ParseErrorException e) {
                int line = this.getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + line);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + line);
            }
        }
        if (peekToken().getTokenName().equalsIgnoreCase(",")) {
            examineToken();
            acceptToken();
            // Parse the second expression
            if (!parseExpression()) {
                try {
                    throw new ParseErrorException(Localization.getString(
                            "SyntaxError"), peekToken().getPosition(),
                            peekToken().getLength());
                } catch (ParseErrorException e) {
                    int line = this.getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + line);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + line);
                }
            }
            // Parse a ) character
            if (!peekToken().getTokenName().equalsIgnoreCase(")")) {
                try {
                    throw new ParseErrorException(Localization.getString(
                            "Expected)"), peekToken().getPosition(), peekToken()
                            .getLength());
                } catch (ParseErrorException e) {
                    int line = this.getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + line);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + line);
                }
            }
            examineToken();
            acceptToken();

            reduceBegin(6);
            // Arrange the parameters
            ElementFunctionDefined function = new ElementFunctionDefined(
                    (FunctionEntry) aryReduceList[0].getValue());
            function.addParameter((ElementBase) aryReduceList[2].getValue());
            function.addParameter((ElementBase) aryReduceList[4].getValue());
            function.verifyParameterCount();
            reduceFinalize(new TokenInfo("AUGMENT", function));
        } else if (peekToken().getTokenName().equalsIgnoreCase(";")) {
            examineToken();
            acceptToken();
            // Parse the second expression
            if (!parseExpression()) {
                try {
                    throw new ParseErrorException(Localization.getString(
                            "SyntaxError"), peekToken().getPosition(),
                            peekToken().getLength());
                } catch (ParseErrorException e) {
                    int line = this.getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + line);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + line);
                }
            }
            // Parse a ) character
            if (!peekToken().getTokenName().equalsIgnoreCase(")")) {
                try {
                    throw new ParseErrorException(Localization.getString(
                            "Expected)"), peekToken().getPosition(), peekToken()
                            .getLength());
                } catch (ParseErrorException e) {
                    int line = this.getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + line);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + line);
                }
            }
            examineToken();
            acceptToken();

            reduceBegin(6);
            ElementGenericOperation o = new ElementGenericOperation(fullSecondaryTag(0x35), (ElementBase) aryReduceList[2]
                    .getValue(), (ElementBase) aryReduceList[4].getValue());
            reduceFinalize(new TokenInfo("AUGMENT", o));
        } else {
            try {
                throw new ParseErrorException(Localization.getString(
                        "Expected,;"), peekToken().getPosition(), peekToken()
                        .getLength());
            } catch (ParseErrorException e) {
                int line = this.getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + line);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + line);
            }
        }
        return true;
    }

    protected boolean parseLvl4() throws ParseErrorException {
        // Parse a Lvl3 object
        if (!parseLvl3()) {
            return false;
        }
        do {
            if (peekToken().getTokenName().equalsIgnoreCase("transpose")) {
                examineToken();
                acceptToken();
                // Invoke the reduction classes
                reduceBegin(2);
                reduceFinalize(new TokenInfo("LVL4", new ElementUnaryOperator(
                        0x75, (ElementBase) aryReduceList[0].getValue())));
            } else if (peekToken().getTokenName().equalsIgnoreCase("!")) {
                examineToken();
                acceptToken();
                // Invoke the reduction classes
                reduceBegin(2);
                reduceFinalize(new TokenInfo("LVL4", new ElementUnaryOperator(
                        0x76, (ElementBase) aryReduceList[0].getValue())));
            } else if (peekToken().getTokenName().equalsIgnoreCase("%")) {
                examineToken();
                acceptToken();
                // Invoke the reduction classes
                reduceBegin(2);
                reduceFinalize(new TokenInfo("LVL4", new ElementUnaryOperator(
                        0x77, (ElementBase) aryReduceList[0].getValue())));
            } else if (peekToken().getTokenName().equalsIgnoreCase(
                    "radians")) {
                examineToken();
                acceptToken();
                // Invoke the reduction classes
                reduceBegin(2);
                reduceFinalize(new TokenInfo("LVL4", new ElementUnaryOperator(
                        0x78, (ElementBase) aryReduceList[0].getValue())));
            } else {
                if (peekToken().getTokenName().equalsIgnoreCase(
                        "degrees")) {
                    examineToken();
                    acceptToken();
                    // Invoke the reduction classes
                    reduceBegin(2);
                    ElementDMS dms = new ElementDMS((ElementBase) aryReduceList[0]
                            .getValue());
                    reduceFinalize(new TokenInfo("DMS", dms));
                    // Now check to see if we have any minutes or seconds to parse
                    int mposition = lexer.getInputPosition();
                    if (parseLvl4()) {
                        if (peekToken().getTokenName().equalsIgnoreCase("'")) {
                            examineToken();
                            acceptToken();
                            reduceBegin(3);
                            dms.addMinutes((ElementBase) aryReduceList[1].getValue());
                            reduceFinalize(new TokenInfo("DMS", dms));
                            int sposition = lexer.getInputPosition();
                            if (parseLvl4()) {
                                if (peekToken().getTokenName().equalsIgnoreCase(
                                        "\"")) {
                                    examineToken();
                                    acceptToken();
                                    reduceBegin(3);
                                    dms.addSeconds((ElementBase) aryReduceList[1]
                                            .getValue());
                                    reduceFinalize(new TokenInfo("DMS", dms));
                                } else {
                                    lexer.resetInput(sposition);
                                }
                            }
                        } else {
                            lexer.resetInput(mposition);
                        }
                    }
                }
                // Check if the last accepted item is a number
                Object incoming = ((TokenInfo) stkAcceptStack.peek()).getValue();

                if (!(incoming instanceof ElementNonNegativeInt
                        || incoming instanceof ElementFloat) && (parseIndexer())) {
                    // Invoke the reduction classes
                    reduceBegin(2);
                    reduceFinalize(new TokenInfo("OBJECT",
                            new ElementSubscript(
                                    (ElementBase) aryReduceList[0].getValue(),
                                    (ArrayList) aryReduceList[1].getValue())));
                } else {
                    // Invoke the reduction classes
                    reduceBegin(1);
                    reduceFinalize(new TokenInfo("LVL4", aryReduceList[0]
                            .getValue()));
                    break;
                }
            }
        } while (true);
        // if all is successful, returns true
        return true;
    }

    protected boolean parseLvl5() throws ParseErrorException {
        // Level5
        // ^ .^

        // Parse a Lvl4 object
        if (!parseLvl4()) {
            return false;
        }

        // Invoke the reduction classes
        reduceBegin(1);
        reduceFinalize(new TokenInfo("LVL5", aryReduceList[0].getValue()));

        BinaryOperatorTag tag = new BinaryOperatorTag();
        List list = parseEndLvl5(tag.getBinaryOperatorTag());
        while (((Boolean) (list.get(1))).booleanValue()) {
            // Invoke the reduction classes
            reduceBegin(2);
            ElementBase operation = new ElementRBinaryOperator(((Integer) (list.get(0))).intValue(),
                    (ElementBase) aryReduceList[0].getValue(),
                    (ElementBase) aryReduceList[1].getValue());
            reduceFinalize(new TokenInfo("LVL5", operation));
            list = parseEndLvl5(tag.getBinaryOperatorTag());
        }
        // if all is successful, returns true
        return true;
    }

    protected List parseEndLvl5(int operatorTag) throws ParseErrorException {
        // RIGHT ASSOCIATIVE
        List list = new ArrayList();
        short operator = 0;
        // ^
        if (peekToken().getTokenName().equalsIgnoreCase("^")) {
            examineToken();
            acceptToken();
            operator = (short) 0x93;
            // Level 6
            if (!this.parseLvl6()) {
                try {
                    throw new ParseErrorException(Localization
                            .getString("SyntaxError"), peekToken()
                            .getPosition(), peekToken().getLength());
                } catch (ParseErrorException e) {
                    int line = this.getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + line);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + line);
                }
            }
            // Invoke the reduction classes
            reduceBegin(2);
            reduceFinalize(new TokenInfo("LVL5END", aryReduceList[1].getValue()));

            list.add(0, new Integer(operator));
            list.add(1, new Boolean(true));
            return list;
        } // .^
        else if (peekToken().getTokenName().equalsIgnoreCase(".^")) {
            examineToken();
            acceptToken();
            operator = (short) 0x94;

            // Level 6
            if (!this.parseLvl6()) {
                try {
                    throw new ParseErrorException(Localization
                            .getString("SyntaxError"), peekToken()
                            .getPosition(), peekToken().getLength());
                } catch (ParseErrorException e) {
                    int line = this.getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + line);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + line);
                }
            }
            // Invoke the reduction classes
            reduceBegin(2);
            reduceFinalize(new TokenInfo("LVL5END", aryReduceList[1].getValue()));

            list.add(0, new Integer(operator));
            list.add(1, new Boolean(true));
            return list;
        }
        list.add(0, new Integer(operator));
        list.add(1, new Boolean(false));
        return list;
    }

    protected boolean parseLvl6() throws ParseErrorException {
        // Level6
        // - (unary)

        if (peekToken().getTokenName().equalsIgnoreCase("negation")) {
            examineToken();
            acceptToken();
            if (!this.parseLvl5()) {
                try {
                    throw new ParseErrorException(Localization
                            .getString("ExpectedExpression"), peekToken()
                            .getPosition(), peekToken().getLength());
                } catch (ParseErrorException e) {
                    int line = this.getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + line);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + line);
                }
            }
            reduceBegin(2);

            ElementUnaryOperator operation = new ElementUnaryOperator(
                    0x7a, (ElementBase) aryReduceList[1].getValue());
            reduceFinalize(new TokenInfo("LVL6", operation));
            // if all is successful, returns true
            return true;
        }

        // Parse a Lvl5 object
        if (!parseLvl5()) {
            return false;
        }
        // Invoke the reduction classes
        reduceBegin(1);
        reduceFinalize(new TokenInfo("LVL6", aryReduceList[0].getValue()));
        // if all is successful, returns true
        return true;
    }

    protected boolean parseLvl7() throws ParseErrorException {
        // Parse a Lvl6 object
        if (!parseLvl6()) {
            return false;
        }
        // Invoke the reduction classes
        reduceBegin(1);
        reduceFinalize(new TokenInfo("LVL7", aryReduceList[0].getValue()));
        if (peekToken().getTokenName().equalsIgnoreCase("&")) {
            examineToken();
            acceptToken();
            if (!this.parseLvl7()) {
                try {
                    throw new ParseErrorException(Localization
                            .getString("SyntaxError"), peekToken()
                            .getPosition(), peekToken().getLength());
                } catch (ParseErrorException e) {
                    int line = this.getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + line);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + line);
                }
            }
            // Invoke the reduction classes
            reduceBegin(3);
            reduceFinalize(new TokenInfo("LVL7", new ElementBinaryOperator(58132,
                    (ElementBase) aryReduceList[0].getValue(),
                    (ElementBase) aryReduceList[2].getValue())));
        }
        return true;
    }

    protected boolean parseLvl8() throws ParseErrorException {
        // Level8
        // * / .* ./ .

        // Parse a Lvl7 object
        if (!parseLvl7()) {
            return false;
        }

        // Invoke the reduction classes
        reduceBegin(1);
        reduceFinalize(new TokenInfo("LVL8", aryReduceList[0].getValue()));

        BinaryOperatorTag tag = new BinaryOperatorTag();
        List list = parseEndLvl8(tag.getBinaryOperatorTag());
        while (((Boolean) (list.get(1))).booleanValue()) {
            // Invoke the reduction classes
            reduceBegin(2);
            ElementBase operation = new ElementBinaryOperator(((Integer) list.get(0)).intValue(),
                    (ElementBase) aryReduceList[0].getValue(),
                    (ElementBase) aryReduceList[1].getValue());
            reduceFinalize(new TokenInfo("LVL8", operation));
            list = parseEndLvl8(tag.getBinaryOperatorTag());
        }

        // if all is successful, returns true
        return true;
    }

    protected List parseEndLvl8(int operatorTag) throws ParseErrorException {
        // LEFT ASSOCIATIVE
        List list = new ArrayList();
        short operator = 0;
        // *
        if (peekToken().getTokenName().equalsIgnoreCase("*")) {
            examineToken();
            acceptToken();
            operator = (short) 0x8F;

            // Level 7
            if (!this.parseLvl7()) {
                try {
                    throw new ParseErrorException(Localization
                            .getString("SyntaxError"), peekToken()
                            .getPosition(), peekToken().getLength());
                } catch (ParseErrorException e) {
                    int line = this.getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + line);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + line);
                }
            }
            // Invoke the reduction classes
            reduceBegin(2);
            reduceFinalize(new TokenInfo("LVL8END", aryReduceList[1].getValue()));

            list.add(0, new Integer(operator));
            list.add(1, new Boolean(true));
            return list;
        } // /
        else if (peekToken().getTokenName().equalsIgnoreCase(
                "/")) {
            examineToken();
            acceptToken();
            operator = (short) 0x91;

            // Level 7
            if (!this.parseLvl7()) {
                try {
                    throw new ParseErrorException(Localization
                            .getString("SyntaxError"), peekToken()
                            .getPosition(), peekToken().getLength());
                } catch (ParseErrorException e) {
                    int line = this.getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + line);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + line);
                }
            }
            // Invoke the reduction classes
            reduceBegin(2);
            reduceFinalize(new TokenInfo("LVL8END", aryReduceList[1].getValue()));

            list.add(0, new Integer(operator));
            list.add(1, new Boolean(true));
            return list;
        } // .*
        else if (peekToken().getTokenName()
                .equalsIgnoreCase(".*")) {
            examineToken();
            acceptToken();
            operator = (short) 0x90;

            // Level 7
            if (!this.parseLvl7()) {
                try {
                    throw new ParseErrorException(Localization
                            .getString("SyntaxError"), peekToken()
                            .getPosition(), peekToken().getLength());
                } catch (ParseErrorException e) {
                    int line = this.getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + line);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + line);
                }
            }
            // Invoke the reduction classes
            reduceBegin(2);
            reduceFinalize(new TokenInfo("LVL8END", aryReduceList[1].getValue()));

            list.add(0, new Integer(operator));
            list.add(1, new Boolean(true));
            return list;
        } // ./
        else if (peekToken().getTokenName()
                .equalsIgnoreCase("./")) {
            examineToken();
            acceptToken();
            operator = (short) 0x92;

            // Level 7
            if (!this.parseLvl7()) {
                try {
                    throw new ParseErrorException(Localization
                            .getString("SyntaxError"), peekToken()
                            .getPosition(), peekToken().getLength());
                } catch (ParseErrorException e) {
                    int line = this.getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + line);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + line);
                }
            }
            // Invoke the reduction classes
            reduceBegin(2);
            reduceFinalize(new TokenInfo("LVL8END", aryReduceList[1].getValue()));

            list.add(0, new Integer(operator));
            list.add(1, new Boolean(true));
            return list;
        } // Implicit multiplication
        else {
            if (!parseLvl7()) {
                list.add(0, new Integer(operator));
                list.add(1, new Boolean(false));
                return list;
            }
            operator = (short) 0x8F;
            // Invoke the reduction classes
            reduceBegin(1);
            reduceFinalize(new TokenInfo("LVL8END", aryReduceList[0].getValue()));

            list.add(0, new Integer(operator));
            list.add(1, new Boolean(true));
            return list;
        }
    }

    protected boolean parseLvl9() throws ParseErrorException {
        // Level9
        // + - .+ .-

        // Parse a Lvl8 object
        if (!parseLvl8()) {
            return false;
        }
        // Invoke the reduction classes
        reduceBegin(1);
        reduceFinalize(new TokenInfo("LVL9", aryReduceList[0].getValue()));

        BinaryOperatorTag tag = new BinaryOperatorTag();
        List list = parseEndLvl9(tag.getBinaryOperatorTag());
        while (((Boolean) (list.get(1))).booleanValue()) {
            // Invoke the reduction classes
            reduceBegin(2);
            ElementBase operation = new ElementBinaryOperator(((Integer) list.get(0)).intValue(),
                    (ElementBase) aryReduceList[0].getValue(),
                    (ElementBase) aryReduceList[1].getValue());
            reduceFinalize(new TokenInfo("LVL9", operation));
            list = parseEndLvl9(tag.getBinaryOperatorTag());
        }
        // if all is successful, returns true
        return true;
    }

    protected List parseEndLvl9(int operatorTag) throws ParseErrorException {
        List list = new ArrayList();
        // LEFT ASSOCIATIVE
        short operator = 0;
        // +
        if (peekToken().getTokenName().equalsIgnoreCase("+")) {
            examineToken();
            acceptToken();
            operator = (short) 0x8B;

            // Level 8
            if (!this.parseLvl8()) {
                try {
                    throw new ParseErrorException(Localization
                            .getString("SyntaxError"), peekToken()
                            .getPosition(), peekToken().getLength());
                } catch (ParseErrorException e) {
                    int line = this.getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + line);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + line);
                }
            }
            // Invoke the reduction classes
            reduceBegin(2);
            reduceFinalize(new TokenInfo("LVL9END", aryReduceList[1].getValue()));

            list.add(0, new Integer(operator));
            list.add(1, new Boolean(true));
            return list;
        } // -
        else if (peekToken().getTokenName().equalsIgnoreCase("-")) {
            examineToken();
            acceptToken();
            operator = (short) 0x8D;

            // Level 8
            if (!this.parseLvl8()) {
                try {
                    throw new ParseErrorException(Localization
                            .getString("SyntaxError"), peekToken()
                            .getPosition(), peekToken().getLength());
                } catch (ParseErrorException e) {
                    int line = this.getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + line);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + line);
                }
            }
            // Invoke the reduction classes
            reduceBegin(2);
            reduceFinalize(new TokenInfo("LVL9END", aryReduceList[1].getValue()));
            list.add(0, new Integer(operator));
            list.add(1, new Boolean(true));
            return list;
        } // .+
        else if (peekToken().getTokenName()
                .equalsIgnoreCase(".+")) {
            examineToken();
            acceptToken();
            operator = (short) 0x8C;

            // Level 8
            if (!this.parseLvl8()) {
                try {
                    throw new ParseErrorException(Localization
                            .getString("SyntaxError"), peekToken()
                            .getPosition(), peekToken().getLength());
                } catch (ParseErrorException e) {
                    int line = this.getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + line);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + line);
                }
            }
            // Invoke the reduction classes
            reduceBegin(2);
            reduceFinalize(new TokenInfo("LVL9END", aryReduceList[1].getValue()));
            list.add(0, new Integer(operator));
            list.add(1, new Boolean(true));
            return list;
        } // .-
        else if (peekToken().getTokenName()
                .equalsIgnoreCase(".-")) {
            examineToken();
            acceptToken();
            operator = (short) 0x8E;

            // Level 8
            if (!this.parseLvl8()) {
                try {
                    throw new ParseErrorException(Localization
                            .getString("SyntaxError"), peekToken()
                            .getPosition(), peekToken().getLength());
                } catch (ParseErrorException e) {
                    int line = this.getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + line);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + line);
                }
            }
            // Invoke the reduction classes
            reduceBegin(2);
            reduceFinalize(new TokenInfo("LVL9END", aryReduceList[1].getValue()));
            list.add(0, new Integer(operator));
            list.add(1, new Boolean(true));
            return list;
        }
        list.add(0, new Integer(operator));
        list.add(1, new Boolean(false));
        return list;
    }

}
