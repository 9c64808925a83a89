/*
 * Turns the editor's document text into a calculator byte body and back again, choosing the path
 * by the header's program type. parse works on the document in the selected tab. Program and
 * function text goes through a ParserFamily parse, and tokenizing runs only if that parse
 * succeeds. Text and string types skip the parser and are framed straight into a byte body.
 * Results go back into the document (syntax-checked and tokenized flags, byte body) and a message
 * goes to the main frame's result pane; detokenize runs the reverse on a given byte body.
 */
package com.ti.eps.verifier;

import com.ti.eps.programeditor.GenericPEDoc;
import com.ti.eps.programeditor.PEFileCtx;
import com.ti.eps.programeditor.PEMainFrame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * 
 * Main facade for the parsing, tokenizing and detokenizing.
 * 
 */
public class VerifierFacade {
	
	public enum DocumentType{
		Undefined,
		Program,
		Function,
		Expression,
		Equation,
		Text,
		String ; 
	};
	
	protected VerifierFacade(){
		//Should never be called, constructor is here to deny initialization.
		//This is a facade (container for static methods) only.
	}
	
	
	/**
	 * 
	 * parse, tokenizer the file of this generic PE doc 
	 * should be the following methods called to achive this goal.
	 * <li>setSyntaxChecked(String syntaxChecked)
	 * <li>setTokenized(String tokenized)
	 * <li>setByteBodyContent(byte[] array)
	 */
	public static boolean parse(PEMainFrame peMain, String strInput,
			JLabel syntaxWindow) throws ParseErrorException {

		System.out.println("string length input :" + strInput.length() );
		System.out.println("string input :" + strInput );
    	// The document is looked up in the object vector by the selected tab's index, so tab order
    	// and vector order must match.
    	int nIndex = peMain.getTab().getTabbedPane().getSelectedIndex();    
    	GenericPEDoc gPeDoc = (GenericPEDoc)peMain.getObjectVector().elementAt(nIndex);
		PEFileCtx fileCtx = gPeDoc.getContext();
		String docType = fileCtx.getHdrPgmType().trim();
		// Every parse targets the Voyage200 subclass, whatever the document.
		ParserFamily.TI92FamilySubclass type = ParserFamily.TI92FamilySubclass.Voyage200;
		byte[] btBody=null;
		List parserList = new ArrayList();
		List tokenizerList = new ArrayList();		
		ParserFamily parserfamily = new ParserFamily(type, peMain);
		// Clears the result pane so only this run's message shows.
		peMain.getResultPaneOut().setText("");
		System.out.println("doc type :"+ docType);
		// Type matching is case-insensitive on the trimmed header type; any other type returns
		// false without changing the document.
		if (docType.equalsIgnoreCase("program")){
			// The parse result list holds the ParsedObject at index 0 and a Boolean success flag
			// at index 1.
			parserList = parserfamily.parseProgram(strInput);
		}	
		else if (docType.equalsIgnoreCase("function")){
			parserList = parserfamily.parseFunction(strInput);
		}	
		else if (docType.equalsIgnoreCase("text")||
				 docType.equalsIgnoreCase("string")||
				 docType.equalsIgnoreCase("TextObje"))
		{
			 ParsedObject parsedObject = new ParsedObject(strInput);
    		 int flagZero, flagOne, flagSpace, textTag, stringTag;
    		 flagZero	= 0x0;
    		 flagOne	= 0x1;
    		 flagSpace	= 0x20;
    		 textTag	= 0xE0;
    		 stringTag	= 0x2D;
			byte[] bArray = TokensAndFonts.convertPCToInternal((String)parsedObject.getData(),PCFont.getTI92PLUSPCFONT(),InternalCharacterSet.TI92PLUS_INTERNAL);
			int nLength = strInput.length();
			System.out.println("array length :" + bArray.length);
			if (docType.equalsIgnoreCase("text")||
					docType.equalsIgnoreCase("TextObje")){
				// Text body layout is 00 01 20, the converted characters, then 00 E0; a
				// two-character input converting to two bytes x y gives the seven bytes 00 01 20 x
				// y 00 E0. The size comes from the input's character count, not the converted
				// array length.
				btBody = new byte[nLength+5];
				btBody[0]=(byte)flagZero;
				btBody[1]=(byte)flagOne;
				if (bArray!=null){
					btBody[2] = (byte)flagSpace;			
				    System.arraycopy(bArray, 0, btBody, 3, bArray.length);
					btBody[nLength+3]=(byte)flagZero;
					btBody[nLength+4]=(byte)textTag;
				}
				else{
					// With no converted bytes the body is 00 01 00 with E0 at nLength+3, and the
					// slots between stay zero.
					btBody[2] = (byte)flagZero;
					btBody[nLength+3] = (byte)textTag;
				}
			}
			else{
				// String body layout is 00, the characters, then 00 2D, so a two-character input
				// gives five bytes.
				btBody = new byte[nLength+3];
				btBody[0]=(byte)flagZero;
				System.arraycopy(bArray, 0, btBody, 1, bArray.length);
				btBody[nLength+1]=(byte)flagZero;
				btBody[nLength+2]=(byte)stringTag;
			}
			gPeDoc.setByteBodyContent(btBody);
			// Text and string bodies count as tokenized at once; the syntax-checked flag is not
			// set on this path.
			gPeDoc.setTokenized("1");
			peMain.getResultPaneOut().setText(
					com.ti.eps.programeditor.Localization.getString("InputAccepted"));
			return true;			
		}
		else {
			System.out.println("NOT A Valid DOC");
			return false;			
		}
		
		// Reached only for program and function types, whose list came from the parser.
		if ((Boolean)parserList.get(1)){
			peMain.getResultPaneOut().setText(
					com.ti.eps.programeditor.Localization.getString("InputAccepted"));
			gPeDoc.setSyntaxChecked("1");
			System.out.println("parser result :" + (Boolean)parserList.get(1));
			ParsedObject pObject = (ParsedObject)parserList.get(0);
			// btBody is still null here; the tokenizer list holds the byte array at index 0 and a
			// Boolean success flag at index 1.
			tokenizerList = parserfamily.tokenize(pObject,btBody, gPeDoc.getCodeObject());
			if ((Boolean)tokenizerList.get(1)){
				btBody = (byte[])tokenizerList.get(0);
				
				System.out.println("tokenized successful with bytes" + btBody.length); 
				gPeDoc.setTokenized("1");	
				gPeDoc.setByteBodyContent(btBody);
				return true;
			}
			else{
				// On failure the returned bytes are still stored, with the tokenized flag set to
				// "0".
				btBody = (byte[])tokenizerList.get(0);
				
				gPeDoc.setTokenized("0");	
				gPeDoc.setByteBodyContent(btBody);
				return false;
			}			
		}
		else{
			gPeDoc.setSyntaxChecked("0");
		int line=0;
		// Turns the last parse error's position into a line number, which the pane message shows
		// appended to the localized text.
		line = parserfamily.getLinePosition(parserfamily.getLastParseError().getPosition());
		LexerException lexerError = 
				new LexerException(com.ti.eps.programeditor.Localization.getString("UnknownToken"),line);	
		peMain.getResultPaneOut().setText(lexerError.getMessage()+line);	
			// The thrown exception carries the message without the line number.
			throw new ParseErrorException(lexerError.getMessage());
		}
}
	
