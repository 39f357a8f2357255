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
      return hasEditorPart((DockingWindow) this);
   }

   /** Visits this part, then its child parts. */
   @Override
   default void accept(SitePartVisitor visitor) {
      visitor.visit(this);
      acceptChildren((DockingWindow) this, visitor);
   }

   /** Looks through child windows that are no parts, such as the tab window that wraps a view in a split. */
   private static boolean hasEditorPart(DockingWindow window) {
      for (int i = 0; i < window.getChildWindowCount(); i++) {
         DockingWindow child = window.getChildWindow(i);
         if (child instanceof SitePart ? ((SitePart) child).isOrHasEditorPart() : hasEditorPart(child)) {
            return true;
         }
      }
      return false;
   }

   /** Visits the child parts, through child windows that are no parts. */
   private static void acceptChildren(DockingWindow window, SitePartVisitor visitor) {
      for (int i = 0; i < window.getChildWindowCount(); i++) {
         DockingWindow child = window.getChildWindow(i);
         if (child instanceof SitePart) {
            ((SitePart) child).accept(visitor);
         } else {
            acceptChildren(child, visitor);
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
