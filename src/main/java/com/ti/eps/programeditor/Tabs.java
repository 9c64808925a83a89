/*
 * A panel that holds the tabbed editor pane and keeps each tab's text pane in step with a document
 * object in peMain.getObjectVector(), which is looked up by the same index as the tab. On every
 * selection change, stateChanged stores the previous tab's text into its document and loads the
 * selected document's text into the new tab's pane. It then sets the enabled state of the
 * next/previous tab items, the F5 to F8 actions, Reset All and undo, and applies the chosen font
 * size. Mouse clicks on the tabs refresh only the next/previous items and undo.
 */
package com.ti.eps.programeditor;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class handles the tabs functionality
 */
public class Tabs extends JPanel implements ChangeListener {
	private JTabbedPane tabbedPane;
	private int t;
	private JPanel panelNorth;
	private PEMainFrame peMain;
	private TabTextPane activeTextPane;
	/**
	 * The element at index 0 is read as the tab that was selected before the current change, so
	 * stateChanged knows which tab's text to store.
	 */
	private Vector indexVector;
	private JScrollPane scrollPane;
	/**
	 * Updated at the start of every stateChanged call and holds -1 when no tab is selected.
	 */
	private int selectedIndex = 0;

	/**
	 * @return the text pane of the selected tab
	 */
	public TabTextPane getActiveTextPane() {
		return activeTextPane;
	}

