package alvolio.share.cache;

/**
 * A cache of values by key.
 */
public interface Cache<K, V> {
   V get(K key);

   V remove(K key);

   void clear();
}
