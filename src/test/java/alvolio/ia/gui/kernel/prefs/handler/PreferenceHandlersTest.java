/*
 * Tests the typed preference handlers: how each builds its Swing component from Settings, how it
 * converts values in setValue and getValue, and how it wraps components passed in by the caller.
 * Each handler is built with a default value, a Settings or a component, and a key. One test
 * registers a panel as an extension and saves and reloads an enum option through java.util.prefs.
 */
package alvolio.ia.gui.kernel.prefs.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import alvolio.ia.gui.kernel.Extension;
import alvolio.ia.gui.kernel.ExtensionRegistry;
import alvolio.ia.gui.kernel.prefs.PreferencesPanel;
import alvolio.ia.gui.kernel.prefs.UserPreferences;
import alvolio.ia.gui.kernel.prefs.handler.AbstractComponentPreferenceHandler.Settings;
import alvolio.ia.gui.kernel.util.component.ColorButton;
import alvolio.ia.gui.kernel.util.field.FileSelectionMode;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

public class PreferenceHandlersTest {

   @Test
   public void handlersBuildTheirComponentsFromSettings() {
      BooleanPreferenceHandler bool = new BooleanPreferenceHandler(true, Settings.of("Show").description("Shows it"), "show");
      assertEquals("Show", bool.getComponent().getText());
      assertEquals("Shows it", bool.getComponent().getToolTipText());
      assertEquals(1, bool.getComponents().length);
      bool.setValue(false);
      assertEquals(false, bool.getValue());
      // A null value falls back to the handler's default, true here.
      bool.setValue(null);
      assertEquals(true, bool.getValue());

      ChoicePreferenceHandler choice = new ChoicePreferenceHandler("a", Settings.of("Mode").options("a", "b"), "mode");
      choice.setValue("b");
      assertEquals("b", choice.getValue());

      ColorPreferenceHandler color = new ColorPreferenceHandler(0, Settings.of("Colour"), "colour");
      // The int 0x00FF00 is shown as pure green, yet getValue answers Color.GREEN.getRGB(), which
      // carries the opaque alpha byte, so the stored int differs from the one set.
      color.setValue(0x00FF00);
      assertEquals(Color.GREEN, color.getComponent().getColor());
      assertEquals(Color.GREEN.getRGB(), (int) color.getValue());

      DoublePreferenceHandler scale = new DoublePreferenceHandler(1.0, Settings.of("Scale").min(0.0).max(2.0).description("Scale"), "scale");
      Component[] components = scale.getComponents();
      assertEquals("Scale: ", ((JLabel) components[0]).getText());
      // The label text gains a colon and a space, and its tooltip appends the min..max range to
      // the description.
      assertEquals("Scale (0.0..2.0)", ((JLabel) components[0]).getToolTipText());
      scale.setValue(1.5);
      assertEquals(1.5, scale.getValue(), 0);

      IntegerPreferenceHandler count = new IntegerPreferenceHandler(1, Settings.of("Count").min(0).max(9), "count");
      count.setValue(4);
      assertEquals(4, (int) count.getValue());
      LongPreferenceHandler delay = new LongPreferenceHandler(1L, Settings.of("Delay").max(9L), "delay");
      delay.setValue(5L);
      assertEquals(5L, (long) delay.getValue());
      // With only a maximum and no description, the tooltip is just the bound, "<= 9".
      assertEquals("<= 9", delay.getComponent().getToolTipText());

      FilePreferenceHandler file = new FilePreferenceHandler(null, Settings.of("File").options(FileSelectionMode.SAVE), "file");
      assertSame(FileSelectionMode.SAVE, file.getComponent().getField().getSelectionMode());
      // The stored path is resolved to absolute form with the ".." step removed, so
      // "/tmp/../tmp/out.txt" reads back as the absolute form of "/tmp/out.txt".
      file.setValue("/tmp/../tmp/out.txt");
      assertEquals(new File("/tmp/out.txt").getAbsolutePath(), file.getValue());

      OptionPreferenceHandler option = new OptionPreferenceHandler("x", Settings.of("Option").options("x", "y"), "option");
      option.setValue("y");
      assertEquals("y", option.getValue());

      StringPreferenceHandler name = new StringPreferenceHandler("", Settings.of("Name").columns(12), "name");
      assertEquals(12, ((JTextField) name.getComponent()).getColumns());
      name.setValue("value");
      assertEquals("value", name.getValue());
   }

   /** A panel of one enum option, as a program registers it. */
   public static class ModePanel extends PreferencesPanel {
      private static final long serialVersionUID = 1L;
      /**
       * The cast hands the enum array over as the varargs array itself rather than as a single
       * element.
       */
      final OptionPreferenceHandler mode = new OptionPreferenceHandler(FileSelectionMode.OPEN,
            Settings.of("Mode").options((Object[]) FileSelectionMode.values()), "mode");

      protected void makeContent() {
         add(mode.getComponent());
      }

      protected void registerHandlers() {
         registerHandler("mode", mode);
      }
   }

   @Test
   public void storedEnumOptionIsLoadedBack() throws Exception {
      // Clears any value left by an earlier run, so the load below can only return what this test
      // saved.
      Preferences.userRoot().node("alvolio/ia/gui/kernel/test/mode").clear();
      ExtensionRegistry.getInstance().register(UserPreferences.EXTENSION_POINT,
            new Extension("test.mode", ModePanel.class.getName(), "test/mode", null));
      ModePanel panel = (ModePanel) UserPreferences.getPanel("test/mode");
      panel.mode.setValue(FileSelectionMode.DIRECTORY);
      panel.save();
      // Set back to OPEN before loading, so the assertion proves DIRECTORY came from the store and
      // not from the field.
      panel.mode.setValue(FileSelectionMode.OPEN);
      panel.load();
      assertSame(FileSelectionMode.DIRECTORY, panel.mode.getValue());
   }

   @Test
   public void handlersTakeGivenComponents() {
      JTextArea area = new JTextArea();
      StringPreferenceHandler text = new StringPreferenceHandler("", area);
      assertSame(area, text.getComponent());
      assertEquals(1, text.getComponents().length);

      JCheckBox box = new JCheckBox();
      JTextField peer = new JTextField();
      // The handler ties the peer's enabled state to the box: after selecting and then clearing
      // the box, the peer is disabled.
      new BooleanPreferenceHandler(false, box, peer);
      box.setSelected(true);
      box.setSelected(false);
      assertTrue(!peer.isEnabled());

      ColorButton button = new ColorButton(Color.RED);
      ColorPreferenceHandler color = new ColorPreferenceHandler(Color.BLUE, button);
      // The default comes from the constructor argument, while the value is read from the button's
      // current colour.
      assertEquals(Color.BLUE.getRGB(), (int) color.getDefault());
      assertEquals(Color.RED.getRGB(), (int) color.getValue());
   }
}