	/**
	 * @return the tabbed pane
	 */
	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}

	/**
	 * Set to the selected tab's title on each selection change.
	 */
	private String title;

	/**
	 * @return the title of the selected tab
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title of the selected tab
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * uses JPanel to creates editor area
	 * 
	 * @param peMain
	 *            the main frame
	 */
	public Tabs(PEMainFrame peMain) {
		this.peMain = peMain;
		tabbedPane = new CloseAndMaxTabbedPane(true, peMain);
		final int fontSize = 12;
		Font f = new Font("Ti92Pluspc", Font.PLAIN, fontSize);
		tabbedPane.setFont(f);
		panelNorth = new JPanel();
		final int two = 2;
		// GridLayout(1, 2)
		panelNorth.setLayout(new GridLayout(1, two));
		indexVector = new Vector();
		panelNorth.add(tabbedPane);
		scrollPane = new JScrollPane();
		scrollPane.getViewport().add(panelNorth);
		// Registering this object makes every selection change, including those caused by adding
		// or closing tabs, run stateChanged.
		tabbedPane.addChangeListener(this);
		tabbedPane.addMouseListener(new TabsMouse());

		setLayout(new BorderLayout());
		add(panelNorth, BorderLayout.CENTER);

	}

	@SuppressWarnings("unchecked")
	@Override
	public void stateChanged(ChangeEvent ce) {

		JScrollPane sp, sp1;
		try {
			selectedIndex = tabbedPane.getSelectedIndex();
			// -1 means no tab is selected, for example after the last tab is closed. The early
			// return also skips the menu and font updates further down.
			if (selectedIndex == -1) {
				return;
			}
			title = peMain.getTab().getTabbedPane().getTitleAt(selectedIndex);

			int previousIndex = 0;

			if (indexVector.size() > 0 && peMain.getObjectVector().size() > 0) {

				// Re-selecting the tab that is already recorded returns without reloading its text
				// or refreshing any menu state.
				previousIndex = ((Integer) indexVector.get(0)).intValue();
				if (previousIndex == selectedIndex) {

					return;
				}
				// The previous tab is gone if it was closed
				if (previousIndex < tabbedPane.getTabCount()) {
					// The document list is indexed in parallel with the tabs, so the tab at
					// previousIndex maps to the document at previousIndex.
					GenericPEDoc gendoc = (GenericPEDoc) peMain.getObjectVector().get(previousIndex);
					sp = (JScrollPane) tabbedPane.getComponentAt(previousIndex);

					activeTextPane = (TabTextPane) sp.getViewport().getView();

					String prgText = activeTextPane.getText();
					gendoc.setFileBodyContent(prgText);
				}

				// Now make the old selectedIndex the first index in the vector
				indexVector.remove(0);

			}

			// add new selectedIndex to the Indexvector
			indexVector.add(new Integer(selectedIndex));

			if (peMain.getObjectVector().size() > 0) {
				// Replaces the pane's contents with the document's stored body. The saved text is
				// therefore what is shown on every switch back to a tab.
				GenericPEDoc gendoc = (GenericPEDoc) peMain.getObjectVector().get(selectedIndex);

				String prgText = gendoc.getFileBodyContent();

				sp1 = (JScrollPane) peMain.getTab().tabbedPane.getSelectedComponent();

				activeTextPane = (TabTextPane) sp1.getViewport().getView();

				activeTextPane.setText(prgText);
			}
		} catch (Exception e) {
		}

		// Next/previous follow the position among the tabs. With 3 tabs, index 0 gives next on and
		// previous off, index 1 gives both on, and index 2 gives next off and previous on. With a
		// single tab, both are off.
		int index = tabbedPane.getSelectedIndex();
		int count = tabbedPane.getTabCount();
		int lastIndex = count - 1;
		int z = 0;
		int x = z - 1;
		int x1 = z + 1;
		if (count >= 1) {
			// Undo history is cleared on every tab change while at least one tab exists.
			peMain.getUndoManager().discardAllEdits();
		}

		if (index >= 1) {
			peMain.getFCloseall().setEnabled(true);

		}

		if (index == 0) {
			peMain.getNextTabMenuItemOut().setEnabled(false);
			peMain.getPrevTabMenuItemOut().setEnabled(false);
		}
		if ((index != 0) && (index != lastIndex)) {
			peMain.getNextTabMenuItemOut().setEnabled(true);
			peMain.getPrevTabMenuItemOut().setEnabled(true);
		}
		if ((index == lastIndex) && (index > 0)) {
			peMain.getNextTabMenuItemOut().setEnabled(false);
			peMain.getPrevTabMenuItemOut().setEnabled(true);
		}
		if ((index == 0) && (count > 1)) {
			peMain.getNextTabMenuItemOut().setEnabled(true);
		}
		if (index == -1) {
			peMain.getNextTabMenuItemOut().setEnabled(false);
			peMain.getPrevTabMenuItemOut().setEnabled(false);
		}


		// f5,f6,f7,f8 enabled
		if ((index == 0) || (peMain.getF5ComboBoxOut().getItemCount() == x1)) {

			peMain.getAF5().setEnabled(true);

		}
		if ((index == 0) || (peMain.getF6ComboBoxOut().getItemCount() == x1)) {

			peMain.getAF6().setEnabled(true);

		}
		if ((index == 0) || (peMain.getF7ComboBoxOut().getItemCount() == x1)) {

			peMain.getAF7().setEnabled(true);

		}
		if ((index == 0) || (peMain.getF8ComboBoxOut().getItemCount() == x1)) {

			peMain.getAF8().setEnabled(true);

		}
		// a file is open: enable reset all, disable undo

		if ((index == 0) || (index > 0)) {

			peMain.getAResetAll().setEnabled(true);

			peMain.getEUndo().setEnabled(false);

			peMain.getUndoButtonOut().setEnabled(false);

		}
		// enable each function key only if its combo box has items
		if ((index > 0) || (index == 0)) {
			if (peMain.getF5ComboBoxOut().getItemCount() == z) {

				peMain.getAF5().setEnabled(false);

			} else {
				peMain.getAF5().setEnabled(true);

			}
			if (peMain.getF6ComboBoxOut().getItemCount() == z) {

				peMain.getAF6().setEnabled(false);

			} else {
				peMain.getAF6().setEnabled(true);

			}
			if (peMain.getF7ComboBoxOut().getItemCount() == z) {

				peMain.getAF7().setEnabled(false);

			} else {
				peMain.getAF7().setEnabled(true);

			}
			if (peMain.getF8ComboBoxOut().getItemCount() == z) {

				peMain.getAF8().setEnabled(false);
			} else {
				peMain.getAF8().setEnabled(true);

			}
			if ((peMain.getF5ComboBoxOut().getItemCount() == z)
					&& (peMain.getF6ComboBoxOut().getItemCount() > z)
					&& (peMain.getF7ComboBoxOut().getItemCount() > z)
					&& (peMain.getF8ComboBoxOut().getItemCount() > z)) {

				peMain.getAF5().setEnabled(false);
				peMain.getAResetAll().setEnabled(true);
			}
			if ((peMain.getF5ComboBoxOut().getItemCount() > z)
					&& (peMain.getF6ComboBoxOut().getItemCount() == z)
					&& (peMain.getF7ComboBoxOut().getItemCount() > z)
					&& (peMain.getF8ComboBoxOut().getItemCount() > z)) {

				peMain.getAF6().setEnabled(false);
				peMain.getAResetAll().setEnabled(true);
			}
			if ((peMain.getF5ComboBoxOut().getItemCount() > z)
					&& (peMain.getF6ComboBoxOut().getItemCount() > z)
					&& (peMain.getF7ComboBoxOut().getItemCount() == z)
					&& (peMain.getF8ComboBoxOut().getItemCount() > z)) {

				peMain.getAF7().setEnabled(false);
				peMain.getAResetAll().setEnabled(true);
			}
			if ((peMain.getF5ComboBoxOut().getItemCount() > z)
					&& (peMain.getF6ComboBoxOut().getItemCount() > z)
					&& (peMain.getF7ComboBoxOut().getItemCount() > z)
					&& (peMain.getF8ComboBoxOut().getItemCount() == z)) {

				peMain.getAF8().setEnabled(false);
				peMain.getAResetAll().setEnabled(true);
			}
			if ((peMain.getF5ComboBoxOut().getItemCount() > z)
					&& (peMain.getF6ComboBoxOut().getItemCount() == z)
					&& (peMain.getF7ComboBoxOut().getItemCount() == z)
					&& (peMain.getF8ComboBoxOut().getItemCount() == z)) {

				peMain.getAF5().setEnabled(true);
				peMain.getAResetAll().setEnabled(false);
			}
			if ((peMain.getF5ComboBoxOut().getItemCount() == z)
					&& (peMain.getF6ComboBoxOut().getItemCount() > z)
					&& (peMain.getF7ComboBoxOut().getItemCount() == z)
					&& (peMain.getF8ComboBoxOut().getItemCount() == z)) {

				peMain.getAF6().setEnabled(true);
				peMain.getAResetAll().setEnabled(false);
			}
			if ((peMain.getF5ComboBoxOut().getItemCount() == z)
					&& (peMain.getF6ComboBoxOut().getItemCount() == z)
					&& (peMain.getF7ComboBoxOut().getItemCount() > z)
					&& (peMain.getF8ComboBoxOut().getItemCount() == z)) {

				peMain.getAF7().setEnabled(true);
				peMain.getAResetAll().setEnabled(false);
			}
			if ((peMain.getF5ComboBoxOut().getItemCount() == z)
					&& (peMain.getF6ComboBoxOut().getItemCount() == z)
					&& (peMain.getF7ComboBoxOut().getItemCount() == z)
					&& (peMain.getF8ComboBoxOut().getItemCount() > z)) {

				peMain.getAF8().setEnabled(true);
				peMain.getAResetAll().setEnabled(false);
			}
			if ((peMain.getF5ComboBoxOut().getItemCount() == z)
					&& (peMain.getF6ComboBoxOut().getItemCount() == z)
					&& (peMain.getF7ComboBoxOut().getItemCount() == z)
					&& (peMain.getF8ComboBoxOut().getItemCount() == z)) {

				peMain.getAResetAll().setEnabled(false);
			}
		}
		// font size

		int size = 0;
	    final int smallSize = 12;
		final int mediumSize = 14;
		final int largeSize = 16;
		if (peMain.getSmallFontItem().isSelected()) {
			size = smallSize;
		} else if (peMain.getMediumFontItem().isSelected()) {
			size = mediumSize;
		} else if (peMain.getLargeFontItem().isSelected()) {
			size = largeSize;
		}


		// Only the size changes; the font name and style of the current pane are kept.
		String name = activeTextPane.getFont().getName();
		int style = activeTextPane.getFont().getStyle();
		activeTextPane.setFont(new Font(name, style, size));

	}

	/**
	 * Mouse Listener for Tabs
	 */

	public class TabsMouse implements MouseListener {
		@Override
		public void mousePressed(MouseEvent me) {
		}

		@Override
		public void mouseReleased(MouseEvent me) {
		}

		@Override
		public void mouseClicked(MouseEvent me) {

			int index = tabbedPane.getSelectedIndex();
			int count = tabbedPane.getTabCount();
			int lastIndex = count - 1;

			if (index == 0) {
				peMain.getNextTabMenuItemOut().setEnabled(false);
				peMain.getPrevTabMenuItemOut().setEnabled(false);
			}
			if ((index != 0) && (index != lastIndex)) {

				peMain.getNextTabMenuItemOut().setEnabled(true);
				peMain.getPrevTabMenuItemOut().setEnabled(true);
			}

			if ((index == lastIndex) && (index > 0)) {

				peMain.getNextTabMenuItemOut().setEnabled(false);

				peMain.getPrevTabMenuItemOut().setEnabled(true);
			}
			if ((index == 0) && (count > 1)) {

				peMain.getNextTabMenuItemOut().setEnabled(true);
			}
			if (index == -1) {

				peMain.getNextTabMenuItemOut().setEnabled(false);
				peMain.getPrevTabMenuItemOut().setEnabled(false);
			}
			// undo disable


			undochk(me);

		}

		@Override
		public void mouseEntered(MouseEvent me) {
		}

		@Override
		public void mouseExited(MouseEvent me) {
		}

	}

	/**
	 * Disables undo when at least one tab is open.
	 * 
	 * @param me
	 *            the mouse event
	 */
	public void undochk(MouseEvent me) {
		if (peMain.getTab().getTabbedPane().getTabCount() == 1) {

			peMain.getEUndo().setEnabled(false);
			peMain.getUndoButtonOut().setEnabled(false);
		} else if (peMain.getTab().getTabbedPane().getTabCount() > 1) {

			peMain.getEUndo().setEnabled(false);
			peMain.getUndoButtonOut().setEnabled(false);
		}
	}

}
