package com.ti.eps.verifier;

import com.ti.eps.programeditor.Localization;

/**
 * Node for a unary or binary operator. Children arrive through addChild in order, and outputToken
 * writes them back as infix text with parentheses chosen by precedence level.
 */
public class DetokenOperator extends DetokenBase
{
	public static final int BYTE_SHIFT = 0x08;	/* shift to the high byte of a two-byte tag */
	public static final int ONE_BYTE_TAG_LIMIT = 0xff;	/* largest one-byte tag */
	
	private OperatorInfo info;	// the info for this operator
	private DetokenBase child1;
	private DetokenBase child2;
	
	public DetokenOperator(OperatorInfo info)
	{
		this.info = info;
		child1 = null;
		child2 = null;
	}
	
	/**
	 * Do we have enough children yet?
	 * @param nextTag not used
	 * @return
	 */
	public boolean isDone(byte nextTag)
	{
		if ((info.getParameterCount() == 1) && (child1 != null))
		{
			return true;
		}
		
		if ((info.getParameterCount() == 2) && (child2 != null))
		{
			return true;
		}
		
		return false;
	}
	
	public int getPrecedenceLevel()
	{
		return info.getPrecedenceLevel();
	}
	
	/**
	 * Add the child to this operator.
	 * @param child
	 * @throws Exception
	 */
	public void addChild(DetokenBase child) throws Exception
	{
		// Fills child1 first, then child2. A third child throws. Adding null leaves the slot
		// empty, so the next child lands in the same slot.
		if (child1 == null)
		{
			child1 = child;
		}
		else
		{
			if (child2 == null)
			{
				child2 = child;
			}
			else
			{
				throw new Exception(Localization.getString("DetokenOperator.addChild"));
			}
		}
	}
	
	/**
	 * Depending on the tag for this operator read it in
	 * in the correct order.
	 */
	public int readInitialInfo(byte[] bArray, int nPosition) throws Exception
	{
		// Tags above 0xff take two bytes. Reading runs backwards, so the high byte is at nPosition
		// and the low byte just before it. For example, tag 0x1234 expects 0x12 at nPosition and
		// 0x34 at nPosition-1. Returns the number of bytes consumed.
		if (info.getTag() > ONE_BYTE_TAG_LIMIT)
		{
			// make sure do little endian here
			if (bArray[nPosition] != (byte)((info.getTag() >> BYTE_SHIFT) & 0xff))
			{
				throw new Exception(Localization.getString("DetokenOperator.readInitialInfo"));
			}
			else
			{
				nPosition--;
				if (bArray[nPosition] != (byte)(info.getTag() & 0xff))
				{
					throw new Exception(Localization.getString("DetokenOperator.readInitialInfo"));
				}
				return 2;
			}
		}
		else
		{
			// check for one tag
			if (bArray[nPosition] != (byte)(info.getTag() & 0xff))
			{
				throw new Exception(Localization.getString("DetokenOperator.readInitialInfo"));
			}
			return 1;
		}
	}
	
