/*
 * Encodes a four-byte transfer: the 0xE4 token, a command byte, then a 16-bit offset, high byte
 * before low. The offset is obtained from the helper for the current write position.
 */
package com.ti.eps.verifier;

public class ElementTransfer extends ElementBase {
	private ElementTransferHelper helper = null;
	private int command;

	// -------------------- Constructor
	protected ElementTransfer() {
	}

	public ElementTransfer(int nCommand, ElementTransferHelper helper) {
		super();
		this.command = nCommand;
		this.helper = helper;
	}

	@Override
	public int getLength() {
		return TRANSFER_LENGTH;
	}

	@Override
	public void writeElement(byte[] buffer, int nStartPosition) {
		buffer[nStartPosition] = (byte) 0xE4;
		nStartPosition--;
		buffer[nStartPosition] = (byte) command;
		nStartPosition--;

		// The offset is requested only after the two token bytes are written, so the helper
		// receives the position of the offset field itself.
		short offset = (short) helper.getCycleOffset(nStartPosition);
		// Command 0x16 moves the offset 4 bytes further.
		if (command == 0x16) {
			offset = (short) (offset + 4);
		}

		buffer[nStartPosition] = (byte) (offset >> SHIFT_BITS);
		nStartPosition--;

		// For example, offset 0x0123 writes 0x01 first, then 0x23 one slot lower.
		buffer[nStartPosition] = (byte) (offset & BYTE_MAX);
		nStartPosition--;
		return;
	}

	private static final int TRANSFER_LENGTH = 4;
	private static final int SHIFT_BITS = 8;
	private static final int BYTE_MAX = 0xFF;
}
