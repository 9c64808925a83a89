/*
 * Holds the parameters read from a "parameters" XML element and writes them back out. The DOM
 * constructor reads two attributes and builds one FunctionParameter per "parameter" child;
 * writeXml emits the same element, attributes and children. A zero tag override and a false limit
 * flag are the defaults, and writeXml leaves them out.
 */
package com.ti.eps.verifier;

import java.util.ArrayList;

import org.w3c.dom.Node;

public class ParameterList extends ArrayList {
   private static final int HEX_RADIX = 16;
   
   private boolean bNoParameterLimit = false;
   /**
    * Zero means no override, and writeXml writes the attribute only for positive values.
    */
   private int tagOverride;

    public int getTagOverride() {
        return tagOverride;
    }

    public void setTagOverride(int value) {
        tagOverride = value;
    }

    public boolean getNoParameterLimit() {
        return bNoParameterLimit;
    }

    public void setNoParameterLimit(boolean value) {
        bNoParameterLimit = value;
    }

      public ParameterList() {
    }

    
    public ParameterList(Node node) {
       
       Node nolimitnode = node.getAttributes().getNamedItem("nolimit");
       Node tagoverridenode = node.getAttributes().getNamedItem("tagoverride");
       
       if (nolimitnode != null) {
          if (nolimitnode.getNodeValue().equalsIgnoreCase("true"))
             bNoParameterLimit = true;
          else
             bNoParameterLimit = false;
       } else {
          bNoParameterLimit = false;
       }
       
       if (tagoverridenode != null) {
          String strTag = tagoverridenode.getNodeValue();
          // Hex is chosen only for a lowercase "0x" prefix with at least one digit after it, e.g.
          // "0x1F" gives 31; "0X1F" or a bare "0x" goes to the decimal parse and throws
          // NumberFormatException out of the constructor.
          if ((strTag.length() > 2) && (strTag.charAt(0) == '0') && strTag.charAt(1) == 'x') {
             tagOverride = Integer.parseInt(strTag.substring(2), HEX_RADIX);
          } else {
             tagOverride = Integer.parseInt(strTag);
          }
       } else {
          tagOverride = 0;
       }
       
       // Iterate over each of the "parameter" nodes and add to the list
       for (int i = 0; i < node.getChildNodes().getLength(); i++) {
          Node childnode = node.getChildNodes().item(i);
          // Child names match case-insensitively; a child that FunctionParameter cannot build is
          // printed and left out, so the list can be shorter than the child count.
          if (childnode.getNodeName().equalsIgnoreCase("parameter")) {
             try {
                add(new FunctionParameter(childnode));
             } catch (Exception e) {
                e.printStackTrace();
             }
          }
       }
    }

    
    public void writeXml(XmlWriter xwriter) {
        xwriter.writeStartElement("parameters");

        if (bNoParameterLimit) {
            xwriter.writeAttributeString("nolimit", "true");
        }
        
        if (tagOverride > 0) {
            // Written as lowercase hex, so "0x1F" read in comes back as "0x1f".
            xwriter.writeAttributeString("tagoverride", "0x" + Integer.toHexString(tagOverride));
        }
        
        for (int i = 0; i < this.size(); i++) {
            // The cast requires every element added to the list to be a FunctionParameter.
            FunctionParameter parameter = (FunctionParameter) get(i);
            parameter.writeXml(xwriter);
        }

        xwriter.writeEndElement();
    }
}
