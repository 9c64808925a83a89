package com.ti.eps.programeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.HexFormat;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Actions > Send: the send program named first on the command line gets the saved, checked file. */
public class SendTest {

	private final File dir = new File(System.getenv("APPDATA"));
	private final File log = new File(dir, "send-to-calc.log");

	/** Opens a saved Voyage 200 program file ("Disp "hi"" in prog1) with stubs/send-to-calc as the send program. */
	private PEMainFrame openSavedProgram(String name) throws Exception {
		byte[] body = HexFormat.of().parseHex("e912e400e8e5006869002d7ae400e819e4e5000000dc");
		ByteBuffer f = ByteBuffer.allocate(88 + body.length + 2).order(ByteOrder.LITTLE_ENDIAN);
		f.put("**TI92P*\u0008\0main".getBytes("ISO-8859-1")).position(58).put(new byte[] {1, 0, 0x52});
		f.position(64).put(name.getBytes()).position(72).put((byte) 0x12).position(76).putInt(f.capacity());
		f.put(new byte[] {(byte) 0xA5, 0x5A, 0, 0, 0, 0, 0, (byte) body.length}).put(body);
		int sum = body.length;
		for (byte b : body) {
			sum += b & 0xFF;
		}
		f.putShort((short) sum);
		File prog = new File(dir, name + ".v2p");
		Files.write(prog.toPath(), f.array());
		log.delete();

		PEApplication app = new PEApplication();
		String[] args = {new File("stubs/send-to-calc").getAbsolutePath(), prog.getPath()};
		SwingUtilities.invokeAndWait(() -> {
			app.startForJunit();
			app.mainFrame.setCmdArgs(args);
			app.mainFrame.openAssociatedFile(args);
		});
		return app.mainFrame;
	}

	@Test(timeout = 60000)
	public void sendHandsTheSavedFileToTheSendProgram() throws Exception {
		PEMainFrame frame = openSavedProgram("sendme");
		SwingUtilities.invokeAndWait(() -> {
			// the Save shortcut in the editor leaves the document as it is
			TabTextPane pane = (TabTextPane) ((JScrollPane) frame.getTab().getTabbedPane().getSelectedComponent()).getViewport().getView();
			pane.keyPressed(new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_S, (char) 19));
			frame.getSendToDevButtonOut().doClick();
		});
		while (!log.isFile() || log.length() == 0) {
			Thread.sleep(100);
		}
		assertEquals("sent " + new File(dir, "sendme.v2p").getPath() + " folder=main name=sendme type=0x12(program) size=112 body=22",
				Files.readAllLines(log.toPath()).get(0));
	}

	@Test(timeout = 60000)
	public void anEditedDocumentIsRefusedUntilItIsCheckedAgain() throws Exception {
		PEMainFrame frame = openSavedProgram("refuseme");
		SwingUtilities.invokeAndWait(() -> {
			TabTextPane pane = (TabTextPane) ((JScrollPane) frame.getTab().getTabbedPane().getSelectedComponent()).getViewport().getView();
			pane.keyPressed(new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
		});
		SwingUtilities.invokeLater(() -> frame.getSendToDevButtonOut().doClick());
		JOptionPane message = null;
		while (message == null) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					message = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
				}
			}
		}
		assertEquals(Localization.getString("PEMainFrame.MsgsenditemNotToken"), message.getMessage());
		Window dialog = SwingUtilities.getWindowAncestor(message);
		SwingUtilities.invokeAndWait(dialog::dispose);
		assertFalse(log.exists());
	}
}
