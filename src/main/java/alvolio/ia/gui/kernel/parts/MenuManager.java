package alvolio.ia.gui.kernel.parts;

/**
 * Manages the menus of the site; keeps the active view that it is given.
 */
public interface MenuManager {

   /** Sets the active view; null clears it. */
   void setActiveView(SitePart view);
}
