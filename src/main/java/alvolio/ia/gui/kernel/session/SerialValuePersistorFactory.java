/*
 * Supplies the default value persistors as an unmodifiable map: one serializing instance per
 * supported value type.
 */
package alvolio.ia.gui.kernel.session;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Serial value persistor factory.
 */
final class SerialValuePersistorFactory implements ValuePersistorFactory {
   private final Map<Class<?>, ValuePersistor<?>> persistors;

   /**
    * Creates a new value persistor factory.
    */
   @SuppressWarnings("rawtypes")
   public SerialValuePersistorFactory() {
      Map<Class<?>, ValuePersistor<?>> map = new HashMap<Class<?>, ValuePersistor<?>>();
      // SessionPersistor looks these up by the item's exact type. An unlisted type, such as a
      // subclass or custom object, has no persistor. byte[] items, as used by SerializableItem,
      // carry any other serialized object.
      map.put(Integer.class, new SerialValuePersistor());
      map.put(Long.class, new SerialValuePersistor());
      map.put(Float.class, new SerialValuePersistor());
      map.put(Double.class, new SerialValuePersistor());
      map.put(String.class, new SerialValuePersistor());
      map.put(Boolean.class, new SerialValuePersistor());
      map.put(byte[].class, new SerialValuePersistor());
      persistors = Collections.unmodifiableMap(map);
   }

   @Override
   public Map<Class<?>, ValuePersistor<?>> getPersistors() {
      return persistors;
   }
}
