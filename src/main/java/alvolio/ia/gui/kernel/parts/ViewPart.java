package alvolio.ia.gui.kernel.parts;

/**
 * A view: a part that shows one component.
 */
public interface ViewPart extends SitePart {
}
