/*
 * Tests the running site as a whole: main window, menus, perspectives, session saving at exit,
 * view events, file opening, built part trees and the about and preferences dialogs. One site is
 * started for the class, so every test acts on the same window and shared state. Before the start,
 * the session directory and rescue preferences are reset and a second perspective is registered,
 * so that results do not depend on earlier runs. Most steps that touch Swing run on the event
 * thread through invokeAndWait. Dialogs are awaited and answered through Dialogs.
 */
package alvolio.ia.gui.kernel.parts.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import alvolio.ia.gui.kernel.Extension;
import alvolio.ia.gui.kernel.ExtensionRegistry;
import alvolio.ia.gui.kernel.FileSelection;
import alvolio.ia.gui.kernel.SiteApplication;
import alvolio.ia.gui.kernel.VariableSelectionFactory;
import alvolio.ia.gui.kernel.event.ViewAddedEvent;
import alvolio.ia.gui.kernel.event.ViewRemovedEvent;
import alvolio.ia.gui.kernel.parts.EditorComponent;
import alvolio.ia.gui.kernel.parts.EditorPart;
import alvolio.ia.gui.kernel.parts.RootEditorComponent;
import alvolio.ia.gui.kernel.parts.SitePart;
import alvolio.ia.gui.kernel.parts.SitePartBuilder;
import alvolio.ia.gui.kernel.prefs.UserPreferences;
import alvolio.ia.gui.kernel.rescue.RescuePreferencesPanel;
import alvolio.ia.gui.kernel.session.SerializableItem;
import alvolio.ia.gui.kernel.session.SessionPersistor;
import alvolio.ia.gui.kernel.util.Orientation;
import alvolio.ia.gui.kernel.util.SiteFileUtil;
import alvolio.ia.gui.kernel.util.SiteUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import net.infonode.docking.DockingWindow;

import org.junit.BeforeClass;
import org.junit.Test;

public class SiteTest {
   private static SiteImpl site;

   @BeforeClass
   public static void start() throws Exception {
      // Deletes the files saved by an earlier run so the default perspective and the stored items
      // start fresh; listFiles gives null when the directory does not exist, hence the empty
      // array.
      File[] session = SiteFileUtil.getSiteDirectory("session").listFiles();
      for (File file : session == null ? new File[0] : session) {
         Files.delete(file.toPath());
      }
      // Clears the stored rescue preferences so the monitor setting checked in the preferences
      // test begins unset.
      Preferences.userRoot().node("alvolio/ia/gui/kernel/" + RescuePreferencesPanel.CATEGORY).clear();
      // Registered before the start so the site builds the Perspectives menu with this perspective
      // as its second item.
      ExtensionRegistry.getInstance().register("site.perspective", new Extension("test.perspective.other",
            PerspectiveImpl.class.getName(), "Other", "alvolio/ia/gui/kernel/icons/welcome.png"));
      site = (SiteImpl) SiteApplication.start();
   }

   /**
    * Looks a top-level menu up by its visible text and fails the test if there is none.
    */
   private static JMenu menu(String text) {
      JMenuBar bar = site.getMainWindow().getJMenuBar();
      for (int i = 0; i < bar.getMenuCount(); i++) {
         if (bar.getMenu(i).getText().equals(text)) {
            return bar.getMenu(i);
         }
      }
      throw new AssertionError("no menu " + text);
   }

   @Test
   public void choosingAPerspectiveMakesItTheDefaultOfTheNextStart() throws Exception {
      JFrame frame = site.getMainWindow();
      assertTrue(frame.isShowing());
      assertEquals(SiteApplication.getName(), frame.getTitle());
      assertSame(site.getRootPart(), frame.getContentPane().getComponent(0));
      // The File menu's first item is expected to be Open followed by an ellipsis character.
      assertEquals("Open\u2026", menu("File").getItem(0).getText());
      assertEquals("site.perspective.welcome", site.getPerspectiveManager().getCurrent().getId());

      JMenu perspectives = menu("Perspectives");
      assertEquals("Welcome", perspectives.getItem(0).getText());
      // Clicking runs on the event thread, and invokeAndWait makes the switch complete before the
      // next assertion.
      SwingUtilities.invokeAndWait(() -> perspectives.getItem(1).doClick());
      assertEquals("test.perspective.other", site.getPerspectiveManager().getCurrent().getId());

      // Exiting saves the session, which must include the current perspective as the default for
      // the next start.
      site.exiting();
      assertTrue(new File(SiteFileUtil.getSiteDirectory("session"), "site_perspective_default.ser").exists());
      // A fresh manager reads the saved file back, so its default must be the perspective chosen
      // above; it is built on the event thread like the site's own.
      SwingUtilities.invokeAndWait(() -> assertEquals("test.perspective.other",
            new PerspectiveManagerImpl(site).getDefault().getId()));
   }

   @Test
   public void serializableItemIsSavedAtExitAndReadBack() throws Exception {
      SerializableItem item = new SerializableItem("test.item");
      SessionPersistor.getInstance().register(item);
      // The object is set after registration, so the value written at exit is this list.
      item.setObject(new ArrayList<String>(List.of("kept")));
      site.exiting();

      // A new item with the same id, registered after the save, is expected to receive the stored
      // object.
      SerializableItem next = new SerializableItem("test.item");
      SessionPersistor.getInstance().register(next);
      assertEquals(List.of("kept"), next.getObject());
   }

