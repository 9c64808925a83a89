package com.ti.eps.programeditor;

import java.io.InputStream;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The function tree: built from the XML function tree file, whose elements
 * with a name attribute are categories and whose text elements are entries.
 * An entry's text is what is inserted into the editor.
 */
public class XMLTree extends JTree {

	private PEMainFrame peMain;

	public XMLTree(PEMainFrame peMain, String filename, InputStream in) throws Exception {
		this.peMain = peMain;
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		setModel(new DefaultTreeModel(buildNode(root)));
		setRootVisible(false);
		setShowsRootHandles(true);
	}

	private DefaultMutableTreeNode buildNode(Element element) {
		if (!element.hasAttribute("name")) {
			return new DefaultMutableTreeNode(element.getTextContent().trim());
		}
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(element.getAttribute("name"));
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				node.add(buildNode((Element) child));
			}
		}
		return node;
	}
}
