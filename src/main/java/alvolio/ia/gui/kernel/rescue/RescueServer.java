package alvolio.ia.gui.kernel.rescue;

import alvolio.ia.gui.kernel.SiteApplication;
import alvolio.ia.gui.kernel.parts.EditorArea;
import alvolio.ia.gui.kernel.parts.EditorComponent;
import alvolio.ia.gui.kernel.util.SiteUtil;
import alvolio.share.io.IOUtil;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.logging.Logger;

/**
 * Executes a rescue, which saves all the current files in the GUI and restarts it.
 * <p>
 * The rescue server listens on port 4153 of the loopback address for tokens from the RescueClient,
 * and reads nothing else:
 * <ul>
 *    <li>{@link RescueToken#PING ping} request: checks the
 *        availability of the rescue server. Upon failure, the client exits.</li>
 *    <li>{@link RescueToken#RESCUE rescue} request: starts the rescue procedure.</li>
 *    <li>{@link RescueToken#CANCEL cancel} request: the rescue procedure is canceled and the rescue
 *        server stopped.</li>
 * </ul>
 */
class RescueServer {
   static final int PORT = 4153;
   private static final ObjectInputFilter TOKENS_ONLY =
         ObjectInputFilter.Config.createFilter(RescueToken.class.getName() + ";java.lang.Enum;!*");

   private final Logger log = Logger.getLogger(getClass().getName());
   private volatile ServerSocket serverSocket = null;
   private volatile boolean rescuing = false;

   boolean isStarted() {
      return (serverSocket != null);
   }
   
   void start() throws IOException {
      if (isStarted()) {
         return;
      }
      try {
         log.warning("Starting rescue server");
         serverSocket = new ServerSocket(PORT, 0, InetAddress.getLoopbackAddress());

         while (true) {
            Socket socket = serverSocket.accept();
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            in.setObjectInputFilter(TOKENS_ONLY);
            Object object = in.readObject();
            IOUtil.close(socket);
            RescueToken token = (RescueToken) object;
            if (token == null) {
               return;
            }
            switch (token) {
            case RESCUE:
               rescue();
               return;
            case CANCEL:
               return;
            case PING:
               break;
            }
         }
      } catch (SocketException e) {
         log.info("Server socket closed");
      } catch (ClassNotFoundException e) {
         log.warning("Unexpected object: " + e);
      } finally {
         IOUtil.close(serverSocket);
         serverSocket = null;
      }
   }

   void stop() throws IOException {
      if (serverSocket != null) {
         serverSocket.close();
      }
   }
   
   boolean isRescuing() {
      return rescuing;
   }

   private void rescue() {
      try {
         rescuing = true;
         EditorArea editorArea = SiteUtil.getEditorArea();
         if (editorArea == null) {
            return;
         }
         for (EditorComponent ec : editorArea.getEditorComponents()) {
            ec.save();
         }
         SiteApplication.restart();
      } finally {
         rescuing = false;
      }
   }
}
