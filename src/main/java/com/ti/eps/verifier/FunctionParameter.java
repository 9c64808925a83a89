package com.ti.eps.verifier;

import org.w3c.dom.Node;

/**
 * One parameter of a function overload, read from a parameter element of the
 * function dictionary.
 */
public class FunctionParameter {

	private String name = "";

	public FunctionParameter(Node node) {
		Node namenode = node.getAttributes().getNamedItem("name");
		if (namenode != null) {
			name = namenode.getNodeValue();
		}
	}

	public void writeXml(XmlWriter xwriter) {
		xwriter.writeStartElement("parameter");
		xwriter.writeAttributeString("name", name);
		xwriter.writeEndElement();
	}
}
