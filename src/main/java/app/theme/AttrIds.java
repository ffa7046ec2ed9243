/*
 * Holds one fixed public array of integer ids. The final keyword fixes only the array reference,
 * so other code could still overwrite individual entries.
 */
package app.theme;

public final class AttrIds {
    // Styleable attribute resource ids.
    public static final int[] ids = new int[]{
            2130968616,
            2130968640,
            2130968642,
            2130968643,
            2130968653,
            2130968736,
            2130968746,
            2130968771,
            2130968800,
            2130968923,
            2130969091,
            2130969194,
            2130969196,
            2130969201,
            2130969302,
            2130969303,
            2130969304
    };
}
