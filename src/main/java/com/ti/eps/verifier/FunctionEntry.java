package com.ti.eps.verifier;

import java.util.ArrayList;

import org.w3c.dom.Node;

/**
 * Represents a single TI internal function.
 */
public class FunctionEntry {

	private static final int HEX_RADIX = 16;
	private String name;
	private OverloadList overloads = null;
	private String comment;
	private ArrayList categories;
	/**
	 * The hexadecimal identifier of the function.
	 */ 
	private String strToken;
	private boolean bIsToken;
	private int uFlags = 0;

	/**
	 * Gets a comment describing the function.
	 * @return comment
	 */
	public String getComment() {
		return comment;
	}
	/**
	 * Sets a comment describing the function.
	 * @param value New comment
	 */
	public void setComment(String value) {
		comment = value;
	}

	/**
	 * Returns the token string of the function.
	 * @return the token string
	 */
	@Override
	public String toString() {
		return strToken;
	}

	/**
	 * The list of categories the function is associated with.
	 * @return category list
	 */
	public ArrayList getCategories() {
		return categories;
	}

	/**
	 * Gets the hex identifier of the token.
	 * @return hex identifier of token
	 */
	public String getToken() {
		return strToken;
	}

	/**
	 * Sets the hex identifier of the token.
	 * @param value new identifer
	 */
	public void setToken(String value) {
		strToken = value;
	}

	/**
	 * true if the function is a token; otherwise false
	 * @return bIsToken
	 */
	public boolean getIsToken() {
		return bIsToken;
	}

	/**
	 * Sets whether the functions is a toke or not.
	 * @param value true if the function is a token; otherwise false. 
	 */
	public void setIsToken(boolean value) {
		bIsToken = value;
	}

	private int ushortFunctionTag = 0;

	/**
	 * The unique internal identifier of the function.
	 * @return the unique internal identifier of the token.
	 */
	public int getTag() {
		return ushortFunctionTag;
	}

	/**
	 * Sets the unique internal identifier of the function.
	 * @param value The new unsigned short internal identifier
	 */
	public void setTag(int value) {
		ushortFunctionTag = value;
	}

	/**
	 * Returns the abbreviated name of the function.
	 * @return the abbreviated name of the function.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the abbreviated name of the function.
	 * @param value new abbreviated function name.
	 */
	public void setName(String value) {
		name = value;
	}

	/**
	 * A list of overloads of the function.  
	 * @return list of overloads of the function
	 */
	public OverloadList getOverloads() {
		return overloads;
	}

	public int getFlags() {
		return uFlags;
	}

	public void setFlags(int value) {
		uFlags = value;
	}

	public FunctionEntry() {
		name = "newfunc";
		comment = "No comment";
		ushortFunctionTag = 0;
		overloads = new OverloadList();
		overloads.add(new ParameterList());
		strToken = "";
		bIsToken = true;

		categories = new ArrayList();
	}

