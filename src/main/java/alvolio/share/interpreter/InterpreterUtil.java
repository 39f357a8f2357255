package alvolio.share.interpreter;

import org.python.core.PyObject;

/**
 * Jython utilities.
 */
public final class InterpreterUtil {
   private InterpreterUtil() {
   }

   /** Returns the Java object behind the Python one; null for null. */
   public static Object py2Java(PyObject object) {
      return object == null ? null : object.__tojava__(Object.class);
   }

   /** Returns the class name of the Java object, a Python one unwrapped first; null for null. */
   public static String getClassName(Object object) {
      Object java = object instanceof PyObject ? py2Java((PyObject) object) : object;
      return java == null ? null : java.getClass().getName();
   }
}
