package alvolio.ia.gui.kernel.parts;

/**
 * Two parts side by side.
 */
public interface SplitPart extends SitePart {
}
