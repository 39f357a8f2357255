package alvolio.ia.gui.kernel.session;

import alvolio.share.io.FileUtil;

import java.io.IOException;

/**
 * Abstract ValuePersistor class which writes the string representation of the value to a text file.
 * By default, a file with extension "dat" is used.
 * 
 * @param <T> Type of value
 */
abstract class StringValuePersistor<T> extends FileValuePersistor<T> {
   protected StringValuePersistor() {
      super("dat");
   }

   /** {@inheritDoc} */
   @Override
   public T load(String id) throws IOException {
      return stringToValue(FileUtil.readTextFile(getFile(id)));
   }

   /** {@inheritDoc} */
   @Override
   public void save(String id, T value) throws IOException {
      String str = valueToString(value);
      FileUtil.saveTextFile(getFile(id), str);
   }

   /**
    * Returns the value instance, specified by its string representation.
    * 
    * @param str
    *    String representation of the value.
    * @return Value.
    */
   protected abstract T stringToValue(String str);

   /**
    * Returns the string representation of the value.
    * 
    * @param value
    *    Value.
    * @return String representation.
    */
   protected abstract String valueToString(T value);
}
