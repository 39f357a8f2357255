package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.parts.SitePart;
import alvolio.ia.gui.kernel.parts.SitePartVisitor;
import alvolio.ia.gui.kernel.parts.TabbedPart;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.TabWindow;

/**
 * A docking tab window that is a TabbedPart.
 */
class TabbedPartImpl extends TabWindow implements TabbedPart {
   private static final long serialVersionUID = 1L;

   TabbedPartImpl(SitePart... parts) {
      super(Arrays.copyOf(parts, parts.length, DockingWindow[].class));
   }

   @Override
   public String getId() {
      return null;
   }

   @Override
   public void setClosable(boolean closable) {
      getWindowProperties().setCloseEnabled(closable);
   }

   @Override
   public boolean isOrHasEditorPart() {
      return SiteParts.hasEditorPart(this);
   }

   @Override
   public void accept(SitePartVisitor visitor) {
      SiteParts.accept(this, visitor);
   }

   @Override
   public Component asComponent() {
      return this;
   }

   @Override
   public Container asContainer() {
      return this;
   }
}
