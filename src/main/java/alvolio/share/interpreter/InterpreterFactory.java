/*
 * Creates one shared Jython interpreter on the first request, and the synchronized getter stops
 * concurrent first calls from making two.
 */
package alvolio.share.interpreter;

import org.python.util.PythonInterpreter;

/**
 * Holds the program's one Jython interpreter.
 */
public final class InterpreterFactory {
   private static PythonInterpreter interpreter;

   private InterpreterFactory() {
   }

   public static synchronized PythonInterpreter getInterpreter() {
      if (interpreter == null) {
         interpreter = new PythonInterpreter();
      }
      return interpreter;
   }
}
