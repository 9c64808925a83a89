package com.ti.eps.verifier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.ti.eps.programeditor.Localization;

public class ParserFamilyTest {

	@Test
	public void alternateFormsTokenizeToTheirOwnTagsAndComeBack() throws Exception {
		new Localization(null);
		ParserFamily parser = new ParserFamily(ParserFamily.TI92FamilySubclass.Voyage200, null);
		String program = "()\nPrgm\nDisp augment(a,b),augment(a;b),det(a,2)\nEndPrgm";
		List parsed = parser.parseProgram(program);
		assertTrue((Boolean) parsed.get(1));
		byte[] body = (byte[]) parser.tokenize((ParsedObject) parsed.get(0), null, (byte) 0x12).get(0);

		byte[] expected = VerifierFacadeTest.bytes(
				"E9", "12 E4", "00 E8",
				"E5",                  // end of Disp's arguments
				"02 01 1F 0B 30 E3",   // det(a,2): the two-argument form, tag E330
				"0C 0B 35 E3",         // augment(a;b): tag E335
				"0C 0B AD",            // augment(a,b): tag AD
				"7A E4", "00 E8",      // Disp
				"19 E4", "E5", "00 00 00 DC");
		assertArrayEquals(expected, body);

		parser.initializeDetokenEngine();
		byte[] withChecksum = new byte[body.length + 2];
		System.arraycopy(body, 0, withChecksum, 0, body.length);
		assertEquals(program, parser.detokenizeProgram(withChecksum, 0, withChecksum.length, "").get(0));
	}
}
