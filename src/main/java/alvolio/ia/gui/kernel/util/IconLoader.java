package alvolio.ia.gui.kernel.util;

import java.net.URL;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Loads icons from the class path.
 */
public final class IconLoader {
   private static final Logger LOG = Logger.getLogger(IconLoader.class.getName());

   private IconLoader() {
   }

   /** Returns the icon at the resource path, or null (logged) when there is none. */
   public static Icon getIcon(String path) {
      URL url = IconLoader.class.getClassLoader().getResource(path);
      if (url == null) {
         LOG.warning("No icon " + path);
         return null;
      }
      return new ImageIcon(url);
   }
}
