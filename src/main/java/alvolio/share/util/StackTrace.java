/*
 * Renders a throwable's full stack trace, causes included, into a string by printing it to an
 * in-memory writer.
 */
package alvolio.share.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stack trace utilities.
 */
public final class StackTrace {
   private StackTrace() {
   }

   public static String trace(Throwable throwable) {
      StringWriter writer = new StringWriter();
      throwable.printStackTrace(new PrintWriter(writer));
      return writer.toString();
   }
}
