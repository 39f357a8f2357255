/*
 * Keeps one registry for the whole program, mapping each extension point to its extensions in
 * registration order. Both methods lock the instance, so registering and reading may happen on
 * different threads.
 */
package alvolio.ia.gui.kernel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the extensions of the program by extension point, in registration order.
 */
public class ExtensionRegistry {
   private static final ExtensionRegistry INSTANCE = new ExtensionRegistry();

   private final Map<String, List<Extension>> extensions = new LinkedHashMap<String, List<Extension>>();

   public static ExtensionRegistry getInstance() {
      return INSTANCE;
   }

   public synchronized void register(String point, Extension extension) {
      // The point's list is made on its first registration; registering an extension twice adds it
      // twice.
      extensions.computeIfAbsent(point, p -> new ArrayList<Extension>()).add(extension);
   }

   public synchronized Collection<Extension> getExtensions(String point) {
      // Returns a copy, so callers can iterate while others register; an unknown point gives an
      // empty list.
      return new ArrayList<Extension>(extensions.getOrDefault(point, new ArrayList<Extension>()));
   }
}
