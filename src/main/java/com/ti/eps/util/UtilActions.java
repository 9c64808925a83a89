package com.ti.eps.util;

public class UtilActions {

	protected UtilActions() {}

	/**
	 * This is the byte-level arrayCopy. This routine is used for primitive byte
	 * arrays.
	 *
	 * @param source
	 *            byte[] source from which data is to be copied
	 * @param srcOffset
	 *            int offset into source array
	 * @param destination
	 *            byte[] destination array to which data is copied
	 * @param destOffset
	 *            int offset into destination array
	 * @param count
	 *            int number of items copied
	 */
	public static byte[] arrayCopy(
		byte[] source,
		int srcOffset,
		byte[] destination,
		int destOffset,
		int count) {
		// copy the byte[] to  destination
		for (int i = srcOffset; i < srcOffset + count; i++) {
			destination[destOffset] = source[i];
			destOffset++;
		}
		return destination;
	}

}