	public FunctionEntry(Node node) {
		Node namenode = node.getAttributes().getNamedItem("name");
		if (namenode != null) {
			name = namenode.getNodeValue();
		}

		Node isTokenNode = node.getAttributes().getNamedItem("istoken");
		if (isTokenNode != null) {
			// Any value other than "true" in any case means false.
			if (isTokenNode.getNodeValue().toLowerCase().equalsIgnoreCase("true")) {
				bIsToken = true;
			} else {
				bIsToken = false;
			}
		} else {
			bIsToken = false;
		}

		Node tokennode = node.getAttributes().getNamedItem("token");
		if (tokennode != null) {
			strToken = tokennode.getNodeValue();
		} else {
			// An empty string rather than null keeps the length check in writeXml from failing.
			strToken = "";
		}

		Node tagnode = node.getAttributes().getNamedItem("tag");
		if (tagnode != null) {
			String strTag = tagnode.getNodeValue();
			// Only a lowercase "0x" prefix selects hex, so "0x1A" gives 26 and "26" gives 26.
			// "0X1A", a bare "0x" or a non-numeric value throws NumberFormatException. There is no
			// range check, so a tag above 0xFFFF is kept as is.
			if (strTag.length() > 2 && strTag.charAt(0) == '0' && strTag.charAt(1) == 'x') {
				ushortFunctionTag = Integer.parseInt(strTag.substring(2), HEX_RADIX);
			} else {
				ushortFunctionTag = Integer.parseInt(strTag);
			}
		}

		// Read in the flags attribute and set the correct values in this entry.
		Node flagsNode = node.getAttributes().getNamedItem("flags");
		if (flagsNode != null) {
			String strFlags = flagsNode.getNodeValue();
			// Flags follow the same parsing rules as the tag, and an absent attribute leaves them
			// at 0.
			if (strFlags.length() > 2 && strFlags.charAt(0) == '0' && strFlags.charAt(1) == 'x') {
				uFlags = Integer.parseInt(strFlags.substring(2), HEX_RADIX);
			} else {
				uFlags = Integer.parseInt(strFlags);
			}
		}

		categories = new ArrayList();

		// Only direct children are read. A later comment or overloads element replaces an earlier
		// one, while category entries from several categories elements are all kept.
		for (int i = 0; i < node.getChildNodes().getLength(); i++) {
			Node childnode = node.getChildNodes().item(i);

			if (childnode.getNodeName().equalsIgnoreCase("comment")) {
				comment = childnode.getTextContent();
			} else if (childnode.getNodeName().equalsIgnoreCase("overloads")) {
				overloads = new OverloadList(childnode);
			} else if (childnode.getNodeName().equalsIgnoreCase("categories")) {
				for (int j = 0; j < childnode.getChildNodes().getLength(); j++) {
					Node categorynode = childnode.getChildNodes().item(j);

					if (categorynode.getNodeName().equalsIgnoreCase("category")) {
						categories.add(categorynode.getTextContent());
					}

				}
			}
		}

		// Without an overloads child, one empty ParameterList is added so writeXml always has
		// overloads to write, matching the default constructor.
		if (overloads == null) {
			overloads = new OverloadList();
			overloads.add(new ParameterList());
		}
	}

	/**
	 * Writes the function entry to the output XML.
	 */
	public void writeXml(XmlWriter xwriter) {
		xwriter.writeStartElement("function");
		xwriter.writeAttributeString("name", this.name);
		// The tag is always written as lowercase hex, so a decimal tag such as "26" is written
		// back as "0x1a", which the reader parses to the same value.
		xwriter.writeAttributeString("tag", "0x" + Integer.toHexString(ushortFunctionTag));

		// Zero flags are left out because a missing attribute reads back as 0.
		if (uFlags != 0) {
			xwriter.writeAttributeString("flags", "0x" + Integer.toHexString(uFlags));
		}

		if (strToken.length() > 0) {
			xwriter.writeAttributeString("token", strToken);
		}

		// The attribute is written only when true because a missing attribute reads back as false.
		if (bIsToken == true) {
			xwriter.writeAttributeString("istoken", "true");
		}

		xwriter.writeElementString("comment", this.comment);

		overloads.writeXml(xwriter);

		if (this.categories.size() > 0) {
			xwriter.writeStartElement("categories");
			for (int i = 0; i < this.categories.size(); i++) {
				String category = (String) categories.get(i);
				xwriter.writeElementString("category", category);
			}
			xwriter.writeEndElement();
		}
		//Close off the function element
		xwriter.writeEndElement();
	}

	public static int getHexRadix() {
		return FunctionEntry.HEX_RADIX;
	}

	public String getStrToken() {
		return strToken;
	}

	public int getUFlags() {
		return uFlags;
	}

	public int getUshortFunctionTag() {
		return ushortFunctionTag;
	}
}
