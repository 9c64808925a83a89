/*
 * Shows a small non-resizable window with a progress bar while a PrintPerform thread prints. The
 * constructor builds the window and makes it visible straight away. run() polls
 * prnPerform.isDone() every 100 ms and steps the bar through 1 to 100, starting again after 100.
 * When printing is done it fills the bar, waits one second and disposes the window. The Cancel
 * button ends the print job and closes the window.
 */
package com.ti.eps.programeditor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Progressbar for Printjob
 * 
 */

public class ProgressBar extends Thread implements ActionListener {
	private JProgressBar pbar;
	/**
	 * The button's action is handled by actionPerformed in this class, which is registered as its
	 * listener in the constructor.
	 */
	private JButton cancel = new JButton(Localization.getString("NewFile.NFcancel"));
	private JFrame frame;
	private JPanel progPane;
	private PrintPerform prnPerform;

	private static final int MY_MINIMUM = 0;
	private static final int MY_MAXIMUM = 100;

	/**
	 * progress bar
	 * 
	 * @param prnPerform
	 *            the print thread whose progress is shown
	 * @param peMain
	 *            the main frame the window is centered on
	 */
	public ProgressBar(PrintPerform prnPerform, PEMainFrame peMain) {
		cancel.addActionListener(this);
		JPanel canPane = new JPanel();
		canPane.add(cancel);
		progPane = new JPanel();
		progPane.setLayout(new BorderLayout());
		this.prnPerform = prnPerform;

		pbar = new JProgressBar();
		pbar.setMinimum(MY_MINIMUM);
		pbar.setMaximum(MY_MAXIMUM);
		progPane.add(pbar, BorderLayout.NORTH);
		progPane.add(canPane, BorderLayout.SOUTH);
		frame = new JFrame(Localization.getString("PEMainFrame.Filemenuprint"));

		frame.setIconImage(new ImageIcon(getClass().getResource("/img/app.png")).getImage());

		frame.setContentPane(progPane);
		final int hSz = 350;
		final int vSz = 80;
		frame.setSize(hSz, vSz);
		frame.setLocationRelativeTo(peMain);
		frame.setResizable(false);
		frame.setVisible(true);

	}

	/** update the progress bar
	 * @param newValue the new progress value
	 */
	public void updateBar(final int newValue) {
		// run() calls this from its own thread, so the Swing update is posted to the event
		// dispatch thread rather than made directly.
		SwingUtilities.invokeLater(() -> pbar.setValue(newValue));
	}

	@Override
	public void run() {

		int percent = 0;
		while (!prnPerform.isDone()) {
			percent++;
			updateBar(percent);
			// Wraps the count so the bar keeps cycling however long the print takes. For example,
			// tick 100 shows a full bar, then percent resets to 0 and the next tick shows 1.
			if (percent == MY_MAXIMUM) {
				percent = 0;
			}

			try {

				final long LT100mSec = 100;
				Thread.sleep(LT100mSec);

			} catch (InterruptedException inE) {
				inE.printStackTrace();
			}
		}

		// A full bar is shown once printing reports done and is held for one second before the
		// window is disposed.
		updateBar(MY_MAXIMUM);
		final int n1000 = 1000;
		try {
			// 1 Sec
			Thread.sleep(n1000);
		} catch (InterruptedException inE) {
			inE.printStackTrace();
		}

		SwingUtilities.invokeLater(frame::dispose);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// Ends the PrintJob shared with PrintPerform. This method does not stop run(), which keeps
		// polling isDone() until it is set.
		prnPerform.getPrintJob().end();
		frame.dispose();
	}

}
