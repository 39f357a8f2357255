package alvolio.ia.gui.kernel.util;

import alvolio.ia.gui.kernel.SiteApplication;
import alvolio.ia.gui.kernel.parts.EditorArea;
import alvolio.ia.gui.kernel.parts.Site;

/**
 * Site utilities.
 */
public final class SiteUtil {
   private SiteUtil() {
   }

   /** Returns the editor area of the site, or null when there is no site. */
   public static EditorArea getEditorArea() {
      Site site = SiteApplication.getSite();
      return site == null ? null : site.getEditorArea();
   }

   public static boolean isMac() {
      return System.getProperty("os.name", "").startsWith("Mac");
   }
}
