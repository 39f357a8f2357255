package alvolio.ia.gui.kernel.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executor utilities.
 */
public final class ExecutorUtil {
   private ExecutorUtil() {
   }

   /** Shuts the executor down when the program exits. */
   public static void shutdownOnExit(ExecutorService executor) {
      Runtime.getRuntime().addShutdownHook(new Thread(executor::shutdownNow));
   }

   /** Makes daemon threads named after the class. */
   public static ThreadFactory newThreadFactory(Class<?> type) {
      AtomicInteger count = new AtomicInteger();
      return runnable -> {
         Thread thread = new Thread(runnable, type.getSimpleName() + "-" + count.incrementAndGet());
         thread.setDaemon(true);
         return thread;
      };
   }
}
