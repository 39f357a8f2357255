/*
 * Stores each value as a Java-serialized file with the ser extension in the session directory,
 * named after the item id.
 */
package alvolio.ia.gui.kernel.session;

import alvolio.share.io.IOUtil;

import java.io.File;
import java.io.IOException;

/**
 * ValuePersistor class which serializes the object to a file.
 * 
 * @param <T> Type of value
 */
class SerialValuePersistor<T> extends FileValuePersistor<T> {
   protected SerialValuePersistor() {
      super("ser");
   }

   @SuppressWarnings("unchecked")
   @Override
   public T load(String id) throws IOException {
      File file = getFile(id);
      try {
         return (T) IOUtil.deserialize(file);
      }
      catch (IOException e) {
         file.delete();
         throw new IOException("Could not load " + id, e);
      }
   }

   @Override
   public void save(String id, T object) throws IOException {
      IOUtil.serialize(object, getFile(id));
   }
}
