/*
 * Checks that a ToolParameter passes a value to its validator. A refusal must surface as
 * ParameterValidationException from validate and as false from isValid.
 */
package alvolio.ia.gui.kernel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ToolParameterTest {

   @Test
   public void validatesThroughItsValidator() throws Exception {
      ToolParameter parameter = new ToolParameter(Integer.class);
      // The cast to Integer is safe here because the test passes only Integer values to this
      // validator.
      parameter.setParameterValidator(value -> {
         if ((Integer) value < 0) {
            throw new ParameterValidationException("negative");
         }
      });
      parameter.validate(1);
      assertTrue(parameter.isValid(1));
      assertFalse(parameter.isValid(-1));
      try {
         parameter.validate(-1);
         fail();
      } catch (ParameterValidationException e) {
         // refused
      }
   }

   @Test
   public void runtimeExceptionOfValidatorIsAValidationFailure() {
      ToolParameter parameter = new ToolParameter("count", Integer.class);
      // Unboxing a String through the Integer cast throws ClassCastException, a runtime exception
      // that the validator does not declare.
      parameter.setParameterValidator(value -> ((Integer) value).intValue());
      assertFalse(parameter.isValid("not a number"));
      try {
         parameter.validate("not a number");
         fail();
      } catch (ParameterValidationException e) {
         // The parameter is expected to wrap the validator's runtime exception as the cause of a
         // validation failure, not to let it escape.
         assertSame(ClassCastException.class, e.getCause().getClass());
      }
   }
}
