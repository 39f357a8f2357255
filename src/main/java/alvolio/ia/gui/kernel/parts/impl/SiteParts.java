package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.parts.SitePart;
import alvolio.ia.gui.kernel.parts.SitePartVisitor;

import net.infonode.docking.DockingWindow;

/**
 * What the docking windows that are site parts share.
 */
final class SiteParts {
   private SiteParts() {
   }

   /** Tells whether the window holds an editor part. */
   static boolean hasEditorPart(DockingWindow window) {
      for (int i = 0; i < window.getChildWindowCount(); i++) {
         DockingWindow child = window.getChildWindow(i);
         if (child instanceof SitePart && ((SitePart) child).isOrHasEditorPart()) {
            return true;
         }
      }
      return false;
   }

   /** Visits the part, then its child parts. */
   static void accept(DockingWindow window, SitePartVisitor visitor) {
      visitor.visit((SitePart) window);
      for (int i = 0; i < window.getChildWindowCount(); i++) {
         DockingWindow child = window.getChildWindow(i);
         if (child instanceof SitePart) {
            ((SitePart) child).accept(visitor);
         }
      }
   }
}
