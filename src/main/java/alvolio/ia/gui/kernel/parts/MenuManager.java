package alvolio.ia.gui.kernel.parts;

/**
 * Manages the menus of the site, which follow the active view.
 */
public interface MenuManager {

   /** Sets the active view; null clears it. */
   void setActiveView(SitePart view);
}
