package alvolio.share.util;

/**
 * Exception utilities.
 */
public final class ExceptionUtil {
   private ExceptionUtil() {
   }

   /** Makes an exception naming the index and the valid range 0..count-1. */
   public static IndexOutOfBoundsException indexOutOfBounds(String name, int index, int count) {
      return new IndexOutOfBoundsException(name + " " + index + " out of range 0.." + (count - 1));
   }
}
