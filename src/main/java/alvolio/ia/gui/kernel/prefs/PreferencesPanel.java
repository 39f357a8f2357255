package alvolio.ia.gui.kernel.prefs;

import java.awt.Component;
import java.text.ParseException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;

/**
 * A panel of the preferences of one category, registered under the extension point
 * {@link UserPreferences#EXTENSION_POINT}. It builds itself when first asked for by
 * {@link UserPreferences}: its content, then its handlers by key.
 */
public abstract class PreferencesPanel extends JPanel {
   private static final long serialVersionUID = 1L;

   private final Map<String, AbstractPreferenceHandler<?>> handlers = new LinkedHashMap<String, AbstractPreferenceHandler<?>>();
   private String category;

   /** Makes the components of the panel. */
   protected abstract void makeContent();

   /** Registers the handlers of the panel's values. */
   protected abstract void registerHandlers();

   protected final void registerHandler(String key, AbstractPreferenceHandler<?> handler) {
      handlers.put(key, handler);
   }

   final void build(String category) {
      this.category = category;
      makeContent();
      registerHandlers();
      load();
   }

   final AbstractPreferenceHandler<?> getHandler(String key) {
      return handlers.get(key);
   }

   /** Shows the stored values in the handlers. */
   @SuppressWarnings({ "unchecked", "rawtypes" })
   public void load() {
      for (Map.Entry<String, AbstractPreferenceHandler<?>> entry : handlers.entrySet()) {
         AbstractPreferenceHandler handler = entry.getValue();
         handler.setValue(UserPreferences.get(category, entry.getKey(), handler.getDefault()));
      }
   }

   /** Stores the values of the handlers, with the text still being edited in their fields. */
   public void save() {
      for (Map.Entry<String, AbstractPreferenceHandler<?>> entry : handlers.entrySet()) {
         for (Component component : entry.getValue().getComponents()) {
            if (component instanceof JFormattedTextField) {
               try {
                  ((JFormattedTextField) component).commitEdit();
               } catch (ParseException e) {
                  // the handler reverts text that is not valid
               }
            }
         }
         UserPreferences.put(category, entry.getKey(), entry.getValue().getValue());
      }
   }
}