	public void outputToken(StringBuffer sb) throws Exception
	{
		DetokenBase child;

		if (info.getParameterCount() == 1)
		{
			// post for factorial we need a prefix for everything else
			if (info.isPostOperator()==false)
				sb.append(info.getSymbol());
			
			// print out ( only if the precedence of my operator is lower then my child
			if (info.getPrecedenceLevel() < child1.getPrecedenceLevel())
			{
				
				sb.append('(');
			}
			else if (info.getTag() == 0x79)
				sb.append(" ");
			// for ns po
			if (info.getTag() == 0xe32c)
	    	{
				// The child's text must be a plain decimal integer or Long.parseLong throws, e.g.
				// "255" is written as "ff".
				StringBuffer sbTemp = new StringBuffer();
				child1.outputToken(sbTemp);
				long val = Long.parseLong(sbTemp.toString());
				sb.append(Long.toHexString(val));
	    	}
			else if (info.getTag() == 0xe32b)
	    	{
				StringBuffer sbTemp = new StringBuffer();
				child1.outputToken(sbTemp);
				// The cast keeps only the low 32 bits of the parsed value.
				Binary32 val = new Binary32((int) Long.parseLong(sbTemp.toString()));
				sb.append(val.toString(false));
	    	}
			else
			{
				child1.outputToken(sb);
			}
			// close ) only if the precedence of my operator is lower then my child
			if (info.getPrecedenceLevel() < child1.getPrecedenceLevel())
			{
				sb.append(')');
			}
			if (info.isPostOperator())
			{
				sb.append(info.getSymbol());
			}
		}
		else
		{
			// if we worry about the order of the operands find the order if we are not associative
			if (info.getReverseOrder())
			{
				child = child1;
			}
			else
			{
				child = child2;
			}
			
			// if i am associative then i will only add parentheses if the precedence level is less than my child else I add parentheses
			if (info.isAssociative())
			{
				if (info.getPrecedenceLevel() < child.getPrecedenceLevel())
				{
					sb.append('(');
				}
			}
			else if (info.getPrecedenceLevel() <= child.getPrecedenceLevel())
			{
				sb.append('(');
			}
			
			// write out the stuff
			child.outputToken(sb);
			
			// if i am associative we close a parenthese when the precedence of my op is less then my child
			// else we close one when it is less than or equal to my child
			if (info.isAssociative())
			{
				if (info.getPrecedenceLevel() < child.getPrecedenceLevel())
				{
					sb.append(')');
				}
			}
			else if (info.getPrecedenceLevel() <= child.getPrecedenceLevel())
			{
				sb.append(')');
			}
			
			// Tags 0x82 to 0x84 get a space on both sides of the symbol.
			if ((info.getTag() >= 0x82) && (info.getTag() <= 0x84))
			{
				// SeriesOp (and / or / xor)
				sb.append(" ");
			}
			// SciConOp (*10^)
			if (info.getTag() == 0x8f)
			{
				// The symbol is dropped only when child2 is a float or non-negative integer and
				// child1 is a variable.
				if ((child2 instanceof DetokenFloat
						|| child2 instanceof DetokenNonNegativeInt)
						&&
						(child1 instanceof DetokenVariableName
								|| child1 instanceof DetokenSingleCharVar
								|| child1 instanceof DetokenLocalVariable))
				{
					// the symbol is left out for a number next to a variable
				}
				else
				{
					sb.append(info.getSymbol());
				}
			}
			else
			{
				sb.append(info.getSymbol());
			}
			if ((info.getTag() >= 0x82) && (info.getTag() <= 0x84))
			{
				// SeriesOp (and / or / xor)
				sb.append(" ");
			}
			
			
			// now that we are done with the first child we figure out which one is second
			if (child == child1)
			{
				child = child2;
			}
			else
			{
				child = child1;
			}
			
			// remember if we are associative that we only print extra parentheses if our kid has a
			// lower precedence level
			if (info.isAssociative())
			{
				if (info.getPrecedenceLevel() < child.getPrecedenceLevel())
				{
					sb.append('(');
				}
			}
			else if (info.getPrecedenceLevel() <= child.getPrecedenceLevel())
			{
				sb.append('(');
			}
			
			// print out the second child
			child.outputToken(sb);
			
			if (info.isAssociative())
			{
				if (info.getPrecedenceLevel() < child.getPrecedenceLevel())
				{
					sb.append(')');
				}
			}
			else if (info.getPrecedenceLevel() <= child.getPrecedenceLevel())
			{
				sb.append(')');
			}
		}
	}

	public DetokenBase getChild1() {
		return this.child1;
	}
	public DetokenBase getChild2() {
		return this.child2;
	}
	public OperatorInfo getInfo()
	{
		return this.info;
	}


}
