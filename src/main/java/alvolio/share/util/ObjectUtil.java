package alvolio.share.util;

import java.util.logging.Logger;

/**
 * Object utilities.
 */
public final class ObjectUtil {
   private static final Logger LOG = Logger.getLogger(ObjectUtil.class.getName());

   private ObjectUtil() {
   }

   /**
    * Makes an instance of the named class through its no-argument constructor.
    *
    * @return the instance, or null (logged) when the class is missing or not a {@code type}
    */
   public static <T> T newInstance(String className, Class<T> type) {
      try {
         Object object = Reflection.make(Reflection.getClass(className), new Object[0]);
         if (type.isInstance(object)) {
            return type.cast(object);
         }
         LOG.warning(className + " is not a " + type.getName());
      } catch (ReflectionException e) {
         LOG.warning("Cannot make a " + className + ": " + e.getMessage());
      }
      return null;
   }

   /** Unchecked cast. */
   @SuppressWarnings("unchecked")
   public static <T> T cast(Object object) {
      return (T) object;
   }
}
