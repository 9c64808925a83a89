package com.ti.eps.verifier;

/**
 * This class provides constant values for secondary tags.
 *
 */
public class SecondaryTags {
    /**
     * Indirection secondary tag
     *
     */
    public static final int INDIRECTION_TAG = (byte) 0x01;
    /**
     * Convert secondary tag
     *
     */
    public static final int CONVERT_TAG = (byte) 0x05;
    /**
     * Angle secondary tag
     *
     */
    public static final int ANGLE_TAG = (byte) 0x23;
    /**
     * Polar complex secondary tag
     *
     */
    public static final int POLAR_COMPLEX_TAG = (byte) 0x26;
    /**
     * Row/Column augment secondary tag
     *
     */
    public static final int ROWAUG_TAG = (byte) 0x35;
    private int secondarytag;
}
