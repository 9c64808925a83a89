/*
 * Parses calculator program, function and expression text into a tree of Element objects, and
 * converts between that tree, plain text and tokenized byte arrays. Parsing is recursive descent
 * over tokens from a LexerFamily: peekToken pulls tokens lazily onto an incoming stack,
 * examineToken and acceptToken move them to a lookahead stack and then to an accept stack, and
 * reduceBegin with reduceFinalize replaces the newest accepted tokens with one token holding the
 * element just built. Expressions climb from parseLvl1 (atoms) to parseLvl14 (constraints), and
 * statements, blocks and control structures are built on parseExpression. A stack of ContextBlocks
 * tracks local names and function-versus-program rules, and a loop stack binds Cycle and Exit to
 * their enclosing loop. The public parse methods reset all of this through
 * initializeParseSesssion, and detokenizing walks byte arrays backwards in detokenizeEngine using
 * a tag table filled by initializeDetokenEngine.
 */
package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;
import com.ti.eps.programeditor.PEMainFrame;
import com.ti.eps.util.UtilActions;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;
import java.util.Vector;


public class ParserFamily implements Parser {

    private static final int THREE = 3;
    private static final int FOUR = 4;
    private static final int FIVE = 5;
    private static final int SIX = 6;
    private static final int SEVEN = 7;
    private static final int EIGHT = 8;
    private static final int NINE = 9;
    private static final int CONST255 = 255;

    /**
     * Selects the calculator model for the lexer and for the byte conversions; in the code here
     * only TI92 is singled out, getting a different comment prefix byte from the other three
     * models in tokenize and detokenizeStraightText.
     */
    public enum TI92FamilySubclass {
        TI89, TI92, Voyage200, Komodo
    }

    /**
     * Fixed by the constructor and never reassigned; it is handed to the lexer and read again when
     * tokenize and detokenizeStraightText choose the comment prefix byte.
     */
    private TI92FamilySubclass parserType;

    // The parsed object
    private ParsedObject parsedObject;

    // tokenized file
    private byte[] tokenizedBytes;

    // The main frame, used to report parse errors
    private PEMainFrame peMain;

    // for keeping track of line numbers
    private Vector newLineIndexes;
    /**
     * Holds the result of the latest getLinePosition call and is overwritten by each call, so
     * callers use the return value rather than reading this field.
     */
    private int lineIndex = 0;

    // Stack for holding incoming and outgoing tokens
    private Stack stkIncomingTokens;
    /**
     * Tokens moved off the incoming stack by examineToken that have not yet been accepted, thrown
     * back or popped; parse methods keep it balanced by following each examineToken with
     * acceptToken, throwTokensBack or a direct pop.
     */
    private Stack stkLookingAtTokens;
    /**
     * Accepted and reduced tokens; a parse method that succeeds leaves its single result token on
     * top, which is why parseVariable, parseDefine and parseTopLevelFunction can peek here for the
     * value just built without popping it.
     */
    private Stack stkAcceptStack;
    /**
     * ContextBlocks for nested definitions: initializeParseSesssion pushes a base block, and
     * definition parsing pushes more so that local names and function-only rules apply to the
     * innermost body and vanish when it is popped.
     */
    private Stack stkContextBlockStack;
    /**
     * Scratch array filled by reduceBegin and read by index before the matching reduceFinalize;
     * any later reduceBegin, including those inside nested parse calls, replaces it, so values
     * must be copied out before another parse method runs.
     */
    private TokenInfo[] aryReduceList = null;

    // This object gets thrown to indicate a parse error
    private ParseErrorException lastError = null;
    // the error message from the error
    private String errorMessage = null;

    // Whether prime signs are currently accepted
    private boolean bAcceptingPrimes;

    // The current lexer
    private LexerFamily lexer;

    // True while a list or matrix is being parsed; arrays are not nested.
    private boolean bInsideArray = false;

    // A stack of token attributes for loop type statements
    private Stack loopStack = null;

    /**
     * Set when tokenizing or detokenizing fails and returned by getLastTokenizingError; success
     * does not clear it, so it can still hold a message from an earlier failure.
     */
    private TokenizationErrorInfo lastTokenizingError;

    public static final int COMMENBYTEFOR92 = 168;
    public static final int COMMENTBYTEFOROTHERTHAN92 = 169;

    /**
     * Maps integer tags to either a DetokenBase prototype or an OperatorInfo; detokenizeEngine
     * looks up one-byte and then two-byte tags here, and the field stays null until
     * initializeDetokenEngine builds it.
     */
    protected Hashtable hashDetokenTable;

    // Getting the new lines from the input string
    public void storeNewLineIndexes(String strInput) {
        // Each entry stored is an int pair {first index of the line, index of its newline}, so the
        // newline belongs to the line it ends; for the text ab, newline, cd the entries are {0,2}
        // and {3,5}, the second added after the loop.
        int lineStart = 0;
        int i = 0;
        this.newLineIndexes = new Vector();

        for (i = 0; i < strInput.length(); ++i) {
            if (strInput.charAt(i) == '\n') {
                System.out.println("new lines " + i);
                int[] lineBounds = new int[2];
                lineBounds[0] = lineStart;
                lineBounds[1] = i;
                newLineIndexes.add(lineBounds);
                lineStart = i + 1;
            }

        }
        // A last line without its own newline still needs bounds; at this point i equals the
        // string length, one past its final character, so empty input adds the single entry {0,0}.
        if (!strInput.endsWith("\n")){
            int[] lineBounds = new int[2];
            lineBounds[0] = lineStart;
            lineBounds[1] = i;
            newLineIndexes.add(lineBounds);
        }
    }

    // find the line number of the given position
    // inputs :position
    // return : line number
    public int getLinePosition(int position) {
        System.out.println("position " + position);
        // Scans the recorded bounds in order and returns the 1-based source line whose inclusive
        // range holds the position; with entries {0,2} and {3,5}, position 4 gives 2 and position
        // 2, the newline itself, gives 1.
        int index = 0;
        try{
        for (index = 0; index < this.newLineIndexes.size(); ++index) {
            int[] lineBounds = (int[]) this.newLineIndexes.get(index);
            if (lineBounds[0] <= position && position <= lineBounds[1]) {
                this.lineIndex = index + 1;
                System.out.println("line Index " + this.lineIndex + " position " + position);
                return this.lineIndex;
            }
        }
        }catch(RuntimeException e){
            e.printStackTrace();
        }
        // No range matched: after a full scan index equals the entry count, so a position past the
        // text maps to the last line; when the RuntimeException path ran, index is how far the
        // scan got, which is 0 if storeNewLineIndexes was never called and the vector is null.
        this.lineIndex = index;
        return this.lineIndex;
    }

    // constructor
    public ParserFamily(TI92FamilySubclass type, PEMainFrame pMain) {
        // The lexer is built for the same model and main frame; the detokenizer table is not built
        // here, so detokenizeEngine depends on initializeDetokenEngine having run first.
        this.parserType = type;

        // build the lexer
        lexer = new LexerFamily(type, pMain);

        // store the main frame
        peMain = pMain;
    }

    /*
     * Return the last error generated during the parse operation.
     */
    public ParseErrorException getLastError() {
        // Only parseProgram, parseFunction and parseExp assign this, when parsing stops before an
        // EOF token; exceptions thrown in the middle of a parse leave it unchanged.
        return lastError;
    }

    /*
     * Called prior to performing a new parse session, this clears out all the
     * old state.
     */
    protected void initializeParseSesssion(String strInput) {
        // create the temporary tokenlists
        stkIncomingTokens = new Stack();
        // New stacks drop any tokens and partial results left over from an earlier session,
        // including one that ended with a thrown ParseErrorException part way through a structure.
        stkLookingAtTokens = new Stack();
        stkAcceptStack = new Stack();
        stkContextBlockStack = new Stack();
        // The base context is needed because parse methods call peekContext without checking for
        // an empty stack, and popContext is only called after a matching push.
        pushNewContext();

        // input string to lexer to start tokenizing
        lexer.startTokenizing(strInput);

        // setting this flag to false by default
        bAcceptingPrimes = false;

        // setting this flag to false by default
        bInsideArray = false;

        // loop stack is empty by default
        loopStack = new Stack();
    }

    // function for getting a full command tag
    protected static int fullCommandTag(int tag) {
        // Places 0xE4 in the high byte and the tag in the low byte: tag 58 becomes 0xE43A, that is
        // 58426. The dialog, custom and toolbar content checks and initializeDetokenEngine use
        // this form when comparing or registering command tags.
        int result = 0xe4;
        result <<= 8;
        result += tag;
        return result;
    }

    // getting a full secondary tag
    protected static int fullSecondaryTag(int tag) {
        // Same layout with 0xE3 as the high byte: 35 becomes 0xE323, that is 58147. Several
        // literal tags in initializeDetokenEngine, such as 58117 (0xE305), have this same form.
        int result = 0xe3;
        result <<= 8;
        result += tag;
        return result;
    }

    /*
     * Peeks the next token on the incoming token stream and returns it without
     * removing it.
     */
    protected TokenInfo peekToken() throws ParseErrorException {
        // A token already waiting on the incoming stack, pulled earlier or thrown back, is
        // returned before the lexer is asked, so repeated peeks return the same token; because
        // peeked tokens are buffered, the lexer runs ahead of what has been consumed, and code
        // that rewinds with lexer.resetInput also clears this stack.
        if (stkIncomingTokens.size() > 0)
            return (TokenInfo) stkIncomingTokens.peek();

        // get the next token, and push it on the incoming token stack
        stkIncomingTokens.push(lexer.getNextToken());

        // The result is now on top of the token stack
        return (TokenInfo) stkIncomingTokens.peek();
    }

    /*
     * Puts the number of tokens specified into the lookahead stack, starting
     * with the most recently retrieved token.
     */
    protected void throwTokensBack(int nCount) {
        // Pops the most recent lookahead token first, so the earliest one lands on top of the
        // incoming stack: examining A then B and throwing back 2 leaves A to be peeked next.
        // Asking for more tokens than the lookahead holds throws EmptyStackException.
        for (int i = 0; i < nCount; i++) {
            stkIncomingTokens.push(stkLookingAtTokens.pop());
        }
    }

    /*
     * Accept the most recently retrieved look-ahead token.
     */
    protected void acceptToken() {
        // Requires a token that examineToken put on the lookahead stack; accepted tokens are the
        // ones reduceBegin later gathers in order.
        stkAcceptStack.push(stkLookingAtTokens.pop());
    }

    /*
     * Move the top incoming token to the lookahead stack.
     */
    protected void examineToken() {
        // Call only after peekToken has filled the incoming stack; this method never reads from
        // the lexer, so an empty incoming stack throws EmptyStackException.
        stkLookingAtTokens.push(stkIncomingTokens.pop());
    }

    // for push new context
    protected void pushNewContext() {
        // Callers such as parseDefine, parseTopLevelFunction and parseStatement set the new
        // block's type and add local names right after pushing.
        stkContextBlockStack.push(new ContextBlock());
    }

    // for peek context
    protected ContextBlock peekContext() {
        return (ContextBlock) stkContextBlockStack.peek();
    }

    // for popping context
    protected void popContext() {
        // Pairs with pushNewContext; the base block pushed by initializeParseSesssion is not
        // popped by any method here.
        stkContextBlockStack.pop();
    }

    /*
     * For checking if next token is a separator
     */
    protected boolean nextTokenIsSeparator() throws ParseErrorException {
        // A carriage return is a separator.
        if (peekToken().getTokenName().equalsIgnoreCase("CR")) {
            // Only looks ahead and consumes nothing: a comment is examined to see the token after
            // it and then thrown back, leaving the incoming stack as it was.
            return (true);
        }

        // A : is a separator.
        if (peekToken().getTokenName().equalsIgnoreCase(":")) {
            return (true);
        }

        // If it is a comment then we must examine the comment and see if the
        // next
        // token following the comment is a CR or a :
        if (peekToken().getTokenName().equalsIgnoreCase("comment")) {
            // Moving the comment to the lookahead stack exposes the following token to peekToken.
            examineToken();
            if (peekToken().getTokenName().equalsIgnoreCase("CR")) {
                throwTokensBack(1);
                return (true);
            }
            if (peekToken().getTokenName().equalsIgnoreCase(":")) {
                throwTokensBack(1);
                return (true);
            }
            // A comment followed by anything other than CR or a colon does not count as a
            // separator.
            throwTokensBack(1);
        }

        return (false);
    }

    /*
     * Pops the given number of tokens off the accept stack and stores them
     * in their original order in the reduce list.
     */
    protected void reduceBegin(int nTokenCount) {
        // create the stack
        aryReduceList = new TokenInfo[nTokenCount];

        // start off with the most recent token, fill in from the end
        // extract all of the tokens from the accept stack.
        for (int i = 0; i < nTokenCount; i++) {
            // Fills from the end so the array keeps source order: after accepting (, EXPR and ),
            // reduceBegin(3) puts the opening parenthesis at index 0, the expression at 1 and the
            // closing one at 2. A count of 0 pops nothing and leaves an empty array.
            aryReduceList[nTokenCount - 1 - i] = (TokenInfo) stkAcceptStack.pop();
        }
    }

    /*
     * This pushes the new reduced token into it's place in the stack.
     */
    protected void reduceFinalize(TokenInfo newToken) {
        // Completes a reduction by pushing the single token that stands for those popped; token
        // names such as LVL9 or EBLOCK are labels, while later code reads values by position in
        // aryReduceList.
        stkAcceptStack.push(newToken);
    }

    /*
     * Checks for the presence of numbers.
     */
    protected boolean parseNumber() throws ParseErrorException {
        // The lexer's number value is carried over unchanged; parseArbInt and parseLvl4 later test
        // it for ElementNonNegativeInt or ElementFloat.
        if (!peekToken().getTokenName().equalsIgnoreCase("number"))
            return false;

        examineToken();
        acceptToken();

        reduceBegin(1);

        // The value is passed on under the NUMBER name so parseObject can rename it OBJECT.
        reduceFinalize(new TokenInfo("NUMBER", aryReduceList[0].getValue()));
        return (true);
    }

    /*
     * Used for variable names.
     */
    protected boolean parseVariableName() throws ParseErrorException {
        // Eat a variable name and store it internally.
        if (peekToken().getTokenName().equalsIgnoreCase("identifier")) {
            // examine and accept the token
            examineToken();
            acceptToken();

            // parse and reduce the expression
            reduceBegin(1);

            // Lowercasing makes X and x give the same element, both for the single-letter test
            // below and for the internal-font bytes of longer names.
            String varName = (String) aryReduceList[0].getValue();
            // making sure all variable names are in the lower case
            varName = varName.toLowerCase();

            // storing variable name in element instance
            ElementVariable varElement;

            // Exactly one letter from a to z becomes an ElementSingleCharVar; a longer name, or a
            // single character outside that range such as an underscore, is converted to
            // internal-font bytes and stored in an ElementVariableName.
            if ((varName.length() == 1) && (varName.charAt(0) >= 'a') && (varName.charAt(0) <= 'z'))
                varElement = new ElementSingleCharVar(varName.charAt(0));
            else {
                byte[] varNameArray = TokensAndFonts.convertPCToInternal(varName, 5, 2);
                varElement = new ElementVariableName(varNameArray);
            }

            // pushnig the element into stack
            reduceFinalize(new TokenInfo("VARIABLE", varElement));

            return (true);
        }

        return (false);
    }

    /*
     * Recognizes the variable elements, including prime signs.
     */
    protected boolean parseVariable() throws ParseErrorException {
        // Try to parse a variable name
        if (parseVariableName()) {
            // Now, if it is a local variable we are dealing with a local
            // variable element
            ElementVariable varElement = (ElementVariable) ((TokenInfo) stkAcceptStack.peek()).getValue();
            // if that varialbe is a local variable
            if (peekContext().isVariableLocal(varElement.toString())) {
                // Reduce the expression for parsing
                reduceBegin(1);

                // Then reduce the original down to a local variable element
                varElement = new ElementLocalVariable(varElement);

                // for pushing the elemnt into stack
                reduceFinalize(new TokenInfo("VARIABLE", varElement));
            }

            // parsing the expressions for variable
            while (bAcceptingPrimes && peekToken().getTokenName().equalsIgnoreCase("'")) {
                // examine and accept the token
                examineToken();
                // With primes enabled, each prime token wraps the value built so far, so a name
                // followed by two primes becomes PRIME(PRIME(name)).
                acceptToken();

                // reduce the expression and get the calculus derivative
                // operator
                reduceBegin(2);

                // for pushing into the stack
                ElementUnaryOperator calculusDerivativeElement = new ElementUnaryOperator(UnaryOperatorTag.PRIME_TAG,
                        (ElementBase) aryReduceList[0].getValue());
                // Index 0 is the variable or earlier VARPRIME value and index 1 the prime token,
                // which is dropped.
                reduceFinalize(new TokenInfo("VARPRIME", calculusDerivativeElement));
            }

            // Success leaves one VARIABLE or VARPRIME token; a name the innermost context lists as
            // local was replaced above by an ElementLocalVariable before any primes were applied.
            return (true);
        }

        // No luck -- maybe he's trying to parse the name of a built-in
        // function.
        if (peekToken().getTokenName().equalsIgnoreCase("variable")) {
            // examine and accept the token
            examineToken();
            // A built-in variable token carries a FunctionEntry, and only its tag is kept, in an
            // ElementGenericOperation with no operands.
            acceptToken();

            // reduce and get the operation
            reduceBegin(1);

            // for pushing the operation into stack
            reduceFinalize(new TokenInfo("VARIABLE", new ElementGenericOperation(
                    ((FunctionEntry) aryReduceList[0].getValue()).getTag())));
            return (true);
        }

        return (false);
    }

    /*
     * Parses text strings.
     */
    protected boolean parseString() throws ParseErrorException {
        // check if token name is string or not
        if (!peekToken().getTokenName().equalsIgnoreCase("\""))
            return false;

        // The quote token has only been peeked, and its position is where the lexer must restart
        // to read the raw text of the string with readString rather than as tokens.
        int position = peekToken().getPosition();

        // to reset the i/p from that position
        lexer.resetInput(position);

        // resetting the icoming token stack to clear
        stkIncomingTokens.clear();

        // taking out the string from string token
        String stringData = lexer.readString();

        // making the string as a token and pushing into stack
        TokenInfo stringToken = new TokenInfo("string", stringData, position, stringData.length());
        // The string token is pushed straight onto the accept stack because it never passed
        // through the incoming or lookahead stacks; clearing the incoming stack just above dropped
        // the peeked quote token and any other read-ahead.
        stkAcceptStack.push(stringToken);

        // The string text is converted to internal-font bytes and stored in an ElementString.
        reduceBegin(1);

        // Store the String
        // converting to byte string
        byte[] byteArray = TokensAndFonts.convertPCToInternal((String) aryReduceList[0].getValue(), 5, 2);

        // creating a element for string
        reduceFinalize(new TokenInfo("STRING", new ElementString(byteArray)));
        return true;
    }

    /*
     * Processes single lists enclosed in curly braces.
     */
    protected boolean parseList() throws ParseErrorException {
        // Don't allow arrays to be included recursively.
        if (bInsideArray)
            return false;

        // Examine the token, if it isn't a list, return.
        if (!peekToken().getTokenName().equalsIgnoreCase("{"))
            return false;

        // Expect to accept a {
        examineToken();
        // The opening brace stays on the accept stack so both reductions below can count it.
        acceptToken();

        // The elements of the list
        ArrayList arry_list = null;

        // While set, parseList and parseMatrix return false, so a { or [ met among the elements is
        // not read as a nested list or matrix literal.
        bInsideArray = true;

        // Without an elist, only an empty list {} is accepted.
        if (!parseEList()) {
            // No elements were parsed, so only an empty list {} is valid; the flag is cleared
            // before the closing-brace check.
            bInsideArray = false;

            if (!peekToken().getTokenName().equalsIgnoreCase("}")) {
                // Errors are thrown and caught at once so getLinePosition can turn the token
                // position into a source line, which is appended to the message shown in the main
                // frame's result pane; the rethrown exception is built from the message and line
                // alone.
                try {
                    throw new ParseErrorException(Localization.getString("ListSyntaxError"), peekToken().getPosition(),
                            peekToken().getLength());
                } catch (ParseErrorException e) {
                    int lineIndex = getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + lineIndex);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + lineIndex);
                }
            }

            // Eat the }.
            examineToken();
            acceptToken();

            // Only the two brace tokens are on the stack here, and they reduce to an empty
            // ElementList.
            reduceBegin(2);

            arry_list = new ArrayList();

