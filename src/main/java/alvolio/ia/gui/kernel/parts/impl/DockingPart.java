package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.parts.SitePart;
import alvolio.ia.gui.kernel.parts.SitePartVisitor;

import java.awt.Component;
import java.awt.Container;

import net.infonode.docking.DockingWindow;

/**
 * A docking window that is a site part: what the split, tab and component parts share.
 */
interface DockingPart extends SitePart {

   @Override
   default String getId() {
      return null;
   }

   @Override
   default void setClosable(boolean closable) {
      ((DockingWindow) this).getWindowProperties().setCloseEnabled(closable);
   }

   /** Tells whether a child part is or holds an editor part. */
   @Override
   default boolean isOrHasEditorPart() {
      DockingWindow window = (DockingWindow) this;
      for (int i = 0; i < window.getChildWindowCount(); i++) {
         DockingWindow child = window.getChildWindow(i);
         if (child instanceof SitePart && ((SitePart) child).isOrHasEditorPart()) {
            return true;
         }
      }
      return false;
   }

   /** Visits this part, then its child parts. */
   @Override
   default void accept(SitePartVisitor visitor) {
      visitor.visit(this);
      DockingWindow window = (DockingWindow) this;
      for (int i = 0; i < window.getChildWindowCount(); i++) {
         DockingWindow child = window.getChildWindow(i);
         if (child instanceof SitePart) {
            ((SitePart) child).accept(visitor);
         }
      }
   }

   @Override
   default Component asComponent() {
      return (Component) this;
   }

   @Override
   default Container asContainer() {
      return (Container) this;
   }
}
