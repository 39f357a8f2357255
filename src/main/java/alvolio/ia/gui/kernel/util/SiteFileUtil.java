package alvolio.ia.gui.kernel.util;

import java.io.File;

/**
 * Files of the site, under the user's home.
 */
public final class SiteFileUtil {
   private SiteFileUtil() {
   }

   /** Returns the site's directory of the given name; it is made when used. */
   public static File getSiteDirectory(String name) {
      return new File(new File(System.getProperty("user.home"), ".alvolio"), name);
   }
}
