package alvolio.ia.gui.kernel.session;

import alvolio.ia.gui.kernel.SiteApplication;
import alvolio.ia.gui.kernel.SiteJob;
import alvolio.ia.gui.kernel.util.SplashWindow;
import alvolio.share.util.ConcurrentLinkedHashSet;
import alvolio.share.util.Configuration;
import alvolio.share.util.ObjectUtil;
import alvolio.share.util.StackTrace;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * At each GUI startup, this component loads configured {@link SessionItem} items which were in the
 * state they had at the end of the previous session. The items are saved when the application
 * exits.
 * 
 * @see SessionItem
 */
public class SessionPersistor extends SiteJob<Boolean> {
   private static SessionPersistor instance;
   private final Map<Class<?>, ValuePersistor<?>> valuePersistors;

   private static enum Operation {
      LOAD {
         @Override
         <T> Boolean execute(ValuePersistor<T> persistor, SessionItem<T> item) throws IOException {
            item.setValue(persistor.load(item.getId()));
            return null;
         }
      },
      SAVE {
         @Override
         <T> Boolean execute(ValuePersistor<T> persistor, SessionItem<T> item) throws IOException {
            persistor.save(item.getId(), item.getValue());
            return null;
         }
      },
      REMOVE {
         @Override
         <T> Boolean execute(ValuePersistor<T> persistor, SessionItem<T> item) throws IOException {
            persistor.remove(item.getId());
            item.setChanged(false);
            return null;
         }
      },
      EXISTS {
         @Override
         <T> Boolean execute(ValuePersistor<T> persistor, SessionItem<T> item) throws IOException {
            return persistor.exists(item.getId());
         }
      };

      abstract <T> Boolean execute(ValuePersistor<T> persistor, SessionItem<T> item)
            throws IOException;
   }

   private final Set<SessionItem<?>> items = new ConcurrentLinkedHashSet<>();
   private final Logger log = Logger.getLogger(getClass().getName());

   private SessionPersistor() {
      ValuePersistorFactory valuePersistorFactory = null;
      String property = "hcss.hipe.valuePersistorFactory";
      if (Configuration.hasProperty(property)) {
         valuePersistorFactory = ObjectUtil.newInstance(
               Configuration.getProperty(property), ValuePersistorFactory.class);
      }
      if (valuePersistorFactory == null) {
         valuePersistorFactory = new SerialValuePersistorFactory();
      }
      valuePersistors = valuePersistorFactory.getPersistors();
      SiteApplication.getSite().runWhenExiting(this, true);
   }

   /**
    * Returns the single instance.
    * 
    * @return Single instance.
    */
   public static SessionPersistor getInstance() {
      if (instance == null) {
         instance = new SessionPersistor();
      }
      return instance;
   }

   /**
    * Returns an unmodifiable collection of the registered session items in insertion order.
    * 
    * @return Collection of items.
    */
   public Set<SessionItem<?>> getItems() {
      return Collections.unmodifiableSet(items);
   }

   /**
    * Registers the specified item and loads the persisted value, if any.
    * <p>
    * Exceptions in the loading process are logged as warnings.
    * 
    * @param item
    *    Item to register
    */
   public <T> void register(SessionItem<T> item) {
      try {
         items.add(item);
         if (exists(item)) {
            load(item);
            item.processValue(item.getValue());
         }
         item.started();
      } catch (Exception e) {
         log.warning("Error when initializing item " + item + ": " + e);
      }
   }

   /**
    * Removes the specified item from the list of session items, but without removing any values
    * from permanent storage.
    * 
    * @param item
    *    Item to unregister
    */
   public void unregister(SessionItem<?> item) {
      items.remove(item);
   }

   /**
    * Checks whether a persisted value exists for the specified item.
    * 
    * @param item
    *    Item to check
    */
   public <T> boolean exists(SessionItem<T> item) throws IOException {
      return handle(item, Operation.EXISTS);
   }

   /**
    * Loads the persisted value of the specified item.
    * 
    * @param item
    *    Item to load
    */
   public <T> void load(SessionItem<T> item) throws IOException {
      handle(item, Operation.LOAD);
   }

   /**
    * Persists the specified item.
    * 
    * @param item
    *    Item to persist
    */
   public <T> void save(SessionItem<T> item) throws IOException {
      handle(item, Operation.SAVE);
      item.saved();
   }

   /**
    * Removes the specified item from permanent storage.
    * 
    * @param item
    *    Item to remove
    */
   public <T> void remove(SessionItem<T> item) throws IOException {
      handle(item, Operation.REMOVE);
   }

   /**
    * Removes all session items from permanent storage.
    */
   public void removeAll() throws IOException {
      for (SessionItem<?> item : items) {
         remove(item);
      }
   }

   /**
    * Calls {@link #load(SessionItem)} on all session items.
    */
   public void reloadAll() {
      for (SessionItem<?> item : items) {
         try {
            if (exists(item)) {
               load(item);
            }
         } catch (IOException e) {
            log.warning(e.toString());
            if (log.isLoggable(Level.INFO)) {
               log.info(StackTrace.trace(e));
            }
         }
      }
   }

   @Override
   public Boolean call() {
      int units = 100;
      int weight = 0;
      SplashWindow.MONITOR.setLevel(Level.FINE);
      SplashWindow.MONITOR.fine("task:msg=Saving session;units=" + units);

      for (SessionItem<?> item : items) {
         weight += item.getWeight();
      }
      double multiplier = units / (double) weight;
      for (SessionItem<?> item : items) {
         SplashWindow.MONITOR.fine("task:units=" + (int) (multiplier * item.getWeight()));
         saveItem(item);
         SplashWindow.MONITOR.fine("done");
      }
      SplashWindow.MONITOR.fine("done:msg=Session saved");
      return Boolean.TRUE;
   }

   private <T> void saveItem(SessionItem<T> item) {
      T value = item.processValue();
      if (value != null && !value.equals(item.getValue())) {
         item.setValue(value);
      }
      if (item.hasChanged()) {
         try {
            save(item);
         } catch (IOException e) {
            log.warning("Error when saving item " + item + ": " + e);
         }
      }
   }

   private synchronized <T> Boolean handle(SessionItem<T> item, Operation operation)
         throws IOException {
      Class<T> clazz = item.getType();
      ValuePersistor<T> persistor = ObjectUtil.cast(valuePersistors.get(clazz));

      if (persistor == null) {
         if (operation == Operation.EXISTS) {
            return Boolean.FALSE;
         }
         String verb = operation.name().toLowerCase();
         String msg = "Cannot " + verb + " value of " + clazz + " for item " + item;
         throw new IllegalArgumentException(msg);
      }
      return operation.execute(persistor, item);
   }
}