   @Test
   public void viewsAddedAndRemovedAreHeard() throws Exception {
      List<Object> heard = new ArrayList<Object>();
      // Added views are recorded as the view itself and removed ones as their event class, so the
      // list also shows the order in which events arrived.
      site.getEventHandler().addEventListener(ViewAddedEvent.class, e -> heard.add(((ViewAddedEvent) e).getView()));
      site.getEventHandler().addEventListener(ViewRemovedEvent.class, e -> heard.add(e.getClass()));
      SitePart part = site.getPartBuilder().buildComponent(new JLabel("view"), "View");
      // Adding and closing in one event-thread task makes both events arrive before the assertion.
      SwingUtilities.invokeAndWait(() -> {
         ((EditorAreaImpl) site.getEditorArea()).addTab((DockingWindow) part);
         ((DockingWindow) part).close();
      });
      assertEquals(List.of(part, ViewRemovedEvent.class), heard);
      // Changing the views of the current perspective is expected to mark it changed.
      assertTrue(((PerspectiveImpl) site.getPerspectiveManager().getCurrent()).isChanged());
   }

   @Test
   public void openFileOpensAnEditorOrTellsTheUser() throws Exception {
      File file = new File("notes.txt");
      JOptionPane told = Dialogs.shownBy(() -> site.openFile(file.getPath()));
      assertEquals("No editor can open notes.txt", told.getMessage());
      // Setting the value closes the dialog so the site can go on.
      told.setValue(JOptionPane.OK_OPTION);

      // Registered under the variable selection factory with File as the handled type, so the next
      // openFile finds TestEditor for the file.
      ExtensionRegistry.getInstance().register(VariableSelectionFactory.ID,
            new Extension("editor.file", TestEditor.class.getName(), File.class.getName(), null));
      // On the event thread, invokeAndWait returns only once the editor has been opened.
      SwingUtilities.invokeAndWait(() -> site.openFile(file.getPath()));
      List<EditorComponent> editors = SiteUtil.getEditorArea().getEditorComponents();
      assertEquals(1, editors.size());
      assertEquals(file, ((FileSelection) editors.get(0).getSelection()).getFile());
      assertTrue(((TestEditor) editors.get(0)).isShowing());
   }

   @Test
   public void builtPartsShowInTheRootWindow() throws Exception {
      SitePartBuilder builder = site.getPartBuilder();
      TestEditor target = new TestEditor();
      List<SitePart> visited = new ArrayList<SitePart>();
      SwingUtilities.invokeAndWait(() -> {
         SitePart a = builder.buildComponent(new JLabel("a"), "A");
         SitePart b = builder.buildComponent(new JLabel("b"), "B");
         SitePart tabs = builder.buildTabs(a, b);
         // The split puts the tabs of A and B beside C, each half taking 0.5 of the space.
         SitePart split = builder.buildSplit(Orientation.VERTICAL, 0.5f, tabs, builder.buildComponent(new JLabel("c"), "C"));
         RootEditorComponent root = builder.buildRootComponent(target, split);
         ((EditorAreaImpl) site.getEditorArea()).addTab(new ComponentPartImpl(root.asComponent(), "Root", null));
         // The visitor collects every part of the tree so their ids can be checked once the
         // event-thread task returns.
         root.accept(visited::add);
         root.save();
         assertTrue(root.asComponent().isShowing());
         assertTrue(SwingUtilities.isDescendingFrom(a.asComponent(), site.getMainWindow()));
         assertSame(split, root.getContentPart());
         assertNull(root.getId());
         // A local class that is both a component part and an EditorPart, used to show that a root
         // finds an editor part nested inside a split.
         class Editing extends ComponentPartImpl implements EditorPart {
            private static final long serialVersionUID = 1L;

            Editing() {
               super(new JLabel("e"), "E", null);
            }
         }
         assertTrue(builder.buildRoot(builder.buildSplit(Orientation.HORIZONTAL, 0.5f,
               builder.buildComponent(new JLabel("d"), "D"), new Editing())).isOrHasEditorPart());
      });
      // Two parts without an id come first, then the components in the order they were built.
      assertEquals(Arrays.asList(null, null, "A", "B", "C"), visited.stream().map(SitePart::getId).toList());
      // Saving the root is expected to reach the target editor exactly once.
      assertEquals(1, target.saves);
   }

   @Test
   public void aboutAndPreferencesDialogs() throws Exception {
      JOptionPane about = Dialogs.shownBy(site::about);
      assertEquals(SiteApplication.getName(), about.getMessage());
      about.setValue(JOptionPane.OK_OPTION);

      JOptionPane preferences = Dialogs.shownBy(site::preferences);
      // The preferences dialog's message is a tab pane whose first tab belongs to the rescue
      // category.
      JTabbedPane tabs = (JTabbedPane) preferences.getMessage();
      assertEquals(RescuePreferencesPanel.CATEGORY, tabs.getTitleAt(0));
      SwingUtilities.invokeAndWait(() -> {
         // The monitor checkbox is the first child of the first child of the first tab; the
         // uncheck and the OK are done together on the event thread.
         javax.swing.JCheckBox monitor = (javax.swing.JCheckBox) ((java.awt.Container) ((java.awt.Container) tabs.getComponentAt(0)).getComponent(0)).getComponent(0);
         monitor.setSelected(false);
         preferences.setValue(JOptionPane.OK_OPTION);
      });
      // Waits for the site to act on the closed dialog, where the preference is stored, before the
      // stored value is read.
      Dialogs.settle();
      // The stored monitor preference must now be false, which the cleared rescue preferences at
      // start make meaningful.
      assertEquals(false, UserPreferences.getBoolean(RescuePreferencesPanel.CATEGORY, "monitor"));
   }
}
