package alvolio.share.swing;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Event thread utilities.
 */
public final class EDT {
   private EDT() {
   }

   /**
    * Runs on the event thread and waits; a runtime exception thrown there reaches the caller.
    *
    * @param component the component the work is for
    */
   public static void runWaiting(Component component, Runnable runnable) {
      if (SwingUtilities.isEventDispatchThread()) {
         runnable.run();
         return;
      }
      try {
         SwingUtilities.invokeAndWait(runnable);
      } catch (InvocationTargetException e) {
         if (e.getCause() instanceof RuntimeException) {
            throw (RuntimeException) e.getCause();
         }
         throw new IllegalStateException(e.getCause());
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      }
   }
}
