/*
 * Colours keywords blue and other text black, recolouring every whole line an insert or removal
 * touches. setKeywords fills the keyword table; insertString and remove change the text, recolour
 * through colourLines and keywordAt, and gather the text change, its colour changes and a caret
 * event into one CompoundEdit, which fireUndoableEditUpdate collects while it is open and endEdit
 * hands to undo listeners.
 */
package com.ti.eps.util;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.undo.CompoundEdit;

/**
 * Styled document of the editor panes: colours the keywords that StyleList
 * lists, line by line, as text is inserted and removed.
 */
public class CodeDocument extends DefaultStyledDocument {

	private HashMap<Character, List<String>> keywords = new HashMap<Character, List<String>>();
	private SimpleAttributeSet normal = new SimpleAttributeSet();
	private SimpleAttributeSet keyword = new SimpleAttributeSet();
	/**
	 * Set only between the start of an insert or removal and endEdit; while it is set, undoable
	 * edits go into it instead of to listeners.
	 */
	private CompoundEdit edit;

	public CodeDocument() {
		StyleConstants.setForeground(normal, Color.black);
		StyleConstants.setForeground(keyword, Color.blue);
	}

	/** Keywords by their first character, longest first. */
	public void setKeywords(Vector words) {
		keywords.clear();
		for (Object o : words) {
			String word = (String) o;
			if (word.length() == 0) {
				continue;
			}
			List<String> list = keywords.get(Character.toLowerCase(word.charAt(0)));
			if (list == null) {
				list = new ArrayList<String>();
				keywords.put(Character.toLowerCase(word.charAt(0)), list);
			}
			// The check is case-sensitive, so "If" and "if" both stay in the list.
			if (!list.contains(word)) {
				list.add(word);
			}
		}
		for (List<String> list : keywords.values()) {
			// Longest first makes keywordAt prefer "format" over "for" at the same position.
			list.sort((a, b) -> b.length() - a.length());
		}
	}

	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
		edit = new CompoundEdit();
		try {
			// The caller's attributes are ignored; text always enters black, and colourLines then
			// picks out keywords.
			super.insertString(offset, str, normal);
			if (str != null) {
				colourLines(offset, offset + str.length());
			}
		} finally {
			endEdit(offset, str == null ? 0 : str.length());
		}
	}

	public void remove(int offset, int length) throws BadLocationException {
		edit = new CompoundEdit();
		try {
			super.remove(offset, length);
			// After a removal the lines on either side have joined, so only the one line now
			// holding the offset is recoloured.
			colourLines(offset, offset);
		} finally {
			endEdit(offset, 0);
		}
	}

	/** An edit and the colour changes it brings are undone and redone as one. */
	protected void fireUndoableEditUpdate(UndoableEditEvent e) {
		if (edit != null) {
			edit.addEdit(e.getEdit());
		} else {
			super.fireUndoableEditUpdate(e);
		}
	}

	private void endEdit(int offset, int length) {
		CompoundEdit done = edit;
		edit = null;
		// redone last, so that a redo leaves the caret after the edit, not after the last colour change
		DefaultDocumentEvent caret = new DefaultDocumentEvent(offset, length, DocumentEvent.EventType.CHANGE);
		caret.end();
		done.addEdit(caret);
		done.end();
		if (done.isSignificant()) {
			super.fireUndoableEditUpdate(new UndoableEditEvent(this, done));
		}
	}

	private void colourLines(int start, int end) throws BadLocationException {
		Element root = getDefaultRootElement();
		int first = root.getElementIndex(start);
		int last = root.getElementIndex(end);
		int from = root.getElement(first).getStartOffset();
		// A line's end offset counts the newline after it; for the last line that is one past
		// getLength, so the range is capped.
		int to = Math.min(root.getElement(last).getEndOffset(), getLength());
		String text = getText(from, to - from);
		setCharacterAttributes(from, to - from, normal, false);
		int i = 0;
		while (i < text.length()) {
			String word = keywordAt(text, i);
			if (word != null) {
				setCharacterAttributes(from + i, word.length(), keyword, false);
				i += word.length();
			} else {
				i++;
			}
		}
	}

	private String keywordAt(String text, int i) {
		List<String> list = keywords.get(Character.toLowerCase(text.charAt(i)));
		// A keyword may not start in the middle of a word: with "if" listed, the "if" inside
		// "elif" is skipped.
		if (list == null || (isWordChar(text.charAt(i)) && i > 0 && isWordChar(text.charAt(i - 1)))) {
			return null;
		}
		for (String word : list) {
			int end = i + word.length();
			// Matching ignores case, and a keyword ending in a letter, digit or underscore must
			// not run on into another: "for" matches in "for (" but not in "form".
			if (text.regionMatches(true, i, word, 0, word.length())
					&& !(isWordChar(word.charAt(word.length() - 1)) && end < text.length() && isWordChar(text.charAt(end)))) {
				return word;
			}
		}
		return null;
	}

	private static boolean isWordChar(char c) {
		return Character.isLetterOrDigit(c) || c == '_';
	}
}
