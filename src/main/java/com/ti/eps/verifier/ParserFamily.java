package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;
import com.ti.eps.programeditor.PEMainFrame;

import java.util.ArrayList;
import java.util.Hashtable;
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

    public enum TI92FamilySubclass {
        TI89, TI92, Voyage200, Komodo
    }

    private TI92FamilySubclass parserType;

    // The parsed object
    private ParsedObject parsedObject;

    // tokenized file
    private byte[] tokenizedBytes;

    // The main frame, used to report parse errors
    private PEMainFrame peMain;

    // for keeping track of line numbers
    private Vector newLineIndexes;
    private int lineIndex = 0;

    // Stack for holding incoming and outgoing tokens
    private Stack stkIncomingTokens;
    private Stack stkLookingAtTokens;
    private Stack stkAcceptStack;
    private Stack stkContextBlockStack;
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

    private TokenizationErrorInfo lastTokenizingError;

    public static final int COMMENBYTEFOR92 = 168;
    public static final int COMMENTBYTEFOROTHERTHAN92 = 169;

    protected Hashtable hashDetokenTable;

    // Getting the new lines from the input string
    public void storeNewLineIndexes(String strInput) {
        int n = 0;
        int i = 0;
        this.newLineIndexes = new Vector();

        for (i = 0; i < strInput.length(); ++i) {
            if (strInput.charAt(i) == '\n') {
                System.out.println("new lines " + i);
                int[] k = new int[2];
                k[0] = n;
                k[1] = i;
                newLineIndexes.add(k);
                n = i + 1;
            }

        }
        if (!strInput.endsWith("\n")){
            int[] k = new int[2];
            k[0] = n;
            k[1] = i;
            newLineIndexes.add(k);
        }
    }

    // find the line number of the given position
    // inputs :position
    // return : line number
    public int getLinePosition(int position) {
        System.out.println("position " + position);
        int index = 0;
        try{
        for (index = 0; index < this.newLineIndexes.size(); ++index) {
            int[] lineIndex = (int[]) this.newLineIndexes.get(index);
            if (lineIndex[0] <= position && position <= lineIndex[1]) {
                this.lineIndex = index + 1;
                System.out.println("line Index " + this.lineIndex + " position " + position);
                return this.lineIndex;
            }
        }
        }catch(RuntimeException e){
            e.printStackTrace();
        }
        this.lineIndex = index;
        return this.lineIndex;
    }

    // constructor
    public ParserFamily(TI92FamilySubclass type, PEMainFrame pMain) {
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
        return lastError;
    }

    /*
     * Called prior to performing a new parse session, this clears out all the
     * old state.
     */
    protected void initializeParseSesssion(String strInput) {
        // create the temporary tokenlists
        stkIncomingTokens = new Stack();
        stkLookingAtTokens = new Stack();
        stkAcceptStack = new Stack();
        stkContextBlockStack = new Stack();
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
        int result = 0xe4;
        result <<= 8;
        result += tag;
        return result;
    }

    // getting a full secondary tag
    protected static int fullSecondaryTag(int tag) {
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
        for (int i = 0; i < nCount; i++) {
            stkIncomingTokens.push(stkLookingAtTokens.pop());
        }
    }

    /*
     * Accept the most recently retrieved look-ahead token.
     */
    protected void acceptToken() {
        stkAcceptStack.push(stkLookingAtTokens.pop());
    }

    /*
     * Move the top incoming token to the lookahead stack.
     */
    protected void examineToken() {
        stkLookingAtTokens.push(stkIncomingTokens.pop());
    }

    // for push new context
    protected void pushNewContext() {
        stkContextBlockStack.push(new ContextBlock());
    }

    // for peek context
    protected ContextBlock peekContext() {
        return (ContextBlock) stkContextBlockStack.peek();
    }

    // for popping context
    protected void popContext() {
        stkContextBlockStack.pop();
    }

    /*
     * For checking if next token is a separator
     */
    protected boolean nextTokenIsSeparator() throws ParseErrorException {
        // A carriage return is a separator.
        if (peekToken().getTokenName().equalsIgnoreCase("CR")) {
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
            examineToken();
            if (peekToken().getTokenName().equalsIgnoreCase("CR")) {
                throwTokensBack(1);
                return (true);
            }
            if (peekToken().getTokenName().equalsIgnoreCase(":")) {
                throwTokensBack(1);
                return (true);
            }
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
            aryReduceList[nTokenCount - 1 - i] = (TokenInfo) stkAcceptStack.pop();
        }
    }

    /*
     * This pushes the new reduced token into it's place in the stack.
     */
    protected void reduceFinalize(TokenInfo newToken) {
        stkAcceptStack.push(newToken);
    }

    /*
     * Checks for the presence of numbers.
     */
    protected boolean parseNumber() throws ParseErrorException {
        if (!peekToken().getTokenName().equalsIgnoreCase("number"))
            return false;

        examineToken();
        acceptToken();

        reduceBegin(1);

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

            String varName = (String) aryReduceList[0].getValue();
            // making sure all variable names are in the lower case
            varName = varName.toLowerCase();

            // storing variable name in element instance
            ElementVariable varElement;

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
            while (peekToken().getTokenName().equalsIgnoreCase("'")) {
                // examine and accept the token
                examineToken();
                acceptToken();

                // reduce the expression and get the calculus derivative
                // operator
                reduceBegin(2);

                // for pushing into the stack
                ElementUnaryOperator calculusDerivativeElement = new ElementUnaryOperator(0xef,
                        (ElementBase) aryReduceList[0].getValue());
                reduceFinalize(new TokenInfo("VARPRIME", calculusDerivativeElement));
            }

            return (true);
        }

        // No luck -- maybe he's trying to parse the name of a built-in
        // function.
        if (peekToken().getTokenName().equalsIgnoreCase("variable")) {
            // examine and accept the token
            examineToken();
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

        int position = ((TokenInfo) peekToken()).getPosition();

        // to reset the i/p from that position
        lexer.resetInput(position);

        // resetting the icoming token stack to clear
        stkIncomingTokens.clear();

        // taking out the string from string token
        String stringData = lexer.readString();

        // making the string as a token and pushing into stack
        TokenInfo stringToken = new TokenInfo("string", stringData, position, stringData.length());
        stkAcceptStack.push(stringToken);

        reduceBegin(1);

        // Store the String
        String stringData2 = (String) aryReduceList[0].getValue();
        // converting to byte string
        byte[] byteArray = TokensAndFonts.convertPCToInternal(stringData2, 5, 2);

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
        acceptToken();

        // The elements of the list
        ArrayList arry_list = null;

        bInsideArray = true;

        // Without an elist, only an empty list {} is accepted.
        if (!parseEList()) {
            bInsideArray = false;

            if (!peekToken().getTokenName().equalsIgnoreCase("}")) {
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

            reduceBegin(2);

            arry_list = new ArrayList();

            // adding the element list into reduced stack
            reduceFinalize(new TokenInfo("LIST", new ElementList(arry_list)));
            return true;
        }

        bInsideArray = false;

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

        bInsideArray = true;

        // parsing the matrix rows
        if (!parseMatrixRows()) {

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
            if (!parseMatrixRows2())
                return false;

            return true;
        }

        // Otherwise, we've matched at least one matrix row, and thus, we can
        // accept start gathering matrixRows into a list.
        ArrayList arry_list = new ArrayList();

        // reduce the first row
        reduceBegin(1);

        arry_list.add(aryReduceList[0].getValue());
        int iTupleCount = ((ElementList) aryReduceList[0].getValue()).getCount();

        // pushing matrix rows into reduced stack
        reduceFinalize(new TokenInfo("MATRIXROWS", arry_list));

        while (parseMatrixRow()) {
            // Examine the list of matrix rows we need to consolidate
            reduceBegin(2);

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

        reduceFinalize(new TokenInfo("MATRIXROWS", arry_list));

        // Since we are at least one matrix long, if the next character isn't a
        // semicolon, we terminate our parse
        while (peekToken().getTokenName().equalsIgnoreCase(";")) {
            // Eat the semicolon
            examineToken();
            acceptToken();

            // Eat an elist
            if (!parseEList()) {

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

        examineToken();
        acceptToken();

        // parse and reduce the expresison
        if (!parseEList()) {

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
            return false;
        }

        // accept the [
        acceptToken();

        // parse and reduce the expresison
        if (!parseEList()) {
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
        reduceFinalize(new TokenInfo("INDEXER", aryReduceList[1].getValue()));

        return true;
    }

}
