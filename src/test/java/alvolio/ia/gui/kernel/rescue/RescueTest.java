/*
 * Exercises the rescue server and monitor through real sockets and a real client process. serve()
 * runs RescueServer.start() on its own thread, waits until it is listening, and records any
 * exception that start throws in failure. send() writes one serialized object to the server's port
 * on localhost. The monitor test first shortens the period and delay through the preferences
 * panel, then blocks the event thread, so that the monitor launches its client.
 */
package alvolio.ia.gui.kernel.rescue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import alvolio.ia.gui.kernel.prefs.PreferencesPanel;
import alvolio.ia.gui.kernel.prefs.UserPreferences;
import alvolio.ia.gui.kernel.util.field.LongField;

import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class RescueTest {

   /**
    * Opens one connection per token and closes it once the object is written.
    */
   private static void send(Object token) throws Exception {
      try (Socket socket = new Socket("localhost", RescueServer.PORT);
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream())) {
         out.writeObject(token);
      }
   }

   /** What the last served start() threw. */
   private final AtomicReference<Exception> failure = new AtomicReference<Exception>();

   /**
    * Polls up to 250 times at 20 ms, about 5 s in all, before requiring that the server is
    * listening.
    */
   private Thread serve(RescueServer server) throws Exception {
      Thread thread = new Thread(() -> {
         try {
            server.start();
         } catch (Exception e) {
            failure.set(e);
         }
      });
      thread.start();
      for (int i = 0; i < 250 && !server.isStarted(); i++) {
         Thread.sleep(20);
      }
      assertTrue(server.isStarted());
      return thread;
   }

   @Test
   public void serverAnswersTheClientsTokens() throws Exception {
      RescueServer server = new RescueServer();
      Thread thread = serve(server);
      // A PING leaves the server running, while a CANCEL stops it and ends start().
      send(RescueToken.PING);
      Thread.sleep(200);
      assertTrue(server.isStarted());
      send(RescueToken.CANCEL);
      thread.join(5000);
      assertFalse(server.isStarted());

      thread = serve(server);
      // The same server can be started again, and a RESCUE also makes start() return.
      send(RescueToken.RESCUE);
      thread.join(5000);
      assertFalse(thread.isAlive());
   }

   @Test
   public void serverTakesTokensFromThisMachineOnly() throws Exception {
      Thread thread = serve(new RescueServer());
      // Each attempt to connect through a non-loopback address of a running interface must be
      // refused, which shows the port is bound to loopback only.
      for (NetworkInterface net : NetworkInterface.networkInterfaces().toArray(NetworkInterface[]::new)) {
         for (InetAddress address : net.inetAddresses().toArray(InetAddress[]::new)) {
            if (net.isUp() && !address.isLoopbackAddress()) {
               try (Socket socket = new Socket(address, RescueServer.PORT)) {
                  fail("reached through " + address);
               } catch (ConnectException refused) {
               }
            }
         }
      }
      // A Date is not a RescueToken: start() ends with an InvalidClassException, which the serving
      // thread stores in failure.
      send(new Date());
      thread.join(5000);
      assertTrue(String.valueOf(failure.get()), failure.get() instanceof InvalidClassException);
   }

   @Test
   public void monitorStartsTheClientWhenTheEventThreadIsBlocked() throws Exception {
      RescuePreferencesPanelTest.register();
      PreferencesPanel panel = UserPreferences.getPanel(RescuePreferencesPanel.CATEGORY);
      List<LongField> fields = RescuePreferencesPanelTest.fields(panel);
      // The first field, the period, becomes 200 ms and the second 100 ms, so that the monitor
      // reacts well within the waits below.
      fields.get(0).setValue(200L);
      fields.get(1).setValue(100L);
      panel.save();

      RescueMonitor monitor = RescueMonitor.getInstance();
      monitor.call();
      // Blocks the event thread for 3 s, longer than the monitor's period and delay.
      SwingUtilities.invokeLater(() -> {
         try {
            Thread.sleep(3000);
         } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
         }
      });
      // Waits up to 50 × 100 ms for the monitor to launch the client process.
      for (int i = 0; i < 50 && monitor.getClient().getProcess() == null; i++) {
         Thread.sleep(100);
      }
      try {
         assertNotNull(monitor.getClient().getProcess());
         // Started under the surefire setting of a foreign CLASSPATH, the client still runs.
         assertFalse(monitor.getClient().getProcess().waitFor(1500, TimeUnit.MILLISECONDS));
      } finally {
         ExecutorService executor = monitor.getExecutor();
         executor.shutdownNow();
         // The server is stopped again on each pass until the executor ends, since a task still
         // running may restart it.
         do {
            monitor.getServer().stop();
         } while (!executor.awaitTermination(200, TimeUnit.MILLISECONDS));
         monitor.getClient().stop();
      }
   }
}
