package alvolio.ia.gui.kernel.session;

import java.io.IOException;

/**
 * Keeps the values of session items by id.
 *
 * @param <T> Type of value
 */
public interface ValuePersistor<T> {

   T load(String id) throws IOException;

   void save(String id, T value) throws IOException;

   void remove(String id) throws IOException;

   boolean exists(String id) throws IOException;
}
