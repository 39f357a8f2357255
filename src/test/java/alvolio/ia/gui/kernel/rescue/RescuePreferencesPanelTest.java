/*
 * Checks that the rescue preferences panel and UserPreferences agree on the rescue category. It
 * checks the defaults, checks that a committed and saved period reaches both getLong and the
 * category listeners, and checks that an out-of-range entry is kept out of the store. fields() is
 * shared with RescueTest, which uses it to set the same panel's values.
 */
package alvolio.ia.gui.kernel.rescue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import alvolio.ia.gui.kernel.Extension;
import alvolio.ia.gui.kernel.ExtensionRegistry;
import alvolio.ia.gui.kernel.prefs.PreferencesPanel;
import alvolio.ia.gui.kernel.prefs.UserPreferences;
import alvolio.ia.gui.kernel.util.field.LongField;

import java.awt.Component;
import java.awt.Container;
import java.text.ParseException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.prefs.Preferences;

import org.junit.BeforeClass;
import org.junit.Test;

public class RescuePreferencesPanelTest {

   @BeforeClass
   public static void register() throws Exception {
      // Clearing the category's node makes the getters below answer the panel's defaults; it is
      // public and static so RescueTest can call it too.
      Preferences.userRoot().node("alvolio/ia/gui/kernel/" + RescuePreferencesPanel.CATEGORY).clear();
      ExtensionRegistry.getInstance().register(UserPreferences.EXTENSION_POINT, new Extension(
            RescuePreferencesPanel.CATEGORY, RescuePreferencesPanel.class.getName(), RescuePreferencesPanel.CATEGORY, null));
   }

   @Test
   public void panelStoresWhatUserPreferencesAnswer() throws Exception {
      // Defaults: monitoring on, a period of 60 000 ms and a delay of 30 000 ms.
      assertTrue(UserPreferences.getBoolean(RescuePreferencesPanel.CATEGORY, "monitor"));
      assertEquals(60_000L, UserPreferences.getLong(RescuePreferencesPanel.CATEGORY, "period"));
      assertEquals(30_000L, UserPreferences.getLong(RescuePreferencesPanel.CATEGORY, "delay"));

      BlockingQueue<String> heard = new LinkedBlockingQueue<String>();
      UserPreferences.addListener(RescuePreferencesPanel.CATEGORY, e -> heard.add(e.getKey() + "=" + e.getNewValue()));
      PreferencesPanel panel = UserPreferences.getPanel(RescuePreferencesPanel.CATEGORY);
      // The first LongField found, in component order, is the period field.
      LongField period = fields(panel).get(0);
      period.setText("5000");
      period.commitEdit();
      panel.save();
      assertEquals(5000L, UserPreferences.getLong(RescuePreferencesPanel.CATEGORY, "period"));
      String change;
      // Listener events arrive on another thread and may concern other keys, so events are drained
      // until one for the period arrives; a poll that waits 10 s and finds nothing yields null and
      // fails the assertion.
      do {
         change = heard.poll(10, TimeUnit.SECONDS);
      } while (change != null && !change.startsWith("period"));
      assertEquals("period=5000", change);

      // 9999999 lies outside the field's range, so commitEdit throws, and a save afterwards keeps
      // the earlier 5000.
      period.setText("9999999");
      try {
         period.commitEdit();
         fail("out of range");
      } catch (ParseException e) {
         panel.save();
         assertEquals(5000L, UserPreferences.getLong(RescuePreferencesPanel.CATEGORY, "period"));
      }
   }

   /**
    * Collects LongFields depth first, in the order the containers list their children, so indexes
    * stay stable for callers.
    */
   static List<LongField> fields(Container container) {
      List<LongField> fields = new java.util.ArrayList<LongField>();
      for (Component c : container.getComponents()) {
         if (c instanceof LongField) {
            fields.add((LongField) c);
         } else if (c instanceof Container) {
            fields.addAll(fields((Container) c));
         }
      }
      return fields;
   }
}
