package com.ti.eps.verifier;

/**
 * This class is meant to help connect the transfer of loop controls and their
 * relative positions in the stack.
 */
public class ElementTransferHelper {
	private ElementLoop loop = null;

	public void setLoop(ElementLoop value) {
		this.loop = value;
	}

	public int getCycleOffset(int nCycleStartPosition) {

		if (loop == null) {
			try {
				throw new Exception("GetCycleOffset called too soon");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		int loopLen = loop.getLength();
		int loopStartLen = loop.getStartPosition();

		return (loopLen - (loopStartLen - nCycleStartPosition)
				- CYCLE_OFFSET_ADJUST);
	}

	private static final int CYCLE_OFFSET_ADJUST = 4;

	public ElementLoop getLoop() {
		return loop;
	}
}
