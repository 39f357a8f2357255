package alvolio.ia.gui.kernel;

/**
 * Thrown when a value is not valid for a parameter.
 */
public class ParameterValidationException extends Exception {
   private static final long serialVersionUID = 1L;

   public ParameterValidationException(String message) {
      super(message);
   }

   public ParameterValidationException(String message, Throwable cause) {
      super(message, cause);
   }
}
