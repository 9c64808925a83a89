package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;
import com.ti.eps.programeditor.PEMainFrame;

import java.util.ArrayList;
import java.util.Stack;

public class ParserFamily implements Parser {

	// - fields - //
	// Stack for incoming tokens
	private Stack stkIncomingTokens;
	// Stack for accepted tokens
	private Stack stkAcceptStack;
	// Used to hold the tokens for the current rule.  The rule tells how many of these
	// are of interest.  The others are ignored.
	private TokenInfo[] aryReduceList = null;
	// Contains method for obtaining tokens from the incoming stream of characters
	private LexerFamily lexer;
	// Main frame.  Used for printing messages.
	private PEMainFrame peMain;
	// Enclosing loops; the top one is the target of Cycle and Exit
	private Stack loopStack = null;
	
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
			code=(ElementBlock)(aryReduceList[2].getValue());
			ElementBase firstSymbol = new ElementFunctionDefined((FunctionEntry)aryReduceList[0].getValue());
			ElementBase finalSymbol = new ElementFunctionDefined((FunctionEntry)aryReduceList[3].getValue());
			// check that the toolbar holds only separators, empty lines
			// and the commands with tags 86 and 87, exception if it doesn't
			for(int i=0;i<code.getStatements().size();i++) {
				ElementBase eb = (ElementBase)code.getStatements().get(i);
				if((!(eb instanceof ElementSeparator))) {
					if(eb instanceof ElementLine) {
						ElementBase ebTag = ((ElementLine)eb).getEncapsulated();
						if(ebTag instanceof ElementEmpty) {
							continue;
						} else if(ebTag instanceof ElementFunctionDefined) {
							ElementFunctionDefined efd = (ElementFunctionDefined)ebTag;
							if((efd.getEntry().getTag()==fullCommandTag(86))
							|| (efd.getEntry().getTag()==fullCommandTag(87))) {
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
			elmlist.add(aryReduceList[2].getValue());
			//Rule: V.N.(",",V.N.)->PLIST
			reduceFinalize(new TokenInfo("PLIST",elmlist));            
		}
		//after PLIST checks begin
		// check for illegal "\" usage in local variable naming
		// exception if exist
		for(i=0;i<elmlist.size();i++) {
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
			indentAmount=lexer.getPreSpaceCount(commentPosition);
			examineToken();
			acceptToken();
			//COMMENT->VALUE
            reduceBegin(1);
   			lexer.resetInput(commentPosition + 1);
			strComment = lexer.readRestOfLine();
			
			baCommentBytes = TokensAndFonts.convertPCToInternal(strComment , 5 , 2);			

			lexer.getNextToken();			
            reduceFinalize(new TokenInfo("COMMENT",new ElementComment(indentAmount,baCommentBytes)));						    
            reduceBegin(1);
			reduceFinalize(new TokenInfo(":",
					new ElementSeparator((ElementComment)(aryReduceList[0].getValue()))));
            return true;
		} else if(peekToken().getTokenName().equalsIgnoreCase("CR")) {//EOL->SEPARATOR
			examineToken();
			acceptToken();
            //EOL->VALUE
			reduceBegin(1);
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
		lineStart = firsttoken.getPosition();
		indent = countIndent(firsttoken);
		
		if(parseCommand()) {//Rule: tCommand
			reduceBegin(1);
			reduceFinalize(new TokenInfo("STATEMENT",
					new ElementLine((ElementBase)(aryReduceList[0].getValue()), indent)));
			return true;
		} else if(parseExpression()) {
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
				if(aryReduceList[2].getValue() instanceof ElementFunctionCustom) {
					// we have a local function do a one-line function definition
					// Save the list of function parameters
					ArrayList function_parameters = 
						((ElementFunctionCustom)(aryReduceList[2].getValue())).getParameters();
					reduceFinalize(new TokenInfo("unused",null));
					// drop what was parsed and reparse the line as a function definition
					stkAcceptStack.pop();
					stkIncomingTokens.clear();
					lexer.resetInput(lineStart);
					pushNewContext();
					for(int i=0; i<function_parameters.size(); i++) {								
						ElementVariable var = (ElementVariable)function_parameters.get(i);
						peekContext().addLocalVariable(var.toString());
					}
					parseOneLineFunctionDef();
					popContext();
					return true;
				}	else if(peekContext().getContextType() == ContextBlock.ContextBlockType.CONTEXT_TYPE_FUNCTION &&
						!peekContext().isElementVariableLocal(
								(ElementBase)(aryReduceList[2].getValue()))) {
					//exception if global var inside function
				    try{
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
	            			128,
	            			(ElementBase)(aryReduceList[0].getValue()), 
	            			(ElementBase)(aryReduceList[2].getValue()))));
	            	reduceBegin(1);
	                reduceFinalize(new TokenInfo("STATEMENT", 
	                			new ElementLine((ElementBase)(aryReduceList[0].getValue()), 
	                     indent)));   
	                return true;
	            }
			} else if(peekToken().getTokenName().equalsIgnoreCase("conversion")) {// StatementWithConversion*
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
						58117,
									 (ElementBase)(aryReduceList[0].getValue()), 
									 (ElementBase)(aryReduceList[2].getValue()))));
				reduceBegin(1);
	            reduceFinalize(new TokenInfo("STATEMENT",
	            				new ElementLine((ElementBase)(aryReduceList[0].getValue()), indent)));
	            return true;
			} else {
				//StatementWithStore*->Expr*
				reduceBegin(1);
				ElementLine line = new ElementLine(
						(ElementBase)(aryReduceList[0].getValue()), 
						indent);
				reduceFinalize(new TokenInfo("STATEMENT", line));
				return true;
		    } 
		} else if(peekToken().getTokenName().equalsIgnoreCase(":") ||
				  peekToken().getTokenName().equalsIgnoreCase("CR") ||
				  peekToken().getTokenName().equalsIgnoreCase("comment")) { //Rule: NULL
			reduceBegin(0);
			//STATEMENT->NULL
			int indentAmount;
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
			reduceBegin(1);
			//tCommand->command 
   			entry = (FunctionEntry)(aryReduceList[0].getValue());
			functionElement = new ElementFunctionDefined(entry);
        } else if(parseECList()) {
            //Rule:tCommand->command ECList
        	reduceBegin(2);
   			entry = (FunctionEntry)(aryReduceList[0].getValue());
   			functionElement = new ElementFunctionDefined(entry);
   			function_parameters = (ArrayList)(aryReduceList[1].getValue());
   			//generate command value
   			for(int i=0; i<function_parameters.size(); i++) {
   				ElementBase element = (ElementBase)(function_parameters.get(i)); 
   				functionElement.addParameter(element);
   			}        	
		} else {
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
								7,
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
								22,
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
			if(!peekToken().getTokenName().equalsIgnoreCase("(")) {
				return false;
			}
		}catch (NullPointerException e) {
			e.printStackTrace();
			return false;
		}
		
		examineToken();
        acceptToken();
        elmParameters = new ElementParameterList();
        
        //.(.)
        if(peekToken().getTokenName().equalsIgnoreCase(")")) {
        	examineToken();
            acceptToken();
            //tParameterList->Parameter.List 
            reduceBegin(2);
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
        reduceFinalize(new TokenInfo("PARAMETERLIST",aryReduceList[1].getValue()));
        return true;
	}
}
