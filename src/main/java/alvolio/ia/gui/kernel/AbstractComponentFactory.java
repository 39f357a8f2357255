package alvolio.ia.gui.kernel;

import alvolio.share.util.Reflection;
import alvolio.share.util.ReflectionException;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the editor extensions for an object. The editors of a factory are registered under the
 * factory's {@code ID}, with the class name of the values they edit as category.
 */
public abstract class AbstractComponentFactory {

   /** The extension point of the component factories: their ID, and their class as type. */
   public static final String EXTENSION_POINT = "site.factory";

   /** Returns the editor extensions for the object, or an empty list when it is not handled. */
   public final List<Extension> findExtensions(Object object) {
      return getObjectType().isInstance(object) ? protectedFindExtensions(object) : newEmptyList();
   }

   protected abstract List<Extension> protectedFindExtensions(Object object);

   public abstract Class<?> getObjectType();

   /** Returns the editors registered under this factory's ID for the type or a supertype of it. */
   protected List<Extension> findExtensionsForType(Class<?> type) {
      List<Extension> found = newEmptyList();
      String id;
      try {
         id = (String) getClass().getField("ID").get(null);
      } catch (ReflectiveOperationException e) {
         return found;
      }
      for (Extension extension : ExtensionRegistry.getInstance().getExtensions(id)) {
         try {
            if (Reflection.getClass(extension.getCategory()).isAssignableFrom(type)) {
               found.add(extension);
            }
         } catch (ReflectionException e) {
            // an editor of an unknown type edits nothing here
         }
      }
      return found;
   }

   protected List<Extension> newEmptyList() {
      return new ArrayList<Extension>();
   }
}
