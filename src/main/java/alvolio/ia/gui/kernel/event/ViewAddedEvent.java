/*
 * Tells that a view was added to a window. SiteImpl fires it with its main frame when a ViewPart
 * is added under its root part.
 */
package alvolio.ia.gui.kernel.event;

import alvolio.ia.gui.kernel.parts.ViewPart;

import java.awt.Window;

/**
 * A view was added to a window.
 */
public class ViewAddedEvent extends WindowChangedEvent {
   private static final long serialVersionUID = 1L;
   private final transient ViewPart view;

   public ViewAddedEvent(Object source, Window window, ViewPart view) {
      super(source, window);
      this.view = view;
   }

   public ViewPart getView() {
      return view;
   }
}
