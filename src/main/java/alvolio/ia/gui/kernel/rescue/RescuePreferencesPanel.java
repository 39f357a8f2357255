/*
 * Builds the preferences page for the rescue monitor: a checkbox that turns monitoring on, and two
 * millisecond fields for the check period and the freeze delay. They are bound to the keys that
 * RescueMonitor reads. Unticking the checkbox disables both fields. makeContent must run before
 * registerHandlers, since the handlers are given the fields it creates.
 */
package alvolio.ia.gui.kernel.rescue;

import alvolio.ia.gui.kernel.prefs.PreferencesPanel;
import alvolio.ia.gui.kernel.prefs.handler.BooleanPreferenceHandler;
import alvolio.ia.gui.kernel.prefs.handler.LongPreferenceHandler;
import alvolio.ia.gui.kernel.util.component.ColumnsPanel;
import alvolio.ia.gui.kernel.util.field.LongField;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * A panel to control the Rescue settings.
 * 
 */
public class RescuePreferencesPanel extends PreferencesPanel {
   private static final long serialVersionUID = 1L;
   /**
    * RescueMonitor reads preferences under this category and these keys, so renaming one breaks
    * the link.
    */
   public static final String CATEGORY = "General/Rescue";
   static final String MONITOR_KEY = "monitor";
   static final String PERIOD_KEY = "period";
   static final String DELAY_KEY = "delay";

   private static final int PAD = 5;
   
   private final JCheckBox monitorBox = new JCheckBox("Ask to rescue the application if detected "
         + "to be frozen", true);
   private LongField periodField;
   private LongField delayField;

   @Override
   protected void makeContent() {
      setLayout(new BorderLayout());
      
      ColumnsPanel panel = new ColumnsPanel(1, PAD, PAD);
      
      // Five columns fit one row: period label, period field, spacer, delay label, delay field.
      ColumnsPanel settings = new ColumnsPanel(5, PAD, PAD);
      
      Border paddingBorder = BorderFactory.createEmptyBorder(10, 5, 5, 10);
      Border titleBorder = BorderFactory.createTitledBorder("Rescue monitor settings");
      Border border = BorderFactory.createCompoundBorder(titleBorder, paddingBorder);
      settings.setBorder(border);
      
      // The hex constants are each field's upper bound; addField sets the lower bound to 1 ms.
      periodField = addField(settings, "Period between monitor checks", 0x36EE80, true);
      delayField = addField(settings, "Delay to consider the application frozen", 0xEA60, false);
      
      panel.addComponents(monitorBox, settings);
      add(panel);
      
      monitorBox.addItemListener(new ItemListener() {
         @Override
         public void itemStateChanged(ItemEvent event) {
            boolean selected = (event.getStateChange() == ItemEvent.SELECTED);
            periodField.setEnabled(selected);
            delayField.setEnabled(selected);
         }
      });
   }

   @Override
   protected void registerHandlers() {
      registerHandler(MONITOR_KEY, new BooleanPreferenceHandler(true, monitorBox));
      // Defaults: monitoring on, a check every 60000 ms, and frozen after 30000 ms without a
      // response.
      registerHandler(PERIOD_KEY, new LongPreferenceHandler(60_000L, periodField));
      registerHandler(DELAY_KEY, new LongPreferenceHandler(30_000L, delayField));
   }

   private static LongField addField(ColumnsPanel panel, String text, long max, boolean end) {
      String description = text + ", in ms.";
      LongField field = new LongField(1L, max, description);
      
      // The label is the first word plus a colon, giving "Period:" and "Delay:". Text without a
      // space would make substring fail, so every caller's text needs one.
      int space = text.indexOf(' ');
      panel.add(new JLabel(text.substring(0, space) + ":"));
      panel.add(field, ColumnsPanel.Weight.ONE_X);
      
      // Only the period field gets the spacer, which separates the two label-field pairs.
      if (end) {
         panel.add(Box.createHorizontalStrut(10));
      }
      return field;
   }
}
