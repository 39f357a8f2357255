package alvolio.ia.gui.kernel;

/**
 * Validates the values of a parameter.
 */
public interface ParameterValidator {

   void validate(Object value) throws ParameterValidationException;
}
