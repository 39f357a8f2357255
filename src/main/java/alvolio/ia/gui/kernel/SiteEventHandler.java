/*
 * Keeps listeners per exact event class and calls them, in the order they were added, when an
 * event of that class is fired.
 */
package alvolio.ia.gui.kernel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers the events of the site to the listeners of their class.
 */
public class SiteEventHandler {
   private final Map<Class<?>, List<SiteEventListener>> listeners = new ConcurrentHashMap<Class<?>, List<SiteEventListener>>();

   public void addEventListener(Class<? extends SiteEvent> type, SiteEventListener listener) {
      // The copy-on-write list lets a listener be added while an event is being delivered.
      listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<SiteEventListener>()).add(listener);
   }

   public void fireEvent(SiteEvent event) {
      // Lookup uses the exact class, so a WindowChangedEvent listener receives no ViewAddedEvent.
      for (SiteEventListener listener : listeners.getOrDefault(event.getClass(), List.of())) {
         listener.selectionChanged(event);
      }
   }
}
