package alvolio.share.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A map keyed by classes, which can also answer the values of every key a class is assignable to.
 *
 * @param <V> Type of value
 */
public class ClassMap<V> {
   private final Map<Class<?>, V> map = new LinkedHashMap<Class<?>, V>();

   public synchronized boolean containsKey(Class<?> type) {
      return map.containsKey(type);
   }

   public synchronized V get(Class<?> type) {
      return map.get(type);
   }

   public synchronized V put(Class<?> type, V value) {
      return map.put(type, value);
   }

   public synchronized Collection<V> values() {
      return new ArrayList<V>(map.values());
   }

   public synchronized void clear() {
      map.clear();
   }

   /**
    * Returns the values of the keys that the given class is assignable to: the class itself, then
    * its superclasses, each followed by the interfaces it implements, nearest first.
    */
   public synchronized List<V> getAll(Class<?> type) {
      Set<Class<?>> types = new LinkedHashSet<Class<?>>();
      for (Class<?> c = type; c != null; c = c.getSuperclass()) {
         types.add(c);
         addInterfaces(c, types);
      }
      List<V> values = new ArrayList<V>();
      for (Class<?> c : types) {
         if (map.containsKey(c)) {
            values.add(map.get(c));
         }
      }
      return values;
   }

   private static void addInterfaces(Class<?> type, Set<Class<?>> types) {
      for (Class<?> i : type.getInterfaces()) {
         if (types.add(i)) {
            addInterfaces(i, types);
         }
      }
   }
}
