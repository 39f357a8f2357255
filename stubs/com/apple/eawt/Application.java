/*
 * Stand-in for Apple's EAWT Application, which exists only in Apple's Java on a Mac: it keeps the
 * application listeners that it is given, so that a menu action can be handed to them.
 */
package com.apple.eawt;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Application {
   private static final List<ApplicationListener> LISTENERS = new CopyOnWriteArrayList<ApplicationListener>();
   private static volatile boolean aboutMenuEnabled;
   private static volatile boolean preferencesMenuEnabled;

   public void addApplicationListener(ApplicationListener listener) {
      LISTENERS.add(listener);
   }

   /** Removes the very listener given (listeners may answer no equals). */
   public void removeApplicationListener(ApplicationListener listener) {
      LISTENERS.removeIf(l -> l == listener);
   }

   public void setEnabledAboutMenu(boolean enabled) {
      aboutMenuEnabled = enabled;
   }

   public void setEnabledPreferencesMenu(boolean enabled) {
      preferencesMenuEnabled = enabled;
   }

   public boolean isAboutMenuEnabled() {
      return aboutMenuEnabled;
   }

   public boolean isPreferencesMenuEnabled() {
      return preferencesMenuEnabled;
   }

   /** The listeners that the application menu's actions are handed to. */
   public List<ApplicationListener> getApplicationListeners() {
      return LISTENERS;
   }
}
