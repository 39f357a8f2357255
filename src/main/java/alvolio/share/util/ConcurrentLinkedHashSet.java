package alvolio.share.util;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A thread-safe set that keeps the insertion order.
 *
 * @param <E> Type of element
 */
public class ConcurrentLinkedHashSet<E> extends CopyOnWriteArraySet<E> {
   private static final long serialVersionUID = 1L;
}
