/*
 * Declares an empty interface with no methods, constants or default behavior.
 */
package app.lanlezo.model;

public interface PaletteListener {}
