package alvolio.share.util;

/**
 * String utilities.
 */
public final class StringUtil {
   private StringUtil() {
   }

   /** Tells whether the string is neither null nor blank. */
   public static boolean hasContent(String s) {
      return s != null && !s.isBlank();
   }
}
