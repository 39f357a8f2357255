package alvolio.ia.gui.kernel.parts;

/**
 * A root of docked parts.
 */
public interface RootPart extends SitePart {

   SitePart getContentPart();
}
