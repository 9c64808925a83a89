package com.ti.eps.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document for the folder and variable name fields: refuses any input that
 * would make the text longer than the given number of characters.
 */
public class LimitDocument extends PlainDocument {

	private int limit;

	public LimitDocument(int limit) {
		this.limit = limit;
	}

	public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
		if (str != null && getLength() + str.length() <= limit) {
			super.insertString(offset, str, attr);
		}
	}
}
