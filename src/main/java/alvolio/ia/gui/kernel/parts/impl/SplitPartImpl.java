/*
 * Wraps an InfoNode split window as a SplitPart, so two site parts share one area at the given
 * split ratio.
 */
package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.parts.SitePart;
import alvolio.ia.gui.kernel.parts.SplitPart;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.SplitWindow;

/**
 * A docking split window that is a SplitPart.
 */
class SplitPartImpl extends SplitWindow implements SplitPart, DockingPart {
   private static final long serialVersionUID = 1L;

   SplitPartImpl(boolean horizontal, float splitRatio, SitePart left, SitePart right) {
      // Each side must also be a DockingWindow, and any other SitePart fails here with a
      // ClassCastException.
      super(horizontal, splitRatio, (DockingWindow) left, (DockingWindow) right);
   }
}
