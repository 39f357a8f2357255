package alvolio.share.cache;

/**
 * Computes the value of a key.
 */
public interface Provider<K, V> {
   V get(K key);
}
