package alvolio.ia.gui.kernel.util;

import java.util.logging.Logger;

/**
 * Progress of the start and the exit: MONITOR carries "task:msg=..;units=.." and "done" records.
 */
public final class SplashWindow {
   public static final Logger MONITOR = Logger.getLogger(SplashWindow.class.getName());

   private SplashWindow() {
   }
}
