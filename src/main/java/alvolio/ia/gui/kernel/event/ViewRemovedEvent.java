/*
 * Tells that a view was removed from a window. SiteImpl fires it with its main frame when a
 * ViewPart leaves its root part.
 */
package alvolio.ia.gui.kernel.event;

import alvolio.ia.gui.kernel.parts.ViewPart;

import java.awt.Window;

/**
 * A view was removed from a window.
 */
public class ViewRemovedEvent extends WindowChangedEvent {
   private static final long serialVersionUID = 1L;
   private final transient ViewPart view;

   public ViewRemovedEvent(Object source, Window window, ViewPart view) {
      super(source, window);
      this.view = view;
   }

   public ViewPart getView() {
      return view;
   }
}
