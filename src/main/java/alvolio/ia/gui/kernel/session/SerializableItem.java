package alvolio.ia.gui.kernel.session;

import alvolio.share.io.IOUtil;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * Configuration item whose value is a serializable object.
 * 
 */
public class SerializableItem extends SessionItem<byte[]> {
   private static final Logger LOG = Logger.getLogger(SerializableItem.class.getName());

   /**
    * Creates a new instance with the specified identifier.
    * 
    * @param id
    *    Identifier
    */
   public SerializableItem(String id) {
      super(id, byte[].class);
   }

   /**
    * Creates a new instance with the specified identifier and serializable object to persist.
    * 
    * @param id
    *    Identifier
    * @param object
    *    Serializable object
    * @throws IOException
    *    If the object cannot be serialized
    */
   public SerializableItem(String id, Object object) throws IOException {
      this(id);
      setObject(object);
   }

   /**
    * Updates the previously specified object (if any).
    * 
    * @param object
    *    Serializable object.
    * @throws IOException
    *    If the object cannot be serialized
    */
   public void setObject(Object object) throws IOException {
      setValue(IOUtil.serialize(object));
   }

   /**
    * Returns the deserialized object.
    * 
    * @return Serializable object.
    * @throws IOException
    *    If the object cannot be deserialized
    */
   public Object getObject() throws IOException {
      return IOUtil.deserialize(getValue());
   }

   /** {@inheritDoc} */
   @Override
   protected final byte[] processValue() {
      try {
         return IOUtil.serialize(processObject());
      } catch (IOException e) {
         LOG.warning(e.toString());
         return null;
      }
   }

   /** {@inheritDoc} */
   @Override
   protected final void processValue(byte[] value) {
      try {
         processObject(IOUtil.deserialize(value));
      } catch (IOException e) {
         LOG.warning(e.toString());
      }
   }

   /**
    * Transforms the current state of the object returned by {@link #getObject()} and returns a
    * serializable object, which will be persisted.
    * 
    * @return Serializable object.
    */
   protected Object processObject() {
      return null;
   }
   
   /**
    * Transforms a deserialized object and uses it to set the current state that is used by
    * {@link #getObject()} and {@link #setObject(Object)}.
    * 
    * @param object
    *    Serializable object
    */
   protected void processObject(Object object) {
   }
}
