package alvolio.share.io;

import java.io.File;

/**
 * Paths of the running system.
 */
public final class SystemPath {
   private SystemPath() {
   }

   /** Returns the java program of the running JVM. */
   public static String getJavaExecutable() {
      return new File(new File(System.getProperty("java.home"), "bin"), "java").getPath();
   }
}
