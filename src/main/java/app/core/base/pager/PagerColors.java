/*
 * Keeps one fixed list of 26 ARGB colour ints, one per letter page, shared statically by every
 * screen that reads it.
 */
package app.core.base.pager;

import java.util.Arrays;
import java.util.List;

/**
 * The background colour of each letter page, A to Z; the swipe screens paint their action bar and
 * status bar with the page's colour.
 */
public final class PagerColors {

    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws. Every value has alpha 0xFF,
     * so every colour is fully opaque.
     */
    public static final List<Integer> colors = Arrays.asList(
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF673AB7, 0xFF3F51B5, 0xFF2196F3, 0xFF03A9F4,
            0xFF00BCD4, 0xFF009688, 0xFF4CAF50, 0xFF8BC34A, 0xFFCDDC39, 0xFFFFC107, 0xFFFF9800,
            0xFFFF5722, 0xFF795548, 0xFF607D8B, 0xFFE53935, 0xFFD81B60, 0xFF8E24AA, 0xFF5E35B1,
            0xFF1E88E5, 0xFF00ACC1, 0xFF43A047, 0xFFFDD835, 0xFFFB8C00);
}
