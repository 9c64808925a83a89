package com.ti.eps.verifier;

import java.io.PrintWriter;

/**
 * 
 * Placeholder XML writer; all write methods are no-ops.
 *
 */
public class XmlWriter {
	private PrintWriter xwriter = null;

	public XmlWriter(PrintWriter x){
		this.xwriter = x;
	}
	
	public void writeStartElement(String string){
	}

	public void writeAttributeString(String string, String vq_name) {
	}

	public void writeElementString(String string, String string2) {
	}

	public void writeEndElement() {
	}

	public void writeEndDocument() {
	}

	public void writeStartDocument() {
	}

	public void close() {
	}

	public PrintWriter getXwriter() {
		return xwriter;
	}

	public void setXwriter(PrintWriter xwriter) {
		this.xwriter = xwriter;
	}
}
