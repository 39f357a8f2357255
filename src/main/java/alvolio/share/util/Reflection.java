/*
 * Looks up classes, constructors and methods by name and by the runtime types of the given
 * arguments, then invokes them reflectively. Both make and getMethod choose a member with the
 * shared matches test, and call combines getMethod with callMethod. Any lookup or invocation
 * failure is rethrown as an unchecked ReflectionException. When the failure is the target's own
 * exception, the ReflectionException carries that exception rather than the reflective wrapper.
 */
package alvolio.share.util;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reflection utilities; every failure becomes a {@link ReflectionException}.
 */
public final class Reflection {
   private Reflection() {
   }

   public static Class<?> getClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException | LinkageError e) {
         // LinkageError is caught here as well as ClassNotFoundException, so a class that exists
         // but fails to load or initialise also becomes a ReflectionException.
         throw new ReflectionException("Class not found: " + className, e);
      }
   }

   /** Makes an instance through the public constructor that takes the given arguments. */
   public static <T> T make(Class<T> type, Object[] args) {
      // Only public constructors are searched, and the first one whose parameters accept the
      // arguments wins; with overloads that both accept the arguments, the outcome depends on the
      // order getConstructors returns.
      for (Constructor<?> constructor : type.getConstructors()) {
         if (matches(constructor.getParameterTypes(), args)) {
            try {
               return type.cast(constructor.newInstance(args));
            } catch (InvocationTargetException e) {
               // The constructor's own exception is passed on unwrapped, so the
               // ReflectionException's cause is what the constructor threw.
               throw failure(e.getCause());
            } catch (ReflectiveOperationException e) {
               throw failure(e);
            }
         }
      }
      throw new ReflectionException("No constructor of " + type.getName() + " for the arguments", null);
   }

   /** Calls the public method of the object that takes the given arguments. */
   public static Object call(Object object, String name, Object[] args) {
      return callMethod(getMethod(object.getClass(), name, args), object, args);
   }

   /** Finds the public method whose parameters take the given arguments. */
   public static Method getMethod(Class<?> type, String name, Object[] args) {
      for (Method method : type.getMethods()) {
         if (method.getName().equals(name) && matches(method.getParameterTypes(), args)) {
            return method;
         }
      }
      throw new ReflectionException("No method " + type.getName() + "." + name + " for the arguments", null);
   }

   /** Calls the method; a static one with a null object. */
   public static Object callMethod(Method method, Object object, Object[] args) {
      try {
         // A public method declared in a non-public class still refuses reflective access, so
         // access is forced for any method whose declaring class is not public.
         if (!Modifier.isPublic(method.getDeclaringClass().getModifiers())) {
            method.setAccessible(true);
         }
         return method.invoke(object, args);
      } catch (InvocationTargetException e) {
         throw failure(e.getCause());
      } catch (ReflectiveOperationException | RuntimeException e) {
         throw failure(e);
      }
   }

   private static ReflectionException failure(Throwable cause) {
      return new ReflectionException(String.valueOf(cause), cause);
   }

   /**
    * A null argument fits any parameter except a primitive one. A non-null argument must be an
    * instance of the parameter type after primitives are wrapped; for example, an int parameter
    * becomes Integer, so an Integer 3 fits it while a Long 3 does not.
    */
   private static boolean matches(Class<?>[] types, Object[] args) {
      if (types.length != args.length) {
         return false;
      }
      for (int i = 0; i < types.length; i++) {
         Class<?> type = MethodType.methodType(types[i]).wrap().returnType();
         if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
            return false;
         }
      }
      return true;
   }
}
