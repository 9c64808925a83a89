package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;
import com.ti.eps.programeditor.PEMainFrame;

import java.util.ArrayList;
import java.util.Stack;

public class ParserFamily implements Parser
	{
	private PEMainFrame peMain;
	private boolean bAcceptingPrimes;
	private LexerFamily lexer;
	private Stack stkIncomingTokens;
	private Stack stkAcceptStack;
	private TokenInfo[] aryReduceList = null; 

	protected boolean parsePolarVector() throws ParseErrorException

		{
		int nCurrentPosition = peekToken().getPosition();
		int nStartAcceptedCount = stkAcceptStack.size();
		boolean bExtraBracket = false;
		
		
		if (!peekToken().getTokenName().equalsIgnoreCase("[")) return false;
		
		examineToken();
		acceptToken();

		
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
								
						
						ArrayList aryOutterList = new ArrayList();
						ArrayList aryInnerList = new ArrayList();
								
						
						if (peekToken().getTokenName().equalsIgnoreCase("]"))				
							{
							examineToken();
							acceptToken();
							reduceBegin(6);
							aryInnerList.add((ElementBase) aryReduceList[1].getValue());
							aryInnerList.add((ElementBase) aryReduceList[4].getValue());
							ElementList listelement1 = new ElementList(aryInnerList);
							aryOutterList.add(listelement1);
							
							ElementList listelement2 = new ElementList(aryOutterList);
							reduceFinalize(new TokenInfo("POLARVECTOR", new ElementGenericOperation(123, listelement2)));
							
							}
							else
							if(peekToken().getTokenName().equalsIgnoreCase(","))
								{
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
												
												reduceBegin(9);
												aryInnerList.add((ElementBase) aryReduceList[1].getValue());
												aryInnerList.add((ElementBase) aryReduceList[4].getValue());
												aryInnerList.add((ElementBase) aryReduceList[7].getValue());
												ElementList listelement1 = new ElementList(aryInnerList);
												aryOutterList.add(listelement1);
												
												ElementList listelement2 = new ElementList(aryOutterList);
												reduceFinalize(new TokenInfo("POLARVECTOR", new ElementGenericOperation(125, listelement2)));
												}
									
												
									}
							   	
								else 
									{
									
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
										
											reduceBegin(8);
											aryInnerList.add((ElementBase) aryReduceList[1].getValue());
											aryInnerList.add((ElementBase) aryReduceList[4].getValue());
											aryInnerList.add((ElementBase) aryReduceList[6].getValue());
											ElementList listelement1 = new ElementList(aryInnerList);
											aryOutterList.add(listelement1);
											
											ElementList listelement2 = new ElementList(aryOutterList);
											reduceFinalize(new TokenInfo("POLARVECTOR", new ElementGenericOperation(124, listelement2)));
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
				reduceBegin(5);
				

				ElementBase leftelement = (ElementBase) aryReduceList[1].getValue();
				ElementBase rightelement = (ElementBase) aryReduceList[3].getValue();
				int mathoperation = fullSecondaryTag(38);
				reduceFinalize(new TokenInfo("POLARCOMPLEX", new ElementGenericOperation(mathoperation, rightelement, leftelement)));
				return true;
				}
}	

	

	
	protected boolean parseArbInt() throws ParseErrorException
		{
		if (!peekToken().getTokenName().equalsIgnoreCase("arb_int"))
			return false;


		examineToken();
		acceptToken();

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
		if (parseNumber() || parseString())
			{
			reduceBegin(1);
			reduceFinalize(new TokenInfo("OBJECT", aryReduceList[0].getValue()));
			return true;
			}

		if (peekToken().getTokenName().equalsIgnoreCase("constant"))
			{
			examineToken();
			acceptToken();
			reduceBegin(1);
			reduceFinalize(new TokenInfo("OBJECT", new ElementGenericOperation(((FunctionEntry) aryReduceList[0].getValue()).getTag())));
			return true;
			}
		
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
		if (parsePolarComplex())
			{
			reduceBegin(1);
			reduceFinalize(new TokenInfo("LVL1", aryReduceList[0].getValue()));
			return true;
			}
		
		if (peekToken().getTokenName().equalsIgnoreCase("("))
			{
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
			reduceFinalize(new TokenInfo("LVL2", new ElementUnaryOperator(58113, (ElementBase) aryReduceList[1].getValue())));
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
		if (peekToken().getTokenName().equalsIgnoreCase("function"))
			{
			// function
			int nFunctionStartPosition = peekToken().getPosition();
			int nFunctionLength = peekToken().getLength();
			FunctionEntry entry = (FunctionEntry) peekToken().getValue();
			int nTag = entry.getTag();
			
				if (nTag == -83)
				return parseAugment();
					
			examineToken();
			acceptToken();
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
			if (peekToken().getTokenName().equalsIgnoreCase(")"))
				{
				examineToken();
				acceptToken();
				reduceBegin(3);
				func = new ElementFunctionDefined(entry);
				}
			
			else
				{
				if (nTag == -15) bAcceptingPrimes = true;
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
				reduceBegin(4);
				
				func = new ElementFunctionDefined(entry);
				ArrayList parameters = (ArrayList) aryReduceList[2].getValue();
				
				for (int i=0;i<parameters.size();i++)
					{
					ElementBase elementparameter = (ElementBase) parameters.get(i);
					if (elementparameter != null)
						func.addParameter(elementparameter);
					}
				}
			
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
			examineToken();
			if (peekToken().getTokenName().equalsIgnoreCase("("))
				{
				// Custom function, we need to create an element to perform it.
				throwTokensBack(1);
				parseVariable();
				examineToken();
				acceptToken();
				ElementFunctionCustom func;
				if (peekToken().getTokenName().equalsIgnoreCase(")"))
					{
					examineToken();
					acceptToken();
					reduceBegin(3);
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
		
		if (!parseLvl2())
			return false;
		reduceBegin(1);
		reduceFinalize(new TokenInfo("LVL3", aryReduceList[0].getValue()));
		return true;
		}
    
}
