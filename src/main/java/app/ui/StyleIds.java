/*
 * Holds two fixed public integer id arrays, one with two entries and one with eleven. Only the
 * references are final, so the entries stay writable.
 */
package app.ui;

public final class StyleIds {
    // Styleable attribute resource ids.
    public static final int[] firstIds = new int[]{
            2130969135,
            2130969136
    };
    public static final int[] secondIds = new int[]{
            2130968624,
            2130968625,
            2130968772,
            2130968806,
            2130968807,
            2130968808,
            2130968809,
            2130969121,
            2130969145,
            2130969147,
            2130969391
    };
}