	public static String detokenize(PEMainFrame peMain, byte[] btBody)
	throws DetokenizationException{
		String strResult="";
    	// Unlike parse, this uses the last document in the object vector, not the selected tab.
    	int nIndex = peMain.getObjectVector().size()-1;    
    	GenericPEDoc gPeDoc = (GenericPEDoc)peMain.getObjectVector().elementAt(nIndex);
		PEFileCtx fileCtx = gPeDoc.getContext();
		String docType = fileCtx.getHdrPgmType().trim();
		ParserFamily.TI92FamilySubclass type = ParserFamily.TI92FamilySubclass.Voyage200;
		List detokenizedList = new ArrayList();
		ParserFamily parserfamily = new ParserFamily(type, peMain);
		// The detokenizer engine is initialized before any of the detokenize calls below.
		parserfamily.initializeDetokenEngine();
		if (docType.trim().equalsIgnoreCase("program")){
			detokenizedList = 
				parserfamily.detokenizeProgram(btBody, 0, btBody.length, strResult);	
		}
		else if (docType.trim().equalsIgnoreCase("function")){
			detokenizedList = 
				parserfamily.detokenizeFunction(btBody, 0, btBody.length, strResult);	
		}
		else if (docType.trim().equalsIgnoreCase("text")||
				docType.trim().equalsIgnoreCase("string")||
				docType.trim().equalsIgnoreCase("TextObje"))
		{
			// the text follows 00 01 20 in a text body, 00 in a string body
			int nStart = docType.trim().equalsIgnoreCase("string") ? 1 : 3;
			detokenizedList = 
				   parserfamily.detokenizeStraightText(btBody, nStart, btBody.length - nStart, strResult);
		}
		// Index 1 is the success flag and index 0 the text; on failure strResult keeps its initial
		// empty value, so "" is returned.
		if ((Boolean)detokenizedList.get(1)){
			strResult = (String)detokenizedList.get(0);
			System.out.println("detokenize successful with str :" + strResult );
			peMain.getResultPaneOut().setText(com.ti.eps.programeditor.Localization.getString("VerifierFacade.detokenize.success"));
		}
		else{
			System.out.println("detokenized fail with str:" + strResult );
			peMain.getResultPaneOut().setText(com.ti.eps.programeditor.Localization.getString("VerifierFacade.detokenize.fail"));
		}
		
		return strResult;
	}
}
