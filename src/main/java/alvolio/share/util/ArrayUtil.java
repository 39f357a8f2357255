/*
 * Treats a null array and a zero-length array alike as empty.
 */
package alvolio.share.util;

/**
 * Array utilities.
 */
public final class ArrayUtil {
   private ArrayUtil() {
   }

   public static boolean isEmpty(Object[] array) {
      return array == null || array.length == 0;
   }
}
