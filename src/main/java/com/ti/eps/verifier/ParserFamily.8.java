package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;
import com.ti.eps.programeditor.PEMainFrame;
import com.ti.eps.util.UtilActions;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ParserFamily implements Parser {

    private TI92FamilySubclass parserType;
    private PEMainFrame peMain;

    public enum TI92FamilySubclass {
        TI89,
        TI92,
        Voyage200,
        Komodo
    }

    private Stack stkLookingAtTokens;
    private Stack stkAcceptStack;
    private TokenInfo[] aryReduceList = null;
    private ParseErrorException lastError = null;
    private String errorMessage = null;
    private LexerFamily lexer;
    private TokenizationErrorInfo lastTokenizingError;

    // <FunctionDef> ::= FUNC <SEPARATOR> ENDFUNC
    // | FUNC <SEPARATOR> <EBLOCK> ENDFUNC
    protected boolean parseFunctionDefinition(ElementParameterList plist) throws ParseErrorException {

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
           this.reduceFinalize(new TokenInfo("FUNCTIONDEFINITION", new ElementFunctionBlock(plist, (ElementSeparator) this.aryReduceList[1].getValue(), (ElementBlock) this.aryReduceList[2].getValue(), this.lexer.getPreSpaceCount(this.aryReduceList[3].getPosition())) ) );
           return true;
        }

    }



    // <TOPLEVELFUNC> ::= <PARAMETERLIST> CR <FUNCTIONDEFINITION>
    //                  | <PARAMETERLIST> CR <EXP>
    protected boolean parseTopLevelFunction() throws ParseErrorException{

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
        this.peekContext().setContextType(ContextBlock.ContextBlockType.CONTEXT_TYPE_FUNCTION);
        // get the local variables out of plist.
        ArrayList parameters = plist.getParameters();
        for(int i = 0; i < parameters.size(); i++){
            ElementVariable variable = (ElementVariable) parameters.get(i);
            this.peekContext().addLocalVariable(variable.toString());
        }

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
        this.reduceFinalize(new TokenInfo("TOPLEVELFUNC", new ElementUserDefined((ElementBase)this.aryReduceList[2].getValue())));
        return true;
    }


    // <ONELINEFUNCDEF> ::= <EXP> STORE <VARIABLE> <PARAMETERLIST>
    protected boolean parseOneLineFunctionDef() throws ParseErrorException {
        TokenInfo firsttoken = this.peekToken();
        byte indent = countIndent(firsttoken);
        if(this.parseExpression() == false){
           try{
               throw(new ParseErrorException("Unexpected",this.peekToken().getPosition(), this.peekToken().getLength()));
           }catch(ParseErrorException exp){
               int line = getLinePosition(exp.getPosition());
               peMain.getResultPaneOut().setText(exp.getMessage()+ line);
               exp.printStackTrace();
               throw(new ParseErrorException(exp.getMessage()+ line));
           }
        }
        if(! peekToken().getTokenName().equalsIgnoreCase("store")){
            try{
                throw(new ParseErrorException("Unexpected.",this.peekToken().getPosition(), this.peekToken().getLength()));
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
        this.reduceBegin(4);
        ElementVariable var =(ElementVariable) this.aryReduceList[2].getValue();
        if(this.peekContext().isVariableLocal(var.toString()))
           var = new ElementLocalVariable(var);

        ElementFunctionCustom custom = new ElementFunctionCustom(var);
        ElementParameterList plist = (ElementParameterList) this.aryReduceList[3].getValue();
        for(int i = 0; i < plist.getParameters().size(); i++){
            ElementBase element = (ElementBase) plist.getParameters().get(i);
            custom.addParameter(element);
        }
        this.reduceFinalize(new TokenInfo("STORE", new ElementBinaryOperator(128,(ElementBase) this.aryReduceList[0].getValue(),custom)));
        this.reduceBegin(1);
        this.reduceFinalize(new TokenInfo("STATEMENT", new ElementLine((ElementBase)this.aryReduceList[0].getValue(), indent)));
        return true;
    }


    // <TOPLEVELPROG> ::= <PARAMETERLIST> CR <PROGRAMDEFINITION>
    protected boolean parseTopLevelProgram() throws ParseErrorException {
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
           this.reduceFinalize(new TokenInfo("PROGRAMDEFINITION", new ElementProgramBlock(plist, (ElementSeparator) this.aryReduceList[1].getValue(),  (ElementBlock) this.aryReduceList[2].getValue(), this.lexer.getPreSpaceCount(this.aryReduceList[3].getPosition()))));
           return true;
        }
    }



    public List parseProgram(String strInput, ParsedObject parsedObject) throws ParseErrorException{

        List list=new ArrayList();
        parsedObject=null;
        this.initializeParseSesssion(strInput);

        boolean bAccepted = false;

        bAccepted = this.parseTopLevelProgram();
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

    public List parseProgram(String strInput) throws ParseErrorException{
        ParsedObject throwAway= new ParsedObject(null);
        List  list=new ArrayList();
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
    public List tokenize(ParsedObject parsedObject,byte[] temptokenizedBytes, byte hdrCodeObj){
        temptokenizedBytes=null;
        List list=new ArrayList();

        if(parsedObject.getData() instanceof ElementBase){
          ElementBase element = (ElementBase)parsedObject.getData();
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

              if(this.parserType == TI92FamilySubclass.TI92)
                commentByte = (byte)0xA8;
              else
                commentByte = (byte)0xA7;

              while(position < array.length){
                  if(array[position] == 0x0A){
                      // Check for a following comment.
                      if((position + 2 < array.length) && (array[position+1] == commentByte) && (array[position+2] == 0x7E)){
                          // ..allocate new array for bytes after line feed
                          byte[] tempArray = new byte[array.length-2];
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
              int tenValue=0x0C;
              int threeValue=0x03;
              int fourValue=0x04;


              //create new string, make room for output
              byte[] finalbytes = new byte[array.length + 3 + 3 + 4];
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
                  int versionByte=bOne;
                  byte bEight=0x08;
                  int  tagValue=0xDC;
                  byte   bShortHeaderCodeValue=-0x64;
                  byte bHeaderLengthByte0=0x07;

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
        ParsedObject throwAway= new ParsedObject(null);
        List  list=new ArrayList();
        // Now do the actual parse
        return parseFunction(strInput, throwAway);

    }
    public List parseExpression(String strInput, ParsedObject parsedObject) throws ParseErrorException{
        List  list=new ArrayList();
        // Now do the actual parse
        return parseExp(strInput,parsedObject);
    }

    public List parseExpression(String strInput) throws ParseErrorException{
        List  list=new ArrayList();
        ParsedObject obj=null;
        // Now do the actual parse

        return parseExp(strInput,obj);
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

}
