/*
 * Reads function entries and unsorted category strings from an XML resource on the classpath into
 * two lists, can reorder the functions alphabetically, and writes both lists back out as XML. The
 * load method appends to the lists without clearing them, so each successful call adds to what
 * earlier calls read. The sort method replaces the function list with a new one.
 */
package com.ti.eps.verifier;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class FunctionDictionary {
	private String fileName;
	
	public String getFileName() {
		return fileName;
	}

	private ArrayList functions = new ArrayList();
	public ArrayList getFunctions() {
		return functions;
	}

	private ArrayList categoriesNotSorted = new ArrayList();
	
	public ArrayList getCategoriesNotSorted() {
		return categoriesNotSorted;
	}

	/**
	 * Orders functions by a case-insensitive key built from each name, with a TreeMap doing the
	 * ordering.
	 */
	public void sort() {
		Map sortedStuff = new TreeMap();
		for (int i = 0; i < functions.size(); i++) {
			FunctionEntry f = (FunctionEntry) functions.get(i);

			// The key starts at the first letter a to z, so "_sin" sorts as "sin"; a name with no
			// such letter keeps its whole lowercased form.
			String sortKey = f.getName().toLowerCase();
			for (int j = 0; j < sortKey.length(); j++) {
				char first = sortKey.charAt(j);
				if (first >= 'a' && first <= 'z') {
					sortKey = sortKey.substring(j);
					break;
				}
			}

			// extend the key until it is unique
			while (sortedStuff.containsKey(sortKey)) {
				// Equal keys stay distinct, so "Abs" then "abs" become "abs" and "abs0", which
				// keeps them in input order.
				sortKey = sortKey + "0";
			}

			sortedStuff.put(sortKey, f);
		}

		// The TreeMap iterates in ascending key order, which becomes the new order of the list.
		functions = new ArrayList(sortedStuff.size());
		Iterator it = sortedStuff.entrySet().iterator();
		while (it.hasNext()) {
			functions.add(((Map.Entry) it.next()).getValue());
		}
	}

	/**
	 * Reads the resource from the classpath root and returns false if parsing or reading throws;
	 * entries added before the failure stay in the lists.
	 */
	public boolean load(String filename) {
		try {
			InputSource is = new InputSource(this.getClass().getResource(
					"/" + filename).openStream());

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// External entities in the file are not expanded while parsing.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder documentbuilder = dbf.newDocumentBuilder();
			Document document = documentbuilder.parse(is);
			// Only top-level "dictionary" elements are read, and among their children only
			// "function" and "categorynotsorted", matched without regard to case; everything else
			// is skipped.
			for (int i = 0; i < document.getChildNodes().getLength(); i++) {
				Node childnode = document.getChildNodes().item(i);
				if (childnode.getNodeName().equalsIgnoreCase("dictionary")) {
					for (int j = 0; j < childnode.getChildNodes().getLength(); j++) {
						Node childnode2 = childnode.getChildNodes().item(j);
						if (childnode2.getNodeName().equalsIgnoreCase(
								"function")) {
							functions.add(new FunctionEntry(childnode2));
						} else if (childnode2.getNodeName().equalsIgnoreCase(
								"categorynotsorted")) {
							categoriesNotSorted.add(childnode2.getTextContent());
						}
					}
				}
			}

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return false;
		} catch (SAXException e) {
			e.printStackTrace();
			return false;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		// The file name is kept only after a load that succeeds.
		fileName = filename;
		return true;
	}

	public void writeXml(XmlWriter xwriter) {
		xwriter.writeStartDocument();
		xwriter.writeStartElement("dictionary");

		// All functions come before the categories, matching the element names that load reads.
		for (int i = 0; i < functions.size(); i++) {
			FunctionEntry e = (FunctionEntry) functions.get(i);
			e.writeXml(xwriter);
		}
		
		for (int i = 0; i < categoriesNotSorted.size(); i++) {
			String category = (String) categoriesNotSorted.get(i);
			xwriter.writeElementString("categorynotsorted", category);
		}

		xwriter.writeEndElement(); // dictionary
		xwriter.writeEndDocument();
	}

	/**
	 * Writes the file as UTF-8 and returns false if it cannot be opened.
	 */
	public boolean writeXml(String filename) {
		try {
			BufferedWriter bwrite = new BufferedWriter(
					new OutputStreamWriter(new FileOutputStream(filename),
							"UTF-8"));
			PrintWriter pwriter = new PrintWriter(bwrite);
			XmlWriter xwriter = new XmlWriter(pwriter);
			writeXml(xwriter);

			xwriter.close();
			return true;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

}
