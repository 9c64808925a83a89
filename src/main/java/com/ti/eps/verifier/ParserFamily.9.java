package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;
import com.ti.eps.programeditor.PEMainFrame;
import com.ti.eps.util.UtilActions;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

public class ParserFamily implements Parser 
{
  private TI92FamilySubclass parserType;
  private byte[] tokenizedBytes;
  private PEMainFrame peMain;

  public enum TI92FamilySubclass
  {
    TI89,
    TI92,
    Voyage200,
    Komodo
  }
  
  private LexerFamily lexer;
  private TokenizationErrorInfo lastTokenizingError;  

  //Detokenization settings
  protected Hashtable hashDetokenTable;
  

  public List detokenizeExpression(byte[] tokenizedBytes, int start, int length, String detokenizedString) throws DetokenizationException
  {
    List retval = new ArrayList(); 
    
    //Find the token start point.
    int position = start + length - 1;
    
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
    
    
    //Get the string of the expression out of the string buffer, and continue.
    detokenizedString = sbDetokenizedProgram.toString(); 
        
    
    
    retval.add(0,detokenizedString);
    retval.add(1,new Boolean(true));  //Tokenization succeeded

    
    return retval;
  }
  public List detokenizeFunction(byte[] tokenizedBytes, int start, int length, String detokenizedString) throws DetokenizationException
  {
    List retval = new ArrayList(); 
    detokenizedString = "";
    
    
    //If it's not a userdef, it's not a program file.
    if(tokenizedBytes[(start + length) - 3] !=(byte)0xdc )  //Wrong type
    {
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
    while(tokenizedBytes[position] != 0 && position < (start + length))
    {
      position++;
    }
    

    byte[] detokenByteArray = new byte[position];

    //This performs a byte for byte copy
    detokenByteArray = UtilActions.arrayCopy(tokenizedBytes, 0, detokenByteArray, 0, position); 

    
    //Repeat the comment prefix on each new line inside a comment.
    byte commentPrefixTag;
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
            bInComment = false; //This is the end of the comment.   
        }      
        else if(detokenByteArray[position] == (byte)0x0A) //A line feed continues the comment on a new line
        {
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

    detokenizedString = detokenizedString.replaceAll("\r","\n");
    
    retval.add(0,detokenizedString);
    retval.add(1,new Boolean(true));  //Tokenization succeeded


    return retval;

  }


  public List detokenizeProgram(byte[] tokenizedBytes, int start, int length, String detokenizedString) throws DetokenizationException
  {
    List retval = new ArrayList(); 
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
    return detokenizeParsedProgram(tokenizedBytes, start, length, detokenizedString);
  }


  
  protected int detokenizeEngine(byte[] tokenizedBytes, int nPosition, DetokenBase parentObject) throws DetokenizationException
  {
    int tempBytesEaten = 0;
    int totalBytesEaten = 0;
    
    //The parentObject is the parent of everything that follows.
    //We start the chain here; when we run out of parents, our work is done.
    //Read the increment amount
    try
    {
      tempBytesEaten = parentObject.readInitialInfo(tokenizedBytes, nPosition);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    totalBytesEaten += tempBytesEaten;
    nPosition -= tempBytesEaten;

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
        if(nPosition < tokenizedBytes.length && nPosition >= 0)
          nextByte = tokenizedBytes[nPosition];
        else
          nextByte = 0;
        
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
      DetokenBase diText = null;

      //Perhaps the child type is overridden by the parent. 
      if(null == (diText = currentParent.getChildTypeOverride()))
      {
        nextTag = 255 & tokenizedBytes[nPosition];
        //Check the bigger tag if the single byte isn't known
        if(!hashDetokenTable.containsKey(nextTag))
        {
          nextTag <<= 8; //Advance to the next level
          if(nPosition > 0)
          {
            nextTag += (255 & tokenizedBytes[nPosition - 1]); //We add on a low byte.
          }
          
          if(!hashDetokenTable.containsKey(nextTag))
          {
            //Not in the table; look the tag up in the detokenizer instead.
            
            FunctionEntry fe = (FunctionEntry)lexer.getDetokenizer().findToken(nextTag >> 8);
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
              diText = new DetokenUnknownFunction(fe);
            }
            else
            {
              diText = new DetokenFunctionGeneric(fe);
            }
          }
        }
          
        //If diText is still null, it means that the tag was found in the hashtable, either immediately or after
        //parsing against a 16-bit starting value.
        if(diText==null)
        {
          Object hashValue = hashDetokenTable.get(nextTag);
          if(hashValue instanceof DetokenBase)
          {
            try{
            diText = (DetokenBase)hashValue.getClass().newInstance();
            }catch(InstantiationException e){e.printStackTrace();}catch(IllegalAccessException e){e.printStackTrace();}
          }
          else if (hashValue instanceof OperatorInfo)
          {
            diText = new DetokenOperator((OperatorInfo)hashValue);
          }
        }
      }//End override
      
      //Read the increment amount
      try
      {
        tempBytesEaten = diText.readInitialInfo(tokenizedBytes, nPosition);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      totalBytesEaten += tempBytesEaten;
      nPosition -= tempBytesEaten;
      
      //Attach the child to its parent.
      try
      {
        currentParent.addChild(diText);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    
      //Add it as a parent so that future children will 
      //get added to the proper "slot"
      parentStack.push(diText);
    }while(true);
    
    return totalBytesEaten;
  }  
  



  protected void initializeDetokenEngine()
  {
    hashDetokenTable = new Hashtable();

    OperatorInfo operatorInfo;
    
    addDetokenOperator(getOperatorInfo(139,95,true,2));  
    addDetokenOperator(getOperatorInfo(141,90,false,2));  
    addDetokenOperator(getOperatorInfo(143,85,true,2));        
    addDetokenOperator(getOperatorInfo(145,80,false,2));
    operatorInfo = getOperatorInfo(147,50,false,2);
    operatorInfo.setReverseOrder(true);
    addDetokenOperator(operatorInfo);
    addDetokenOperator(getOperatorInfo(122,60,false,1,false));
    addDetokenOperator(getOperatorInfo(128,150,false,2));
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
      addDetokenGeneric(0, DetokenVariableName.class.newInstance());
      addDetokenGeneric(240, DetokenLocalVariable.class.newInstance());
      addDetokenGeneric(0xe7, DetokenSeparator.class.newInstance());
      addDetokenGeneric(0xe8, DetokenSeparator.class.newInstance());
      addDetokenGeneric(0xda, DetokenFunctionCustom.class.newInstance());
      addDetokenGeneric(0x1f, DetokenNonNegativeInt.class.newInstance());
      addDetokenGeneric(0x20, DetokenNegativeInt.class.newInstance());      
      DetokenNegativeInt.setNegationString(this.getOperatorInfo(122, 60, false, 1,  false).getSymbol());
      addDetokenGeneric(0x23, DetokenFloat.class.newInstance());
      addDetokenGeneric(0x21, DetokenFraction.class.newInstance());
      DetokenFraction.setDivideString(this.getOperatorInfo(145, 80, false, 2, false).getSymbol());
      addDetokenGeneric(0x22, DetokenNegativeFraction.class.newInstance());
      addDetokenGeneric(0x2d, DetokenString.class.newInstance());
      addDetokenGeneric(0xd9, DetokenList.class.newInstance());
      addDetokenGeneric(0xd5, DetokenSubscript.class.newInstance());
      addDetokenGeneric(30,DetokenArbInt.class.newInstance());
      
      
      
      
      for(int bt = 0x02; bt <= 0x1b; bt++)
      {
        addDetokenGeneric(bt,DetokenSingleCharVar.class.newInstance());
      }
      
      //Automatically detect the function names to use
      //for the control structures.
      //If:
      int nTokenTag = fullCommandTag(58);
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
      addDetokenGeneric(nTokenTag, DetokenSeparator.class.newInstance());
      
      //Degrees
      nTokenTag = 0xcd;
      DetokenDMS.setDegreesString(((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName());
      addDetokenGeneric(nTokenTag, DetokenDMS.class.newInstance());
      
      //Tags for the polar vector operators
      nTokenTag = fullSecondaryTag(35);
      DetokenPolarVector.setAngleString(((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName());
      addDetokenGeneric(0x7b, DetokenPolarVector.class.newInstance());
      addDetokenGeneric(0x7d, DetokenPolarVector.class.newInstance());
      addDetokenGeneric(0x7c, DetokenPolarVector.class.newInstance());
      
      //Polar complex uses a secondary tag.
      nTokenTag = fullSecondaryTag(38);
      addDetokenGeneric(nTokenTag, DetokenPolarComplex.class.newInstance());
      
      //The Empty function
      nTokenTag = (46);
      addDetokenGeneric(nTokenTag, DetokenEmpty.class.newInstance());
            
      //The rowaug function
      nTokenTag = (173);
      DetokenRowaug.setAugmentString((((FunctionEntry)lexer.getDetokenizer().findToken(nTokenTag)).getName()));
      
      //The rowaug token is registered under its secondary tag.
      nTokenTag = fullSecondaryTag(53);
      addDetokenGeneric(nTokenTag, DetokenRowaug.class.newInstance());


    }
    catch(InstantiationException e)
    {
      e.printStackTrace();
    }
    catch(IllegalAccessException e)
    {
      e.printStackTrace();
    }
  

  }

  
  protected void addDetokenGeneric(int tag, DetokenBase detokenType)
  {
    hashDetokenTable.put(tag,detokenType);
  }
  protected void addDetokenOperator(OperatorInfo oinfo)
  {
    hashDetokenTable.put(oinfo.getTag(),oinfo);
  }
  protected OperatorInfo getOperatorInfo(int tag, 
      int precedenceLevel,
      boolean bIsAssociative,
      int parameterCount, 
      boolean bIsPostOperator)
  {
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
    return getOperatorInfo(tag, precedenceLevel, bIsAssociative, parameterCount, false);
  }

}
