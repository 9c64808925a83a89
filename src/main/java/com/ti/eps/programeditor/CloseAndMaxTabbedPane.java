package com.ti.eps.programeditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JTabbedPane;

/**
 * Tabbed pane of the editor: each tab shows a close mark; a click on it
 * closes that tab through the main frame's close action.
 */
public class CloseAndMaxTabbedPane extends JTabbedPane {

	private static final int SIZE = 8;

	private boolean closeEnabled;
	private PEMainFrame peMain;

	public CloseAndMaxTabbedPane(boolean closeEnabled, PEMainFrame peMain) {
		this.closeEnabled = closeEnabled;
		this.peMain = peMain;
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int index = indexAtLocation(e.getX(), e.getY());
				if (index < 0 || !(getIconAt(index) instanceof CloseIcon)) {
					return;
				}
				Rectangle mark = ((CloseIcon) getIconAt(index)).bounds;
				if (mark != null && mark.contains(e.getX(), e.getY())) {
					setSelectedIndex(index);
					CloseAndMaxTabbedPane.this.peMain.closeActionPerformed(null);
				}
			}
		});
	}

	public void insertTab(String title, Icon icon, Component component, String tip, int index) {
		super.insertTab(title, closeEnabled ? new CloseIcon() : icon, component, tip, index);
	}

	/** The close mark; remembers where it was last painted. */
	private static class CloseIcon implements Icon {
		private Rectangle bounds;

		public void paintIcon(Component c, Graphics g, int x, int y) {
			bounds = new Rectangle(x, y, SIZE, SIZE);
			g.setColor(Color.darkGray);
			g.drawLine(x, y, x + SIZE - 1, y + SIZE - 1);
			g.drawLine(x + SIZE - 1, y, x, y + SIZE - 1);
		}

		public int getIconWidth() {
			return SIZE;
		}

		public int getIconHeight() {
			return SIZE;
		}
	}
}
