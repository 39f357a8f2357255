package alvolio.share.util;

/**
 * Access to the configuration properties, which are the system properties.
 */
public final class Configuration {
   private Configuration() {
   }

   public static boolean hasProperty(String name) {
      return System.getProperty(name) != null;
   }

   public static String getProperty(String name) {
      return System.getProperty(name);
   }
}
