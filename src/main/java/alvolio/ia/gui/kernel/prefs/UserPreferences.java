package alvolio.ia.gui.kernel.prefs;

import alvolio.ia.gui.kernel.Extension;
import alvolio.ia.gui.kernel.ExtensionRegistry;
import alvolio.share.util.ObjectUtil;

import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/**
 * The user's preferences by category, kept in the user's preferences store. A value never stored
 * is the default of the handler that the category's panel registered for its key.
 */
public final class UserPreferences {
   /** The extension point of the preferences panels: category, and the panel class as type. */
   public static final String EXTENSION_POINT = "site.preferences";

   private static final Preferences ROOT = Preferences.userRoot().node("alvolio/ia/gui/kernel");
   private static final Map<String, PreferencesPanel> PANELS = new LinkedHashMap<String, PreferencesPanel>();

   private UserPreferences() {
   }

   public static boolean getBoolean(String category, String key) {
      return (Boolean) get(category, key, getDefault(category, key));
   }

   public static long getLong(String category, String key) {
      return ((Number) get(category, key, getDefault(category, key))).longValue();
   }

   /** Hears each change of the category's values. */
   public static void addListener(String category, PreferenceChangeListener listener) {
      ROOT.node(category).addPreferenceChangeListener(listener);
   }

   /** Returns the panel of the category, built when first asked for; null when none is registered. */
   public static synchronized PreferencesPanel getPanel(String category) {
      if (!PANELS.containsKey(category)) {
         for (Extension extension : ExtensionRegistry.getInstance().getExtensions(EXTENSION_POINT)) {
            if (category.equals(extension.getCategory())) {
               PreferencesPanel panel = ObjectUtil.newInstance(extension.getType(), PreferencesPanel.class);
               if (panel != null) {
                  panel.build(category);
                  PANELS.put(category, panel);
               }
            }
         }
      }
      return PANELS.get(category);
   }

   /** Shows the registered panels by category, and stores their values when confirmed. */
   public static void showDialog(Component parent) {
      JTabbedPane tabs = new JTabbedPane();
      for (Extension extension : ExtensionRegistry.getInstance().getExtensions(EXTENSION_POINT)) {
         PreferencesPanel panel = getPanel(extension.getCategory());
         if (panel != null) {
            panel.load();
            tabs.addTab(extension.getCategory(), panel);
         }
      }
      if (JOptionPane.showConfirmDialog(parent, tabs, "Preferences", JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
         for (int i = 0; i < tabs.getTabCount(); i++) {
            ((PreferencesPanel) tabs.getComponentAt(i)).save();
         }
      }
   }

   private static Object getDefault(String category, String key) {
      PreferencesPanel panel = getPanel(category);
      AbstractPreferenceHandler<?> handler = panel == null ? null : panel.getHandler(key);
      if (handler == null) {
         throw new IllegalArgumentException("No preference " + key + " in " + category);
      }
      return handler.getDefault();
   }

   /** Returns the stored value in the form of the default, or the default when none is stored. */
   @SuppressWarnings({ "unchecked", "rawtypes" })
   static Object get(String category, String key, Object defaultValue) {
      String stored = ROOT.node(category).get(key, null);
      if (stored == null || defaultValue == null) {
         return stored == null ? defaultValue : stored;
      } else if (defaultValue instanceof Boolean) {
         return Boolean.valueOf(stored);
      } else if (defaultValue instanceof Long) {
         return Long.valueOf(stored);
      } else if (defaultValue instanceof Integer) {
         return Integer.valueOf(stored);
      } else if (defaultValue instanceof Double) {
         return Double.valueOf(stored);
      } else if (defaultValue instanceof Enum) {
         return Enum.valueOf(((Enum) defaultValue).getDeclaringClass(), stored);
      }
      return stored;
   }

   static void put(String category, String key, Object value) {
      Preferences node = ROOT.node(category);
      if (value == null) {
         node.remove(key);
      } else if (!String.valueOf(value).equals(node.get(key, null))) {
         node.put(key, String.valueOf(value));
      }
      try {
         node.flush();
      } catch (BackingStoreException e) {
         throw new IllegalStateException("Cannot store the preferences of " + category, e);
      }
   }
}
