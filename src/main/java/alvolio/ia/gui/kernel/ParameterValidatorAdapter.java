package alvolio.ia.gui.kernel;

/**
 * Calls validators safely: a runtime exception of a validator becomes a
 * {@link ParameterValidationException}.
 */
public final class ParameterValidatorAdapter {
   private ParameterValidatorAdapter() {
   }

   public static void safeValidate(ParameterValidator validator, Object value)
         throws ParameterValidationException {
      try {
         validator.validate(value);
      } catch (RuntimeException e) {
         throw new ParameterValidationException(String.valueOf(e.getMessage()), e);
      }
   }

   /** Returns false where validate throws. */
   public static boolean safeIsValid(ParameterValidator validator, Object value) {
      try {
         safeValidate(validator, value);
         return true;
      } catch (ParameterValidationException e) {
         return false;
      }
   }
}
