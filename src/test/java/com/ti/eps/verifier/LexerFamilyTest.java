package com.ti.eps.verifier;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ti.eps.programeditor.Localization;

public class LexerFamilyTest {

	@Test
	public void longestDictionaryNameIsLexedFirst() throws Exception {
		new Localization(null);
		LexerFamily lexer = new LexerFamily(ParserFamily.TI92FamilySubclass.Voyage200, null);
		lexer.startTokenizing("DispHome:DispG:Disp x\u00D0DMS");
		String[] expected = { "DispHome", ":", "DispG", ":", "Disp", "x", "\u00D0DMS" };
		for (int i = 0; i < expected.length; i++) {
			TokenInfo token = lexer.getNextToken();
			assertEquals(expected[i].length(), token.getLength());
			if (token.getValue() instanceof FunctionEntry) {
				assertEquals(expected[i], ((FunctionEntry) token.getValue()).getName());
			}
		}
		assertEquals("EOF", lexer.getNextToken().getTokenName());
	}
}
