/*
 * Checks that a persistor factory named in a system property takes over how the site keeps its
 * session values. MemoryFactory answers every load, save, remove and exists from the shared STORE
 * map. The test seeds STORE, starts the site, selects the welcome perspective on the event thread,
 * empties STORE and exits the site. Whatever STORE holds afterwards is therefore what exiting
 * saved.
 */
package alvolio.ia.gui.kernel.parts.impl;

import static org.junit.Assert.assertEquals;

import alvolio.ia.gui.kernel.SiteApplication;
import alvolio.ia.gui.kernel.session.ValuePersistor;
import alvolio.ia.gui.kernel.session.ValuePersistorFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class ValuePersistorFactoryTest {
   /**
    * Static, so the factory that the site builds from the class name reads and writes the same map
    * the assertions inspect.
    */
   static final Map<String, Object> STORE = new ConcurrentHashMap<String, Object>();

   /** Keeps the session in memory. */
   public static class MemoryFactory implements ValuePersistorFactory, ValuePersistor<Object> {
      public Map<Class<?>, ValuePersistor<?>> getPersistors() {
         // Only String values are routed to this persistor; the factory and the persistor are the
         // same object.
         return Map.of(String.class, this);
      }

      public Object load(String id) {
         return STORE.get(id);
      }

      public void save(String id, Object value) {
         STORE.put(id, value);
      }

      public void remove(String id) {
         STORE.remove(id);
      }

      public boolean exists(String id) {
         return STORE.containsKey(id);
      }
   }

   @Test
   public void namedFactoryReplacesTheSerialOne() throws Exception {
      System.setProperty("hcss.hipe.valuePersistorFactory", MemoryFactory.class.getName());
      // The seeded default names a perspective that the assertion below shows is not used: the
      // site still starts on the welcome perspective.
      STORE.put("site.perspective.default", "site.perspective.none");
      SiteImpl site = (SiteImpl) SiteApplication.start();
      assertEquals("site.perspective.welcome", site.getPerspectiveManager().getCurrent().getId());

      // Selection is done on the event thread and waited for, so the current perspective is
      // settled before exiting.
      SwingUtilities.invokeAndWait(() -> site.select(site.getPerspectiveManager().getWelcome()));
      // Emptied here so the final map holds only what exiting writes, not the seeded entry.
      STORE.clear();
      site.exiting();
      assertEquals(Map.of("site.perspective.default", "site.perspective.welcome"), STORE);
   }
}
