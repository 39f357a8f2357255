package alvolio.share.util;

/**
 * A failure of a reflective call, the target's own exception included.
 */
public class ReflectionException extends RuntimeException {
   private static final long serialVersionUID = 1L;

   public ReflectionException(String message, Throwable cause) {
      super(message, cause);
   }
}
