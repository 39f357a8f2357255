/*
 * Launches a second JVM that runs this class's main and talks to the rescue server over a loopback
 * socket. The parent calls start and stop. The child pings the server every two seconds and quits
 * when a ping fails. Meanwhile it asks the user whether to rescue the application, sends the
 * answer as a token and exits. Each token goes over its own connection as one serialized value.
 */
package alvolio.ia.gui.kernel.rescue;

import alvolio.ia.gui.kernel.SiteApplication;
import alvolio.ia.gui.kernel.util.ExecutorUtil;
import alvolio.ia.gui.kernel.util.PopupDialog;
import alvolio.share.io.SystemPath;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.management.ManagementFactory;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Invokes a new Java process which acts as a rescue client.
 * 
 */
class RescueClient {
   private static final Logger LOG = Logger.getLogger(RescueClient.class.getName());
   /**
    * This is also the initial delay, so the first ping comes two seconds after the child starts.
    */
   private static final long PERIOD = 2; // 2 seconds

   /**
    * Volatile so that a process set by start is seen by threads that call stop or getProcess.
    */
   private volatile Process process;

   void start() throws IOException {
      String java = SystemPath.getJavaExecutable();
      String classPath = ManagementFactory.getRuntimeMXBean().getClassPath();
      String className = getClass().getName();
      String appName = SiteApplication.getName();
      // The child runs main of this same class with the application name as its only argument. The
      // parent's classpath reaches it through the CLASSPATH variable.
      ProcessBuilder pb = new ProcessBuilder(java, className, appName);
      Map<String, String> env = pb.environment();
      env.put("CLASSPATH", classPath);
      process = pb.start();
   }

   /**
    * Does nothing when no child is running; clearing the field lets a later start launch a fresh
    * one.
    */
   void stop() {
      if (process != null) {
         process.destroy();
         process = null;
      }
   }

   Process getProcess() {
      return process;
   }
   
   /**
    * Main entry point. Sets up a periodic task to ping the rescue server, exiting if the ping
    * fails, and asks the user whether the application should be rescued or not.
    * 
    * @param args
    *    Application name
    */
   public static void main(String[] args) {
      if (args.length != 1) {
         throw new IllegalArgumentException("Application name expected");
      }
      ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
      // Pings run on their own thread because confirm blocks until the user answers. If the server
      // goes away meanwhile, the child exits without an answer.
      executor.scheduleAtFixedRate(() -> pingServer(), PERIOD, PERIOD, TimeUnit.SECONDS);
      ExecutorUtil.shutdownOnExit(executor);

      String question = args[0] +
            " is apparently not responding. Do you want to restart it?\n" +
            "An attempt to restore the current state will be performed.";
      
      boolean rescue = PopupDialog.confirm(question);
      RescueToken token = rescue ? RescueToken.RESCUE : RescueToken.CANCEL;
      // A failed send is only logged; the child exits either way.
      sendToken(token);
      exit();
   }
   
   private static void pingServer() {
      boolean pinged = sendToken(RescueToken.PING);
      if (!pinged) {
         exit();
      }
   }

   private static boolean sendToken(RescueToken token) {
      boolean sent = false;
      try (Socket socket = new Socket("localhost", RescueServer.PORT)) {
         try (ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream())) {
            out.writeObject(token);
            sent = true;
         }
      }
      catch (IOException e) {
         LOG.log(Level.SEVERE, "Error sending " + token + " to RescueServer", e);
      }
      return sent;
   }

   private static void exit() {
      SiteApplication.exit(0);
   }
}
