/*
 * Memoizes a provider by key, so the first get of a key calls the provider and the result is kept
 * until it is removed or cleared. Every method locks the cache.
 */
package alvolio.share.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * A cache that computes a missing value once through its provider and keeps it.
 */
public class HashCache<K, V> implements Cache<K, V> {
   private final Map<K, V> map = new HashMap<K, V>();
   private final Provider<K, V> provider;

   public HashCache(Provider<K, V> provider) {
      this.provider = provider;
   }

   @Override
   public synchronized V get(K key) {
      V value = map.get(key);
      // A null from the provider is stored but looks missing here, so that key calls the provider
      // again on each get.
      if (value == null) {
         value = provider.get(key);
         map.put(key, value);
      }
      return value;
   }

   @Override
   public synchronized V remove(K key) {
      return map.remove(key);
   }

   @Override
   public synchronized void clear() {
      map.clear();
   }
}
