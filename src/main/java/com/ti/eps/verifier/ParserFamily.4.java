package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;
import com.ti.eps.programeditor.PEMainFrame;

import java.util.ArrayList;
import java.util.Stack;

/**
 * ParserFamily
 * 
 * This object is used to parse Family files.
 *
 * @see    Parser 
 *
 */
public class ParserFamily implements Parser
{

  private LexerFamily lexer;

  private PEMainFrame peMain;

  private Stack stkLookingAtTokens;

  private TokenInfo[] aryReduceList = null;
  
  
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

      reduceBegin(3);
      reduceFinalize(new TokenInfo("LVL10", new ElementRBinaryOperator(133, 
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
      reduceFinalize(new TokenInfo("LVL10", new ElementRBinaryOperator(134, 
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
      reduceFinalize(new TokenInfo("LVL10", new ElementRBinaryOperator(135, 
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
      reduceFinalize(new TokenInfo("LVL10", new ElementRBinaryOperator(136, 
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
      reduceFinalize(new TokenInfo("LVL10", new ElementRBinaryOperator(137, 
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
      reduceFinalize(new TokenInfo("LVL10", new ElementRBinaryOperator(138, 
			  (ElementBase)aryReduceList[0].getValue(), 
			  (ElementBase)aryReduceList[2].getValue()
	  )));
      return true;
    }

    else {
      //transfer Level 9
      reduceBegin(1);
      reduceFinalize(new TokenInfo("LVL10", aryReduceList[0].getValue()));
      return true;
    }
  }
  
  protected boolean parseLvl11() throws ParseErrorException 
  {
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
      reduceFinalize(new TokenInfo("LVL11", new ElementUnaryOperator(121, 
			 (ElementBase)aryReduceList[1].getValue()
	  )));
      return true;
    }
    else if (peekToken().getTokenName().equalsIgnoreCase("0h")) {
      
      // found '0h' Lvl10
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
      reduceFinalize(new TokenInfo("LVL11", new ElementUnaryOperator(58156, 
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
      reduceFinalize(new TokenInfo("LVL11", new ElementUnaryOperator(58155, 
			 (ElementBase)aryReduceList[1].getValue()
	  )));
      return true;
    }

    else {
      //transfer Level 10
      if (parseLvl10() == false) return false;
      reduceBegin(1);
      reduceFinalize(new TokenInfo("LVL11", aryReduceList[0].getValue()));	 	
      return true;
    }
  }

  protected boolean parseLvl12() throws ParseErrorException 
  {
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
      reduceFinalize(new TokenInfo("LVL12", new ElementRBinaryOperator(132, 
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
      
      int tag;
      if (peekToken().getTokenName().equalsIgnoreCase("or")) tag = 131;
      else tag = 130;
      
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
    if (parseConstraints() ) {
      reduceBegin(2);
      reduceFinalize(new TokenInfo("LVL14", 
	     new ElementRBinaryOperator(129, (ElementBase)aryReduceList[0].getValue(), 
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
      if (parseConstraint() == false) {
        try {
          throw new ParseErrorException("ConstraintSyntaxError",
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
        reduceFinalize(new TokenInfo("CONSTRAINTS", new ElementBinaryOperator(
		  132, 
		  (ElementBase)aryReduceList[0].getValue(),
                  (ElementBase)aryReduceList[2].getValue()
	      )));
      } // end while loop
      
      // Transfering the single or composed constraint.
      return true;
    }
    return false;
  }

  protected boolean parseConstraint() throws ParseErrorException 
  {       
    if (parseLvl10() == false) return false;
    
    reduceBegin(1);
    reduceFinalize(new TokenInfo("CONSTRAINT", aryReduceList[0].getValue()));
    
    return true;	
  }

  // ---------------------------------------------------------------------------
  //
  // EXPRESSION Highest Level is the LVL14

  protected boolean parseExpression() throws ParseErrorException {
    if (parseLvl14() == false) return false;
    
    reduceBegin(1);
    reduceFinalize(new TokenInfo("EXPR", aryReduceList[0].getValue()));
    return true;
  }
  
  protected boolean parseEList() throws ParseErrorException
  {
    if (parseExpression() == false) return false;
    reduceBegin(1);
    ArrayList elist = new ArrayList();
    elist.add(aryReduceList[0].getValue());
    reduceFinalize(new TokenInfo("ELIST", elist));
    
    // rest of list
    while (parseEndEList()) {
      reduceBegin(2);
      elist.add(aryReduceList[1].getValue());
      reduceFinalize(new TokenInfo("ELIST", elist));
    }
    
    return true;
  }
  
  protected boolean parseEndEList() throws ParseErrorException {
    if (peekToken().getTokenName().equalsIgnoreCase(","))
    {
      examineToken(); acceptToken();
      if (parseExpression() == false) {
	
        if (peekToken().getTokenName().equalsIgnoreCase(",")) {
          // we have <expression>,,<expression>
   	  reduceBegin(1);
	  reduceFinalize(new TokenInfo("ENDELIST",
				       new ElementGenericOperation(46)));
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
      reduceFinalize(new TokenInfo("ENDELIST", aryReduceList[1].getValue()));
      return true;
    } // if	
    return false;
  }
 
  protected boolean parseECList() throws ParseErrorException
  {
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
	
        if (peekToken().getTokenName().equalsIgnoreCase(",")) {
          // we have <expression>,,<expression>
   	  reduceBegin(1);
	  reduceFinalize(new TokenInfo("ENDECLIST",
				       new ElementGenericOperation(46)));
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
	 
	 if (parseExpression() == false) return false;
	 
	 if ((peekToken().getTokenName().equalsIgnoreCase("conversion"))
	     ) {
		 	 
		 examineToken(); 
		 acceptToken();
		 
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
		 
		     reduceFinalize(new TokenInfo("CONVERSION", 
		  	       new ElementBinaryOperator(58117, 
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
    
    reduceBegin(1);
    reduceFinalize(new TokenInfo("ELEMENT", aryReduceList[0].getValue()));
    return true;
  }
  
  protected boolean parseEBlock() throws ParseErrorException
  {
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
      reduceBegin(3);
      block.addStatement((ElementBase)aryReduceList[1].getValue());
      block.addStatement((ElementSeparator)aryReduceList[2].getValue());
      reduceFinalize(new TokenInfo("EBLOCK", block));
    } /* end while */
    
    return true;
  }

  public boolean parseIfStatement() throws ParseErrorException {
    // see if we have the initial identifier
    if (peekToken().getTokenName().equalsIgnoreCase("if") == false) {
      return false;
    }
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

    boolean bThen = false;
    if (peekToken().getTokenName().equalsIgnoreCase("then")) {
      bThen = true;
    } else if (peekToken().getTokenName().equalsIgnoreCase("CR")) {
      examineToken();
      if (peekToken().getTokenName().equalsIgnoreCase("then")) {
        bThen = true;
        stkLookingAtTokens.pop();
      } else {
        throwTokensBack(1);
      }
    }
    
    // we have the condition for the simple version of the if statement
    if (!bThen) {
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
    reduceBegin(5);
    reduceFinalize(new TokenInfo("IFSTATEMENT", 
        new ElementIfStatement(indentAmount, (ElementBase)aryReduceList[1].getValue(),
            (ElementSeparator)aryReduceList[3].getValue(),
            (ElementThenBlock)aryReduceList[4].getValue() )));
    return true;
  }

}
