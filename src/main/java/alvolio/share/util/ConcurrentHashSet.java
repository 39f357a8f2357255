/*
 * Adapts the concurrent key set of a ConcurrentHashMap to an AbstractSet by forwarding add,
 * remove, contains, iterator and size to it; AbstractSet builds every other Set method on those
 * five.
 */
package alvolio.share.util;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A thread-safe hash set.
 *
 * @param <E> Type of element
 */
public class ConcurrentHashSet<E> extends AbstractSet<E> {
   /**
    * The backing key set refuses null elements, because a ConcurrentHashMap cannot hold null keys.
    */
   private final Set<E> set = ConcurrentHashMap.newKeySet();

   @Override
   public boolean add(E e) {
      return set.add(e);
   }

   @Override
   public boolean remove(Object o) {
      return set.remove(o);
   }

   @Override
   public boolean contains(Object o) {
      return set.contains(o);
   }

   @Override
   public Iterator<E> iterator() {
      return set.iterator();
   }

   @Override
   public int size() {
      return set.size();
   }
}
