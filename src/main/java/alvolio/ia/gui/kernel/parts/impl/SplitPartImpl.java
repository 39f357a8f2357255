package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.parts.SitePart;
import alvolio.ia.gui.kernel.parts.SitePartVisitor;
import alvolio.ia.gui.kernel.parts.SplitPart;

import java.awt.Component;
import java.awt.Container;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.SplitWindow;

/**
 * A docking split window that is a SplitPart.
 */
class SplitPartImpl extends SplitWindow implements SplitPart {
   private static final long serialVersionUID = 1L;

   SplitPartImpl(boolean horizontal, float splitRatio, SitePart left, SitePart right) {
      super(horizontal, splitRatio, (DockingWindow) left, (DockingWindow) right);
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
