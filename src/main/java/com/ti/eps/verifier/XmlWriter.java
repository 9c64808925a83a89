/*
 * Writes XML text in sequence, keeping a stack of open element names so end tags close in reverse
 * order. A start tag is left open, without its ">", so attributes can be appended until the next
 * write closes it. writeEndDocument closes all remaining elements.
 */
package com.ti.eps.verifier;

import java.io.PrintWriter;
import java.util.Stack;

/**
 * 
 * Writes plain XML to a PrintWriter.
 *
 */
public class XmlWriter {
	private PrintWriter xwriter = null;
	private Stack elements = new Stack();
	/**
	 * True while the latest start tag still lacks its ">"; writeAttributeString is valid only in
	 * this state.
	 */
	private boolean bStartTagOpen = false;

	public XmlWriter(PrintWriter writer){
		this.xwriter = writer;
	}
	
	public void writeStartElement(String name){
		closeStartTag();
		xwriter.print("<" + name);
		elements.push(name);
		bStartTagOpen = true;
	}

	public void writeAttributeString(String name, String value) {
		xwriter.print(" " + name + "=\"" + escape(value) + "\"");
	}

	public void writeElementString(String name, String text) {
		writeStartElement(name);
		closeStartTag();
		xwriter.print(escape(text));
		writeEndElement();
	}

	public void writeEndElement() {
		closeStartTag();
		// Pops the innermost open name, so writeStartElement("a") then writeEndElement() prints
		// "<a></a>".
		xwriter.println("</" + elements.pop() + ">");
	}

	public void writeEndDocument() {
		while (!elements.isEmpty()) {
			writeEndElement();
		}
	}

	public void writeStartDocument() {
		xwriter.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
	}

	public void close() {
		xwriter.close();
	}

	private void closeStartTag() {
		if (bStartTagOpen) {
			xwriter.print(">");
			bStartTagOpen = false;
		}
	}

	private String escape(String text) {
		if (text == null) {
			return "";
		}
		// "&" is replaced first so the entities added afterwards are not escaped again; "a<b"
		// becomes "a&lt;b".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	public PrintWriter getXwriter() {
		return xwriter;
	}

	public void setXwriter(PrintWriter xwriter) {
		this.xwriter = xwriter;
	}
}
