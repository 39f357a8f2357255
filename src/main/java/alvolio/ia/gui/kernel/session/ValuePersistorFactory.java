package alvolio.ia.gui.kernel.session;

import java.util.Map;

/**
 * Gives the value persistors by value type.
 */
public interface ValuePersistorFactory {

   Map<Class<?>, ValuePersistor<?>> getPersistors();
}
