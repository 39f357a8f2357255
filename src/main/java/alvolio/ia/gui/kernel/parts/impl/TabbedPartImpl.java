/*
 * Wraps an InfoNode tab window as a TabbedPart that shows the given site parts as its tabs.
 */
package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.parts.SitePart;
import alvolio.ia.gui.kernel.parts.TabbedPart;

import java.util.Arrays;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.TabWindow;

/**
 * A docking tab window that is a TabbedPart.
 */
class TabbedPartImpl extends TabWindow implements TabbedPart, DockingPart {
   private static final long serialVersionUID = 1L;

   TabbedPartImpl(SitePart... parts) {
      // The parts are copied into a DockingWindow array, so any part that is not a DockingWindow
      // fails with an ArrayStoreException.
      super(Arrays.copyOf(parts, parts.length, DockingWindow[].class));
   }
}
