package alvolio.ia.gui.kernel.util;

/**
 * An orientation of a layout.
 */
public enum Orientation {
   HORIZONTAL, VERTICAL
}
