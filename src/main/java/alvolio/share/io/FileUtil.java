package alvolio.share.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File utilities.
 */
public final class FileUtil {
   private FileUtil() {
   }

   public static String readTextFile(File file) throws IOException {
      return Files.readString(file.toPath(), StandardCharsets.UTF_8);
   }

   public static void saveTextFile(File file, String text) throws IOException {
      Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
   }

   /** Returns the path, or null for null. */
   public static String getPath(File file) {
      return file == null ? null : file.getPath();
   }

   /** Tells whether the file exists; false for null. */
   public static boolean exists(File file) {
      return file != null && file.exists();
   }

   /** Returns the canonical path, else the absolute one; null for null. */
   public static String getCanonicalPath(File file) {
      if (file == null) {
         return null;
      }
      try {
         return file.getCanonicalPath();
      } catch (IOException e) {
         return file.getAbsolutePath();
      }
   }
}
