package alvolio.ia.gui.kernel.parts;

/**
 * Manages the views of the site.
 */
public interface ViewPartManager {
}
