/*
 * Base of the view events, carrying the changed window. Listeners registered for this class alone
 * receive none of its subclasses' events.
 */
package alvolio.ia.gui.kernel.event;

import alvolio.ia.gui.kernel.SiteEvent;

import java.awt.Window;

/**
 * The content of a window changed.
 */
public class WindowChangedEvent extends SiteEvent {
   private static final long serialVersionUID = 1L;
   private final transient Window window;

   public WindowChangedEvent(Object source, Window window) {
      super(source);
      this.window = window;
   }

   public Window getWindow() {
      return window;
   }
}
