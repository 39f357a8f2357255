package alvolio.ia.gui.kernel.parts;

/**
 * Visits the parts of a layout: a part first, then the parts it holds.
 */
public interface SitePartVisitor {

   void visit(SitePart part);
}
