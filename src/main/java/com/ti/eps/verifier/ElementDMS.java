/*
 * Writes an angle as a start tag, a degrees element, optional minutes and seconds elements, and an
 * end tag, walking downward through the buffer. The length is tracked incrementally. The
 * constructor counts the two tag bytes plus degrees, and addMinutes and addSeconds each add their
 * part's length. Parts must therefore come in through those add methods for getLength to match
 * what writeElement emits.
 */
package com.ti.eps.verifier;

/**
 * <p>Title: ElementDMS</p>
 * <p>Description: Groups the degrees, minutes and seconds of an angle expression. It is written as:
 * <pre>
 * CD -> start tag
 *    -> degrees
 *    -> minutes (optional)
 *    -> seconds (optional)
 * E5 -> end of command
 * </pre></p>
 */
public class ElementDMS extends ElementBase {

    private ElementBase degrees;
    private ElementBase minutes;
    private ElementBase seconds;
    /**
     * Running byte count; for example, a 2-byte degrees and a 2-byte minutes give 2 + 2 + 2 = 6.
     */
    private int nLength;

    public ElementDMS(ElementBase degrees) {
        this.degrees = degrees;
        // The 2 covers the start and end tags, which are written whether or not minutes and
        // seconds exist.
        nLength = 2;
        nLength += this.degrees.getLength();
        minutes = null;
        seconds = null;
    }

    public void addMinutes(ElementBase minutes) {
        if (this.minutes != null) {
            try {
                throw new Exception("Minutes already assigned");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.minutes = minutes;
        nLength += this.minutes.getLength();
    }


    public void addSeconds(ElementBase seconds) {
        if (this.seconds != null) {
            try {
                throw new Exception("Seconds already assigned");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.seconds = seconds;
        nLength += this.seconds.getLength();
    }


    public int getLength() {
        return this.nLength;
    }

    /**
     * Each part is written at the current index, and the index then drops by its length, so
     * degrees, minutes and seconds come out in that order with no gaps.
     */
    public void writeElement(byte[] buffer, int nStartPosition) {

        buffer[nStartPosition] = (byte) 0xCD; //DMS start tag
        nStartPosition--;
        degrees.writeElement(buffer, nStartPosition);
        nStartPosition -= degrees.getLength();
        if (minutes != null) {
            minutes.writeElement(buffer, nStartPosition);
            nStartPosition -= minutes.getLength();
        }
        if (seconds != null) {
            seconds.writeElement(buffer, nStartPosition);
            nStartPosition -= seconds.getLength();
        }
        // The end tag lands just below the last part written; a null minutes or seconds
        // contributes no bytes.
        buffer[nStartPosition] = (byte) 0xE5; //End of command
        nStartPosition--;

    }

    public ElementBase getDegrees() {
        return degrees;
    }

    public void setDegrees(ElementBase degrees) {
        this.degrees = degrees;
    }

    public ElementBase getMinutes() {
        return minutes;
    }

    /**
     * Unlike addMinutes, this leaves nLength unchanged, so the stored length must be kept in step
     * separately.
     */
    public void setMinutes(ElementBase minutes) {
        this.minutes = minutes;
    }

    public ElementBase getSeconds() {
        return seconds;
    }

    public void setSeconds(ElementBase seconds) {
        this.seconds = seconds;
    }

    public int getNLength() {
        return nLength;
    }

    public void setNLength(int nLength) {
        this.nLength = nLength;
    }
}
