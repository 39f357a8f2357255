/*
 * Watches the Swing event thread for freezes and, when one is seen, starts the rescue client
 * process and the rescue server. A scheduled checker posts an empty task to the event queue and
 * waits up to delay ms for it to run. The period, delay and on/off switch come from user
 * preferences. They are re-read, and the schedule restarted, whenever that preference category
 * changes. One shared instance holds the server and client.
 */
package alvolio.ia.gui.kernel.rescue;

import alvolio.ia.gui.kernel.SiteJob;
import alvolio.ia.gui.kernel.prefs.UserPreferences;
import alvolio.ia.gui.kernel.util.ExecutorUtil;

import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * Monitors the main GUI EDT thread and invokes a RescueClient if it is found to be frozen.
 */
public class RescueMonitor extends SiteJob<Void> {
   private static RescueMonitor instance;

   private final Logger log = Logger.getLogger(getClass().getName());
   private final RescueServer server = new RescueServer();
   private final RescueClient client = new RescueClient();
   private final Runnable guiChecker = new Runnable() {
      @Override
      public void run() {
         try {
            if (server.isStarted()) {
               return;
            }

            CountDownLatch latch = new CountDownLatch(1);
            SwingUtilities.invokeLater(() -> latch.countDown());

            if (!latch.await(delay, TimeUnit.MILLISECONDS)) {
               // The client starts first because server.start blocks this single checker thread
               // until a RESCUE or CANCEL token arrives or the socket closes, so no further checks
               // run meanwhile.
               client.start();
               server.start();
            } else {
               // When the event thread answers in time, any leftover server or client is stopped;
               // both calls do nothing if nothing was started.
               server.stop();
               client.stop();
            }
         } catch (InterruptedException e) {
            log.info("Interrupted while checking GUI responsiveness");
         } catch (IOException e) {
            log.info(e.getMessage());
         }
      }
   };
   
   private volatile ScheduledExecutorService executor;
   /**
    * -1 means not yet read, so the first call normally records the stored values as a change.
    */
   private volatile long period = -1;
   private volatile long delay = -1;

   private RescueMonitor() {
   }

   public static synchronized RescueMonitor getInstance() {
      if (instance == null) {
         instance = new RescueMonitor();
      }
      return instance;
   }

   /**
    * @return Whether the GUI is currently being rescued
    */
   public boolean isRescuing() {
      return server.isRescuing();
   }

   @Override
   public Void call() {
      restartMonitor();
      // Each change in the rescue preference category re-runs restartMonitor, so new settings
      // apply without restarting the application.
      UserPreferences.addListener(RescuePreferencesPanel.CATEGORY, event -> restartMonitor());
      return null;
   }

   private void restartMonitor() {
      if (GraphicsEnvironment.isHeadless()) {
         return;
      }
      // Example: with monitoring on and an executor running, changing only the delay sets changed,
      // so the old executor is shut down and a new one is scheduled. Turning monitoring off only
      // shuts it down. With nothing changed, nothing happens.
      boolean changed = false;
      boolean running = (executor != null);
      boolean monitor = UserPreferences.getBoolean(RescuePreferencesPanel.CATEGORY, RescuePreferencesPanel.MONITOR_KEY);
      long newPeriod = UserPreferences.getLong(RescuePreferencesPanel.CATEGORY, RescuePreferencesPanel.PERIOD_KEY);
      long newDelay = UserPreferences.getLong(RescuePreferencesPanel.CATEGORY, RescuePreferencesPanel.DELAY_KEY);
      if (period != newPeriod || delay != newDelay) {
         period = newPeriod;
         delay = newDelay;
         changed = true;
      }
      if (running && (changed || !monitor)) {
         executor.shutdownNow();
         executor = null;
      }
      if (monitor && (changed || !running)) {
         executor = Executors.newSingleThreadScheduledExecutor(ExecutorUtil.newThreadFactory(getClass()));
         executor.scheduleAtFixedRate(guiChecker, period, period, TimeUnit.MILLISECONDS);
         log.info("Rescue monitor started with period " + period + " and delay " + delay + " ms.");
         ExecutorUtil.shutdownOnExit(executor);
      }
   }

   
   RescueClient getClient() {
      return client;
   }
   
   RescueServer getServer() {
      return server;
   }
   
   ExecutorService getExecutor() {
      return executor;
   }
}
