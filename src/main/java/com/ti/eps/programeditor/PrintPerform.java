package com.ti.eps.programeditor;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.PrintGraphics;
import java.awt.PrintJob;
import java.io.EOFException;
import java.io.LineNumberReader;
import java.io.StringReader;

import javax.swing.JTextArea;

/**
 * Runs one print job for the text of one tab on its own thread; isDone() lets another thread poll
 * until the job has ended.
 */
public class PrintPerform extends Thread {

	private PrintJob pjob;

	private TabTextPane activeTextPane;
	private boolean isDone = false;

	public PrintPerform(PrintJob printJob, TabTextPane activePane) {
		pjob = printJob;
		activeTextPane = activePane;
	}

	@Override
	public void run() {
		isDone = false;

		if (pjob != null) {
			Graphics pg = pjob.getGraphics();
			if (pg != null) {
				String s = activeTextPane.getText();
				// the graphics of the last page printed
				pg = printLongString(pjob, pg, s);
				// printLongString returns the graphics of the page it drew last; earlier pages are
				// disposed in it when a new page starts.
				if (pg != null) {
					pg.dispose();
				}
			}
			pjob.end();
		}

		// Also reached when the job or its graphics is null, so a thread polling isDone() stops
		// waiting.
		isDone = true;
	}

	private Graphics printLongString(PrintJob prJob, Graphics pg, String s) {
		// lines per page used for the page count in the header: as the paging below, the page height in data lines less the 5 + 3 header lines
		int linesPerPage = prJob.getPageDimension().height / pg.getFontMetrics(new Font("Ti92Pluspc", Font.PLAIN, 10)).getHeight() - 8;

		int noOfPages = 0;
		JTextArea txtArea = new JTextArea(activeTextPane.getText());
		// JTextArea counts newlines plus one, so "a\nb\n" gives 3 lines, cut to 2 below.
		int lineCount = txtArea.getLineCount();
		// a newline at the end starts no line that is printed
		if (s.endsWith("\n")) {
			lineCount--;
		}
		// Round up a partial last page: 130 lines at 60 per page gives 3 pages.
		if (lineCount % linesPerPage == 0) {
			noOfPages = lineCount / linesPerPage;
		} else {
			noOfPages = lineCount / linesPerPage + 1;
		}

		int pageNum = 1;

		int linesForThisPage = 0;
		int linesForThisJob = 0;

		// Make sure we got a PrintGraphics
		if (!(pg instanceof PrintGraphics)) {
			throw new IllegalArgumentException("Graphics context not PrintGraphics");
		}

		StringReader sr = new StringReader(s);
		LineNumberReader lnr = new LineNumberReader(sr);

		String nextLine;
		Dimension pageSize = prJob.getPageDimension();
		int pageHeight = pageSize.height;

		final int n10 = 10;
		final int n3 = 3;
		final int n5 = 5;
		final int n8 = 8;
		final int n50 = 50;
		final int n450 = 450;

		Font dataFont = new Font("Ti92Pluspc", Font.PLAIN, n10);
		Font headerFont = new Font("Ti92Pluspc", Font.ITALIC, n8);

		pg.setFont(dataFont);
		FontMetrics fm = pg.getFontMetrics(dataFont);
		int fontHeight = fm.getHeight();
		int fontDescent = fm.getDescent();

		int curHeight = 0; // Top of first line
		try {
			// Paint first line of page header
			if (pg != null) {
				pg.setFont(headerFont);
				// The header baseline sits 5 line heights down and data starts 3 more below, so
				// each page keeps 8 line heights free of data.
				curHeight += n5 * fontHeight;
				pg.drawString(activeTextPane.getName(), n50, curHeight - fontDescent);
				pg.drawString("Page " + pageNum + " / " + noOfPages, n450, curHeight - fontDescent);
				curHeight += n3 * fontHeight;
				pg.setFont(dataFont);
			}
			do {

				nextLine = lnr.readLine();
				if (nextLine != null) {
					// Start a new page when the next line's bottom would pass the page height.
					if ((curHeight + fontHeight) > pageHeight) {
						// New page.
						pageNum++;
						linesForThisPage = 0;
						pg.dispose();
						pg = prJob.getGraphics();
						if (pg != null) {
							pg.setFont(headerFont);
						}

						curHeight = 0; // Top of first line
						curHeight += n5 * fontHeight;
						pg.drawString(activeTextPane.getName(), n50, curHeight - fontDescent);
						pg.drawString("Page " + pageNum + " / " + noOfPages, n450, curHeight - fontDescent);
						curHeight += n3 * fontHeight;
						pg.setFont(dataFont);
					}
					// Draw the line of text
					curHeight += fontHeight;

					if (pg != null) {
						pg.drawString(nextLine, n50, curHeight - fontDescent);
						linesForThisPage++;
						linesForThisJob++;
					} else {
						System.out.println("pg null");
					}

				} // end of if

			} while (nextLine != null);
		} catch (EOFException eof) {
			// Ignored, this is normal
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return pg;
	} // end printlongString

	public boolean isDone() {
		return isDone;
	}

	public PrintJob getPrintJob() {
		return pjob;
	}
}
