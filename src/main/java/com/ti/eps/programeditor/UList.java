/*
 * A combo box that is its own drop target for strings dragged from the tree in the XML frame. A
 * drop is handled only while the tree's selected node is a leaf. An entry already in the list is
 * simply selected. A new string is inserted at the top and selected, and the list is capped at
 * five items. After an insert, the F5 to F8 actions and Reset All are enabled or disabled from the
 * item counts of the four function-key combos held by peMain, not from this box alone.
 */
package com.ti.eps.programeditor;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Combo box that accepts dropped strings from the tree
 */
public class UList extends JComboBox implements DropTargetListener {

	/**
	 * Up to 4 rows show in the popup, while the list itself holds up to 5 items.
	 */
	private static final int MAX_VISIBLE_ROWS = 4;
	private static final int MAX_ITEMS = 5;
	private DropTarget dt;
	private Vector dataV;

	private PEMainFrame peMain;

	/**
	 * @param peMain
	 *            the main frame
	 */
	public UList(PEMainFrame peMain) {
		this.peMain = peMain;
		// Creating the DropTarget on this component is what routes drag-and-drop events to the
		// listener methods below.
		dt = new DropTarget(this, this);

	}

	@Override
	public void dragEnter(DropTargetDragEvent dtde) {
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {
	}

	public void dragExit(DragSourceEvent dse) {
	}

	@Override
	public void dragExit(DropTargetEvent dte) {
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {

	}

	@Override
	public void drop(DropTargetDropEvent dtde) {

		try {

			// With no tree selection, getSelectionPath() is null and the resulting exception is
			// caught and printed below.
			DefaultMutableTreeNode tnode = (DefaultMutableTreeNode) peMain.getXmlFrame().getTree().getSelectionPath().getLastPathComponent();


			if (tnode.isLeaf()) {

				Transferable tr = dtde.getTransferable();
				DataFlavor[] flavors = tr.getTransferDataFlavors();
				boolean b = false;


				for (int i = 0; i < flavors.length; i++) {


					if (flavors[i].isMimeTypeEqual(DataFlavor.stringFlavor)) {

						dtde.acceptDrop(DnDConstants.ACTION_COPY);
						String entry = (String) tr.getTransferData(flavors[i]);
						dtde.dropComplete(true);
						// Each item is trimmed before comparing but the entry is not, so an item "
						// abc" matches a dropped "abc". A match returns before the function-key
						// states are refreshed.
						for (int j = 0; j < getItemCount(); j++) {
							String item = getItemAt(j).toString().trim();
							if (entry.equals(item)) {
								setSelectedItem(entry);
								return;

							}


						}

						// The newest entry goes to index 0, so the oldest sits at the end.
						insertItemAt(entry, 0);
						setSelectedIndex(0);

						setMaximumRowCount(MAX_VISIBLE_ROWS);


						// Once a sixth item is inserted, the last (oldest) one is removed,
						// bringing the count back to 5.
						if (getItemCount() > MAX_ITEMS) {

							removeItemAt(getItemCount() - 1);
						}
						f5itemCountchk();
						f6itemCountchk();
						f7itemCountchk();
						f8itemCountchk();
						resetallCountchk();

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dragDropEnd(DragSourceDropEvent dsde) {
	}

	/**
	 * F5 is enabled exactly when the F5 combo has at least one item; f6 to f8 apply the same rule
	 * to their own combos.
	 */
	public void f5itemCountchk() {
		if (peMain.getF5ComboBoxOut().getItemCount() == 0) {

			peMain.getAF5().setEnabled(false);

		} else {
			peMain.getAF5().setEnabled(true);

		}
	}

	/**
	 * Enables Reset All when any two of the four combos have items, since the six pairs cover
	 * every combination. It never disables Reset All.
	 */
	public void resetallCountchk() {
		// apply to all fields for First refresh
		if (((peMain.getF5ComboBoxOut().getItemCount() > 0) && (peMain.getF6ComboBoxOut().getItemCount() > 0))) {
			peMain.getAResetAll().setEnabled(true);

		} else if (((peMain.getF6ComboBoxOut().getItemCount() > 0) && (peMain.getF7ComboBoxOut().getItemCount() > 0))) {
			peMain.getAResetAll().setEnabled(true);
		} else if (((peMain.getF7ComboBoxOut().getItemCount() > 0) && (peMain.getF8ComboBoxOut().getItemCount() > 0))) {
			peMain.getAResetAll().setEnabled(true);
		} else if (((peMain.getF8ComboBoxOut().getItemCount() > 0) && (peMain.getF5ComboBoxOut().getItemCount() > 0))) {
			peMain.getAResetAll().setEnabled(true);
		} else if (((peMain.getF5ComboBoxOut().getItemCount() > 0) && (peMain.getF7ComboBoxOut().getItemCount() > 0))) {
			peMain.getAResetAll().setEnabled(true);
		} else if (((peMain.getF6ComboBoxOut().getItemCount() > 0) && (peMain.getF8ComboBoxOut().getItemCount() > 0))) {
			peMain.getAResetAll().setEnabled(true);
		}

	}

	public void f6itemCountchk() {
		if (peMain.getF6ComboBoxOut().getItemCount() == 0) {

			peMain.getAF6().setEnabled(false);

		} else {

			peMain.getAF6().setEnabled(true);

		}
	}

	public void f7itemCountchk() {
		if (peMain.getF7ComboBoxOut().getItemCount() == 0) {

			peMain.getAF7().setEnabled(false);

		} else {
			peMain.getAF7().setEnabled(true);

		}
	}

	public void f8itemCountchk() {
		if (peMain.getF8ComboBoxOut().getItemCount() == 0) {

			peMain.getAF8().setEnabled(false);

		} else {
			peMain.getAF8().setEnabled(true);

		}
	}

	/**
	 * For apply to all fields for combocount
	 */
	public void allCombocountchk() {
		if (((peMain.getF5ComboBoxOut().getItemCount() > 0) && (peMain.getF6ComboBoxOut().getItemCount() > 0)
				&& (peMain.getF7ComboBoxOut().getItemCount() > 0) && (peMain.getF8ComboBoxOut().getItemCount() > 0))) {
			peMain.getAResetAll().setEnabled(true);

		} else {

			peMain.getAResetAll().setEnabled(false);

		}
	}

}