            // adding the element list into reduced stack
            reduceFinalize(new TokenInfo("LIST", new ElementList(arry_list)));
            return true;
        }

        bInsideArray = false;

        // A non-empty list must end with }; the error points at whichever token came instead.
        if (!peekToken().getTokenName().equalsIgnoreCase("}")) {
            try {
                throw new ParseErrorException(Localization.getString("Expected}"), peekToken().getPosition(),
                        peekToken().getLength());
            } catch (ParseErrorException e) {
                int lineIndex = getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + lineIndex);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + lineIndex);
            }
        }

        // examine and accept the token
        examineToken();
        acceptToken();

        // reduce and get the arraylist
        reduceBegin(3);
        // Index 1 is the ELIST token between the braces, whose ArrayList already holds the element
        // values in order.
        arry_list = (ArrayList) aryReduceList[1].getValue();

        // adding the list into reduced stack
        reduceFinalize(new TokenInfo("LIST", new ElementList(arry_list)));
        return true;
    }

    /*
     * Parses matrices.
     */
    protected boolean parseMatrix() throws ParseErrorException {

        // Don't allow arrays to be included recursively.
        if (bInsideArray)
            return false;

        // Looking for [
        if (!peekToken().getTokenName().equalsIgnoreCase("["))
            return false;

        // Examine and accept the token
        examineToken();
        acceptToken();

        // Set only after the opening bracket is accepted; parseMatrixRow and parseMatrixRows2 run
        // with the flag on, so nested list or matrix literals are declined inside the rows.
        bInsideArray = true;

        // parsing the matrix rows
        if (!parseMatrixRows()) {

            // Reached when the bracket is followed by neither bracketed rows nor an element list;
            // parseObject tries parsePolarVector on the same [ first, and that method rewinds on
            // its own failure.
            try {
                throw new ParseErrorException(Localization.getString("MatrixSyntaxError"), peekToken().getPosition(),
                        peekToken().getLength());
            } catch (ParseErrorException e) {
                int lineIndex = getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + lineIndex);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + lineIndex);
            }

        }

        // After parse matrixRows, completed.
        bInsideArray = false;

        // The matrix must close with its own bracket after the last row.
        if (!peekToken().getTokenName().equalsIgnoreCase("]")) {
            try {
                throw new ParseErrorException(Localization.getString("Expected]"), peekToken().getPosition(),
                        peekToken().getLength());
            } catch (ParseErrorException e) {
                int lineIndex = getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + lineIndex);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + lineIndex);
            }
        }

        // Needs to accept a ]
        examineToken();
        acceptToken();

        // reduce and get the element list
        reduceBegin(3);
        // Index 1 is the MATRIXROWS value, an ArrayList whose entries are ElementList rows, so the
        // matrix is stored as a list of lists.
        ArrayList arry_list = (ArrayList) aryReduceList[1].getValue();

        // pushing the matrixrows into reduced stack
        reduceFinalize(new TokenInfo("MATRIX", new ElementList(arry_list)));
        return true;
    }

    /*
     * Accepts all matrix rows (and most unusual matrix syntax).
     */
    protected boolean parseMatrixRows() throws ParseErrorException {
        // First, try for the case where each matrix is enclosed in square
        // brackets.
        if (!parseMatrixRow()) {
            // No bracketed first row: fall back to element lists separated by semicolons inside
            // the outer brackets, as in 1 , 2 ; 3 , 4.
            if (!parseMatrixRows2())
                return false;

            return true;
        }

        // Otherwise, we've matched at least one matrix row, and thus, we can
        // accept start gathering matrixRows into a list.
        ArrayList arry_list = new ArrayList();

        // reduce the first row
        reduceBegin(1);

        // The first row fixes the column count that the loop below checks each later bracketed row
        // against: after a two-element row, a one-element row raises MatrixDimentionMismatch.
        arry_list.add(aryReduceList[0].getValue());
        int iTupleCount = ((ElementList) aryReduceList[0].getValue()).getCount();

        // pushing matrix rows into reduced stack
        reduceFinalize(new TokenInfo("MATRIXROWS", arry_list));

        // Further bracketed rows are appended to the same ArrayList, which is pushed again under
        // MATRIXROWS after each one.
        while (parseMatrixRow()) {
            // Examine the list of matrix rows we need to consolidate
            reduceBegin(2);

            // Index 0 is the MATRIXROWS token so far and index 1 the new MATRIXROW, whose
            // ElementList count is compared.
            if (((ElementList) aryReduceList[1].getValue()).getCount() != iTupleCount) {

                try {
                    throw new ParseErrorException(Localization.getString("MatrixDimentionMismatch"),
                            peekToken().getPosition(), peekToken().getLength());
                } catch (ParseErrorException e) {
                    int lineIndex = getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + lineIndex);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + lineIndex);
                }
            }

            arry_list.add(aryReduceList[1].getValue());

            reduceFinalize(new TokenInfo("MATRIXROWS", arry_list));
        }

        return true;
    }

    /*
     * Called for the case where a matrix is not terminated by square brackets,
     * and where the rows are separated by semicolons.
     */
    protected boolean parseMatrixRows2() throws ParseErrorException {

        // First we need to see if we even have an elist
        if (!parseEList())
            return false;

        // Needs to check for at least one matrix
        ArrayList arry_list = new ArrayList();

        // Reducing the incoming token
        reduceBegin(1);

        // adding into into array list, as an ElementList
        arry_list.add(new ElementList((ArrayList) aryReduceList[0].getValue()));

        // The first element list is wrapped in an ElementList so this form yields the same row
        // shape as the bracketed form.
        reduceFinalize(new TokenInfo("MATRIXROWS", arry_list));

        // Since we are at least one matrix long, if the next character isn't a
        // semicolon, we terminate our parse
        while (peekToken().getTokenName().equalsIgnoreCase(";")) {
            // Eat the semicolon
            examineToken();
            // The semicolon is accepted, so after the next parseEList the stack holds MATRIXROWS,
            // the semicolon and the new ELIST.
            acceptToken();

            // Eat an elist
            if (!parseEList()) {

                // A semicolon must be followed by another element list, so a trailing semicolon is
                // a matrix syntax error.
                try {
                    throw new ParseErrorException(Localization.getString("MatrixSyntaxError"), peekToken().getPosition(),
                            peekToken().getLength());
                } catch (ParseErrorException e) {
                    int lineIndex = getLinePosition(e.getPosition());
                    peMain.getResultPaneOut().setText(e.getMessage() + lineIndex);
                    e.printStackTrace();
                    throw new ParseErrorException(e.getMessage() + lineIndex);
                }

            }

            // add the result to the matrix array
            reduceBegin(3);

            // Index 2 is the new ELIST; the semicolon at index 1 is dropped.
            arry_list.add(new ElementList((ArrayList) aryReduceList[2].getValue()));

            reduceFinalize(new TokenInfo("MATRIXROWS", arry_list));
        }

        return true;
    }

    /*
     * Looks for a single matrix row, and packages all its contents into an
     * arraylist and reduces it into place.
     */
    protected boolean parseMatrixRow() throws ParseErrorException {
        // Looking for [
        if (!peekToken().getTokenName().equalsIgnoreCase("["))
            return false;

        // This accepts the row's own bracket; the outer matrix bracket was accepted earlier by
        // parseMatrix.
        examineToken();
        acceptToken();

        // parse and reduce the expresison
        if (!parseEList()) {

            // Empty brackets [] are not a valid row.
            try {
                throw new ParseErrorException(Localization.getString("MatrixSyntaxError"), peekToken().getPosition(),
                        peekToken().getLength());
            } catch (ParseErrorException e) {
                int lineIndex = getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + lineIndex);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + lineIndex);
            }
        }

        // Each row must close with its own bracket before the next one starts.
        if (!peekToken().getTokenName().equalsIgnoreCase("]")) {
            try {
                throw new ParseErrorException(Localization.getString("Expected]"), peekToken().getPosition(),
                        peekToken().getLength());
            } catch (ParseErrorException e) {
                int lineIndex = getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + lineIndex);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + lineIndex);
            }
        }

        examineToken();
        acceptToken();

        // reduce the [ elist ] tokens
        reduceBegin(3);

        // get the arraylist of the elist
        ArrayList arry_list = (ArrayList) aryReduceList[1].getValue();

        // pushing matrixrow as list into reducestack
        reduceFinalize(new TokenInfo("MATRIXROW", new ElementList(arry_list)));
        return true;
    }

    /*
     * Recognizes list, matrix and default subscripting and evaluates.
     */
    protected boolean parseIndexer() throws ParseErrorException {
        // Looking for [
        if (!peekToken().getTokenName().equalsIgnoreCase("["))
            return false;

        // Eat the token
        examineToken();

        // Check if next is [ and make sure you accept a single [
        if (peekToken().getTokenName().equalsIgnoreCase("[")) {
            // Throw the first [ back.
            throwTokensBack(1);
            // Two opening brackets in a row start a matrix literal rather than a subscript, so the
            // first is thrown back and the method fails without consuming anything.
            return false;
        }

        // accept the [
        acceptToken();

        // parse and reduce the expresison
        if (!parseEList()) {
            // Empty brackets after a value are not a valid subscript.
            try {
                throw new ParseErrorException(Localization.getString("SubscriptSyntaxError"), peekToken().getPosition(),
                        peekToken().getLength());
            } catch (ParseErrorException e) {
                int lineIndex = getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + lineIndex);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + lineIndex);
            }
        }

        // Eat the final closing bracket.
        if (!peekToken().getTokenName().equalsIgnoreCase("]")) {

            try {
                throw new ParseErrorException(Localization.getString("Expected]"), peekToken().getPosition(),
                        peekToken().getLength());
            } catch (ParseErrorException e) {
                int lineIndex = getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + lineIndex);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + lineIndex);
            }
        }

        // examine and accept the token
        examineToken();
        acceptToken();

        // pushing the indexer into stack
        reduceBegin(3);
        // The INDEXER value is the raw ArrayList of index expressions; parseLvl4 and parseDefine
        // wrap it in an ElementSubscript together with the indexed value.
        reduceFinalize(new TokenInfo("INDEXER", aryReduceList[1].getValue()));

        return true;
    }

 

	protected boolean parsePolarVector() throws ParseErrorException

		{
		// The starting position and accept-stack depth are saved so a failed attempt can undo
		// itself: accepted tokens above the saved depth are popped, buffered tokens dropped and
		// the lexer rewound to the opening bracket, which lets parseObject try parseMatrix on the
		// same input next.
		int nCurrentPosition = peekToken().getPosition();
		int nStartAcceptedCount = stkAcceptStack.size();
		// Set when the vector is written inside an extra pair of brackets, whose closing bracket
		// is then required after the inner vector.
		boolean bExtraBracket = false;
		
		
		if (!peekToken().getTokenName().equalsIgnoreCase("[")) return false;
		
		examineToken();
		acceptToken();

		
		// A second opening bracket is taken as the extra pair rather than as a matrix row.
		if (peekToken().getTokenName().equalsIgnoreCase("["))
			{
			bExtraBracket = true;
			examineToken();
			acceptToken();
			}
	
				// Not a polar vector: drop what was accepted here and rewind the lexer.
				if (!parseExpression())
				{
					while (stkAcceptStack.size() > nStartAcceptedCount)
						stkAcceptStack.pop();

					while (stkIncomingTokens.size() > 0)
						stkIncomingTokens.pop();

					lexer.resetInput(nCurrentPosition);
					return false;
				}
				
				// Without a comma after the first component the input can still be a matrix, so
				// the same undo runs.
				if (!peekToken().getTokenName().equalsIgnoreCase(","))
					{
					while (stkAcceptStack.size() > nStartAcceptedCount)
						stkAcceptStack.pop();

					while (stkIncomingTokens.size() > 0)
						stkIncomingTokens.pop();

					lexer.resetInput(nCurrentPosition);
					return false;
					}
				
					examineToken();
					acceptToken();
					
				
						// The second component must be introduced by the angle token; this is the
						// last point where the attempt is undone instead of reported.
						if (!peekToken().getTokenName().equalsIgnoreCase("angle"))
							{
							while (stkAcceptStack.size() > nStartAcceptedCount)
								stkAcceptStack.pop();

							while (stkIncomingTokens.size() > 0)
								stkIncomingTokens.pop();

							lexer.resetInput(nCurrentPosition);
							return false;
							}
						
							
							examineToken();
							acceptToken();
				
				
								// The input is committed once the angle token is accepted, so a
								// missing expression is a syntax error rather than a rewind.
								if (!parseExpression())
								{
									try
										{
										throw new ParseErrorException(Localization.getString("SyntaxError"), peekToken().getPosition(), peekToken().getLength());
										}
									catch (ParseErrorException e)
										{
											int nLinePosition = getLinePosition(e.getPosition());
											peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
											e.printStackTrace();
											throw new ParseErrorException(e.getMessage()+nLinePosition);
										}
								}
								
						
						// aryOutterList receives one row holding the components, the same
						// list-of-rows shape parseMatrix builds.
						ArrayList aryOutterList = new ArrayList();
						ArrayList aryInnerList = new ArrayList();
								
						
						if (peekToken().getTokenName().equalsIgnoreCase("]"))				
							{
							examineToken();
							acceptToken();
							// Two components, [ a , angle b ], make six tokens with the values at
							// indices 1 and 4, built with POLARVEC_TAG.
							reduceBegin(6);
							aryInnerList.add((ElementBase) aryReduceList[1].getValue());
							aryInnerList.add((ElementBase) aryReduceList[4].getValue());
							aryOutterList.add(new ElementList(aryInnerList));
							
							reduceFinalize(new TokenInfo("POLARVECTOR", new ElementGenericOperation(MiscTags.POLARVEC_TAG, new ElementList(aryOutterList))));
							
							}
							else
							if(peekToken().getTokenName().equalsIgnoreCase(","))
								{
								// A second comma means a three-component form, told apart by
								// whether another angle token follows.
								examineToken();
								acceptToken();
								
								
									if (peekToken().getTokenName().equalsIgnoreCase("angle"))
									{
										examineToken();
										acceptToken();
										
								
										if (!parseExpression())
								{
									try
									{
										throw new ParseErrorException(Localization.getString("SyntaxError"), peekToken().getPosition(), peekToken().getLength());
										}
									catch (ParseErrorException e)
										{
											int nLinePosition = getLinePosition(e.getPosition());
											peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
											e.printStackTrace();
											throw new ParseErrorException(e.getMessage()+nLinePosition);
										}
								}
								
										
										
											//There should a closing bracket here. If not, throw an error.
											if (!peekToken().getTokenName().equalsIgnoreCase("]"))
												{
												try
													{
													throw new ParseErrorException(Localization.getString("VectorSyntaxError"), peekToken().getPosition(), peekToken().getLength());
													}															
												catch (ParseErrorException e)
													{		
														int nLinePosition = getLinePosition(e.getPosition());
														peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);														
														e.printStackTrace();
														throw new ParseErrorException(e.getMessage()+nLinePosition);
														}
												}
								
											else
												{
												examineToken();
												acceptToken();
												
												// Three components with two angles, [ a , angle b ,
												// angle c ], make nine tokens with values at 1, 4
												// and 7, built with SPHERVEC_TAG.
												reduceBegin(9);
												aryInnerList.add((ElementBase) aryReduceList[1].getValue());
												aryInnerList.add((ElementBase) aryReduceList[4].getValue());
												aryInnerList.add((ElementBase) aryReduceList[7].getValue());
												aryOutterList.add(new ElementList(aryInnerList));
												
												reduceFinalize(new TokenInfo("POLARVECTOR", new ElementGenericOperation(MiscTags.SPHERVEC_TAG, new ElementList(aryOutterList))));
												}
									
												
									}
							   	
								else 
									{
									
												// Second comma without an angle: the third component
												// is a plain expression.
												if (!parseExpression())
												{
													try
													{
													throw new ParseErrorException(Localization.getString("SyntaxError"), peekToken().getPosition(), peekToken().getLength());
													}
										catch (ParseErrorException e)
											{
											int nLinePosition = getLinePosition(e.getPosition());
											peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
											e.printStackTrace();
											throw new ParseErrorException(e.getMessage()+nLinePosition);
											}
										}
								
										
										
										//If it's not a closing bracket, throw an error.
										if (!peekToken().getTokenName().equalsIgnoreCase("]"))
											{
											try
												{
												throw new ParseErrorException(Localization.getString("VectorSyntaxError"), peekToken().getPosition(), peekToken().getLength());
												}
										catch (ParseErrorException e)
											{
											int nLinePosition = getLinePosition(e.getPosition());
											peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
											e.printStackTrace();
											throw new ParseErrorException(e.getMessage()+nLinePosition);
											}
								
									}
										else
											{
											examineToken();
											acceptToken();
										
											// [ a , angle b , c ] makes eight tokens with values
											// at 1, 4 and 6, built with CYLINVEC_TAG.
											reduceBegin(8);
											aryInnerList.add((ElementBase) aryReduceList[1].getValue());
											aryInnerList.add((ElementBase) aryReduceList[4].getValue());
											aryInnerList.add((ElementBase) aryReduceList[6].getValue());
											aryOutterList.add(new ElementList(aryInnerList));
											
											reduceFinalize(new TokenInfo("POLARVECTOR", new ElementGenericOperation(MiscTags.CYLINVEC_TAG, new ElementList(aryOutterList))));
										}
									
									
							}
								}
							
						//Since bExtraBracket is true, that must mean that there is a second set of closing brackets.
						if (bExtraBracket)
                            if (!peekToken().getTokenName().equalsIgnoreCase("]"))
                                {
                                try
                                {
                                throw new ParseErrorException(Localization.getString("VectorSyntaxError"), peekToken().getPosition(), peekToken().getLength());
                                }
                                catch (ParseErrorException e)
                                {
                                int nLinePosition = getLinePosition(e.getPosition());
                                peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
                                e.printStackTrace();
                                throw new ParseErrorException(e.getMessage()+nLinePosition);
                                }
                                }
                            else
                                {
                                examineToken();
                                acceptToken();
                                // The extra brackets surround the POLARVECTOR token just pushed,
                                // so index 1 of this three-token reduction is the vector.
                                reduceBegin(3);
                                reduceFinalize(new TokenInfo("POLARVECTOR", aryReduceList[1].getValue()));
                                return true;
                                }
						
                       else 
				
						{
						return true;
						}
					
		}


	protected boolean parsePolarComplex() throws ParseErrorException
		{
		// Like parsePolarVector, this saves the input position and accept depth so that a
		// parenthesis which turns out not to hold a angle b can be undone and read again by
		// parseLvl1 as a parenthesised expression.
		int nCurrentPosition = peekToken().getPosition();

		int nStartAcceptedCount = stkAcceptStack.size();

	
		//The first character should be a "(", since it's a polar complex
		if (!peekToken().getTokenName().equalsIgnoreCase("(")) return false;

		examineToken();
		acceptToken();

	
		//There should be an expressin here.
		if (!parseExpression())
			{
			while (stkAcceptStack.size() > nStartAcceptedCount)
				stkAcceptStack.pop();

			while (stkIncomingTokens.size() > 0)
				stkIncomingTokens.pop();

			lexer.resetInput(nCurrentPosition);
			return false;
			}

			// The angle token is the commit point: before it the attempt is undone, after it
			// failures are thrown.
			if (!peekToken().getTokenName().equalsIgnoreCase("angle"))
				{
				while (stkAcceptStack.size() > nStartAcceptedCount)
					stkAcceptStack.pop();

				while (stkIncomingTokens.size() > 0)
					stkIncomingTokens.pop();

				lexer.resetInput(nCurrentPosition);
				return false;
				}
		

			examineToken();
			acceptToken();
	
	   
		if (!parseExpression())
		{
			try
				{
				throw new ParseErrorException(Localization.getString("SyntaxError"), peekToken().getPosition(), peekToken().getLength());
				}
			catch (ParseErrorException e)
				{
				int nLinePosition = getLinePosition(e.getPosition());
				peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
				e.printStackTrace();
				throw new ParseErrorException(e.getMessage()+nLinePosition);
				}
			}


		if (!peekToken().getTokenName().equalsIgnoreCase(")"))
			{
			try
				{
				throw new ParseErrorException(Localization.getString("Expected)"), peekToken().getPosition(), peekToken().getLength());
				
				}
			catch (ParseErrorException e)
				{
				int nLinePosition = getLinePosition(e.getPosition());
				peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
				e.printStackTrace();
				throw new ParseErrorException(e.getMessage()+nLinePosition);
				}
			}
			else
				{
				examineToken();
				acceptToken();
				// Five tokens: (, a, angle, b, ); the element receives the operand after the angle
				// token first and the one before it second.
				reduceBegin(5);
				

				ElementBase leftelement = (ElementBase) aryReduceList[1].getValue();
				ElementBase rightelement = (ElementBase) aryReduceList[3].getValue();
				reduceFinalize(new TokenInfo("POLARCOMPLEX", new ElementGenericOperation(fullSecondaryTag(SecondaryTags.POLAR_COMPLEX_TAG), rightelement, leftelement)));
				return true;
				}
}	

	

	
	protected boolean parseArbInt() throws ParseErrorException
		{
		if (!peekToken().getTokenName().equalsIgnoreCase("arb_int"))
			return false;


		examineToken();
		acceptToken();

		// Position and length of the token after arb_int are captured before parseNumber consumes
		// it, so each error below points at the number.
		int numberstartpos = peekToken().getPosition();
		int numberlen = peekToken().getLength();
		if (!parseNumber())
			{
			try
				{
				throw new ParseErrorException(Localization.getString("ExpectedArbInt"), numberstartpos, numberlen);
				}
		

			catch (ParseErrorException e)
				{
				int nLinePosition = getLinePosition(e.getPosition());
				peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
				e.printStackTrace();
				throw new ParseErrorException(e.getMessage()+nLinePosition);
				}
			}

		reduceBegin(2);
		// Only a non-negative integer literal qualifies; a floating-point number is rejected with
		// the same message.
		if (!(aryReduceList[1].getValue() instanceof ElementNonNegativeInt))
			{
			try
				{
				throw new ParseErrorException(Localization.getString("ExpectedArbInt"), numberstartpos, numberlen);
				}
		
		
			catch (ParseErrorException e)
				{
				int nLinePosition = getLinePosition(e.getPosition());
				peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
				e.printStackTrace();
				throw new ParseErrorException(e.getMessage()+nLinePosition);
				}
			}

		long lval = ((ElementNonNegativeInt) aryReduceList[1].getValue()).getValue();

		// The range 1 through 255 keeps the value within one byte: 0 and 256 are rejected, and 200
		// is stored as the signed byte -56, the same bit pattern.
		if ((lval < 1) || (lval > 255))
			{
			try
				{
				throw new ParseErrorException(Localization.getString("ExpectedArbInt"), numberstartpos, numberlen);
				}
		
		
			catch (ParseErrorException e)
				{
				int nLinePosition = getLinePosition(e.getPosition());
				peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
				e.printStackTrace();
				throw new ParseErrorException(e.getMessage()+nLinePosition);
				}
			}

		reduceFinalize(new TokenInfo("ARBINT", new ElementArbInt((byte) lval)));
		return true;
		}

	protected boolean parseObject() throws ParseErrorException
		{
		// parseString is tried only when parseNumber fails; either result is renamed OBJECT.
		if (parseNumber() || parseString())
			{
			reduceBegin(1);
			reduceFinalize(new TokenInfo("OBJECT", aryReduceList[0].getValue()));
			return true;
			}

		// A constant token contributes only its FunctionEntry tag, as a built-in variable name
		// does.
		if (peekToken().getTokenName().equalsIgnoreCase("constant"))
			{
			examineToken();
			acceptToken();
			reduceBegin(1);
			reduceFinalize(new TokenInfo("OBJECT", new ElementGenericOperation(((FunctionEntry) aryReduceList[0].getValue()).getTag())));
			return true;
			}
		
		// Order matters here: parsePolarVector runs before parseMatrix because both start with [
		// and only the polar form undoes itself on a mismatch; parseList and parseMatrix also
		// decline while bInsideArray is set.
		if (parseVariable() || parseList() || parsePolarVector() || parseMatrix() || parseArbInt())
			{
			reduceBegin(1);
			reduceFinalize(new TokenInfo("OBJECT", aryReduceList[0].getValue()));
			return true;
			}

		return false;
		}


	protected boolean parseLvl1() throws ParseErrorException
		{
		// Polar complex is tried first because it also begins with ( and rewinds on a mismatch,
		// leaving the plain parenthesis branch below to read the same tokens.
		if (parsePolarComplex())
			{
			reduceBegin(1);
			reduceFinalize(new TokenInfo("LVL1", aryReduceList[0].getValue()));
			return true;
			}
		
		if (peekToken().getTokenName().equalsIgnoreCase("("))
			{
			// Kept so that an empty or invalid inside reports its error one character past the
			// opening parenthesis with length 1.
			int parenstartpos = peekToken().getPosition();
			examineToken();
			acceptToken();
			if (!parseExpression())
				{
				try
					{
					throw new ParseErrorException(Localization.getString("ExpectedExpression"), parenstartpos + 1, 1);
					}
		
		
				catch (ParseErrorException e)
					{
					int nLinePosition = getLinePosition(e.getPosition());
					peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
					e.printStackTrace();
					throw new ParseErrorException(e.getMessage()+nLinePosition);
					}
				}
			if (!peekToken().getTokenName().equalsIgnoreCase(")"))
				{
				try
					{
					throw new ParseErrorException(Localization.getString("Expected)"), peekToken().getPosition(), peekToken().getLength());
					}
		
		
				catch (ParseErrorException e)
					{
					int nLinePosition = getLinePosition(e.getPosition());
					peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
					e.printStackTrace();
					throw new ParseErrorException(e.getMessage()+nLinePosition);
					}
				}
			examineToken();
			acceptToken();
			// Parentheses leave no node of their own; the inner expression's value passes up
			// directly as LVL1.
			reduceBegin(3);
			reduceFinalize(new TokenInfo("LVL1", aryReduceList[1].getValue()));
			return true;
			}

		if (!parseObject())
			return false;

		reduceBegin(1);
		reduceFinalize(new TokenInfo("LVL1", aryReduceList[0].getValue()));
		return true;
		}

	protected boolean parseLvl2() throws ParseErrorException
		{
		// The indirection operator applies to a whole Lvl3 operand, which may be a function call,
		// and produces an INDIRECTION unary node.
		if (peekToken().getTokenName().equalsIgnoreCase("#"))
			{
			examineToken();
			acceptToken();
			if (!parseLvl3())
				{
				try
					{
					throw new ParseErrorException(Localization.getString("SyntaxError"), peekToken().getPosition(), peekToken().getLength());
					}
		
		
				catch (ParseErrorException e)
					{
					int nLinePosition = getLinePosition(e.getPosition());
					peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
					e.printStackTrace();
					throw new ParseErrorException(e.getMessage()+nLinePosition);
					}
				}
			reduceBegin(2);
			reduceFinalize(new TokenInfo("LVL2", new ElementUnaryOperator(UnaryOperatorTag.INDIRECTION_TAG, (ElementBase) aryReduceList[1].getValue())));
			return true;
			}

		if (!parseLvl1())
			return false;
		reduceBegin(1);
		reduceFinalize(new TokenInfo("LVL2", aryReduceList[0].getValue()));
		return true;
		}	
	protected boolean parseLvl3() throws ParseErrorException
		{
		// A function call is the name token, (, an optional argument list and ). Position, length
		// and entry are read from the peeked token before anything is consumed, for the error
		// messages below.
		if (peekToken().getTokenName().equalsIgnoreCase("function"))
			{
			// function
			int nFunctionStartPosition = peekToken().getPosition();
			int nFunctionLength = peekToken().getLength();
			FunctionEntry entry = (FunctionEntry) peekToken().getValue();
			int nTag = entry.getTag();
			
				// The augment function has its own grammar with , or ; between two operands, so it
				// is handed to parseAugment before the name is consumed.
				if (nTag == MiscTags.AUGMENT_TAG)
				return parseAugment();
					
			examineToken();
			acceptToken();
			// Built-in functions need parentheses; a function token followed by anything else is
			// an error, not a reference to a variable.
			if (!peekToken().getTokenName().equalsIgnoreCase("("))
				{
				try
					{
					throw new ParseErrorException(Localization.getString("Expected("), peekToken().getPosition(), peekToken().getLength());
					}
		
		
				catch (ParseErrorException e)
					{

					int nLinePosition = getLinePosition(e.getPosition());
					peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
					e.printStackTrace();
							throw new ParseErrorException(e.getMessage()+nLinePosition);
					}
				}
			examineToken();
			acceptToken();
			
			ElementFunctionDefined func;
			// Empty parentheses reduce three tokens and build the element with no parameters.
			if (peekToken().getTokenName().equalsIgnoreCase(")"))
				{
				examineToken();
				acceptToken();
				reduceBegin(3);
				func = new ElementFunctionDefined(entry);
				}
			
			else
				{
				// Only the DESOLVE function turns on prime parsing for its arguments, so a name
				// followed by primes becomes a PRIME node inside its call; the flag is cleared
				// once the argument list has been read.
				if (nTag == MiscTags.DESOLVE_TAG) bAcceptingPrimes = true;
				if (!parseEList())
					{
					try
						{
						throw new ParseErrorException(Localization.getString("ExpectedParameterList"), peekToken().getPosition(), peekToken().getLength());
						}
		
		
					catch (ParseErrorException e)
						{
						int nLinePosition = getLinePosition(e.getPosition());
						peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
						e.printStackTrace();
						throw new ParseErrorException(e.getMessage()+nLinePosition);
						}
					}
			
				bAcceptingPrimes = false;
				if (!peekToken().getTokenName().equalsIgnoreCase(")"))
					{
					try
						{
						throw new ParseErrorException(Localization.getString("Expected)"), peekToken().getPosition(), peekToken().getLength());
						}
		
		
					catch (ParseErrorException e)
						{
						int nLinePosition = getLinePosition(e.getPosition());
						peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
						e.printStackTrace();
						throw new ParseErrorException(e.getMessage()+nLinePosition);
						}
					}
				
				examineToken();
				acceptToken();
				// Four tokens: name, (, ELIST, ); index 2 holds the argument ArrayList.
				reduceBegin(4);
				
				func = new ElementFunctionDefined(entry);
				ArrayList parameters = (ArrayList) aryReduceList[2].getValue();
				
				for (int i=0;i<parameters.size();i++)
					{
					ElementBase elementparameter = (ElementBase) parameters.get(i);
					// Null entries are skipped rather than passed to addParameter.
					if (elementparameter != null)
						func.addParameter(elementparameter);
					}
				}
			
			// The element compares its parameter count with its entry; the error points at the
			// function name.
			if (!func.verifyParameterCount())
				{
				try
					{
					throw new ParseErrorException(Localization.getString("BadParameterCount"), nFunctionStartPosition, nFunctionLength);
					}
		
		
				catch (ParseErrorException e)
					{
					int nLinePosition = getLinePosition(e.getPosition());
					peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
					e.printStackTrace();
					throw new ParseErrorException(e.getMessage()+nLinePosition);
					}
				}
			
			// In a function context, a built-in whose entry flags have bit 0x20 set is rejected at
			// its name.
			if (peekContext().getContextType() == ContextBlock.ContextBlockType.CONTEXT_TYPE_FUNCTION)
				if ((entry.getFlags() & 0x20) > 0)
					{
					try
						{
						throw new ParseErrorException(Localization.getString("IllegalInFunctionContext"), nFunctionStartPosition, nFunctionLength);
						}
		
		
					catch (ParseErrorException e)
						{
						int nLinePosition = getLinePosition(e.getPosition());
						peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
						e.printStackTrace();
						throw new ParseErrorException(e.getMessage()+nLinePosition);
						}
					}

			reduceFinalize(new TokenInfo("FUNCTION", func));
			return true;
			}
		else if (peekToken().getTokenName().equalsIgnoreCase("identifier"))
			{
			// The identifier is examined only to look one token further; without a following ( it
			// is thrown back and parsed by parseLvl2 as an ordinary variable.
			examineToken();
			if (peekToken().getTokenName().equalsIgnoreCase("("))
				{
				// Custom function, we need to create an element to perform it.
				throwTokensBack(1);
				// The identifier is read again through parseVariable so a local name becomes an
				// ElementLocalVariable before the call is built; the ( is accepted right after.
				parseVariable();
				examineToken();
				acceptToken();
				ElementFunctionCustom func;
				if (peekToken().getTokenName().equalsIgnoreCase(")"))
					{
					examineToken();
					acceptToken();
					reduceBegin(3);
					// name, (, ) with no arguments gives an ElementFunctionCustom without
					// parameters.
					func = new ElementFunctionCustom((ElementVariable) aryReduceList[0].getValue());
					reduceFinalize(new TokenInfo("FUNCTION", func));
					return true;
					}
				if (!parseEList())
					{
					try
						{
						throw new ParseErrorException(Localization.getString("ExpectedParameterList"), peekToken().getPosition(), peekToken().getLength());
						}
		
		
					catch (ParseErrorException e)
						{
						int nLinePosition = getLinePosition(e.getPosition());
						peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
						e.printStackTrace();
						throw new ParseErrorException(e.getMessage()+nLinePosition);
						}
					}
				if (!peekToken().getTokenName().equalsIgnoreCase(")"))
					{
					try
						{
						throw new ParseErrorException(Localization.getString("Expected)"), peekToken().getPosition(), peekToken().getLength());
						}
		
		
					catch (ParseErrorException e)
						{
						int nLinePosition = getLinePosition(e.getPosition());
						peMain.getResultPaneOut().setText(e.getMessage()+nLinePosition);
						e.printStackTrace();
						throw new ParseErrorException(e.getMessage()+nLinePosition);
						}
					}
				examineToken();
				acceptToken();
				// name, (, ELIST, ): index 0 is the function-name element and index 2 the argument
				// list.
				reduceBegin(4);
				func = new ElementFunctionCustom((ElementVariable) aryReduceList[0].getValue());
				ArrayList parameters = (ArrayList) aryReduceList[2].getValue();
				
				for (int i=0;i<parameters.size();i++)
					{
					ElementBase elementparameter = (ElementBase) parameters.get(i);
					func.addParameter(elementparameter);
					}
				
				reduceFinalize(new TokenInfo("FUNCTION", func));
				return true;
				}
			else
				throwTokensBack(1);
			}
		
		// Neither a built-in nor a custom call: descend to indirection and atoms.
		if (!parseLvl2())
			return false;
		reduceBegin(1);
		reduceFinalize(new TokenInfo("LVL3", aryReduceList[0].getValue()));
		return true;
		}

    protected boolean parseAugment() throws ParseErrorException {
        // Parse the Augment expression
        if (!peekToken().getTokenName().equalsIgnoreCase("function")) {
            return false;
        }
        // The tag is checked again because parseLvl3 delegates on the tag alone; any other
        // function returns false here without consuming.
        if (((FunctionEntry) peekToken().getValue()).getTag()
                != MiscTags.AUGMENT_TAG) {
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
        // The comma form makes the two expressions the two parameters of an ElementFunctionDefined
        // for the augment entry.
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

            // Six tokens: name, (, first, comma, second, ); the values are at indices 2 and 4.
            reduceBegin(6);
            // Arrange the parameters
            ElementFunctionDefined function = new ElementFunctionDefined(
                    (FunctionEntry) aryReduceList[0].getValue());
            function.addParameter((ElementBase) aryReduceList[2].getValue());
            function.addParameter((ElementBase) aryReduceList[4].getValue());
            function.verifyParameterCount();
            reduceFinalize(new TokenInfo("AUGMENT", function));
        } else if (peekToken().getTokenName().equalsIgnoreCase(";")) {
            // The semicolon form uses the same six-token layout but builds a ROWAUG generic
            // operation with the secondary-tag prefix instead of a function element.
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
            reduceFinalize(new TokenInfo("AUGMENT", new ElementGenericOperation(fullSecondaryTag(SecondaryTags.ROWAUG_TAG), (ElementBase) aryReduceList[2]
                    .getValue(), (ElementBase) aryReduceList[4].getValue())));
        } else {
            // Any other token after the first operand is an error naming both accepted separators.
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
        // Postfix loop: each operator wraps the value built so far and the loop goes round again,
        // so an operand followed by ! and then % becomes PERCENT(FACTORIAL(operand)).
        do {
            if (peekToken().getTokenName().equalsIgnoreCase("transpose")) {
                examineToken();
                acceptToken();
                // Invoke the reduction classes
                reduceBegin(2);
                // Index 0 is the operand and index 1 the operator token, which is dropped.
                reduceFinalize(new TokenInfo("LVL4", new ElementUnaryOperator(
                        UnaryOperatorTag.TRANSPOSE_TAG, (ElementBase) aryReduceList[0].getValue())));
            } else if (peekToken().getTokenName().equalsIgnoreCase("!")) {
                examineToken();
                acceptToken();
                // Invoke the reduction classes
                reduceBegin(2);
                reduceFinalize(new TokenInfo("LVL4", new ElementUnaryOperator(
                        UnaryOperatorTag.FACTORIAL_TAG, (ElementBase) aryReduceList[0].getValue())));
            } else if (peekToken().getTokenName().equalsIgnoreCase("%")) {
                examineToken();
                acceptToken();
                // Invoke the reduction classes
                reduceBegin(2);
                reduceFinalize(new TokenInfo("LVL4", new ElementUnaryOperator(
                        UnaryOperatorTag.PERCENT_TAG, (ElementBase) aryReduceList[0].getValue())));
            } else if (peekToken().getTokenName().equalsIgnoreCase(
                    "radians")) {
                examineToken();
                acceptToken();
                // Invoke the reduction classes
                reduceBegin(2);
                reduceFinalize(new TokenInfo("LVL4", new ElementUnaryOperator(
                        UnaryOperatorTag.RADIANS_TAG, (ElementBase) aryReduceList[0].getValue())));
            } else {
                if (peekToken().getTokenName().equalsIgnoreCase(
                        "degrees")) {
                    examineToken();
                    acceptToken();
                    // Invoke the reduction classes
                    reduceBegin(2);
                    // The degrees marker starts an ElementDMS around the operand; dms is kept in a
                    // local because the nested parseLvl4 calls below overwrite aryReduceList.
                    ElementDMS dms = new ElementDMS((ElementBase) aryReduceList[0]
                            .getValue());
                    reduceFinalize(new TokenInfo("DMS", dms));
                    // Now check to see if we have any minutes or seconds to parse
                    int mposition = lexer.getInputPosition();
                    // The minutes part is any Lvl4 term followed by the prime token, and the
                    // seconds part any Lvl4 term followed by the quote token.
                    if (parseLvl4()) {
                        if (peekToken().getTokenName().equalsIgnoreCase("'")) {
                            examineToken();
                            acceptToken();
                            // DMS, minutes value and marker: index 1 is the minutes.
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
                                    // No seconds marker: the term parsed on speculation is popped,
                                    // buffered tokens cleared and the lexer rewound, so those
                                    // tokens are read again by the caller.
                                    stkAcceptStack.pop();
                                    stkIncomingTokens.clear();
                                    lexer.resetInput(sposition);
                                }
                            }
                        } else {
                            // Same undo for a term that is not followed by the minutes marker.
                            stkAcceptStack.pop();
                            stkIncomingTokens.clear();
                            lexer.resetInput(mposition);
                        }
                    }
                }
                // Check if the last accepted item is a number
                Object incoming = ((TokenInfo) stkAcceptStack.peek()).getValue();

                // No subscript is tried after a number literal, so a number followed by brackets
                // is not read as indexing; otherwise a following index wraps the value in an
                // ElementSubscript and the loop continues, which allows chained indexes such as
                // a[1][2].
                if (!(incoming instanceof ElementNonNegativeInt
                        || incoming instanceof ElementFloat) && (parseIndexer())) {
                    // Invoke the reduction classes
                    reduceBegin(2);
                    // Operand and INDEXER list become one ElementSubscript, renamed OBJECT so the
                    // loop can take further postfix forms.
                    reduceFinalize(new TokenInfo("OBJECT",
                            new ElementSubscript(
                                    (ElementBase) aryReduceList[0].getValue(),
                                    (ArrayList) aryReduceList[1].getValue())));
                } else {
                    // Invoke the reduction classes
                    reduceBegin(1);
                    reduceFinalize(new TokenInfo("LVL4", aryReduceList[0]
                            .getValue()));
                    // No postfix operator and no index: this break is the only way out of the
                    // loop.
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
        // Each call to parseEndLvl5 returns a list whose slot 0 is the operator tag and slot 1
        // whether an exponent term was pushed; the loop stops at the first false.
        while (((Boolean) (list.get(1))).booleanValue()) {
            // Invoke the reduction classes
            reduceBegin(2);
            // The value built so far is the left operand and the new exponent the right, so a ^ b
            // ^ c nests the first power inside the second.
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
        // Operator stays 0 when no ^ or .^ follows, and in that case nothing is consumed.
        short operator = 0;
        // ^
        if (peekToken().getTokenName().equalsIgnoreCase("^")) {
            examineToken();
            acceptToken();
            // The exponent is parsed at Lvl6, which accepts a leading negation, so a negated
            // exponent needs no parentheses.
            operator = BinaryOperatorTag.EXPONENTIATION_TAG;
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
            // The exponent term is renamed LVL5END; the operator token itself is dropped and
            // survives only as the tag in the returned list.
            reduceFinalize(new TokenInfo("LVL5END", aryReduceList[1].getValue()));

            list.add(0, new Integer(operator));
            list.add(1, new Boolean(true));
            return list;
        } // .^
        else if (peekToken().getTokenName().equalsIgnoreCase(".^")) {
            examineToken();
            acceptToken();
            operator = BinaryOperatorTag.DOT_EXPONENTIATE_TAG;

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
            // Negation applies to a whole Lvl5 power, so negation of 2 ^ 2 becomes NEGATION(2 ^
            // 2), not the square of negative 2.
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
                    UnaryOperatorTag.NEGATION_TAG, (ElementBase) aryReduceList[1].getValue());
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
        // The right side is parsed by parseLvl7 itself, so a & b & c nests as a & (b & c).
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
            // Three tokens: left LVL7, the & token and right LVL7.
            reduceFinalize(new TokenInfo("LVL7", new ElementBinaryOperator(BinaryOperatorTag.CONCATENATE_TAG,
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
        // Each new operand joins the value built so far from the left, so a * b / c becomes
        // DIVIDE(MULTIPLY(a, b), c).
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
        // Operator stays 0 only in the branch where no term at all follows.
        short operator = 0;
        // *
        if (peekToken().getTokenName().equalsIgnoreCase("*")) {
            examineToken();
            acceptToken();
            operator = BinaryOperatorTag.MULTIPLY_TAG;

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
            operator = BinaryOperatorTag.DIVIDE_TAG;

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
            operator = BinaryOperatorTag.DOT_MULTIPLY_TAG;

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
            operator = BinaryOperatorTag.DOT_DIVIDE_TAG;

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
            // With no operator token, a bare Lvl7 term means implicit multiplication: a number
            // token directly followed by an identifier token becomes MULTIPLY(number, identifier).
            // When no term follows, nothing is consumed and the caller's loop stops.
            if (!parseLvl7()) {
                list.add(0, new Integer(operator));
                list.add(1, new Boolean(false));
                return list;
            }
            operator = BinaryOperatorTag.MULTIPLY_TAG;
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
        // Same left-to-right combining as parseLvl8 for + - .+ .-, so a - b + c becomes
        // ADD(SUBTRACT(a, b), c).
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
        // Unlike parseEndLvl8 there is no implicit form: if none of the four tokens follows, the
        // result reports no operator and nothing is consumed.
        List list = new ArrayList();
        // LEFT ASSOCIATIVE
        short operator = 0;
        // +
        if (peekToken().getTokenName().equalsIgnoreCase("+")) {
            examineToken();
            acceptToken();
            operator = BinaryOperatorTag.ADD_TAG;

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
            operator = BinaryOperatorTag.SUBTRACT_TAG;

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
            operator = BinaryOperatorTag.DOT_ADD_TAG;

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
            operator = BinaryOperatorTag.DOT_SUBTRACT_TAG;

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
  
  
  // --------------------------------------------------------
  //
  // Precedence Level 10: Less than, Less than equal, 
  //  equal, greater than, greater than equal, not equal.
  // Precedence Level 11: Unary Not, '0h' and '0b' operators
  // Precedence Level 12: And
  // Precedence Level 13: Or, XOr
  // Precedence Level 14: Constraints

  
  protected boolean parseLvl10() throws ParseErrorException 
  {
    // At most one comparison is taken: after a < b the method returns, leaving any further
    // comparison token for the caller.
    if (parseLvl9() == false) return false;
    if (peekToken().getTokenName().equalsIgnoreCase("<")) {
      
      //found '<' Lvl9
      examineToken(); acceptToken();
      
      if (parseLvl9() == false) {
        try {
          throw new ParseErrorException(Localization.getString("SyntaxError"),
			       peekToken().getPosition(),
			       peekToken().getLength());
        }
        
        catch(ParseErrorException e) {
	
          int line = getLinePosition(e.getPosition());
	
          peMain.getResultPaneOut().setText(e.getMessage() + line);
          e.printStackTrace();
          throw new ParseErrorException(e.getMessage() + line);
        }
      }

      // Three tokens: left LVL9, comparison token, right LVL9; comparisons are built as
      // ElementRBinaryOperator, while the Lvl8 and Lvl9 arithmetic uses ElementBinaryOperator.
      reduceBegin(3);
      reduceFinalize(new TokenInfo("LVL10", new ElementRBinaryOperator(BinaryOperatorTag.LT_TAG, 
			  (ElementBase)aryReduceList[0].getValue(), 
			  (ElementBase)aryReduceList[2].getValue()
	  )));
      return true;
    }
    else if (peekToken().getTokenName().equalsIgnoreCase("<=")) {
      
      // found '<=' Lvl9
      examineToken(); acceptToken();
      
      if (parseLvl9() == false) {
        try {  
   	  throw new ParseErrorException(Localization.getString("SyntaxError"),
			       peekToken().getPosition(),
			       peekToken().getLength());
        }
        catch(ParseErrorException e) {
	    
          int line = getLinePosition(e.getPosition());
	  
          peMain.getResultPaneOut().setText(e.getMessage() + line);
          e.printStackTrace();
          throw new ParseErrorException(e.getMessage() + line);
        }
      }
      
      reduceBegin(3);
      reduceFinalize(new TokenInfo("LVL10", new ElementRBinaryOperator(BinaryOperatorTag.LTE_TAG, 
			  (ElementBase)aryReduceList[0].getValue(), 
			  (ElementBase)aryReduceList[2].getValue()
	  )));
      return true;
    }

    else if (peekToken().getTokenName().equalsIgnoreCase("=")) {
      
      // found '=' Lvl9
      examineToken(); acceptToken();
      
      if (parseLvl9() == false) {	
        try {
          throw new ParseErrorException(Localization.getString("SyntaxError"),
			       peekToken().getPosition(),
			       peekToken().getLength());
        }
        catch(ParseErrorException e) {
	    
          int line = getLinePosition(e.getPosition());
	  
          peMain.getResultPaneOut().setText(e.getMessage() + line);
          e.printStackTrace();
          throw new ParseErrorException(e.getMessage() + line);
        }
      }
      
      reduceBegin(3);
      reduceFinalize(new TokenInfo("LVL10", new ElementRBinaryOperator(BinaryOperatorTag.EQUALS_TAG, 
			  (ElementBase)aryReduceList[0].getValue(), 
			  (ElementBase)aryReduceList[2].getValue()
	  )));
      return true;
    }

    else if (peekToken().getTokenName().equalsIgnoreCase(">=")) {
      
      // found '>=' Lvl9
      examineToken(); acceptToken();
      
      if (parseLvl9() == false) {	
        try {
          throw new ParseErrorException(Localization.getString("SyntaxError"),
    				       peekToken().getPosition(),
    				       peekToken().getLength());
        }
        catch(ParseErrorException e) {
	    
          int line = getLinePosition(e.getPosition());
	  
          peMain.getResultPaneOut().setText(e.getMessage() + line);
          e.printStackTrace();
          throw new ParseErrorException(e.getMessage() + line);
        }
      }
      
      reduceBegin(3);
      reduceFinalize(new TokenInfo("LVL10", new ElementRBinaryOperator(BinaryOperatorTag.GTE_TAG, 
		        (ElementBase)aryReduceList[0].getValue(), 
		        (ElementBase)aryReduceList[2].getValue()
	  )));
      return true;
    }

    else if (peekToken().getTokenName().equalsIgnoreCase(">")) {
      
      // found '>' Lvl9
      examineToken(); acceptToken();
      
      if (parseLvl9() == false) {	
        try {
          throw new ParseErrorException(Localization.getString("SyntaxError"),
			       peekToken().getPosition(),
			       peekToken().getLength());
        }
        catch(ParseErrorException e) {
	    
          int line = getLinePosition(e.getPosition());
  	  
          peMain.getResultPaneOut().setText(e.getMessage() + line);
          e.printStackTrace();
          throw new ParseErrorException(e.getMessage() + line);
        }
      }
      
      reduceBegin(3);
      reduceFinalize(new TokenInfo("LVL10", new ElementRBinaryOperator(BinaryOperatorTag.GT_TAG, 
			  (ElementBase)aryReduceList[0].getValue(), 
			  (ElementBase)aryReduceList[2].getValue()
	  )));
      return true;
    }

    else if (peekToken().getTokenName().equalsIgnoreCase("!=")) {
      
      // found '!=' Lvl9
      examineToken(); acceptToken();
      
      if (parseLvl9() == false) {	
        try {
          throw new ParseErrorException(Localization.getString("SyntaxError"),
			       peekToken().getPosition(),
			       peekToken().getLength());
        }
        catch(ParseErrorException e) {
	
          int line = getLinePosition(e.getPosition());
	  
          peMain.getResultPaneOut().setText(e.getMessage() + line);
          e.printStackTrace();
          throw new ParseErrorException(e.getMessage() + line);
        }
      }
      
      reduceBegin(3);
      reduceFinalize(new TokenInfo("LVL10", new ElementRBinaryOperator(BinaryOperatorTag.NOT_EQUAL_TAG, 
			  (ElementBase)aryReduceList[0].getValue(), 
			  (ElementBase)aryReduceList[2].getValue()
	  )));
      return true;
    }

    else {
      //transfer Level 9
      reduceBegin(1);
      // No comparison operator follows, so the Lvl9 value passes up as LVL10.
      reduceFinalize(new TokenInfo("LVL10", aryReduceList[0].getValue()));
      return true;
    }
  }
  
  protected boolean parseLvl11() throws ParseErrorException 
  {
    // not, 0h and 0b prefix a full Lvl10 value, so not a < b becomes NOT(a < b).
    if (peekToken().getTokenName().equalsIgnoreCase("not")) {
      
      // found 'not' Lvl10
      examineToken(); acceptToken();
      
      if (parseLvl10() == false) {	
        try {
          throw new ParseErrorException(Localization.getString("SyntaxError"),
			       peekToken().getPosition(),
			       peekToken().getLength());
        }
        catch(ParseErrorException e) {
	  
	       int line = getLinePosition(e.getPosition());
	  
          peMain.getResultPaneOut().setText(e.getMessage() + line);
          e.printStackTrace();
          throw new ParseErrorException(e.getMessage() + line);
        }
      }
	
      reduceBegin(2);
      reduceFinalize(new TokenInfo("LVL11", new ElementUnaryOperator(UnaryOperatorTag.NOT_TAG, 
			 (ElementBase)aryReduceList[1].getValue()
	  )));
      return true;
    }
    else if (peekToken().getTokenName().equalsIgnoreCase("0h")) {
      
      // found '0h' Lvl10
      examineToken(); acceptToken();
      
      // 0h works like not but builds a HEX_NUM unary node around the following Lvl10 value.
      if (parseLvl10() == false) {	
        try {
          throw new ParseErrorException(Localization.getString("SyntaxError"),
    				       peekToken().getPosition(),
			       peekToken().getLength());
        }
        catch(ParseErrorException e) {
	    
          int line = getLinePosition(e.getPosition());
	  
          peMain.getResultPaneOut().setText(e.getMessage() + line);
          e.printStackTrace();
          throw new ParseErrorException(e.getMessage() + line);	    
        }
      }
      
      reduceBegin(2);
      reduceFinalize(new TokenInfo("LVL11", new ElementUnaryOperator(UnaryOperatorTag.HEX_NUM_TAG, 
			 (ElementBase)aryReduceList[1].getValue()
	  )));
      return true;
    }
    else if (peekToken().getTokenName().equalsIgnoreCase("0b")) {
      
      // found '0b' Lvl10
      examineToken(); acceptToken();
      
      if (parseLvl10() == false) {	
        try {
          throw new ParseErrorException(Localization.getString("SyntaxError"),
			       peekToken().getPosition(),
			       peekToken().getLength());
        }
        catch(ParseErrorException e) {
	    
          int line = getLinePosition(e.getPosition());
	    
          peMain.getResultPaneOut().setText(e.getMessage() + line);
          e.printStackTrace();
          throw new ParseErrorException(e.getMessage() + line);	    
        }
      }
      reduceBegin(2);
      reduceFinalize(new TokenInfo("LVL11", new ElementUnaryOperator(UnaryOperatorTag.BIN_NUM_TAG, 
			 (ElementBase)aryReduceList[1].getValue()
	  )));
      return true;
    }

    else {
      //transfer Level 10
      if (parseLvl10() == false) return false;
      // No prefix operator: the Lvl10 value passes up unchanged.
      reduceBegin(1);
      reduceFinalize(new TokenInfo("LVL11", aryReduceList[0].getValue()));	 	
      return true;
    }
  }

  protected boolean parseLvl12() throws ParseErrorException 
  {
    // The and loop builds from the left: a and b and c becomes AND(AND(a, b), c).
    if (parseLvl11() == false) return false;

    // store Level 11
    reduceBegin(1);
    reduceFinalize(new TokenInfo("LVL12", aryReduceList[0].getValue()));

    // Test for the 'and' operator
    while (peekToken().getTokenName().equalsIgnoreCase("and")) {
      
      // found 'and' Lvl11
      examineToken(); acceptToken();
      
      if (parseLvl11() == false) {	
        try {
          throw new ParseErrorException(Localization.getString("SyntaxError"),
			       peekToken().getPosition(),
			       peekToken().getLength());
        }
        catch(ParseErrorException e) {
	    
          int line = getLinePosition(e.getPosition());
	  
          peMain.getResultPaneOut().setText(e.getMessage() + line);
          e.printStackTrace();
	  throw new ParseErrorException(e.getMessage() + line);    
        }
      }
      
      reduceBegin(3);
      reduceFinalize(new TokenInfo("LVL12", new ElementRBinaryOperator(BinaryOperatorTag.AND_TAG, 
			  (ElementBase)aryReduceList[0].getValue(), 
			  (ElementBase)aryReduceList[2].getValue()
	  )));
    }// end while loop
    return true;
  }

  protected boolean parseLvl13() throws ParseErrorException
  {
    if (parseLvl12() == false) return false;

    // store Level 12
    reduceBegin(1);
    reduceFinalize(new TokenInfo("LVL13", aryReduceList[0].getValue()));

    // Test for the 'or' or 'xor' operator
    while ( (peekToken().getTokenName().equalsIgnoreCase("or")) || 
      (peekToken().getTokenName().equalsIgnoreCase("xor")) ) {
      
      // or and xor share one level and mix from the left, so a or b xor c becomes XOR(OR(a, b),
      // c), while and binds tighter because each operand here is a full Lvl12 value.
      int tag;
      if (peekToken().getTokenName().equalsIgnoreCase("or")) tag = BinaryOperatorTag.OR_TAG;
      else tag = BinaryOperatorTag.XOR_TAG;
      
      // found 'or' or 'xor' Lvl12
      examineToken(); acceptToken();
      
      if (parseLvl12() == false) {	
        try {
          throw new ParseErrorException(Localization.getString("SyntaxError"),
			       peekToken().getPosition(),
			       peekToken().getLength());
        }
        catch(ParseErrorException e) {
	    
          int line = getLinePosition(e.getPosition());
	  
          peMain.getResultPaneOut().setText(e.getMessage() + line);
          e.printStackTrace();
          throw new ParseErrorException(e.getMessage() + line);    
        }
      }
      
      reduceBegin(3);
      reduceFinalize(new TokenInfo("LVL13", new ElementRBinaryOperator(tag, 
			  (ElementBase)aryReduceList[0].getValue(), 
			  (ElementBase)aryReduceList[2].getValue()
	  )));
    } // end while loop
    return true;
  }
    
  protected boolean parseLvl14() throws ParseErrorException
  {
    if (parseLvl13() == false) return false;
    // Constraints bind loosest: an expression followed by | becomes SUCH_THAT(expression,
    // constraints).
    if (parseConstraints() ) {
      // Two tokens: the LVL13 value and the CONSTRAINTS token; parseConstraints already consumed
      // the | itself.
      reduceBegin(2);
      reduceFinalize(new TokenInfo("LVL14", 
	     new ElementRBinaryOperator(BinaryOperatorTag.SUCH_THAT_TAG, (ElementBase)aryReduceList[0].getValue(), 
	     (ElementBase)aryReduceList[1].getValue())));
      return true;
    } 
    else {
      reduceBegin(1);
      reduceFinalize(new TokenInfo("LVL14", aryReduceList[0].getValue()));
      return true;
    } 
  }

  protected boolean parseConstraints() throws ParseErrorException
  {
    //Test for Constraints: | {Constraint} [ AND {Constraint} ]
    if (peekToken().getTokenName().equalsIgnoreCase("|")) {
      examineToken(); acceptToken();
      // Each constraint is a Lvl10 comparison, which does not take and at its top, so a bare and
      // after a constraint separates constraints: after |, x > 0 and x < 5 becomes AND(x > 0, x <
      // 5).
      if (parseConstraint() == false) {
        try {
          throw new ParseErrorException(Localization.getString("Constraintsyntaxerror"),
			       peekToken().getPosition(),
			       peekToken().getLength());
        }
        catch(ParseErrorException e) {
	    
          int line = getLinePosition(e.getPosition());
	  
          peMain.getResultPaneOut().setText(e.getMessage() + line);
          e.printStackTrace();
          throw new ParseErrorException(e.getMessage() + line);    
      	}
      }

      // Transferring the single constraint
      reduceBegin(2);
      // The | token at index 0 is dropped; CONSTRAINTS holds only the constraint value.
      reduceFinalize(new TokenInfo("CONSTRAINTS", aryReduceList[1].getValue()));
      
      // Trying the optional list			
      while (peekToken().getTokenName().equalsIgnoreCase("and")) {
        examineToken(); acceptToken();
        if (parseConstraint() == false) {
          try {
            throw new ParseErrorException(Localization.getString("Constraintsyntaxerror"),
			 	     peekToken().getPosition(),
				     peekToken().getLength());
          }
          catch(ParseErrorException e) {
	      
            int line = getLinePosition(e.getPosition());
	    
            peMain.getResultPaneOut().setText(e.getMessage() + line);
            e.printStackTrace();
            throw new ParseErrorException(e.getMessage() + line);    
      	  }
        }
    	// Composing the list of constraints
        reduceBegin(3);
        // Later constraints are joined with AND_TAG in a plain ElementBinaryOperator, whereas the
        // and operator at Lvl12 builds an ElementRBinaryOperator.
        reduceFinalize(new TokenInfo("CONSTRAINTS", new ElementBinaryOperator(
		  BinaryOperatorTag.AND_TAG, 
		  (ElementBase)aryReduceList[0].getValue(),
                  (ElementBase)aryReduceList[2].getValue()
	      )));
      } // end while loop
      
      // Transfering the single or composed constraint.
      return true;
    }
    // Without a leading | nothing is consumed.
    return false;
  }

  protected boolean parseConstraint() throws ParseErrorException 
  {       
    // Constraints stop at Lvl10, below the not, and, or and xor levels.
    if (parseLvl10() == false) return false;
    
    reduceBegin(1);
    reduceFinalize(new TokenInfo("CONSTRAINT", aryReduceList[0].getValue()));
    
    return true;	
  }

  // ---------------------------------------------------------------------------
  //
  // EXPRESSION Highest Level is the LVL14

  protected boolean parseExpression() throws ParseErrorException {
    // Top of the expression grammar; callers above the Lvl methods use this so their operand is an
    // EXPR token.
    if (parseLvl14() == false) return false;
    
    reduceBegin(1);
    reduceFinalize(new TokenInfo("EXPR", aryReduceList[0].getValue()));
    return true;
  }
  
  protected boolean parseEList() throws ParseErrorException
  {
    // One ArrayList is built and pushed again under ELIST after each further item; it is mutated
    // in place, so the final token holds the same object.
    if (parseExpression() == false) return false;
    reduceBegin(1);
    ArrayList elist = new ArrayList();
    elist.add(aryReduceList[0].getValue());
    reduceFinalize(new TokenInfo("ELIST", elist));
    
    // rest of list
    while (parseEndEList()) {
      // ELIST so far at index 0 and the new ENDELIST value at index 1.
      reduceBegin(2);
      elist.add(aryReduceList[1].getValue());
      reduceFinalize(new TokenInfo("ELIST", elist));
    }
    
    return true;
  }
  
  protected boolean parseEndEList() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase(","))
    {
      // The comma is accepted; when the next token is not a comma this method consumes nothing.
      examineToken(); acceptToken();
      if (parseExpression() == false) {
	
        // An empty slot between two commas: the first comma's token becomes an OMITTED_ARG
        // placeholder and the second comma is left for the next pass, so a , , b yields a,
        // omitted, b.
        if (peekToken().getTokenName().equalsIgnoreCase(",")) {
          // we have <expression>,,<expression>
   	  reduceBegin(1);
	  reduceFinalize(new TokenInfo("ENDELIST",
				       new ElementGenericOperation(MiscTags.OMITTED_ARG_TAG)));
	  return true;
	} // if
	
        // A trailing comma, or a comma before anything that is not an expression or another comma,
        // is an error.
        try {
	    throw new ParseErrorException(Localization.getString("ExpectedExpression"),
	                               peekToken().getPosition(),
	                               peekToken().getLength());
        }
	catch(ParseErrorException e) {
	  int line = getLinePosition(e.getPosition());
	  peMain.getResultPaneOut().setText(e.getMessage() + line);
	  e.printStackTrace();
	  throw new ParseErrorException(e.getMessage() + line);
	}
      } // if
      
      // Comma and expression reduce to the expression; the comma is dropped.
      reduceBegin(2);
      reduceFinalize(new TokenInfo("ENDELIST", aryReduceList[1].getValue()));
      return true;
    } // if	
    return false;
  }
 
  protected boolean parseECList() throws ParseErrorException
  {
    // Same shape as parseEList, but each item may carry a unit conversion; parseCommand reads
    // command arguments through this.
    if (parseConvertedExpression() == false) return false;
    reduceBegin(1);
    ArrayList elist = new ArrayList();
    elist.add(aryReduceList[0].getValue());
    reduceFinalize(new TokenInfo("ECLIST", elist));
    
    // rest of list
    while (parseEndECList()) {
      reduceBegin(2);
      elist.add(aryReduceList[1].getValue());
      reduceFinalize(new TokenInfo("ECLIST", elist));
    }
    
    return true;
  }
  
  protected boolean parseEndECList() throws ParseErrorException
  {
    if (peekToken().getTokenName().equalsIgnoreCase(",")) {
      examineToken(); acceptToken();
      if (parseConvertedExpression() == false) {
	
        // Empty slots between commas get the same OMITTED_ARG placeholder as in parseEndEList.
        if (peekToken().getTokenName().equalsIgnoreCase(",")) {
          // we have <expression>,,<expression>
   	  reduceBegin(1);
	  reduceFinalize(new TokenInfo("ENDECLIST",
				       new ElementGenericOperation(MiscTags.OMITTED_ARG_TAG)));
	  return true;
	} // if
	
        try {
	    throw new ParseErrorException(Localization.getString("ExpectedExpression"),
	                               peekToken().getPosition(),
	                               peekToken().getLength());
        }
	catch(ParseErrorException e) {
	  int line = getLinePosition(e.getPosition());
	  peMain.getResultPaneOut().setText(e.getMessage() + line);
	  e.printStackTrace();
	  throw new ParseErrorException(e.getMessage() + line);
	}
      } // if
      
      reduceBegin(2);
      reduceFinalize(new TokenInfo("ENDECLIST", aryReduceList[1].getValue()));
      return true;
    } // if	
    return false;
  }

 protected boolean parseConvertedExpression() throws ParseErrorException {
	 
	 // Returns true with the plain EXPR still on top when no conversion follows, so callers find
	 // one token either way.
	 if (parseExpression() == false) return false;
	 
	 // A conversion token makes the expression the single parameter of that conversion's function
	 // element.
	 if ((peekToken().getTokenName().equalsIgnoreCase("conversion"))
	     ) {
		 	 
		 examineToken(); 
		 acceptToken();
		 
		 // Expression at index 0 and the conversion token, carrying its FunctionEntry, at index 1.
		 reduceBegin(2);

		 ElementFunctionDefined element = 
			 new ElementFunctionDefined((FunctionEntry)aryReduceList[1].getValue());
		 element.addParameter((ElementBase)aryReduceList[0].getValue());
		 
		 reduceFinalize(new TokenInfo("CONVERSION", element));
		 
		 return true;
	} else if ((peekToken().getTokenName().equalsIgnoreCase("convert"))		     
		    ) {
		 	 
		 examineToken(); 
		 acceptToken();

		 // The input position is saved before the unit name is read so the NotAUnit error can
		 // point at the name.
		 int varPosition = lexer.getInputPosition();

		 if(parseVariableName() == false) {
			 try {
			 	throw new ParseErrorException(Localization.getString("ExpectedUnit"),
		               peekToken().getPosition(),
		               peekToken().getLength());
			 }
		 	catch(ParseErrorException e) {
		 	  int line = getLinePosition(e.getPosition());
		 	  peMain.getResultPaneOut().setText(e.getMessage() + line);
		 	  e.printStackTrace();
		 	  throw new ParseErrorException(e.getMessage() + line);
			 }			 
		 }
		 
		 // Expression, convert token and unit name sit at indices 0, 1 and 2.
		 reduceBegin(3);
		 
		String varName = ((ElementVariable)aryReduceList[2].getValue()).toString();
		 // unit names start with an underscore
		 if (varName.charAt(0) != '_') {
			 try {
			 	throw new ParseErrorException(Localization.getString("NotAUnit"), 
			 								  varPosition, 
			 								  varName.length());
			 }
		 	catch(ParseErrorException e) {
		 	  int line = getLinePosition(e.getPosition());
		 	  peMain.getResultPaneOut().setText(e.getMessage() + line);
		 	  e.printStackTrace();
		 	  throw new ParseErrorException(e.getMessage() + line);
			 }
		 } 
		 
		     // The result is expression CONVERT_TAG unit as a binary node; the convert token
		     // itself is dropped.
		     reduceFinalize(new TokenInfo("CONVERSION", 
		  	       new ElementBinaryOperator(BinaryOperatorTag.CONVERT_TAG, 
		  			   (ElementBase)aryReduceList[0].getValue(),		  			   
		  			   (ElementBase)aryReduceList[2].getValue())));
		     return true;
	} 
	
	return true;
}
  

  // -------------------------------------------------------------------------
  //
  // EBLOCK's and ELEMENT's
  
  protected boolean parseElement() throws ParseErrorException
  { 
    // Structures are tried in a fixed order, each returning false without consuming when its
    // keyword is absent; a plain statement is parsed only when all of them decline.
    if ((parseIfStatement() == false) && 
        (parseForLoop() == false) &&
        (parseWhileLoop() == false) &&
        (parseLoopLoop() == false) && 
        (parseTry() == false) && 
        (parseDefine() == false) &&
        (parseLocal() == false) &&
        (parseDialog() == false) &&
        (parseCustom() == false) &&
        (parseToolbar() == false)) {
    
      if (parseStatement() == false) return false;
      reduceBegin(1);
      reduceFinalize(new TokenInfo("ELEMENT", aryReduceList[0].getValue()));
      return true;
    }
    
    // The structure's token is renamed ELEMENT so parseEBlock handles one shape.
    reduceBegin(1);
    reduceFinalize(new TokenInfo("ELEMENT", aryReduceList[0].getValue()));
    return true;
  }
  
  protected boolean parseEBlock() throws ParseErrorException
  {
    // A block needs at least one element, and each element must be followed by a separator, whose
    // ElementSeparator is stored right after it in the block.
    if (parseElement() == false) return false;
    
    if (parseSeparator() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCR"),
		               peekToken().getPosition(),
		               peekToken().getLength());
      }
      catch(ParseErrorException e) {	
       	int line = getLinePosition(e.getPosition());
        peMain.getResultPaneOut().setText(e.getMessage() + line);
        e.printStackTrace();
        throw new ParseErrorException(e.getMessage() + line);	    
      }
    }
    
    // First pair: element at index 0 and separator at 1.
    reduceBegin(2);
    ElementBlock block = new ElementBlock();
    block.addStatement((ElementBase)aryReduceList[0].getValue());
    block.addStatement((ElementSeparator)aryReduceList[1].getValue());
    reduceFinalize(new TokenInfo("EBLOCK", block));
    
    // rest of list
    while (parseElement()) {
      if (parseSeparator() == false) {
        try {
          throw new ParseErrorException(Localization.getString("ExpectedCR"),
			       peekToken().getPosition(),
			       peekToken().getLength());
        }
        catch(ParseErrorException e) {
	  
          int line = getLinePosition(e.getPosition());
	  
          peMain.getResultPaneOut().setText(e.getMessage() + line);
          e.printStackTrace();
          throw new ParseErrorException(e.getMessage() + line);	    
      	}
      }
      // EBLOCK so far, element and separator: the same ElementBlock grows and is pushed again.
      reduceBegin(3);
      block.addStatement((ElementBase)aryReduceList[1].getValue());
      block.addStatement((ElementSeparator)aryReduceList[2].getValue());
      reduceFinalize(new TokenInfo("EBLOCK", block));
    } /* end while */
    
    // The loop ends when parseElement declines, as at an end keyword, which the enclosing
    // structure then consumes.
    return true;
  }

  public boolean parseIfStatement() throws ParseErrorException {
    // see if we have the initial identifier
    if (peekToken().getTokenName().equalsIgnoreCase("if") == false) {
      return false;
    }
    // The spaces before the If keyword are stored in the element; end and else keywords record
    // their own indents the same way.
    int indentAmount = lexer.getPreSpaceCount(peekToken().getPosition());
    examineToken(); acceptToken();
    if (parseExpression() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCondition"),
		             peekToken().getPosition(),
		             peekToken().getLength());
      }
      catch(ParseErrorException e) {	
        int line = getLinePosition(e.getPosition());
        peMain.getResultPaneOut().setText(e.getMessage() + line);
        e.printStackTrace();
        throw new ParseErrorException(e.getMessage() + line);	    
      }
    }

    // Then may follow the condition on the same line or on the next line after a CR.
    boolean bThen = false;
    if (peekToken().getTokenName().equalsIgnoreCase("then")) {
      bThen = true;
    } else if (peekToken().getTokenName().equalsIgnoreCase("CR")) {
      examineToken();
      if (peekToken().getTokenName().equalsIgnoreCase("then")) {
        bThen = true;
        // Then on the next line: the CR is popped from the lookahead stack instead of being
        // accepted, so it takes no part in the reduction below.
        stkLookingAtTokens.pop();
      } else {
        // The CR is not followed by Then, so it goes back for the enclosing block's separator
        // handling.
        throwTokensBack(1);
      }
    }
    
    // we have the condition for the simple version of the if statement
    if (!bThen) {
      // Without Then this is the one-line form: only If and its condition are reduced, and the
      // statement after it is parsed as the next element of the surrounding block.
      reduceBegin(2);
      reduceFinalize(new TokenInfo("IFSTATEMENT", 
          new ElementIfStatement(indentAmount, (ElementBase)aryReduceList[1].getValue())));
      return true;
    }

    // we have a then, we are looking at the real if statement
    examineToken(); acceptToken();
    
    // process <sep> part of structure
    if (parseSeparator() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCR"),
		               peekToken().getPosition(),
		               peekToken().getLength());
      }
      catch(ParseErrorException e) {
	      
        int line = getLinePosition(e.getPosition());
	
        peMain.getResultPaneOut().setText(e.getMessage() + line);
        e.printStackTrace();
        throw new ParseErrorException(e.getMessage() + line);	    
      }
    }
    
    // process the then block of code
    if (parseThenBlock() == false) {
      // Reached when Then is followed by no statements and no Else, which includes Then followed
      // directly by EndIf.
      try {
        throw new ParseErrorException(Localization.getString("ExpectedThenBlock"),
		             peekToken().getPosition(),
		             peekToken().getLength());
      }
      catch(ParseErrorException e) {
      	int line = getLinePosition(e.getPosition());
      	peMain.getResultPaneOut().setText(e.getMessage() + line);
        e.printStackTrace();
        throw new ParseErrorException(e.getMessage() + line);
      }
    }
    // Five tokens: If, condition, Then, separator and THENBLOCK; the Then token at index 2 is
    // dropped.
    reduceBegin(5);
    reduceFinalize(new TokenInfo("IFSTATEMENT", 
        new ElementIfStatement(indentAmount, (ElementBase)aryReduceList[1].getValue(),
            (ElementSeparator)aryReduceList[3].getValue(),
            (ElementThenBlock)aryReduceList[4].getValue() )));
    return true;
  }

    protected boolean parseThenBlock() throws ParseErrorException {
    // The then-part carries one tail, tried in this order: an Else block, an ElseIf chain or
    // EndIf.
    if (parseEBlock() == true) {
      if (parseElseBlock() == true) {
        reduceBegin(2);
        reduceFinalize(new TokenInfo("THENBLOCK", new ElementThenBlock(
            (ElementBlock) aryReduceList[0].getValue(),
            (ElementElseBlock) aryReduceList[1].getValue())));
        return true;
      }
      if (parseElseIfBlock() == true) {
        reduceBegin(2);
        reduceFinalize(new TokenInfo("THENBLOCK", new ElementThenBlock(
            (ElementBlock) aryReduceList[0].getValue(),
            (ElementElseIfBlock) aryReduceList[1].getValue())));
        return true;
      }
      if (parseEndIf() == true) {
        reduceBegin(2);
        reduceFinalize(new TokenInfo("THENBLOCK", new ElementThenBlock(
            (ElementBlock) aryReduceList[0].getValue(), (ElementEndIf) aryReduceList[1]
                .getValue())));
        return true;
      }

      // Statements after Then that are followed by none of Else, ElseIf or EndIf.
      try {
        throw new ParseErrorException(Localization.getString("ExpectedEndIfMore"), peekToken()
            .getPosition(), peekToken().getLength()); // Expected endif, else or elseif
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);

      }
    }
    else if (parseElseBlock() == true) {
      // No statements before Else: an empty ElementBlock stands in for the then-part.
      reduceBegin(1);
      reduceFinalize(new TokenInfo("THENBLOCK", new ElementThenBlock(new ElementBlock(),
          (ElementElseBlock) aryReduceList[0].getValue())));
      return true;
    }
    return false;
  }

  protected boolean parseEndIf() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("endif") == false) {
      return false;
    }
    final int indentAmount = lexer.getPreSpaceCount(peekToken().getPosition());
    examineToken();
    acceptToken();
    // The keyword token is dropped by this one-token reduction; only its indentation is kept in
    // the element.
    reduceBegin(1);
    reduceFinalize(new TokenInfo("ENDIF", new ElementEndIf(indentAmount)));
    return true;
  }

  protected boolean parseElse() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("else") == false) {
      return false;
    }
    final int indentAmount = lexer.getPreSpaceCount(peekToken().getPosition());
    examineToken();
    acceptToken();
    // Else must end its line with a separator, which is kept in the element.
    if (parseSeparator() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCR"), peekToken()
            .getPosition(), peekToken().getLength());
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);

      }
    }
    reduceBegin(2);
    reduceFinalize(new TokenInfo("ELSE", new ElementElse(indentAmount, (ElementSeparator) aryReduceList[1]
        .getValue())));
    return true;
  }

  protected boolean parseElseBlock() throws ParseErrorException {
    if (parseElse() == false) {
      return false;
    }
    // The Else part may be empty, in which case EndIf must come directly after it.
    if (parseEBlock() == false) {
      if (parseEndIf() == false) {
        try {
          throw new ParseErrorException(Localization.getString("ExpectedEndIf"), peekToken()
              .getPosition(), peekToken().getLength()); // Expected endif or statements error
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }
      // Else and EndIf with an empty ElementBlock between them.
      reduceBegin(2);
      reduceFinalize(new TokenInfo("ELSEBLOCK", new ElementElseBlock(
          (ElementElse) aryReduceList[0].getValue(), new ElementBlock(),
          (ElementEndIf) aryReduceList[1].getValue())));
      return true;
    }
    if (parseEndIf() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedEndIf"), peekToken()
            .getPosition(), peekToken().getLength()); // Expected endif
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }

    }
    // Else, statements and EndIf.
    reduceBegin(3);
    reduceFinalize(new TokenInfo("ELSEBLOCK", new ElementElseBlock(
        (ElementElse) aryReduceList[0].getValue(), (ElementBlock) aryReduceList[1].getValue(),
        (ElementEndIf) aryReduceList[2].getValue())));
    return true;
  }

  protected boolean parseElseIfBlock() throws ParseErrorException {
    // ElseIf branches chain by recursion: each branch ends in EndIf, another ElseIf block or an
    // Else block, so an If with two ElseIf parts nests two ElementElseIfBlocks.
    if (parseElseIf() == false) {
      return false;
    }
    // Empty branch body: the same three tails are tried, with an empty ElementBlock.
    if (parseEBlock() == false) {
      if (parseEndIf() == true) {
        reduceBegin(2);
        reduceFinalize(new TokenInfo("ELSEIFBLOCK", new ElementElseIfBlock(
            (ElementElseIf) aryReduceList[0].getValue(), new ElementBlock(),
            (ElementEndIf) aryReduceList[1].getValue())));
        return true;
      }
      if (parseElseIfBlock() == true) {
        reduceBegin(2);
        reduceFinalize(new TokenInfo("ELSEIFBLOCK", new ElementElseIfBlock(
            (ElementElseIf) aryReduceList[0].getValue(), new ElementBlock(),
            (ElementElseIfBlock) aryReduceList[1].getValue())));
        return true;
      }
      if (parseElseBlock() == true) {
        reduceBegin(2);
        reduceFinalize(new TokenInfo("ELSEIFBLOCK", new ElementElseIfBlock(
            (ElementElseIf) aryReduceList[0].getValue(), new ElementBlock(),
            (ElementElseBlock) aryReduceList[1].getValue())));
        return true;
      }
      try {

        throw new ParseErrorException(Localization.getString("ExpectedEndIfMore"), peekToken()
            .getPosition(), peekToken().getLength()); // Expected endif, else or elseif
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }

    }
    if (parseEndIf() == true) {
      reduceBegin(3);
      reduceFinalize(new TokenInfo("ELSEIFBLOCK", new ElementElseIfBlock(
          (ElementElseIf) aryReduceList[0].getValue(), (ElementBlock) aryReduceList[1].getValue(),
          (ElementEndIf) aryReduceList[2].getValue())));
      return true;
    }

    if (parseElseIfBlock() == true) {
      reduceBegin(3);
      reduceFinalize(new TokenInfo("ELSEIFBLOCK", new ElementElseIfBlock(
          (ElementElseIf) aryReduceList[0].getValue(), (ElementBlock) aryReduceList[1].getValue(),
          (ElementElseIfBlock) aryReduceList[2].getValue())));
      return true;
    }
    if (parseElseBlock() == true) {
      reduceBegin(3);
      reduceFinalize(new TokenInfo("ELSEIFBLOCK", new ElementElseIfBlock(
          (ElementElseIf) aryReduceList[0].getValue(), (ElementBlock) aryReduceList[1].getValue(),
          (ElementElseBlock) aryReduceList[2].getValue())));
      return true;
    }
    // Statements after ElseIf that are followed by none of EndIf, ElseIf or Else.
    try {
      throw new ParseErrorException(Localization.getString("ExpectedEndIfMore"), peekToken()
          .getPosition(), peekToken().getLength()); // Expected endif, else or elseif
    } catch (ParseErrorException ex) {
      final int line = getLinePosition(ex.getPosition());
      peMain.getResultPaneOut().setText(ex.getMessage() + line);
      ex.printStackTrace();
      throw new ParseErrorException(ex.getMessage() + line);
    }

  }

  protected boolean parseElseIf() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("elseif") == false) {
      return false;
    }
    final int indentAmount = lexer.getPreSpaceCount(peekToken().getPosition());
    examineToken();
    acceptToken();
    if (parseExpression() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCondition"),
            peekToken().getPosition(), peekToken().getLength()); // Expected expression
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);

      }
    }
    // Unlike If, ElseIf requires Then directly after its condition; a CR in between fails here.
    if (peekToken().getTokenName().equalsIgnoreCase("then") == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedThen"), peekToken()
            .getPosition(), peekToken().getLength()); // Expected THEN
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);

      }
    }
    examineToken();
    acceptToken();
    if (parseSeparator() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCR"), peekToken()
            .getPosition(), peekToken().getLength());
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);

      }
    }
    // ElseIf, condition, Then and separator; Then at index 2 is dropped.
    reduceBegin(4);
    reduceFinalize(new TokenInfo("ELSEIF", new ElementElseIf(indentAmount,
        (ElementBase) aryReduceList[1].getValue(), (ElementSeparator) aryReduceList[3].getValue())));
    return true;
  }

  protected boolean parseForLoop() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("for") == false) {
      return false; // For loop was not found
    }
    final int forPosition = peekToken().getPosition();
    final int forLength = peekToken().getLength();
    final int indentAmount = lexer.getPreSpaceCount(forPosition);

    // The helper is pushed before the body is parsed so that Cycle and Exit inside it bind to this
    // loop through loopStack.peek; setLoop links it to the finished loop element afterwards.
    final ElementTransferHelper loopHelper = new ElementTransferHelper();
    loopStack.push(loopHelper);

    examineToken();
    acceptToken(); // consume the FOR

    // examineToken is not called here since there is no guarentee that an eList is going to be found
    final int firstParameterPosition = peekToken().getPosition();
    final int firstParameterLength = peekToken().getLength();

    // All loop parameters arrive as one element list and are checked for count and first-item type
    // only after EndFor has been read.
    if (parseEList() == false) {
      try {
        throw new ParseErrorException(Localization.getString("SyntaxError"),
            peekToken().getPosition(), peekToken().getLength());
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);

      }
    }
    if (parseSeparator() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCR"), peekToken()
            .getPosition(), peekToken().getLength());
      } catch (ParseErrorException ex) {
        int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }
    }

    // No statements in the body: the next token must be EndFor, with the separator just parsed as
    // the only thing between the two keywords.
    if (parseEBlock() == false) {
      // An EBlock was not parsed so there is no CR after SEPARATOR
      if (peekToken().getTokenName().equalsIgnoreCase("endfor") == false) {
        try {
          throw new ParseErrorException(Localization.getString("SyntaxError"),
              peekToken().getPosition(), peekToken().getLength());
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }
      if (parseEndFor() == false) {
        try {
          throw new ParseErrorException(Localization.getString("ExpectedEndFor"),
              peekToken().getPosition(), peekToken().getLength()); // Expected Endfor
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }

      // The FOR loop has been successfully parsed and has an empty eBlock
      reduceBegin(4);
      // Four tokens: For, ELIST, separator and ENDFOR.
      final ElementBlock code = new ElementBlock(); // this is an empty processing block
      final ElementEndFor endfor = (ElementEndFor) aryReduceList[3].getValue();

      final ArrayList parameters = (ArrayList) aryReduceList[1].getValue();
      // Three or four parameters are accepted; a list of two or five items raises
      // BadForParameterCount at the For keyword.
      if ((parameters.size() < 3) || (parameters.size() > 4)) {
        try {
          throw new ParseErrorException(Localization.getString("BadForParameterCount"), forPosition,
              forLength); //Bad parameter count
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }

      // The FOR loop's first parameter must be a variable
      if (parameters.get(0) instanceof ElementVariable == false) {
        // The first parameter must be a variable element; the error is placed on the first
        // parameter's token.
        try {
          throw new ParseErrorException(Localization.getString("FirstMustBeVariable"),
              firstParameterPosition, firstParameterLength);
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }

      final ElementLoop myloop = new ElementForLoop(indentAmount, parameters,
          (ElementSeparator) aryReduceList[2].getValue(), code, endfor);
      loopHelper.setLoop(myloop);
      reduceFinalize(new TokenInfo("FORLOOP", myloop));

      // Popped only on success; when an error is thrown the helper remains, and the next session
      // replaces loopStack entirely.
      loopStack.pop();
      return true; // Successfully parsed FOR loop
    } else {
      // EBlock was parsed
      if (parseEndFor() == false) {
        try {
          throw new ParseErrorException(Localization.getString("ExpectedEndFor"),
              peekToken().getPosition(), peekToken().getLength()); // Expected Endfor
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }

      // Five tokens: For, ELIST, separator, EBLOCK and ENDFOR.
      reduceBegin(5);
      final ElementBlock code = (ElementBlock) aryReduceList[3].getValue();
      final ElementEndFor endfor = (ElementEndFor) aryReduceList[4].getValue();

      final ArrayList parameters = (ArrayList) aryReduceList[1].getValue();
      if ((parameters.size() < 3) || (parameters.size() > 4)) {
        try {
          throw new ParseErrorException(Localization.getString("BadForParameterCount"), forPosition,
              forLength); //Bad parameter count
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }

      if (parameters.get(0) instanceof ElementVariable == false) {
        try {
          throw new ParseErrorException(Localization.getString("FirstMustBeVariable"),
              firstParameterPosition, firstParameterLength);
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }

      final ElementLoop myloop = new ElementForLoop(indentAmount, parameters,
          (ElementSeparator) aryReduceList[2].getValue(), code, endfor);

      loopHelper.setLoop(myloop);
      reduceFinalize(new TokenInfo("FORLOOP", myloop));

      loopStack.pop();
      return true;
    }
  }

  protected boolean parseEndFor() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("endfor") == false) {
      return false;
    }
    final int indentAmount = lexer.getPreSpaceCount(peekToken().getPosition());
    examineToken();
    acceptToken();
    reduceBegin(1);
    reduceFinalize(new TokenInfo("ENDFOR", new ElementEndFor(indentAmount)));
    return true;
  }

  protected boolean parseWhileLoop() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("while") == false) {
      return false; // While loop was not found
    }

    final int whilePosition = peekToken().getPosition();
    final int indentAmount = lexer.getPreSpaceCount(whilePosition);

    examineToken();
    acceptToken(); // consume the WHILE

    // Pushed after While is accepted but before the condition, so Cycle or Exit in the body bind
    // to this loop.
    final ElementTransferHelper loopHelper = new ElementTransferHelper();
    loopStack.push(loopHelper);

    if (parseExpression() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCondition"),
            peekToken().getPosition(), peekToken().getLength()); // Expected an expression
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }
    }
    if (parseSeparator() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCR"), peekToken()
            .getPosition(), peekToken().getLength()); // Expected a Separator
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }
    }

    // No statements in the body: EndWhile must follow the separator directly.
    if (parseEBlock() == false) {
      // An EBlock was not parsed so there is no CR after SEPARATOR
      if (parseEndWhile() == false) {
        try {
          throw new ParseErrorException(Localization.getString("ExpectedEndWhile"),
              peekToken().getPosition(), peekToken().getLength()); // Expected Endwhile
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }
      // The while loop has been successfully parsed and has an empty eBlock
      reduceBegin(4);
      // Four tokens: While, condition, separator and ENDWHILE; an empty ElementBlock fills the
      // body.
      final ElementLoop myloop = new ElementWhileLoop(indentAmount,
          (ElementBase) aryReduceList[1].getValue(), (ElementSeparator) aryReduceList[2].getValue(),
          new ElementBlock(), (ElementEndWhile) aryReduceList[3].getValue());
      loopHelper.setLoop(myloop);
      reduceFinalize(new TokenInfo("WHILELOOP", myloop));

      loopStack.pop();
      return true; // Successfully parsed While loop
    } else {
      // The eBlock was parsed
      if (parseEndWhile() == false) {
        try {
          throw new ParseErrorException(Localization.getString("ExpectedEndWhile"),
              peekToken().getPosition(), peekToken().getLength()); // Expected ENDWHILE statement
        } catch (ParseErrorException ex) {
          final int line = getLinePosition(ex.getPosition());
          peMain.getResultPaneOut().setText(ex.getMessage() + line);
          ex.printStackTrace();
          throw new ParseErrorException(ex.getMessage() + line);
        }
      }

      // Five tokens with the body EBLOCK at index 3.
      reduceBegin(5);
      final ElementLoop myloop = new ElementWhileLoop(indentAmount,
          (ElementBase) aryReduceList[1].getValue(), (ElementSeparator) aryReduceList[2].getValue(),
          (ElementBlock) aryReduceList[3].getValue(), (ElementEndWhile) aryReduceList[4].getValue());
      loopHelper.setLoop(myloop);
      reduceFinalize(new TokenInfo("WHILELOOP", myloop));

      loopStack.pop();
      return true;
    }
  }

  protected boolean parseEndWhile() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("endwhile") == false) {
      return false;
    }

    final int indentAmount = lexer.getPreSpaceCount(peekToken().getPosition());

    examineToken();
    acceptToken();
    reduceBegin(1);
    reduceFinalize(new TokenInfo("ENDWHILE", new ElementEndWhile(indentAmount)));
    return true;
  }

  protected boolean parseLoopLoop() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("loop") == false) {
      return false; // LOOP-LOOP was not found
    }

    final int loopPosition = peekToken().getPosition();
    final int indentAmount = lexer.getPreSpaceCount(loopPosition);

    examineToken();
    acceptToken(); // consume the LOOP

    final ElementTransferHelper loopHelper = new ElementTransferHelper();
    loopStack.push(loopHelper);

    if (parseSeparator() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCR"), peekToken()
            .getPosition(), peekToken().getLength()); // Expected separator
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }
    }

    // Unlike For and While, a Loop body may not be empty.
    if (parseEBlock() == false) {
      // If there are no statements, we have following syntax error.
      try {
        throw new ParseErrorException(Localization.getString("SyntaxError"),
            peekToken().getPosition(), peekToken().getLength());
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }
    }

    if (parseEndLoop() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedEndLoop"),
            peekToken().getPosition(), peekToken().getLength()); // Expected ENDLOOP statement
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }
    }

    // Loop, separator, EBLOCK and ENDLOOP.
    reduceBegin(4);
    final ElementLoop myloop = new ElementLoopLoop(indentAmount,
        (ElementSeparator) aryReduceList[1].getValue(), (ElementBlock) aryReduceList[2].getValue(),
        (ElementEndLoop) aryReduceList[3].getValue());
    loopHelper.setLoop(myloop);
    reduceFinalize(new TokenInfo("LOOPLOOP", myloop));

    loopStack.pop();
    return true;
  }

  protected boolean parseEndLoop() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("endloop") == false) {
      return false;
    }

    final int indentAmount = lexer.getPreSpaceCount(peekToken().getPosition());

    examineToken();
    acceptToken();
    reduceBegin(1);
    reduceFinalize(new TokenInfo("ENDLOOP", new ElementEndLoop(indentAmount)));
    return true;
  }

  protected boolean parseTry() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase("try") == false) {
      return false; // Try block was not found
    }

    final int indentAmount = lexer.getPreSpaceCount(peekToken().getPosition());

    examineToken();
    acceptToken(); // consume the TRY

    if (parseSeparator() == false) {
      try {
        throw new ParseErrorException(Localization.getString("ExpectedCR"), peekToken()
            .getPosition(), peekToken().getLength()); // Expected separator
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }
    }

    // Body and ending are parsed together as one TryEndBlock.
    if (parseTryEndBlock() == false) {
      try {
        throw new ParseErrorException(Localization.getString("SyntaxError"),
            peekToken().getPosition(), peekToken().getLength());
      } catch (ParseErrorException ex) {
        final int line = getLinePosition(ex.getPosition());
        peMain.getResultPaneOut().setText(ex.getMessage() + line);
        ex.printStackTrace();
        throw new ParseErrorException(ex.getMessage() + line);
      }
    }

    // Try, separator and TRYENDBLOCK.
    reduceBegin(3);
    reduceFinalize(new TokenInfo("TRY", new ElementTry(indentAmount,
        (ElementSeparator) aryReduceList[1].getValue(),
        (ElementTryEndBlock) aryReduceList[2].getValue())));
    return true;
  }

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
        // With no statements, only an immediate EndTry matches, giving an empty block; an Else
        // directly after the separator makes this return false, and parseTry reports a syntax
        // error.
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
        // Else must end its line; the Else part may then be empty or hold statements, and either
        // way ends with EndTry.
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
            // Else, separator and ENDTRY, with an empty block.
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
            // Else, separator, EBLOCK and ENDTRY.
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
        // The context is captured before any new one is pushed, so local lookup of the name and
        // the nested-definition checks use the scope in which the Define appears.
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

        // The name just reduced is read from the top of the accept stack without popping it, so it
        // stays in place for the final reduction.
        ElementBase varName = (ElementBase) ((TokenInfo) stkAcceptStack.peek()).getValue();
        // The variable may be local - if so, convert it to a local variable element.
        if (originalContext.isVariableLocal(varName.toString())) {
            varName = new ElementLocalVariable((ElementVariable) varName);
        }

        // If the variable has an indexer, it must have an expression list
        // contained within it.
        if (parseIndexer()) {
            // Name token and INDEXER merge into one INDEXED token holding an ElementSubscript,
            // which keeps the token counts of the reductions below the same.
            reduceBegin(2);
            varName = new ElementSubscript(varName, (ArrayList) aryReduceList[1].getValue());
            reduceFinalize(new TokenInfo("INDEXED", varName));
        }

        // A parameter list means a function or program definition; without one this is a plain
        // assignment, handled in the else branch.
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
            // Parameters become locals of the new context, so uses inside the body turn into
            // ElementLocalVariable and stores to them pass the function-context check.
            ArrayList parameters = plist.getParameters();
            for (int parameter = 0; parameter < parameters.size(); parameter++) {
                ElementVariable variable = (ElementVariable) parameters.get(parameter);
                peekContext().addLocalVariable(variable.toString());
            }

            // A func keyword starts a multi-line function body, and the context type makes
            // function-only restrictions apply inside it.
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
                // Five tokens: Define, name, PARAMETERLIST, = and FUNCTIONDEFINITION; the body is
                // at index 4.
                reduceBegin(5);

                // Ensure that the element is capable of having an ElementDefined wrapper.
                if (!(aryReduceList[1].getValue() instanceof ElementVariable)) {
                    // The value at index 1 is the name token as reduced, VARIABLE or INDEXED, and
                    // it must be an ElementVariable to hold a function.
                    try {
                        throw new ParseErrorException(Localization.getString("InvalidFunctionHolder"), varNamePosition, varNameLength);
                    } catch (ParseErrorException syntax) {
                        int location = getLinePosition(syntax.getPosition());
                        peMain.getResultPaneOut().setText(syntax.getMessage() + location);
                        syntax.printStackTrace();
                        throw new ParseErrorException(syntax.getMessage() + location);
                    }
                }

                // Ensure that we aren't within another function.
                if (originalContext.getContextType() == ContextBlock.ContextBlockType.CONTEXT_TYPE_FUNCTION) {
                    // A multi-line function may not be defined inside another function's body; the
                    // error points at the Define keyword.
                    try {
                        throw new ParseErrorException(Localization.getString("CantDefineGlobal"), defineTokenPosition, defineLength);
                    } catch (ParseErrorException err) {
                        int location = getLinePosition(err.getPosition());
                        peMain.getResultPaneOut().setText(err.getMessage() + location);
                        err.printStackTrace();
                        throw new ParseErrorException(err.getMessage() + location);
                    }
                }

                // varName, rather than the stack value, carries any local or subscript wrapping
                // into the ElementDefine.
                reduceFinalize(new TokenInfo("DEFINE", new ElementDefine(preSpaceCount, varName, (ElementBase) aryReduceList[4].getValue())));
                // Popping restores the outer scope, so the definition's parameters stop counting
                // as locals.
                popContext();
                return true;
            } else if (peekToken().getTokenName().equalsIgnoreCase("program")) {
                // A program keyword marks the new context as PROGRAM and hands the body to
                // parseProgramDefinition.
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
                        throw new ParseErrorException(Localization.getString("InvalidFunctionHolder"), varNamePosition, varNameLength);
                    } catch (ParseErrorException syntax) {
                        int location = getLinePosition(syntax.getPosition());
                        peMain.getResultPaneOut().setText(syntax.getMessage() + location);
                        syntax.printStackTrace();
                        throw new ParseErrorException(syntax.getMessage() + location);
                    }
                }

                reduceFinalize(new TokenInfo("DEFINE", new ElementDefine(preSpaceCount, varName, (ElementBase) aryReduceList[4].getValue())));
                popContext();
                return true;
            } else {
                // Any other body is a one-expression function, still parsed in a function context.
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
                        throw new ParseErrorException(Localization.getString("InvalidFunctionHolder"), varNamePosition, varNameLength);
                    } catch (ParseErrorException syntax) {
                        int location = getLinePosition(syntax.getPosition());
                        peMain.getResultPaneOut().setText(syntax.getMessage() + location);
                        syntax.printStackTrace();
                        throw new ParseErrorException(syntax.getMessage() + location);
                    }
                }

                // The expression and the parameter list together form an ElementFunctionBlock.
                ElementFunctionBlock block = new ElementFunctionBlock(plist, (ElementBase) aryReduceList[4].getValue());
                reduceFinalize(new TokenInfo("DEFINE", new ElementDefine(preSpaceCount, varName, block)));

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

            // Plain Define name = expression: no context is pushed.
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
            // Define, name, = and expression; the value is at index 3.
            reduceBegin(4);
            reduceFinalize(new TokenInfo("DEFINE", new ElementDefine(preSpaceCount, varName, (ElementBase) aryReduceList[3].getValue())));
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
        // Checked before anything is consumed, against the current context.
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
        // Indents of the opening and closing keywords are both kept in the ElementGenericBlock.
        int firstIndent = lexer.getPreSpaceCount(activeTokenPosition);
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
        // A dialog body needs at least one line.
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
                throw new ParseErrorException(Localization.getString("ExpectedEndDlog"), peekToken().getPosition(), peekToken().getLength());
            } catch (ParseErrorException e) {
                int location = getLinePosition(e.getPosition());
                peMain.getResultPaneOut().setText(e.getMessage() + location);
                e.printStackTrace();
                throw new ParseErrorException(e.getMessage() + location);
            }
        }
        int finalIndent = lexer.getPreSpaceCount(peekToken().getPosition());
        examineToken();
        acceptToken();
        // Dialog, separator, EBLOCK and EndDlog; the FunctionEntry values of the two keyword
        // tokens become the opening and closing tags.
        reduceBegin(4);
        ElementBlock eblock = (ElementBlock) aryReduceList[2].getValue();

        ElementBase openingTag = new ElementFunctionDefined((FunctionEntry) aryReduceList[0].getValue());
        ElementBase closingTag = new ElementFunctionDefined((FunctionEntry) aryReduceList[3].getValue());

        // Only empty lines and a few dialog commands are allowed in the block.
        for (int x = 0; x < eblock.getStatements().size(); x++) {
            // Each block entry is checked: separators and empty lines pass, a line holding one of
            // the four listed commands passes, and anything else raises ErrorParseDialog placed on
            // the Dialog keyword.
            ElementBase statement = (ElementBase) eblock.getStatements().get(x);
            if (statement instanceof ElementSeparator) {
                continue;
            }
            if (statement instanceof ElementLine) {
                ElementLine line = (ElementLine) statement;
                ElementBase operation = line.getEncapsulated();
                if (operation instanceof ElementEmpty) {
                    continue;
                }

                if (operation instanceof ElementFunctionDefined) {
                    ElementFunctionDefined command = (ElementFunctionDefined) operation;
                    // The empty branches accept the command; command tags are compared in
                    // fullCommandTag form.
                    if (command.getEntry().getTag() == fullCommandTag(CommandTags.TEXT_TAG)) {
                    } else if (command.getEntry().getTag() == fullCommandTag(CommandTags.REQUEST_TAG)) {
                    } else if (command.getEntry().getTag() == fullCommandTag(CommandTags.TITLE_TAG)) {
                    } else if (command.getEntry().getTag() == fullCommandTag(CommandTags.DROPDOWN_TAG)) {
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

        reduceFinalize(new TokenInfo("DIALOG", new ElementGenericBlock(firstIndent, openingTag, (ElementSeparator) aryReduceList[1].getValue(), eblock, finalIndent, closingTag)));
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
        // This check reports a literal message rather than a Localization key.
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
        int firstIndent = lexer.getPreSpaceCount(activeTokenPosition);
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
        int finalIndent = lexer.getPreSpaceCount(peekToken().getPosition());
        examineToken();
        acceptToken();
        reduceBegin(4);
        ElementBlock eblock = (ElementBlock) aryReduceList[2].getValue();

        ElementBase openingTag = new ElementFunctionDefined((FunctionEntry) aryReduceList[0].getValue());
        ElementBase closingTag = new ElementFunctionDefined((FunctionEntry) aryReduceList[3].getValue());

        // Only empty lines and a few custom-menu commands are allowed in the block.
        for (int x = 0; x < eblock.getStatements().size(); x++) {
            // Besides separators and empty lines, only Title and Item command lines are allowed.
            ElementBase statement = (ElementBase) eblock.getStatements().get(x);
            if (statement instanceof ElementSeparator) {
                continue;
            }
            if (statement instanceof ElementLine) {
                ElementLine line = (ElementLine) statement;
                ElementBase operation = line.getEncapsulated();
                if (operation instanceof ElementEmpty) {
                    continue;
                }
                if (operation instanceof ElementFunctionDefined) {
                    ElementFunctionDefined command = (ElementFunctionDefined) operation;
                    if (command.getEntry().getTag() == fullCommandTag(CommandTags.TITLE_TAG)) {
                    } else if (command.getEntry().getTag() == fullCommandTag(CommandTags.ITEM_TAG)) {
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

        reduceFinalize(new TokenInfo("CUSTOM", new ElementGenericBlock(firstIndent, openingTag, (ElementSeparator) aryReduceList[1].getValue(), eblock, finalIndent, closingTag)));
        return true;
    }
	
	protected boolean parseToolbar() throws ParseErrorException {
		int toolbarLength;
		int position;
		int firstIndent;
		int finalIndent;
		ElementBlock code;

		if(!peekToken().getTokenName().equalsIgnoreCase("toolbar")) {//Rule:ToolBar
			return false;
		}
		//cannot exist inside a function
		if(peekContext().getContextType() == ContextBlock.ContextBlockType.CONTEXT_TYPE_FUNCTION) {
			try{
				throw new ParseErrorException(
						Localization.getString("IllegalInFunctionContext"),
						peekToken().getPosition(),peekToken().getLength());
			} catch(ParseErrorException e) {
				int line = getLinePosition(e.getPosition());
				peMain.getResultPaneOut().setText(e.getMessage()+line);
				e.printStackTrace();
				throw new ParseErrorException(e.getMessage()+line);
			}				
		}		
		// Keyword position and length are kept so the contents error points at the Toolbar keyword
		// rather than at the offending line.
		toolbarLength = peekToken().getLength();
		position = peekToken().getPosition();
		// calculate the spaces prepended to the toolbar
		firstIndent = lexer.getPreSpaceCount(position);		
		examineToken();
		acceptToken();		
		// check eol
		if(!parseSeparator()) {
			try{
				throw new ParseErrorException(
						Localization.getString("ExpectedCR"),
						peekToken().getPosition(),peekToken().getLength());
			} catch (ParseErrorException e) {
				int line = getLinePosition(e.getPosition());
				peMain.getResultPaneOut().setText(e.getMessage()+line);
				e.printStackTrace();
				throw new ParseErrorException(e.getMessage()+line);
			}
		}		
		if(!parseEBlock()) {//toolbar content must consist of eBlock
				try{
					throw new ParseErrorException(
							Localization.getString("SyntaxError"),
							peekToken().getPosition(),peekToken().getLength());
				} catch(ParseErrorException e) {
					int line = getLinePosition(e.getPosition());
					peMain.getResultPaneOut().setText(e.getMessage()+line);
					e.printStackTrace();
					throw new ParseErrorException(e.getMessage()+line);
				}
			}
			if(!peekToken().getTokenName().equalsIgnoreCase("endtbar")) { //toolbar doesn't end with "endtbar"
				try{
					throw new ParseErrorException(
							Localization.getString("ExpectedEndTBar"),
							peekToken().getPosition(),peekToken().getLength());
				} catch(ParseErrorException e) {
					int line = getLinePosition(e.getPosition());
					peMain.getResultPaneOut().setText(e.getMessage()+line);
					e.printStackTrace();
					throw new ParseErrorException(e.getMessage()+line);
				}
			}
			// calculate the number of spaces prepended to "endtbar"
			finalIndent = lexer.getPreSpaceCount(peekToken().getPosition());	
			
			examineToken();
			acceptToken();
			//EBlock EndToolbar
			reduceBegin(4);
			// Toolbar, separator, EBLOCK and EndTBar; the block is at index 2.
			code=(ElementBlock)(aryReduceList[2].getValue());
			ElementBase firstSymbol = new ElementFunctionDefined((FunctionEntry)aryReduceList[0].getValue());
			ElementBase finalSymbol = new ElementFunctionDefined((FunctionEntry)aryReduceList[3].getValue());
			// check that the toolbar holds only separators, empty lines
			// and the commands with tags 86 and 87, exception if it doesn't
			for(int i=0;i<code.getStatements().size();i++) {
				ElementBase eb = (ElementBase)code.getStatements().get(i);
				// A non-separator entry that is neither an empty line nor a Title or Item command
				// line falls through to the error below.
				if((!(eb instanceof ElementSeparator))) {
					if(eb instanceof ElementLine) {
						ElementBase operation = ((ElementLine)eb).getEncapsulated();
						if(operation instanceof ElementEmpty) {
							continue;
						} else if(operation instanceof ElementFunctionDefined) {
							ElementFunctionDefined command = (ElementFunctionDefined)operation;
							if((command.getEntry().getTag()==fullCommandTag(CommandTags.TITLE_TAG))
							|| (command.getEntry().getTag()==fullCommandTag(CommandTags.ITEM_TAG))) {
								continue;
							}
						}
					}
					try{
						throw new ParseErrorException(
								Localization.getString("ToolbarContents"),
								position,toolbarLength);
					} catch(ParseErrorException e) {
						int line = getLinePosition(e.getPosition());
						peMain.getResultPaneOut().setText(e.getMessage()+line);
						e.printStackTrace();
						throw new ParseErrorException(e.getMessage()+line);
					}
				}							
			}					
			reduceFinalize(new TokenInfo("TOOLBAR", new ElementGenericBlock(
					firstIndent,
					firstSymbol,
					(ElementSeparator)(aryReduceList[1].getValue()),
					code,
					finalIndent,
					finalSymbol)));
			return true;
	}

	protected boolean parseLocal() throws ParseErrorException {
		ArrayList elmlist;
		ElementVariable elmLocal;
		int indentAmount;
		int i=0;
		// Position and length are read before the keyword test, so a peek happens even when this
		// is not a Local line; they place the folder-name error on the Local keyword.
		int position = peekToken().getPosition();
		int length = peekToken().getLength();

		if(!peekToken().getTokenName().equalsIgnoreCase("local")) { //Rule:Local
			return false;
		}
		
		//calculate number of spaces prepended to "local"
		indentAmount=lexer.getPreSpaceCount(peekToken().getPosition());		

		examineToken();
		acceptToken();
		// variable naming restrictions will be checked later
		if(!parseVariableName()) {
			try{
				throw new ParseErrorException(
						Localization.getString("ExpectedVariableName"),
						peekToken().getPosition(),peekToken().getLength());
			} catch(ParseErrorException e) {
				int line = getLinePosition(e.getPosition());
				peMain.getResultPaneOut().setText(e.getMessage()+line);
				e.printStackTrace();
				throw new ParseErrorException(e.getMessage()+line);
			}
		}
		//Rule: VariableName -> PLIST
		elmlist = new ArrayList();
		// The first name becomes a PLIST token, and later names are appended to the same list.
		reduceBegin(1);
		elmlist.add(aryReduceList[0].getValue());		
		reduceFinalize(new TokenInfo("PLIST",elmlist));
		//V.N.(",",V.N.)(",",V.N.)	
		while(peekToken().getTokenName().equalsIgnoreCase(",")) {					
			examineToken();
			acceptToken();
			if(!parseVariableName()) {//"," not followed by V.N.
				try{
					throw new ParseErrorException(
							Localization.getString("ExpectedVariableName"),
							peekToken().getPosition(),peekToken().getLength());
				} catch(ParseErrorException e) {
					int line = getLinePosition(e.getPosition());
					peMain.getResultPaneOut().setText(e.getMessage()+line);
					e.printStackTrace();
					throw new ParseErrorException(e.getMessage()+line);
				}
			}			
			//Rule: V.N.(",",V.N.) 
			reduceBegin(3);
			// PLIST so far, comma and new name: the name is at index 2.
			elmlist.add(aryReduceList[2].getValue());
			//Rule: V.N.(",",V.N.)->PLIST
			reduceFinalize(new TokenInfo("PLIST",elmlist));            
		}
		//after PLIST checks begin
		// check for illegal "\" usage in local variable naming
		// exception if exist
		for(i=0;i<elmlist.size();i++) {
		    // A backslash anywhere in a local name is rejected; each accepted name is added to the
		    // current context, so later uses in this scope become local variables.
		    elmLocal = (ElementVariable)elmlist.get(i);
			if(elmLocal.toString().indexOf("\\")>=0) {
				try{
					throw new ParseErrorException(
							Localization.getString("LocalFolderIllegal"),
							position,length);
				} catch(ParseErrorException e) {
					int line = getLinePosition(e.getPosition());
					peMain.getResultPaneOut().setText(e.getMessage()+line);
					e.printStackTrace();
					throw new ParseErrorException(e.getMessage()+line);
				}
			}
		    peekContext().addLocalVariable(elmLocal.toString());
		}
		//after PLIST checks end
		//LOCAL->value
		reduceBegin(2);
		// Local keyword and PLIST reduce into one ElementLocal with the keyword's indentation.
		reduceFinalize(new TokenInfo("LOCAL",
									 new ElementLocal(
											 indentAmount,elmlist)));  
		return true;
	}

	protected boolean parseSeparator() throws ParseErrorException {
		int commentPosition;
		int indentAmount;
		byte [] baCommentBytes;
		String strComment="";
		
		// if the token is COMMENT, COMMENT->SEPARATOR
		if(peekToken().getTokenName().equalsIgnoreCase("comment")) { //Rule:COMMENT->SEPARATOR
			//calculate number of spaces prepended to "COMMENT"
			commentPosition=peekToken().getPosition();
			// Indentation before the comment mark is kept in the ElementComment.
			indentAmount=lexer.getPreSpaceCount(commentPosition);
			examineToken();
			acceptToken();
			//COMMENT->VALUE
            reduceBegin(1);
   			// The lexer is rewound to just after the comment mark and reads the rest of the line
   			// as raw text rather than as tokens.
   			lexer.resetInput(commentPosition + 1);
			strComment = lexer.readRestOfLine();
			
			baCommentBytes = TokensAndFonts.convertPCToInternal(strComment , 5 , 2);			

			// The next token the lexer produces after the comment text is read and dropped without
			// going onto any stack.
			lexer.getNextToken();			
            reduceFinalize(new TokenInfo("COMMENT",new ElementComment(indentAmount,baCommentBytes)));						    
            // The COMMENT token is immediately wrapped into a separator, so a comment ends a
            // statement as a CR does.
            reduceBegin(1);
			reduceFinalize(new TokenInfo(":",
					new ElementSeparator((ElementComment)(aryReduceList[0].getValue()))));
            return true;
		} else if(peekToken().getTokenName().equalsIgnoreCase("CR")) {//EOL->SEPARATOR
			examineToken();
			acceptToken();
            //EOL->VALUE
			reduceBegin(1);
			// All three separator kinds are pushed under the name ":"; the ElementSeparator
			// records whether it came from a CR, a colon or a comment.
			reduceFinalize(new TokenInfo(":",
					new ElementSeparator(
							ElementSeparator.SeparatorType.SEPARATOR_EOL)));
			return true;
        } else if(peekToken().getTokenName().equalsIgnoreCase(":")) { //SEPARATOR->SEPARATOR
			examineToken();
			acceptToken();
            //SEPARATOR->VALUE
			reduceBegin(1);
			reduceFinalize(new TokenInfo(":",
					new ElementSeparator(
							ElementSeparator.SeparatorType.SEPARATOR_COLON)));
			return true;
		} else {
			return false;
		}
	}

	protected boolean parseStatement() throws ParseErrorException {
		TokenInfo firsttoken;
		byte indent;
		int lineStart;
		// position and length of the store token, for the exception
		int storePosition, storeLength;
		
		// remember where the line starts and how far it is indented
		firsttoken = peekToken();
		// The line start is kept so a store into a call form can rewind and reparse the whole line
		// as a function definition.
		lineStart = firsttoken.getPosition();
		// Indent is counted from the first token before anything is consumed; countIndent throws
		// when it is outside 0 to 255.
		indent = countIndent(firsttoken);
		
		// Commands are tried before expressions.
		if(parseCommand()) {//Rule: tCommand
			reduceBegin(1);
			reduceFinalize(new TokenInfo("STATEMENT",
					new ElementLine((ElementBase)(aryReduceList[0].getValue()), indent)));
			return true;
		} else if(parseExpression()) {
			// expression store target: the target is parsed at Lvl4, so it may be a name, a
			// subscripted name or a call, but not a sum.
			if(peekToken().getTokenName().equalsIgnoreCase("store")) {//StatementWithStore*
				// stores must be done on actual variables
				// not like this -> #+1->#
				storePosition = peekToken().getPosition();
				storeLength = peekToken().getLength();
				examineToken();
				acceptToken();
				if(!parseLvl4()) {
					try{
						throw new ParseErrorException(
								Localization.getString("ExpectedVariableName"),
								peekToken().getPosition(),peekToken().getLength());
					} catch(ParseErrorException e) {
						int line = getLinePosition(e.getPosition());
						peMain.getResultPaneOut().setText(e.getMessage()+line);
						e.printStackTrace();
						throw new ParseErrorException(e.getMessage()+line);
					}
				}
				reduceBegin(3);
				// A target of the form name(args) makes the line a one-line function definition,
				// whose parameters are taken from the parsed call's arguments.
				if(aryReduceList[2].getValue() instanceof ElementFunctionCustom) {
					// we have a local function do a one-line function definition
					// Save the list of function parameters
					ArrayList function_parameters = 
						((ElementFunctionCustom)(aryReduceList[2].getValue())).getParameters();
					// The three reduced tokens are replaced by a placeholder that is popped at
					// once, returning the accept stack to its state before the line; buffered
					// tokens are cleared and the lexer rewound to the line start.
					reduceFinalize(new TokenInfo("unused",null));
					// drop what was parsed and reparse the line as a function definition
					stkAcceptStack.pop();
					stkIncomingTokens.clear();
					lexer.resetInput(lineStart);
					// A new context holds the call's arguments as locals while
					// parseOneLineFunctionDef reads the line again.
					pushNewContext();
					for(int i=0; i<function_parameters.size(); i++) {								
						ElementVariable var = (ElementVariable)function_parameters.get(i);
						peekContext().addLocalVariable(var.toString());
					}
					// On success it leaves one STATEMENT token for this line; on failure it
					// throws.
					parseOneLineFunctionDef();
					popContext();
					return true;
				}	else if(peekContext().getContextType() == ContextBlock.ContextBlockType.CONTEXT_TYPE_FUNCTION &&
						!peekContext().isElementVariableLocal(
								(ElementBase)(aryReduceList[2].getValue()))) {
					//exception if global var inside function
				    try{
						// Inside a function, storing to a name the innermost context does not list
						// as local is an error placed on the store token.
						throw new ParseErrorException(
								Localization.getString("LocalCantStoreGlobal"),
								storePosition,storeLength);
					} catch(ParseErrorException e) {
						int line = getLinePosition(e.getPosition());
						peMain.getResultPaneOut().setText(e.getMessage()+line);
						e.printStackTrace();
						throw new ParseErrorException(e.getMessage()+line);
					}
	            } else {					
					//StatementWithStore->value
	            	reduceFinalize(new TokenInfo("STORE",new ElementBinaryOperator(
	            			BinaryOperatorTag.STORE_TAG,
	            			(ElementBase)(aryReduceList[0].getValue()), 
	            			(ElementBase)(aryReduceList[2].getValue()))));
	            	// The STORE node is wrapped again as a STATEMENT line with the indent counted
	            	// earlier.
	            	reduceBegin(1);
	                reduceFinalize(new TokenInfo("STATEMENT", 
	                			new ElementLine((ElementBase)(aryReduceList[0].getValue()), 
	                     indent)));   
	                return true;
	            }
			} else if(peekToken().getTokenName().equalsIgnoreCase("conversion")) {// StatementWithConversion*
				// Expression followed by a conversion token: the same wrapping as in
				// parseConvertedExpression, then an ElementLine.
				examineToken();
				acceptToken();
				reduceBegin(2);
				ElementFunctionDefined element= new ElementFunctionDefined(
						(FunctionEntry)(aryReduceList[1].getValue()));
				element.addParameter((ElementBase)(aryReduceList[0].getValue()));
				reduceFinalize(new TokenInfo("CONVERSION",element));
				//StatementWithConversion->value
				reduceBegin(1);
				reduceFinalize(new TokenInfo("STATEMENT",
						new ElementLine((ElementBase)(aryReduceList[0].getValue()), indent)));
				return true;
			} else if(peekToken().getTokenName().equalsIgnoreCase("convert")) {// StatementWithConvert*
				examineToken();
				acceptToken();
				// we need a position and length for the exception
				int varPosition;
				// save the input position before seeing if you have a variable
				varPosition = lexer.getInputPosition();
				if(!parseVariableName()) {
					try{
						throw new ParseErrorException(
								Localization.getString("ExpectedUnit"),
								peekToken().getPosition(),peekToken().getLength());
					} catch(ParseErrorException e) {
						int line = getLinePosition(e.getPosition());
						peMain.getResultPaneOut().setText(e.getMessage()+line);
						e.printStackTrace();
						throw new ParseErrorException(e.getMessage()+line);
					}
				}
				reduceBegin(3);
				// Unit names must begin with an underscore; otherwise NotAUnit is raised at the
				// saved position with the name's length.
				String varName = ((ElementVariable) aryReduceList[2].getValue()).toString();
				if(varName.charAt(0) != '_') {
					try{
						throw new ParseErrorException(
								Localization.getString("NotAUnit"),
								varPosition,varName.length());
					} catch(ParseErrorException e) {
						int line = getLinePosition(e.getPosition());
						peMain.getResultPaneOut().setText(e.getMessage()+line);
						e.printStackTrace();
						throw new ParseErrorException(e.getMessage()+line);
					}
				}
				//StatementWithConversion->value
				reduceFinalize(new TokenInfo("CONVERSION",new ElementBinaryOperator(
						BinaryOperatorTag.CONVERT_TAG,
									 (ElementBase)(aryReduceList[0].getValue()), 
									 (ElementBase)(aryReduceList[2].getValue()))));
				reduceBegin(1);
	            reduceFinalize(new TokenInfo("STATEMENT",
	            				new ElementLine((ElementBase)(aryReduceList[0].getValue()), indent)));
	            return true;
			} else {
				//StatementWithStore*->Expr*
				reduceBegin(1);
				// A bare expression statement.
				ElementLine line = new ElementLine(
						(ElementBase)(aryReduceList[0].getValue()), 
						indent);
				reduceFinalize(new TokenInfo("STATEMENT", line));
				return true;
		    } 
		} else if(peekToken().getTokenName().equalsIgnoreCase(":") ||
				  peekToken().getTokenName().equalsIgnoreCase("CR") ||
				  peekToken().getTokenName().equalsIgnoreCase("comment")) { //Rule: NULL
			// Empty statement: nothing is consumed and nothing popped, so reduceBegin(0) followed
			// by one push leaves a single STATEMENT token for the separator that follows.
			reduceBegin(0);
			//STATEMENT->NULL
			int indentAmount;
			// An empty statement before a comment gets indent 0, while parseSeparator records the
			// comment's own indent.
			if(peekToken().getTokenName().equalsIgnoreCase("comment")) {
				indentAmount=0;
			} else {
				indentAmount=lexer.getPreSpaceCount(peekToken().getPosition());
			}			
			reduceFinalize(new TokenInfo("STATEMENT", 
						new ElementLine(new ElementEmpty(),(byte)indentAmount)));
			return true;
		} else {
			return false;
		}
	}

	protected byte countIndent(TokenInfo firstTokenOnLine) throws ParseErrorException {
		//calculate number of spaces prepended to indentAmount, maximum 255 allowed 
		int count = lexer.getPreSpaceCount(firstTokenOnLine.getPosition());
		// Indentation must fit the returned byte, 0 to 255 spaces, or TooManySpaces is raised at
		// the line's first token; counts above 127 still return, cast to a negative byte, so 200
		// becomes -56.
		if(count<0||count>255) { //exeption if count>255
			try{
				throw new ParseErrorException(
						Localization.getString("TooManySpaces"),
						firstTokenOnLine.getPosition(),1);
			} catch(ParseErrorException e) {
				int line = getLinePosition(e.getPosition());
				peMain.getResultPaneOut().setText(e.getMessage()+line);
				e.printStackTrace();
				throw new ParseErrorException(e.getMessage()+line);
			}
		} else {
			return (byte)count;
		}
	}

	protected boolean parseCommand() throws ParseErrorException {
		ArrayList function_parameters=null;
		ElementFunctionDefined functionElement;
		FunctionEntry entry = null;
		int functionPosition, functionLength;
		
        if(!peekToken().getTokenName().equalsIgnoreCase("command")) { //Rule:tCommand
            return false;
        }
        // save the position and length (for exception purposes)
        functionPosition = peekToken().getPosition();
        functionLength = peekToken().getLength();
        
		examineToken();
        acceptToken();
        // command without parameters
        if(peekToken().getTokenName().equalsIgnoreCase(":") ||
        	peekToken().getTokenName().equalsIgnoreCase("CR") ||
        	peekToken().getTokenName().equalsIgnoreCase("comment")) { 
			// No arguments: the command is followed directly by a colon, CR or comment, which are
			// left for parseSeparator.
			reduceBegin(1);
			//tCommand->command 
   			entry = (FunctionEntry)(aryReduceList[0].getValue());
			functionElement = new ElementFunctionDefined(entry);
        } else if(parseECList()) {
            //Rule:tCommand->command ECList
        	reduceBegin(2);
   			// Command token and ECLIST: index 1 holds the argument values in order.
   			entry = (FunctionEntry)(aryReduceList[0].getValue());
   			functionElement = new ElementFunctionDefined(entry);
   			function_parameters = (ArrayList)(aryReduceList[1].getValue());
   			//generate command value
   			for(int i=0; i<function_parameters.size(); i++) {
   				ElementBase element = (ElementBase)(function_parameters.get(i)); 
   				functionElement.addParameter(element);
   			}        	
		} else {
			// A command followed by something that is neither a separator nor a valid argument
			// list.
			try{
        		throw new ParseErrorException(
        				Localization.getString("ExpectedParameterList"),
        				peekToken().getPosition(),peekToken().getLength());
			} catch(ParseErrorException e) {
				int line = getLinePosition(e.getPosition());
				peMain.getResultPaneOut().setText(e.getMessage()+line);
				e.printStackTrace();
				throw new ParseErrorException(e.getMessage()+line);
			}
        }
        // Checked before the context test, so a wrong argument count is reported first even inside
        // functions.
        if(!functionElement.verifyParameterCount()) {
        	try{
        		throw new ParseErrorException(
        				Localization.getString("BadParameterCount"),
        				functionPosition,functionLength);
			} catch(ParseErrorException e) {
				int line = getLinePosition(e.getPosition());
				peMain.getResultPaneOut().setText(e.getMessage()+line);
				e.printStackTrace();
				throw new ParseErrorException(e.getMessage()+line);
			}
        }
        // In a function context, only commands whose entry flags have bit 0x10 set are allowed;
        // parseLvl3 instead rejects built-ins whose bit 0x20 is set.
        if(peekContext().getContextType() == ContextBlock.ContextBlockType.CONTEXT_TYPE_FUNCTION &&
    			(entry.getFlags() & 0x10)== 0) {
			try{
				throw new ParseErrorException(
						Localization.getString("IllegalInFunctionContext"),
						functionPosition,functionLength);
			} catch(ParseErrorException e) {
				int line = getLinePosition(e.getPosition());
				peMain.getResultPaneOut().setText(e.getMessage()+line);
				e.printStackTrace();
				throw new ParseErrorException(e.getMessage()+line);
			}
        } else {				
            // Cycle and Exit become ElementTransfer nodes bound to the innermost enclosing loop's
            // helper; outside any loop they raise an error at the command.
            if(entry.getName().equalsIgnoreCase("Cycle")) {
                // do the cycle
            	if(loopStack.size()==0){
            		try{
            			throw new ParseErrorException(
            					Localization.getString("CycleOutsideLoop"),
            					functionPosition,functionLength);
					} catch(ParseErrorException e) {
    					int line = getLinePosition(e.getPosition());
    					peMain.getResultPaneOut().setText(e.getMessage()+line);
    					e.printStackTrace();
    					throw new ParseErrorException(e.getMessage()+line);
					}
				}
				//tCommand
				reduceFinalize(new TokenInfo("COMMAND",
						new ElementTransfer(
								CommandTags.CYCLE_TAG,
								(ElementTransferHelper)loopStack.peek())));
            } else if(entry.getName().equals("Exit")) {	
            	// do the exit
            	if(loopStack.size()==0){
            		try{
            			throw new ParseErrorException(
            					Localization.getString("ExitOutsideLoop"),
            					functionPosition,functionLength);
					} catch(ParseErrorException e) {
    					int line = getLinePosition(e.getPosition());
    					peMain.getResultPaneOut().setText(e.getMessage()+line);
    					e.printStackTrace();
    					throw new ParseErrorException(e.getMessage()+line);
					}
				}
                
				//tCommand
				reduceFinalize(new TokenInfo("COMMAND",
						new ElementTransfer(
								CommandTags.EXIT_TAG,
								(ElementTransferHelper)loopStack.peek())));
            } else {
           		//tCommand
           		reduceFinalize(new TokenInfo("COMMAND",functionElement));
            }
            return true;
		}
	}

	protected boolean parseParameterList() throws ParseErrorException {
		
		//used for creating parameter list value object
		ElementParameterList elmParameters = null;
		
		//used for parsing
		try {
			// A NullPointerException while peeking is treated as no parameter list.
			if(!peekToken().getTokenName().equalsIgnoreCase("(")) {
				return false;
			}
		}catch (NullPointerException e) {
			e.printStackTrace();
			return false;
		}
		
		examineToken();
        acceptToken();
        // The same ElementParameterList is filled as names are read and pushed again under PLIST.
        elmParameters = new ElementParameterList();
        
        //.(.)
        if(peekToken().getTokenName().equalsIgnoreCase(")")) {
        	examineToken();
            acceptToken();
            //tParameterList->Parameter.List 
            reduceBegin(2);
            // () gives an empty parameter list.
            reduceFinalize(new TokenInfo("PARAMETERLIST",elmParameters));
            return true;
        }
        
        // Rule: (.Variable Name.
        if(!parseVariableName()) {//(.VariableName)
        	try{
        		throw new ParseErrorException(
        				Localization.getString("ExpectedVariableName"),
        				peekToken().getPosition(),peekToken().getLength());
			} catch(ParseErrorException e) {
				int line = getLinePosition(e.getPosition());
				peMain.getResultPaneOut().setText(e.getMessage()+line);
				e.printStackTrace();
				throw new ParseErrorException(e.getMessage()+line);
			}
        }
        
        // (VariableName.)
        reduceBegin(1);
        // Parameters must be plain names; any other expression fails with ExpectedVariableName.
        elmParameters.addParameter((ElementVariable)(aryReduceList[0].getValue()));
        reduceFinalize(new TokenInfo("PLIST",elmParameters));        
        
        //(VariableName.,(Variable Name.)(")"
        while(peekToken().getTokenName().equalsIgnoreCase(",")) {					
        	examineToken();
            acceptToken();
            // (VariableName,.VariableName)*
            if(!parseVariableName()) {
				try{
					throw new ParseErrorException(
							Localization.getString("ExpectedVariableName"),
							peekToken().getPosition(),peekToken().getLength());
				} catch(ParseErrorException e) {
					int line = getLinePosition(e.getPosition());
					peMain.getResultPaneOut().setText(e.getMessage()+line);
					e.printStackTrace();
					throw new ParseErrorException(e.getMessage()+line);
				}
			}
            
            //(VariableName,VariableName.)
            reduceBegin(3);
            elmParameters.addParameter((ElementVariable)(aryReduceList[2].getValue()));
            //Rule: V.N.(",",V.N.)->PLIST
            reduceFinalize(new TokenInfo("PLIST",elmParameters));            
        }        
        
        if(!peekToken().getTokenName().equalsIgnoreCase(")")) {
			try{
				throw new ParseErrorException(
						Localization.getString("Expected)"),
						peekToken().getPosition(),peekToken().getLength());
			} catch(ParseErrorException e) {
				int line = getLinePosition(e.getPosition());
				peMain.getResultPaneOut().setText(e.getMessage()+line);
				e.printStackTrace();
				throw new ParseErrorException(e.getMessage()+line);
			}
		}
        //(VariableName,VariableName,...,VariableName)
        examineToken();
        acceptToken();
        //tParameterList->Parameter.List 
        reduceBegin(3);
        // (, PLIST and ): index 1 is the filled list.
        reduceFinalize(new TokenInfo("PARAMETERLIST",aryReduceList[1].getValue()));
        return true;
	}

    // <FunctionDef> ::= FUNC <SEPARATOR> ENDFUNC
    // | FUNC <SEPARATOR> <EBLOCK> ENDFUNC
    protected boolean parseFunctionDefinition(ElementParameterList plist) throws ParseErrorException {

        // Starts at the func keyword; the caller has already pushed the context holding the
        // parameters.
        if(! peekToken().getTokenName().equalsIgnoreCase("func"))
            return false;
        examineToken();
        this.acceptToken();

        if(! parseSeparator()){
           try{
               throw(new ParseErrorException(Localization.getString("ExpectedCR"),this.peekToken().getPosition(), this.peekToken().getLength()));
           }catch(ParseErrorException exp){
               int line = getLinePosition(exp.getPosition());
               peMain.getResultPaneOut().setText(exp.getMessage()+ line);
               exp.printStackTrace();
               throw(new ParseErrorException(exp.getMessage()+ line));
           }
        }

        if(this.parseEBlock()==false){
           if(this.peekToken().getTokenName().equalsIgnoreCase("endfunc") == false){
              try{
                  throw(new ParseErrorException(Localization.getString("ExpectedEndFunc"),this.peekToken().getPosition(), this.peekToken().getLength()));
              }catch(ParseErrorException exp){
                  int line = getLinePosition(exp.getPosition());
                  peMain.getResultPaneOut().setText(exp.getMessage()+ line);
                  exp.printStackTrace();
                  throw(new ParseErrorException(exp.getMessage()+ line));
              }
           }
           this.examineToken();
           this.acceptToken();
           this.reduceBegin(3);// pop FUNC <SEPARATOR> ENDFUNC
           // The ElementFunctionBlock records the indentation of EndFunc, computed from the
           // position stored on the EndFunc token at index 2.
           this.reduceFinalize(new TokenInfo("FUNCTIONDEFINITION", new ElementFunctionBlock(plist, (ElementSeparator) this.aryReduceList[1].getValue(), new ElementBlock(),this.lexer.getPreSpaceCount(this.aryReduceList[2].getPosition()) ) ) );
           return true;
        }
        else{
           if(this.peekToken().getTokenName().equalsIgnoreCase("endfunc") == false){
              try{
                  throw(new ParseErrorException(Localization.getString("ExpectedEndFunc"),this.peekToken().getPosition(), this.peekToken().getLength()));
              }catch(ParseErrorException exp){
                  int line = getLinePosition(exp.getPosition());
                  peMain.getResultPaneOut().setText(exp.getMessage()+ line);
                  exp.printStackTrace();
                  throw(new ParseErrorException(exp.getMessage()+ line));
              }
           }
           this.examineToken();
           this.acceptToken();
           this.reduceBegin(4);// pop FUNC <SEPARATOR> <EBLOCK> ENDFUNC
           // Same construction with the body at index 2 and EndFunc at index 3.
           this.reduceFinalize(new TokenInfo("FUNCTIONDEFINITION", new ElementFunctionBlock(plist, (ElementSeparator) this.aryReduceList[1].getValue(), (ElementBlock) this.aryReduceList[2].getValue(), this.lexer.getPreSpaceCount(this.aryReduceList[3].getPosition())) ) );
           return true;
        }

    }



    // <TOPLEVELFUNC> ::= <PARAMETERLIST> CR <FUNCTIONDEFINITION>
    //                  | <PARAMETERLIST> CR <EXP>
    protected boolean parseTopLevelFunction() throws ParseErrorException{

        // A function source must begin with a parameter list, followed by a CR.
        if(this.parseParameterList() == false){
            try{
                System.out.println("throw the Expected parameterslist");
                throw(new ParseErrorException(Localization.getString("ExpectedParameterList"),this.peekToken().getPosition(), this.peekToken().getLength()));
            }catch(ParseErrorException exp){
                int line = getLinePosition(exp.getPosition());
                peMain.getResultPaneOut().setText(exp.getMessage()+ line);
                exp.printStackTrace();
                throw(new ParseErrorException(exp.getMessage()+ line));
            }
        }

        // Read before the CR is accepted so the list object is at hand; it stays on the stack for
        // the final reduction.
        ElementParameterList plist = (ElementParameterList) ((TokenInfo) this.stkAcceptStack.peek()).getValue();

        // A CR token is required here directly, so a colon or comment after the parameter list is
        // rejected.
        if(! peekToken().getTokenName().equalsIgnoreCase("CR")){
            try{
                throw(new ParseErrorException(Localization.getString("ExpectedCR"),this.peekToken().getPosition(), this.peekToken().getLength()));
            }catch(ParseErrorException exp){
                int line = getLinePosition(exp.getPosition());
                peMain.getResultPaneOut().setText(exp.getMessage()+ line);
                exp.printStackTrace();
                throw(new ParseErrorException(exp.getMessage()+ line));
            }
        }
        this.examineToken();
        this.acceptToken();

        // Now we have to be aware of local variables
        this.pushNewContext();
        // The whole source is parsed as a function context with the parameters as locals.
        this.peekContext().setContextType(ContextBlock.ContextBlockType.CONTEXT_TYPE_FUNCTION);
        // get the local variables out of plist.
        ArrayList parameters = plist.getParameters();
        for(int i = 0; i < parameters.size(); i++){
            ElementVariable variable = (ElementVariable) parameters.get(i);
            this.peekContext().addLocalVariable(variable.toString());
        }

        // Without func after the first line, the body is a single expression, wrapped in an
        // ElementFunctionBlock.
        if(! peekToken().getTokenName().equalsIgnoreCase("func")){
           if(this.parseExpression() == false){
              try{
                  throw(new ParseErrorException(Localization.getString("FuncExpected"),this.peekToken().getPosition(), this.peekToken().getLength()));
              }catch(ParseErrorException exp){
                  int line = getLinePosition(exp.getPosition());
                  peMain.getResultPaneOut().setText(exp.getMessage()+ line);
                  exp.printStackTrace();
                  throw(new ParseErrorException(exp.getMessage()+ line));
              }
           }
           // PARAMETERLIST, CR and expression; the expression is at index 2.
           this.reduceBegin(3);
           this.reduceFinalize(new TokenInfo("TOPLEVELFUNC", new ElementUserDefined(new ElementFunctionBlock(plist, (ElementBase)this.aryReduceList[2].getValue()))) );
           return true;
        }

        if(this.parseFunctionDefinition(plist) == false){
           try{
               throw(new ParseErrorException(Localization.getString("FunctionDeclarationError"),this.peekToken().getPosition(), this.peekToken().getLength()));
           }catch(ParseErrorException exp){
               int line = getLinePosition(exp.getPosition());
               peMain.getResultPaneOut().setText(exp.getMessage()+ line);
               exp.printStackTrace();
               throw(new ParseErrorException(exp.getMessage()+ line));
           }
        }
        this.reduceBegin(3);
        // PARAMETERLIST, CR and FUNCTIONDEFINITION; ElementUserDefined wraps the block.
        this.reduceFinalize(new TokenInfo("TOPLEVELFUNC", new ElementUserDefined((ElementBase)this.aryReduceList[2].getValue())));
        return true;
    }


    // <ONELINEFUNCDEF> ::= <EXP> STORE <VARIABLE> <PARAMETERLIST>
    protected boolean parseOneLineFunctionDef() throws ParseErrorException {
        TokenInfo firsttoken = this.peekToken();
        // Entered after parseStatement rewound to the line start: the line is read again as
        // expression, store, name and parameter list, with the indent counted afresh.
        byte indent = countIndent(firsttoken);
        if(this.parseExpression() == false){
           try{
               throw(new ParseErrorException(Localization.getString("UnexpectedToken"),this.peekToken().getPosition(), this.peekToken().getLength()));
           }catch(ParseErrorException exp){
               int line = getLinePosition(exp.getPosition());
               peMain.getResultPaneOut().setText(exp.getMessage()+ line);
               exp.printStackTrace();
               throw(new ParseErrorException(exp.getMessage()+ line));
           }
        }
        if(! peekToken().getTokenName().equalsIgnoreCase("store")){
            try{
                throw(new ParseErrorException(Localization.getString("UnexpectedToken"),this.peekToken().getPosition(), this.peekToken().getLength()));
            }catch(ParseErrorException exp){
                int line = getLinePosition(exp.getPosition());
                peMain.getResultPaneOut().setText(exp.getMessage()+ line);
                exp.printStackTrace();
                throw(new ParseErrorException(exp.getMessage()+ line));
            }
        }
        this.examineToken();
        this.acceptToken();
        if(this.parseVariableName() == false){
           try{
               throw(new ParseErrorException("Expected variable name",this.peekToken().getPosition(), this.peekToken().getLength()));
           }catch(ParseErrorException exp){
               int line = getLinePosition(exp.getPosition());
               peMain.getResultPaneOut().setText(exp.getMessage()+ line);
               exp.printStackTrace();
               throw(new ParseErrorException(exp.getMessage()+ line));
           }
        }
        // On this pass the target must be a name followed directly by a parameter list, which
        // accepts only plain names, whereas the first pass allowed any arguments.
        if(this.parseParameterList() == false){
           try{
               throw(new ParseErrorException(Localization.getString("ExpectedParameterList"),this.peekToken().getPosition(), this.peekToken().getLength()));
           }catch(ParseErrorException exp){
               int line = getLinePosition(exp.getPosition());
               peMain.getResultPaneOut().setText(exp.getMessage()+ line);
               exp.printStackTrace();
               throw(new ParseErrorException(exp.getMessage()+ line));
           }
        }
        // Expression, store token, name and PARAMETERLIST.
        this.reduceBegin(4);
        ElementVariable var =(ElementVariable) this.aryReduceList[2].getValue();
        // The target name is wrapped as local when the innermost context lists it.
        if(this.peekContext().isVariableLocal(var.toString()))
           var = new ElementLocalVariable(var);

        ElementFunctionCustom custom = new ElementFunctionCustom(var);
        ElementParameterList plist = (ElementParameterList) this.aryReduceList[3].getValue();
        for(int i = 0; i < plist.getParameters().size(); i++){
            ElementBase element = (ElementBase) plist.getParameters().get(i);
            custom.addParameter(element);
        }
        // Stored as expression STORE_TAG f(params), then wrapped as a STATEMENT line.
        this.reduceFinalize(new TokenInfo("STORE", new ElementBinaryOperator(BinaryOperatorTag.STORE_TAG,(ElementBase) this.aryReduceList[0].getValue(),custom)));
        this.reduceBegin(1);
        this.reduceFinalize(new TokenInfo("STATEMENT", new ElementLine((ElementBase)this.aryReduceList[0].getValue(), indent)));
        return true;
    }


    // <TOPLEVELPROG> ::= <PARAMETERLIST> CR <PROGRAMDEFINITION>
    protected boolean parseTopLevelProgram() throws ParseErrorException {
        // A program source must begin with a parameter list, followed by a CR token.
        if(this.parseParameterList() == false){
           try{
               throw(new ParseErrorException(Localization.getString("ExpectedParameterList"),this.peekToken().getPosition(), this.peekToken().getLength()));
           }catch(ParseErrorException exp){
               int line = getLinePosition(exp.getPosition());
               peMain.getResultPaneOut().setText(exp.getMessage()+ line);
               exp.printStackTrace();
               throw(new ParseErrorException(exp.getMessage()+ line));
           }
        }
        ElementParameterList plist = (ElementParameterList) ((TokenInfo) this.stkAcceptStack.peek()).getValue();
        if(! peekToken().getTokenName().equalsIgnoreCase("CR")){
            try{
                throw(new ParseErrorException(Localization.getString("ExpectedCR"),this.peekToken().getPosition(), this.peekToken().getLength()));
            }catch(ParseErrorException exp){
                int line = getLinePosition(exp.getPosition());
                peMain.getResultPaneOut().setText(exp.getMessage()+ line);
                exp.printStackTrace();
                throw(new ParseErrorException(exp.getMessage()+ line));
            }
        }
        this.examineToken();
        this.acceptToken();

        // Now we have to be aware of local variables
        this.pushNewContext();
        // The whole source is parsed as a program context with the parameters as locals.
        this.peekContext().setContextType(ContextBlock.ContextBlockType.CONTEXT_TYPE_PROGRAM);
        // get the local variables out of plist.
        ArrayList parameters = plist.getParameters();
        for(int i = 0; i < parameters.size(); i++){
            ElementVariable variable = (ElementVariable) parameters.get(i);
            this.peekContext().addLocalVariable(variable.toString());
        }

        if(this.parseProgramDefinition(plist) == false){
           try{
               throw(new ParseErrorException(Localization.getString("ProgramDeclarationError"),this.peekToken().getPosition(), this.peekToken().getLength()));
           }catch(ParseErrorException exp){
               int line = getLinePosition(exp.getPosition());
               peMain.getResultPaneOut().setText(exp.getMessage()+ line);
               exp.printStackTrace();
               throw(new ParseErrorException(exp.getMessage()+ line));
           }
        }
        this.reduceBegin(3);
        // PARAMETERLIST, CR and PROGRAMDEFINITION; ElementUserDefined wraps the block.
        this.reduceFinalize(new TokenInfo("TOPLEVELPROG", new ElementUserDefined((ElementBase)this.aryReduceList[2].getValue())));
        return true;
    }


    // <ProgramDef> ::= PROGRAM <SEPARATOR> ENDPROGRAM
    // | PROGRAM <SEPARATOR> <EBLOCK> ENDPROGRAM
    protected boolean parseProgramDefinition(ElementParameterList plist) throws ParseErrorException {
        if(! peekToken().getTokenName().equalsIgnoreCase("program"))
           return false;
        this.examineToken();
        this.acceptToken();
        if(this.parseSeparator() == false){
            try{
                throw(new ParseErrorException(Localization.getString("ExpectedCR"),this.peekToken().getPosition(), this.peekToken().getLength()));
            }catch(ParseErrorException exp){
                int line = getLinePosition(exp.getPosition());
                peMain.getResultPaneOut().setText(exp.getMessage()+ line);
                exp.printStackTrace();
                throw(new ParseErrorException(exp.getMessage()+ line));
            }
        }
        if(this.parseEBlock() == false){
           if(! this.peekToken().getTokenName().equalsIgnoreCase("endprogram")){
              try{
                  throw(new ParseErrorException(Localization.getString("ExpectedEndPrgm"),this.peekToken().getPosition(), this.peekToken().getLength()));
              }catch(ParseErrorException exp){
                  int line = getLinePosition(exp.getPosition());
                  peMain.getResultPaneOut().setText(exp.getMessage()+ line);
                  exp.printStackTrace();
                  throw(new ParseErrorException(exp.getMessage()+ line));
              }
           }
           this.examineToken();
           this.acceptToken();
           this.reduceBegin(3);// pop PROGRAM <SEPARATOR> ENDPROGRAM
           // The ElementProgramBlock records the indentation of EndPrgm, from the position on the
           // token at index 2.
           this.reduceFinalize(new TokenInfo("PROGRAMDEFINITION", new ElementProgramBlock(plist, (ElementSeparator) this.aryReduceList[1].getValue(), new ElementBlock(),this.lexer.getPreSpaceCount(this.aryReduceList[2].getPosition()))));
           return true;
        }
        else{
           if(! this.peekToken().getTokenName().equalsIgnoreCase("endprogram")){
              try{
                  throw(new ParseErrorException(Localization.getString("ExpectedEndPrgm"),this.peekToken().getPosition(), this.peekToken().getLength()));
              }catch(ParseErrorException exp){
                  int line = getLinePosition(exp.getPosition());
                  peMain.getResultPaneOut().setText(exp.getMessage()+ line);
                  exp.printStackTrace();
                  throw(new ParseErrorException(exp.getMessage()+ line));
              }
           }
           this.examineToken();
           this.acceptToken();
           this.reduceBegin(4);// pop PROGRAM <SEPARATOR> <EBLOCK> ENDPROGRAM
           // Same construction with the body at index 2 and the end keyword at index 3.
           this.reduceFinalize(new TokenInfo("PROGRAMDEFINITION", new ElementProgramBlock(plist, (ElementSeparator) this.aryReduceList[1].getValue(),  (ElementBlock) this.aryReduceList[2].getValue(), this.lexer.getPreSpaceCount(this.aryReduceList[3].getPosition()))));
           return true;
        }
    }



    public List parseProgram(String strInput, ParsedObject parsedObject) throws ParseErrorException{

        List list=new ArrayList();
        parsedObject=null;
        // Resets stacks, context, flags and lexer; newline bounds are not reset here, as the
        // one-argument overload records them before calling this.
        this.initializeParseSesssion(strInput);

        boolean bAccepted = false;

        bAccepted = this.parseTopLevelProgram();
        if(bAccepted){
           // Trailing CR tokens are popped off the lookahead stack and discarded; only EOF may
           // follow them.
           while(this.peekToken().getTokenName().equalsIgnoreCase("CR")){
               this.examineToken();
               this.stkLookingAtTokens.pop();
           }
           if(peekToken().getTokenName().equalsIgnoreCase("EOF")){
              // The TOPLEVELPROG value becomes the ParsedObject; the result list holds it at slot
              // 0 and a Boolean true at slot 1.
              this.reduceBegin(1);
              parsedObject= new ParsedObject(this.aryReduceList[0].getValue());
              this.reduceFinalize(new TokenInfo("START", parsedObject));
              list.add(0,parsedObject);
              list.add(1,new Boolean(true));
              return list; // truly accepted!
           }
           else{
            // On failure the ParsedObject holds the source text and lastError the offending
            // token's position and length.
            parsedObject= new ParsedObject(strInput);
            lastError = new ParseErrorException("Unexpected token", this.peekToken().getPosition(),this.peekToken().getLength());
            list.add(0,parsedObject);
            list.add(1,new Boolean(false));
            return list; // failed to be accepted!
          }
        }
        else{
           parsedObject= new ParsedObject(strInput);
           lastError = new ParseErrorException(Localization.getString("UnexpectedToken"),this.peekToken().getPosition(),this.peekToken().getLength());
           list.add(0,parsedObject);
           list.add(1,new Boolean(false));
           return list; // failed to be accepted!
        }
    }

    /**
     * Line bounds are recorded first so errors thrown during the parse can name a source line.
     */
    public List parseProgram(String strInput) throws ParseErrorException{
        ParsedObject throwAway= new ParsedObject(null);
        // ..extract new-line indexes
        this.storeNewLineIndexes(strInput);
        // Now do the actual parse
        return parseProgram(strInput, throwAway);
    }

    public boolean getSupportsPrograms(){
        return true;
    }
    public boolean getSupportsExpressions(){
        return false;
    }
    public boolean getSupportsFunctions(){
        return true;
    }


    public ParseErrorException getLastParseError(){
        return lastError;
    }
    /**
     * Results come back in a two-element list, the bytes at slot 0 and a Boolean success flag at
     * slot 1; the byte array parameter is only reassigned locally.
     */
    public List tokenize(ParsedObject parsedObject,byte[] temptokenizedBytes, byte hdrCodeObj){
        temptokenizedBytes=null;
        List list=new ArrayList();

        // A parsed element tree is written out as bytes, raw source text is converted with a
        // trailer appended, and any other data yields null and false.
        if(parsedObject.getData() instanceof ElementBase){
          ElementBase element = (ElementBase)parsedObject.getData();
          // The array is sized by the element, and writeElement is given the last index as its
          // starting point.
          temptokenizedBytes = new byte[element.getLength()];
          // Make sure that the max length isn't exceeded.
          if(temptokenizedBytes.length >= 65280){
            lastTokenizingError = new TokenizationErrorInfo("The program, function, or text variable is too large");
            list.add(0,temptokenizedBytes);
            list.add(1,new Boolean(false));
            return list;
          }else{
            element.writeElement(temptokenizedBytes, element.getLength()-1);
            list.add(0,temptokenizedBytes);
            list.add(1,new Boolean(true));
            return list;

          }
        }
        else {
          if(parsedObject.getData() instanceof String){
            byte programHeaderCode=0x12;
            byte functionHeaderCode=0x13;
            byte stringHeaderCode=0x0c;
            byte textHeaderCode=0x0b;
            // programs and function must start with parameter list
            if((hdrCodeObj != programHeaderCode && hdrCodeObj != functionHeaderCode) || ((String) parsedObject.getData()).indexOf('(') == 0){
              // Convert the PC font string to a calculator font string.
              byte[] array = TokensAndFonts.convertPCToInternal(((String) parsedObject.getData()), 0x05, 0x02);

              // Convert line feed to carrage return. Accept them together if a comment follows.
              int position = 0;
              byte commentByte;

              // Comment prefix byte for this model: 0xA8 for the TI92 subclass and 0xA7 for the
              // others, the same choice detokenizeStraightText makes.
              if(this.parserType == TI92FamilySubclass.TI92)
                commentByte = (byte)0xA8;
              else
                commentByte = (byte)0xA7;

              while(position < array.length){
                  // Each line feed is either kept, when the comment prefix and 0x7E follow it, or
                  // turned into 0x0D; in the kept case those two bytes are removed, undoing what
                  // detokenizeStraightText inserts after a line feed inside a comment.
                  if(array[position] == 0x0A){
                      // Check for a following comment.
                      if((position + 2 < array.length) && (array[position+1] == commentByte) && (array[position+2] == 0x7E)){
                          // ..allocate new array for bytes after line feed
                          byte[] tempArray = new byte[array.length-2];
                          // Bytes before the line feed, the line feed itself, then everything
                          // after the two removed bytes: the array shrinks by 2 and position still
                          // advances past the line feed.
                          tempArray = UtilActions.arrayCopy(array, 0, tempArray, 0, position);
                          tempArray[position] = 0x0A;
                          tempArray = UtilActions.arrayCopy(array, position+3, tempArray, position+1, array.length-(position+3));
                          array = tempArray;

                      }
                      else
                          // This is a line break. Convert line feed to carriage return.
                          array[position] = 0x0D;
                  }

                  position++;
              }


              //create new string, make room for output
              byte[] finalbytes = new byte[array.length + 3 + 3 + 4];
              // Ten trailer bytes follow the text, so text of 65270 bytes or more exceeds the
              // limit.
              if(finalbytes.length >= 65280){
                  lastTokenizingError = new TokenizationErrorInfo("The program, function, or text variable is too large");
                  list.add(0,temptokenizedBytes);
                  list.add(1,new Boolean(false));
                  return list;
              }else{

                  int j = 0;
                  finalbytes = UtilActions.arrayCopy(array, 0, finalbytes, 0, array.length);
                  j += array.length;

                  byte bZero=0x00;
                  byte bOne=0x01;

                  // Trailer: 0x00 0x00 0x01, header code, 0xE4 0xE5 0x00 0x00 0x08 0xDC
                  finalbytes[j] = bZero;
                  j +=1;

                  finalbytes[j] = bZero;
                  j +=1;

                  finalbytes[j] = bOne;
                  j +=1;

                  // Set the header code byte.
                  if(hdrCodeObj == programHeaderCode)
                      finalbytes[j] = (byte)0x19;
                  else if(hdrCodeObj == functionHeaderCode)
                      finalbytes[j] = (byte)0x17;
                  else if(hdrCodeObj == textHeaderCode)
                      finalbytes[j] = (byte)0x62;
                  else if(hdrCodeObj == stringHeaderCode)
                      finalbytes[j] = (byte)0x2D;
                  else finalbytes[j] = (byte)0x2D;
                  j +=1;
                  // Set the tag for the header length.
                  finalbytes[j] = (byte)0xE4;
                  j +=1;

                  // Set the variable header length
                  finalbytes[j] = (byte)0xE5;
                  j +=1;
                  finalbytes[j] = (byte)0x00;
                  j +=1;
                  finalbytes[j] = (byte)0x00;
                  j +=1;
                  finalbytes[j] = (byte)0x08;
                  j +=1;

                  // Set the tag for the variable height.
                  finalbytes[j] = (byte)0xDC;
                  j +=1;

                  // The bytes reach the caller through the returned list, not through the
                  // parameter.
                  temptokenizedBytes=finalbytes;
                  list.add(0,temptokenizedBytes);
                  list.add(1,new Boolean(true));
                  return list;
              }
            }
            else{
                // Programs and functions must start with a parameter list
                lastTokenizingError = new TokenizationErrorInfo(Localization.getString("MustBeginWithParameterList"));
                temptokenizedBytes = null;
                list.add(0,temptokenizedBytes);
                list.add(1,new Boolean(false));
                return list;
            }
          }
        }
      // Invalid object
      temptokenizedBytes = null;
      list.add(0,temptokenizedBytes);
      list.add(1,new Boolean(false));
      return list;
   }


    public List parseFunction(String strInput, ParsedObject parsedObject) throws ParseErrorException{

        List list=new ArrayList();
        parsedObject=null;
        this.initializeParseSesssion(strInput);

        boolean bAccepted = false;

        // Same flow as parseProgram, but the top level is a function: a parameter list, then func
        // or a single expression.
        bAccepted = this.parseTopLevelFunction();

        if(bAccepted){
           while(this.peekToken().getTokenName().equalsIgnoreCase("CR")){
               this.examineToken();
               this.stkLookingAtTokens.pop();
           }

           if(peekToken().getTokenName().equalsIgnoreCase("EOF")){
              this.reduceBegin(1);
              parsedObject= new ParsedObject(this.aryReduceList[0].getValue());
              this.reduceFinalize(new TokenInfo("START", parsedObject));
              list.add(0,parsedObject);
              list.add(1,new Boolean(true));
              return list; // truly accepted!
           }
           else{
            lastError = new ParseErrorException(Localization.getString("UnexpectedToken"),this.peekToken().getPosition(),this.peekToken().getLength());
            parsedObject= new ParsedObject(strInput);
            list.add(0,parsedObject);
            list.add(1,new Boolean(false));
            return list; // failed to be accepted!
            }
         }
         else{
           lastError = new ParseErrorException(Localization.getString("UnexpectedToken"),this.peekToken().getPosition(),this.peekToken().getLength());
           parsedObject= new ParsedObject(strInput);
           list.add(0,parsedObject);
           list.add(1,new Boolean(false));
           return list; // failed to be accepted!
         }
    }

    public List parseExp(String strInput, ParsedObject parsedObject) throws ParseErrorException{

        List list=new ArrayList();
        parsedObject=null;
        this.initializeParseSesssion(strInput);

        boolean bAccepted = false;

        // Only an expression is accepted at the top; trailing CRs are skipped before EOF is
        // required.
        bAccepted = this.parseExpression();

        if(bAccepted){
           while(this.peekToken().getTokenName().equalsIgnoreCase("CR")){
               this.examineToken();
               this.stkLookingAtTokens.pop();
           }

           if(peekToken().getTokenName().equalsIgnoreCase("EOF")){
              this.reduceBegin(1);
              parsedObject= new ParsedObject(this.aryReduceList[0].getValue());
              this.reduceFinalize(new TokenInfo("START", parsedObject));
              list.add(0,parsedObject);
              list.add(1,new Boolean(true));
              return list; // truly accepted!
           }
           else{
            lastError = new ParseErrorException(Localization.getString("UnexpectedToken"),this.peekToken().getPosition(),this.peekToken().getLength());

            // Slot 0 stays null on failure here, whereas parseProgram and parseFunction return the
            // source text.
            list.add(0,parsedObject);
            list.add(1,new Boolean(false));
            return list; // failed to be accepted!
            }
         }
         else{
           lastError = new ParseErrorException(Localization.getString("UnexpectedToken"),this.peekToken().getPosition(),this.peekToken().getLength());
           list.add(0,parsedObject);
           list.add(1,new Boolean(false));
           return list; // failed to be accepted!
         }
    }
    public List parseFunction(String strInput) throws ParseErrorException{
        // Line bounds are recorded first so errors during the parse can name a source line.
        ParsedObject throwAway= new ParsedObject(null);
        // ..extract new-line indexes
        this.storeNewLineIndexes(strInput);
        // Now do the actual parse
        return parseFunction(strInput, throwAway);

    }
    public List parseExpression(String strInput, ParsedObject parsedObject) throws ParseErrorException{
        // Now do the actual parse
        return parseExp(strInput,parsedObject);
    }

    /**
     * Unlike the program and function overloads, no newline bounds are recorded, so error lines
     * come from bounds left by an earlier call.
     */
    public List parseExpression(String strInput) throws ParseErrorException{
        // Now do the actual parse

        return parseExp(strInput,null);
    }

    public String getFontName(){
        return "Ti92Pluspc";
    }

    public FunctionDictionary getFunctions(){
        return this.lexer.getFunctions();
    }


    public TokenizationErrorInfo getLastTokenizingError(){
        return this.lastTokenizingError;
    }


    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
  

  public List detokenizeExpression(byte[] tokenizedBytes, int start, int length, String detokenizedString) throws DetokenizationException
  {
    List retval = new ArrayList(); 
    
    //Find the token start point.
    int position = start + length - 1;
    
    // Reading starts at the last byte of the range, start + length - 1, and detokenizeEngine moves
    // toward lower indices.
    DetokenBase detokenBase = null;

    //Create the string we intend to return
    StringBuffer sbDetokenizedProgram = new StringBuffer();
    
    
    try
    {
      //Create the parent token that denotes the whole expression.
      detokenBase = new DetokenExpression();
      
      //The engine fills the token tree; outputToken writes it to the buffer.
      //We don't care about the return value.
      detokenizeEngine(tokenizedBytes, position, detokenBase);
    
      // The filled DetokenExpression writes its text into the buffer.
      detokenBase.outputToken(sbDetokenizedProgram);
    } 
    catch(DetokenizationException de)
    {
      lastTokenizingError = new TokenizationErrorInfo(de.getMessage());
      //We have nothing to detokenize, so we return an empty string.
      detokenizedString = "";
      retval.add(0,detokenizedString);
      retval.add(1,new Boolean(false));  //Tokenization failed
      
      // A DetokenizationException is shown in the result pane and rethrown to the caller.
      peMain.getResultPaneOut().setText(de.getMessage());
      throw new DetokenizationException(de.getMessage());
    }
    catch(Exception e)  //Generic exception
    {
      // Any other exception is not rethrown: the caller receives an empty string and false.
      lastTokenizingError = new TokenizationErrorInfo(e.getMessage());
      //We have nothing to detokenize, so we return an empty string.
      detokenizedString = "";
      retval.add(0,detokenizedString);
      retval.add(1,new Boolean(false));  //Tokenization failed
      return retval;
    } 
    
    
    //Get the string of the expression out of the string buffer, and continue.
    detokenizedString = sbDetokenizedProgram.toString(); 
        
    
    
    retval.add(0,detokenizedString);
    retval.add(1,new Boolean(true));  //Tokenization succeeded

    
    return retval;
  }
  public List detokenizeFunction(byte[] tokenizedBytes, int start, int length, String detokenizedString) throws DetokenizationException
  {
    detokenizedString = "";
    
    
    //If it's not a userdef, it's not a program file.
    if(tokenizedBytes[(start + length) - 3] !=(byte)0xdc )  //Wrong type
    {
      // The byte three from the end of the range must be 0xdc; otherwise the data is rejected as
      // not a program file.
      lastTokenizingError = new TokenizationErrorInfo(Localization.getString("NotAProgramFile"));
      throw new DetokenizationException(Localization.getString("NotAProgramFile"));
    }
    

    //The program can either be directly detokenized (straight to text)
    //or it can be detokenized as a parse model.  Evaluate the status flag:
    byte statusFlag = tokenizedBytes[(start + length) - 4];
    
    //If the status flag has 8 in it, we're going direct -- detokenize
    //the program straight to text.
    if((statusFlag & 0x0008) > 0)
    {
      // Bit 0x08 of the byte four from the end selects straight-text output over walking the token
      // tree.
      return detokenizeStraightText(tokenizedBytes, start, length, detokenizedString);
    }
    
    
    return detokenizeParsedFunction(tokenizedBytes, start, length, detokenizedString);
  }

  protected List detokenizeParsedProgram(byte[] tokenizedBytes, int start, int length, String detokenizedString) throws DetokenizationException
  {
    List retval = new ArrayList(); 
    
    //Find the token start point.
    int position = (start + length) - 5;

    //Insure that there is a zero terminator 
    //at the start point.
    tokenizedBytes[position] = 0;
    
    // Tokens are read from five bytes before the end, and that byte is overwritten with 0 in the
    // caller's array before reading.
    DetokenBase detokenBase = null;

    //Create the string we intend to return
    StringBuffer sbDetokenizedProgram = new StringBuffer();
    
    System.out.println("in detoknizeParsedProgram");
    try
    {
      //The first step we have to do is eat the parameter list,
      //if any.
      //Create the parent token that denotes the whole parameter list
      detokenBase = new DetokenParameterList();
      
      //The engine fills the token tree and returns the bytes it ate.
      int nBytes = detokenizeEngine(tokenizedBytes, position, detokenBase);
    
      detokenBase.outputToken(sbDetokenizedProgram);
      sbDetokenizedProgram.append("\n");
       
      System.out.println("parameter list completed");
      //Now that we've parsed out the parameters, we're at the program block.
      detokenBase = new DetokenProgramBlock();
      // The program block begins right below the bytes the parameter list used, at position minus
      // nBytes.
      nBytes = detokenizeEngine(tokenizedBytes, position - nBytes, detokenBase);
      
      detokenBase.outputToken(sbDetokenizedProgram);
    } 
    catch(DetokenizationException de)
    {
      lastTokenizingError = new TokenizationErrorInfo(de.getMessage());
      //We have nothing to detokenize, so we return an empty string.
      detokenizedString = "";
      retval.add(0,detokenizedString);
      retval.add(1,new Boolean(false));  //Tokenization failed
      peMain.getResultPaneOut().setText(de.getMessage());
      de.printStackTrace();
      throw new DetokenizationException(de.getMessage());
    }
    catch(Exception e)  //Generic exception
    {
      lastTokenizingError = new TokenizationErrorInfo(e.getMessage());
      //We have nothing to detokenize, so we return an empty string.
      detokenizedString = "";
      retval.add(0,detokenizedString);
      retval.add(1,new Boolean(false));  //Tokenization failed
      e.printStackTrace();
      return retval;
    } 
    
    //Get the string of the program out of the string buffer, and continue.
    detokenizedString = sbDetokenizedProgram.toString(); 
        
    
    
    retval.add(0,detokenizedString);
    retval.add(1,new Boolean(true));  //Tokenization succeeded

    
    return retval;
  }
  protected List detokenizeParsedFunction(byte[] tokenizedBytes, int start, int length, String detokenizedString) throws DetokenizationException
  {
    List retval = new ArrayList(); 
    
    //Find the token start point.
    int position = (start + length) - 5;

    //Insure that there is a zero terminator 
    //at the start point.
    tokenizedBytes[position] = 0;
    
    DetokenBase detokenBase = null;

    //Create the string we intend to return
    StringBuffer sbDetokenizedProgram = new StringBuffer();
    
    try
    {
      //The first step we have to do is eat the parameter list,
      //if any.
      //Create the parent token that denotes the whole parameter list
      detokenBase = new DetokenParameterList();
      
      //The engine fills the token tree and returns the bytes it ate.
      int nBytes = detokenizeEngine(tokenizedBytes, position, detokenBase);
      // The position moves past the parameter list before the following bytes are tested.
      position -= nBytes;
    
      detokenBase.outputToken(sbDetokenizedProgram);
      sbDetokenizedProgram.append("\n");
       
      //detokenize the function block or expression block.
      //If the next bytes are 0xe4 0x17, it's a function block.
      if(tokenizedBytes[position] == (byte)0xe4 && position > 0 && tokenizedBytes[position - 1] == 0x17)  //Function block.
      {
        detokenBase = new DetokenFunctionBlock();
        nBytes = detokenizeEngine(tokenizedBytes, position, detokenBase);
      }
      else
      {
        // An expression body uses the same DetokenExpression as detokenizeExpression.
        detokenBase = new DetokenExpression();
        nBytes = detokenizeEngine(tokenizedBytes, position, detokenBase);
      }
      
      detokenBase.outputToken(sbDetokenizedProgram);
    }     
    catch(DetokenizationException de)
    {
      lastTokenizingError = new TokenizationErrorInfo(de.getMessage());
      //We have nothing to detokenize, so we return an empty string.
      detokenizedString = "";
      retval.add(0,detokenizedString);
      retval.add(1,new Boolean(false));  //Tokenization failed
      
      peMain.getResultPaneOut().setText(de.getMessage());

      throw new DetokenizationException(de.getMessage());
    }
    catch(Exception e)  //Generic exception
    {
      lastTokenizingError = new TokenizationErrorInfo(e.getMessage());
      //We have nothing to detokenize, so we return an empty string.
      detokenizedString = "";
      retval.add(0,detokenizedString);
      retval.add(1,new Boolean(false));  //Tokenization failed
      return retval;
    } 
    
    //Get the string of the function out of the string buffer, and continue.
    detokenizedString = sbDetokenizedProgram.toString(); 
        
    
    
    retval.add(0,detokenizedString);
    retval.add(1,new Boolean(true));  //Tokenization succeeded

    
    return retval;
  }














  protected List detokenizeStraightText(byte[] tokenizedBytes, int start, int length, String detokenizedString)
  {
    List retval = new ArrayList();
    
    //Figure out how many bytes are in the tokenizedBytes field.
    //Either there's a zero, or we have more than the declared length worth of data.
    int position = start;
    // The text length is found by scanning for a zero byte, capped at start + length.
    while(tokenizedBytes[position] != 0 && position < (start + length))
    {
      position++;
    }
    

    // Copying just the text bytes means the comment prefixes inserted below do not touch the
    // caller's array.
    byte[] detokenByteArray = new byte[position - start];

    //This performs a byte for byte copy
    detokenByteArray = UtilActions.arrayCopy(tokenizedBytes, start, detokenByteArray, 0, position - start); 

    
    //Repeat the comment prefix on each new line inside a comment.
    byte commentPrefixTag;
    // Same model-dependent prefix byte as tokenize uses.
    if(parserType == TI92FamilySubclass.TI92)
    {
      commentPrefixTag = (byte)0xa8;
    }
    else
    {
      commentPrefixTag = (byte)0xa7;
    }
    
    //We're not in a comment
    boolean bInComment = false;
    position = 0;  //begin the detokenization
    while(position < detokenByteArray.length)
    {
      //We are inside a comment. 
      if(bInComment)
      {
        //A carriage return ends the comment
        if(detokenByteArray[position] == 0x0D)   
        {
            // 0x0D ends the comment, while a 0x0A inside it is a break within the comment.
            bInComment = false; //This is the end of the comment.   
        }      
        else if(detokenByteArray[position] == (byte)0x0A) //A line feed continues the comment on a new line
        {
          // Two bytes, the prefix and 126, are inserted after the line feed so the continued line
          // is a comment too, and position skips over them: the bytes prefix, x, LF, y, CR become
          // prefix, x, LF, prefix, 126, y, CR.
          byte[] temp = new byte[detokenByteArray.length + 2];
          temp = UtilActions.arrayCopy(detokenByteArray, 0, temp, 0, position+1); 
          temp[position+1] = commentPrefixTag;
          temp[position+2] = (byte)126;
          temp = UtilActions.arrayCopy(detokenByteArray, position+1, temp, (position+3),detokenByteArray.length - (position+1)); 
          detokenByteArray = temp;
          position+=2;
        }
      }
      else if(detokenByteArray[position]==commentPrefixTag)
      {
        bInComment = true; //This is the beginning of the comment...	
      }
      
      position++;
      
    }

    
    //Convert the internal bytes to PC characters.
    detokenizedString = TokensAndFonts.convertInternalToPC(
        detokenByteArray, 
        0, 
        detokenByteArray.length, 
        2, 
        PCFont.getTI92PLUSPCFONT());

    // Carriage returns in the converted text become newlines.
    detokenizedString = detokenizedString.replaceAll("\r","\n");
    
    retval.add(0,detokenizedString);
    retval.add(1,new Boolean(true));  //Tokenization succeeded


    return retval;

  }


  public List detokenizeProgram(byte[] tokenizedBytes, int start, int length, String detokenizedString) throws DetokenizationException
  {
    detokenizedString = "";
    
    
    //If it's not a userdef, it's not a program file.
    if(tokenizedBytes[(start + length) - 3] !=(byte)0xdc )  //Wrong type
    {
      System.out.println("Not userdefined.");
      lastTokenizingError = new TokenizationErrorInfo(Localization.getString("NotAProgramFile"));
      throw new DetokenizationException(Localization.getString("NotAProgramFile"));
    }
    

    //The program can either be directly detokenized (straight to text)
    //or it can be detokenized as a parse model.  Evaluate the status flag:
    byte statusFlag = tokenizedBytes[(start + length) - 4];
    
    //If the status flag has 8 in it, we're going direct -- detokenize
    //the program straight to text.
    if((statusFlag & 0x0008) > 0)
    {
      System.out.println("detokenize straight text.");
      return detokenizeStraightText(tokenizedBytes, start, length, detokenizedString);
    }
    System.out.println("detokenize parse program.");
    // Without the straight-text bit, the bytes are walked as a parsed program: parameter list
    // first, then program block.
    return detokenizeParsedProgram(tokenizedBytes, start, length, detokenizedString);
  }


  
  protected int detokenizeEngine(byte[] tokenizedBytes, int nPosition, DetokenBase parentObject) throws DetokenizationException
  {
    // Walks backward from nPosition, building a tree under parentObject, and returns how many
    // bytes it consumed, which callers subtract to find where the next part starts.
    int tempBytesEaten = 0;
    int totalBytesEaten = 0;
    
    //The parentObject is the parent of everything that follows.
    //We start the chain here; when we run out of parents, our work is done.
    //Read the increment amount
    try
    {
      // The parent reads its own leading bytes first; any exception becomes a
      // DetokenizationException.
      tempBytesEaten = parentObject.readInitialInfo(tokenizedBytes, nPosition);
    }
    catch(Exception e)
    {
      e.printStackTrace();
      throw new DetokenizationException(e.getMessage());
    }
    totalBytesEaten += tempBytesEaten;
    nPosition -= tempBytesEaten;

    // Stack of nodes still collecting children: the newest node is filled first, so a nested
    // structure is finished before its parent takes more.
    Stack parentStack = new Stack();
    parentStack.push(parentObject);
    
    do
    {
      if(parentStack.size() > 0)
      {
        //Read the current object
        DetokenBase currentParent = (DetokenBase)parentStack.peek();	
        
        //Perhaps this parent is still not done.
        //Check to see if we've filled up the
        //parent(s) with appropriate child types
        byte nextByte; 
        // Past either end of the array, 0 is offered to isDone in place of a real byte.
        if(nPosition < tokenizedBytes.length && nPosition >= 0)
          nextByte = tokenizedBytes[nPosition];
        else
          nextByte = 0;
        
        // A finished node is popped; when it owns its closing tag byte, that byte is consumed
        // here.
        if(currentParent.isDone(nextByte))
        {
          //If the currentParent eats the closing tag,
          //eat it here.
          if(currentParent.isEatingLastTag())
          {
            nPosition--;
            totalBytesEaten++;
          }
          
          parentStack.pop();
          continue;
        }
        else if(nPosition >= tokenizedBytes.length || nPosition < 0)
        //This is an error!  We ran out of bytes before the parent was done.
        {
          // The parent still expects children but no bytes remain.
          try
          {
            throw new DetokenizationException(Localization.getString("ParserFamily.detokenizeEngine"));
          }
          catch(DetokenizationException e)
          {
            e.printStackTrace();
            throw new DetokenizationException(e.getMessage());
          }
        }
      }
      else
      {
        //We popped off the only value.  There is no more work left to do; exit the loop.
        break;
      }
      
      DetokenBase currentParent = (DetokenBase)parentStack.peek();
      
      int nextTag;
      DetokenBase child = null;

      //Perhaps the child type is overridden by the parent. 
      if(null == (child = currentParent.getChildTypeOverride()))
      {
        // A parent may dictate its child's type; otherwise the type comes from the tag at the
        // current byte.
        nextTag = 255 & tokenizedBytes[nPosition];
        //Check the bigger tag if the single byte isn't known
        if(!hashDetokenTable.containsKey(nextTag))
        {
          // Unknown one-byte tag: the current byte becomes the high byte and the byte below it the
          // low byte, so 0xE4 at nPosition with 0x3A below gives 0xE43A, the value
          // fullCommandTag(58) registers.
          nextTag <<= 8; //Advance to the next level
          // At index 0 there is no lower byte, so the low byte stays 0.
          if(nPosition > 0)
          {
            nextTag += (255 & tokenizedBytes[nPosition - 1]); //We add on a low byte.
          }
          
          if(!hashDetokenTable.containsKey(nextTag))
          {
            //Not in the table; look the tag up in the detokenizer instead.
            
            FunctionEntry fe = (FunctionEntry)lexer.getDetokenizer().findToken(nextTag >> 8);
            // Not in the table: the dictionary is asked for the one-byte tag first and then the
            // two-byte tag; if neither is found, the error names the two-byte value.
            if(fe==null)
              fe = (FunctionEntry)lexer.getDetokenizer().findToken(nextTag);

            if(fe==null) 
            {
               try
               {
                  throw new DetokenizationException(Localization.getString("TagNotFound") + Integer.toString(nextTag));
               }
               catch(DetokenizationException e)
               {
                  peMain.getResultPaneOut().setText(e.getMessage());
                  e.printStackTrace();
                  throw new DetokenizationException(e.getMessage());
               }
            }

            
            //If it's not a command, a function, or a conversion operator, it's an unknown function.
            if(
               	!fe.getToken().equalsIgnoreCase("command")
               && !fe.getToken().equalsIgnoreCase("function")
               && !fe.getToken().equalsIgnoreCase("conversion")
               )
            {
              // Entries whose token kind is not command, function or conversion are handled as
              // unknown functions, and the others share the generic function detokenizer.
              child = new DetokenUnknownFunction(fe);
            }
            else
            {
              child = new DetokenFunctionGeneric(fe);
            }
          }
        }
          
        //If child is still null, it means that the tag was found in the hashtable, either immediately or after
        //parsing against a 16-bit starting value.
        if(child==null)
        {
          // Table values are prototypes: a DetokenBase is copied by creating a new instance of its
          // class with the no-argument constructor, while an OperatorInfo is wrapped in a new
          // DetokenOperator.
          Object hashValue = hashDetokenTable.get(nextTag);
          if(hashValue instanceof DetokenBase)
          {
            try{
            // If reflection fails the exception is printed and child stays null, so
            // readInitialInfo below throws and the walk ends with a DetokenizationException.
            child = (DetokenBase)hashValue.getClass().newInstance();
            }catch(InstantiationException e){e.printStackTrace();}catch(IllegalAccessException e){e.printStackTrace();}
          }
          else if (hashValue instanceof OperatorInfo)
          {
            child = new DetokenOperator((OperatorInfo)hashValue);
          }
        }
      }//End override
      
      //Read the increment amount
      try
      {
        // The child reads its leading bytes and the position moves down past them.
        tempBytesEaten = child.readInitialInfo(tokenizedBytes, nPosition);
      }
      catch(Exception e)
      {
        e.printStackTrace();
        throw new DetokenizationException(e.getMessage());
      }
      totalBytesEaten += tempBytesEaten;
      nPosition -= tempBytesEaten;
      
      //Attach the child to its parent.
      try
      {
        // Errors while attaching a child are printed and the walk goes on.
        currentParent.addChild(child);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    
      //Add it as a parent so that future children will 
      //get added to the proper "slot"
      parentStack.push(child);
    }while(true);
    
    return totalBytesEaten;
  }  
  



  protected void initializeDetokenEngine()
  {
    // Operators are registered first, then generic node types; names come from the lexer's
    // detokenizer, so this depends on the lexer built in the constructor and must run before
    // detokenizeEngine.
    hashDetokenTable = new Hashtable();

    OperatorInfo operatorInfo;
    
    // Each operator gets its tag, a precedence level, whether it is associative, its operand count
    // and, in the five-argument form, whether it follows its operand; name and stored tag come
    // from the dictionary entry for that tag.
    addDetokenOperator(getOperatorInfo(139,95,true,2));  
    addDetokenOperator(getOperatorInfo(141,90,false,2));  
    addDetokenOperator(getOperatorInfo(143,85,true,2));        
    addDetokenOperator(getOperatorInfo(145,80,false,2));
    operatorInfo = getOperatorInfo(147,50,false,2);
    // Flagged for reverse operand order, like the group registered further down.
    operatorInfo.setReverseOrder(true);
    addDetokenOperator(operatorInfo);
    addDetokenOperator(getOperatorInfo(122,60,false,1,false));
    addDetokenOperator(getOperatorInfo(128,150,false,2));
    // 58117 is 0xE305, the fullSecondaryTag form of 5; 58113, 58132, 58155 and 58156 are the same
    // form for 1, 20, 43 and 44.
    addDetokenOperator(getOperatorInfo(58117,150,false,2));
    addDetokenOperator(getOperatorInfo(58113,20,false,1,false));
    addDetokenOperator(getOperatorInfo(121,110,false,1,false));

    operatorInfo = getOperatorInfo(148,50,false,2);
    operatorInfo.setReverseOrder(true);
    addDetokenOperator(operatorInfo);
    addDetokenOperator(getOperatorInfo(144,85,true,2));
    addDetokenOperator(getOperatorInfo(146,80,false,2));
    addDetokenOperator(getOperatorInfo(140,95,true,2));
    addDetokenOperator(getOperatorInfo(142,90,false,2));
    addDetokenOperator(getOperatorInfo(58132,70,true,2));

    //Single-parameter post operators
    addDetokenOperator(getOperatorInfo(117, 40, false, 1, true));
    addDetokenOperator(getOperatorInfo(118, 40, false, 1, true));
    addDetokenOperator(getOperatorInfo(119, 40, false, 1, true));
    addDetokenOperator(getOperatorInfo(120, 40, false, 1, true));      
    addDetokenOperator(getOperatorInfo(239, 10, false, 1, true));      

    addDetokenOperator(getOperatorInfo(58155, 110, false, 1, false));
    addDetokenOperator(getOperatorInfo(58156, 110, false, 1, false));

    //Operators whose operands are read in reverse order
    operatorInfo = getOperatorInfo(131, 130, true, 2);
    operatorInfo.setReverseOrder(true);
    addDetokenOperator(operatorInfo);
    operatorInfo = getOperatorInfo(132, 120, true, 2);
    operatorInfo.setReverseOrder(true);
    addDetokenOperator(operatorInfo);
    operatorInfo = getOperatorInfo(130, 130, true, 2);
    operatorInfo.setReverseOrder(true);
    addDetokenOperator(operatorInfo);
    operatorInfo = getOperatorInfo(133, 100, false, 2);
    operatorInfo.setReverseOrder(true);
    addDetokenOperator(operatorInfo);
    operatorInfo = getOperatorInfo(134, 100, false, 2);
    operatorInfo.setReverseOrder(true);
    addDetokenOperator(operatorInfo);
    operatorInfo = getOperatorInfo(135, 100, false, 2);
    operatorInfo.setReverseOrder(true);
    addDetokenOperator(operatorInfo);
    operatorInfo = getOperatorInfo(136, 100, false, 2);
    operatorInfo.setReverseOrder(true);
    addDetokenOperator(operatorInfo);
    operatorInfo = getOperatorInfo(137, 100, false, 2);
    operatorInfo.setReverseOrder(true);
    addDetokenOperator(operatorInfo);
    operatorInfo = getOperatorInfo(138, 100, false, 2);
    operatorInfo.setReverseOrder(true);
    addDetokenOperator(operatorInfo);
    operatorInfo = getOperatorInfo(129, 140, false, 2);
    operatorInfo.setReverseOrder(true);
    addDetokenOperator(operatorInfo);


    //Generic Detokenizers
    try
    {
      // Generic node types are stored as instances acting as prototypes; detokenizeEngine creates
      // a new instance of the same class for each use.
      addDetokenGeneric(0, DetokenVariableName.class.newInstance());
      addDetokenGeneric(240, DetokenLocalVariable.class.newInstance());
      addDetokenGeneric(0xe7, DetokenSeparator.class.newInstance());
      addDetokenGeneric(0xe8, DetokenSeparator.class.newInstance());
      addDetokenGeneric(0xda, DetokenFunctionCustom.class.newInstance());
      addDetokenGeneric(0x1f, DetokenNonNegativeInt.class.newInstance());
      addDetokenGeneric(0x20, DetokenNegativeInt.class.newInstance());      
      // Negative integers take their minus text from the operator entry for tag 122, registered
      // above, so both print the same symbol.
      DetokenNegativeInt.setNegationString(this.getOperatorInfo(122, 60, false, 1,  false).getSymbol());
      addDetokenGeneric(0x23, DetokenFloat.class.newInstance());
      addDetokenGeneric(0x21, DetokenFraction.class.newInstance());
      // Fractions take their divide text from the operator entry for tag 145, registered above.
      DetokenFraction.setDivideString(this.getOperatorInfo(145, 80, false, 2, false).getSymbol());
      addDetokenGeneric(0x22, DetokenNegativeFraction.class.newInstance());
      addDetokenGeneric(0x2d, DetokenString.class.newInstance());
      addDetokenGeneric(0xd9, DetokenList.class.newInstance());
      addDetokenGeneric(0xd5, DetokenSubscript.class.newInstance());
      addDetokenGeneric(30,DetokenArbInt.class.newInstance());
      
      
      
      
      // Each byte value from 0x02 through 0x1b, 26 tags, maps to the single-character variable
      // detokenizer.
      for(int bt = 0x02; bt <= 0x1b; bt++)
      {
        addDetokenGeneric(bt,DetokenSingleCharVar.class.newInstance());
      }
      
      //Automatically detect the function names to use
      //for the control structures.
      //If:
      int nTokenTag = fullCommandTag(58);
      // Keyword text is taken from the dictionary names for the command tags, so output uses the
      // lexer's spelling.
      DetokenIf.setIfString((((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName()));
      addDetokenGeneric(nTokenTag, DetokenIf.class.newInstance());
      //Else If:
      nTokenTag = fullCommandTag(57);
      DetokenIf.setElseIfString((((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName()));
      addDetokenGeneric(nTokenTag, DetokenElseIf.class.newInstance());

      nTokenTag = fullCommandTag(28);
      DetokenIf.setThenString((((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName()));
      //Then
      nTokenTag = fullCommandTag(59);
      addDetokenGeneric(nTokenTag, DetokenIfThen.class.newInstance());
      

      //For:
      //Cache the For and EndFor strings
      //as they're discovered.
      nTokenTag = fullCommandTag(14);
      // For both loop keywords the text is cached in the detokenizer class before its tag is
      // registered.
      DetokenForLoop.setEndForString(((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName());
      addDetokenGeneric(nTokenTag, DetokenEndFor.class.newInstance());

      nTokenTag = fullCommandTag(116);
      DetokenForLoop.setForString(((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName());
      addDetokenGeneric(nTokenTag, DetokenForLoop.class.newInstance());
      
      
      //While:
      nTokenTag = fullCommandTag(21);
      DetokenWhileLoop.setEndWhileString(((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName());
      addDetokenGeneric(nTokenTag, DetokenEndWhile.class.newInstance());

      nTokenTag = fullCommandTag(61);
      DetokenWhileLoop.setWhileString(((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName());
      addDetokenGeneric(nTokenTag, DetokenWhileLoop.class.newInstance());
      

      //Loop:
      nTokenTag = fullCommandTag(17);
      DetokenEndLoop.setEndLoopString(((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName());
      addDetokenGeneric(nTokenTag, DetokenEndLoop.class.newInstance());
      nTokenTag = fullCommandTag(22);
      DetokenExit.setExitString(((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName());
      addDetokenGeneric(nTokenTag, DetokenExit.class.newInstance());
      nTokenTag = fullCommandTag(7);
      DetokenCycle.setCycleString(((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName());
      addDetokenGeneric(nTokenTag, DetokenCycle.class.newInstance());
      
      //Define
      nTokenTag = fullCommandTag(134);
      DetokenDefine.setDefineString(((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName());
      addDetokenGeneric(nTokenTag, DetokenDefine.class.newInstance());
      
      //Local
      nTokenTag = fullCommandTag(125);
      DetokenLocal.setLocalString(((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName());
      addDetokenGeneric(nTokenTag, DetokenLocal.class.newInstance());
      
      //Comments
      nTokenTag = 0xe6;
      DetokenComment.setCommentString(((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName());
      // The comment tag is registered with the separator detokenizer, while its name goes to
      // DetokenComment.
      addDetokenGeneric(nTokenTag, DetokenSeparator.class.newInstance());
      
      //Degrees
      nTokenTag = 0xcd;
      DetokenDMS.setDegreesString(((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName());
      addDetokenGeneric(nTokenTag, DetokenDMS.class.newInstance());
      
      //Tags for the polar vector operators
      nTokenTag = fullSecondaryTag(35);
      DetokenPolarVector.setAngleString(((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName());
      // Three one-byte tags share the polar vector detokenizer, whose angle text comes from the
      // secondary-tag entry looked up just above.
      addDetokenGeneric(0x7b, DetokenPolarVector.class.newInstance());
      addDetokenGeneric(0x7d, DetokenPolarVector.class.newInstance());
      addDetokenGeneric(0x7c, DetokenPolarVector.class.newInstance());
      
      //Polar complex uses a secondary tag.
      nTokenTag = fullSecondaryTag(38);
      // fullSecondaryTag(38) is 0xE326, that is 58150.
      addDetokenGeneric(nTokenTag, DetokenPolarComplex.class.newInstance());
      
      //The Empty function
      nTokenTag = (46);
      addDetokenGeneric(nTokenTag, DetokenEmpty.class.newInstance());
            
      //The rowaug function
      nTokenTag = (173);
      // The augment name is looked up under tag 173, while the detokenizer is registered under
      // fullSecondaryTag(53), 0xE335 or 58165.
      DetokenRowaug.setAugmentString((((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName()));
      
      //The rowaug token is registered under its secondary tag.
      nTokenTag = fullSecondaryTag(53);
      addDetokenGeneric(nTokenTag, DetokenRowaug.class.newInstance());


    }
    catch(InstantiationException e)
    {
      // A reflection failure stops registration at that point; entries added before it remain.
      e.printStackTrace();
    }
    catch(IllegalAccessException e)
    {
      e.printStackTrace();
    }
  

  }

  
  protected void addDetokenGeneric(int tag, DetokenBase detokenType)
  {
    // The int key is boxed to an Integer, matching the boxed lookups in detokenizeEngine; a later
    // put for the same tag replaces the earlier value.
    hashDetokenTable.put(tag,detokenType);
  }
  protected void addDetokenOperator(OperatorInfo oinfo)
  {
    // Operators are keyed by the tag from their dictionary entry, not by the number passed to
    // getOperatorInfo.
    hashDetokenTable.put(oinfo.getTag(),oinfo);
  }
  protected OperatorInfo getOperatorInfo(int tag, 
      int precedenceLevel,
      boolean bIsAssociative,
      int parameterCount, 
      boolean bIsPostOperator)
  {
    // The dictionary entry supplies name and tag; when building the OperatorInfo throws, for
    // example because findToken returned null, the trace is printed and null returned.
    FunctionEntry fe = (FunctionEntry)lexer.getDetokenizer().findToken(tag);
    OperatorInfo oi = null; 
    try
    {
      oi = new OperatorInfo(fe.getName(), 
     fe.getTag(), 
     precedenceLevel, 
     bIsAssociative, 
     parameterCount,
     bIsPostOperator);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    
    
    return oi;
  }
  protected OperatorInfo getOperatorInfo(int tag, 
      int precedenceLevel,
      boolean bIsAssociative,
      int parameterCount)
  {
    // The four-argument form registers an operator that does not follow its operand.
    return getOperatorInfo(tag, precedenceLevel, bIsAssociative, parameterCount, false);
  }
}
