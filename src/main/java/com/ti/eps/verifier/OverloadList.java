/*
 * Keeps the ParameterList of each overload of one operation. The list is read from the
 * "parameters" children of a DOM node and written back inside an "overloads" element, in list
 * order.
 */
package com.ti.eps.verifier;

import java.util.ArrayList;

import org.w3c.dom.Node;

public class OverloadList extends ArrayList {
    private static final long serialVersionUID = 1L;

    public OverloadList() {
    }

    public OverloadList(Node node) {
       // Iterate over each of the "parameters" nodes and add to the list
       for (int i = 0; i < node.getChildNodes().getLength(); i++) {
          Node childnode = node.getChildNodes().item(i);
          // Names match case-insensitively, and any other child, such as a text node, is skipped.
          if (childnode.getNodeName().equalsIgnoreCase("parameters")) {
             add(new ParameterList(childnode));
          }
       }
    }
    
    /**
     * Each entry is cast to ParameterList, so any other element type added to this raw list throws
     * ClassCastException here.
     */
    public void writeXml(XmlWriter xwriter) {
        xwriter.writeStartElement("overloads");

        for (int i = 0; i < this.size(); i++) {
            ParameterList parameters = (ParameterList) get(i);
            parameters.writeXml(xwriter);
        }

        xwriter.writeEndElement();
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
