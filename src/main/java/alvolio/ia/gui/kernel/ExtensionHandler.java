package alvolio.ia.gui.kernel;

import alvolio.share.util.StackTrace;

import java.util.Collection;
import java.util.logging.Logger;

/**
 * Handles extensions one by one.
 */
public abstract class ExtensionHandler {
   private static final Logger LOG = Logger.getLogger(ExtensionHandler.class.getName());

   /** Handles the extension; returns whether it was taken. */
   public abstract boolean handle(Extension extension) throws Exception;

   /** Hands each extension in turn to the handler; a throw is logged and the next taken. */
   public static void handle(Collection<Extension> extensions, ExtensionHandler handler) {
      for (Extension extension : extensions) {
         try {
            handler.handle(extension);
         } catch (Exception e) {
            LOG.warning("Error handling " + extension + ":\n" + StackTrace.trace(e));
         }
      }
   }
}
