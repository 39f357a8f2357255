package alvolio.ia.gui.kernel.parts;

/**
 * Parts in tabs.
 */
public interface TabbedPart extends SitePart {
}
