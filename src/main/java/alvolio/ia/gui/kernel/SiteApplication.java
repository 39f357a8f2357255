package alvolio.ia.gui.kernel;

import alvolio.ia.gui.kernel.parts.Perspective;
import alvolio.ia.gui.kernel.parts.Site;
import alvolio.ia.gui.kernel.parts.impl.PerspectiveImpl;
import alvolio.ia.gui.kernel.parts.impl.SiteImpl;
import alvolio.ia.gui.kernel.prefs.UserPreferences;
import alvolio.ia.gui.kernel.rescue.RescueMonitor;
import alvolio.ia.gui.kernel.rescue.RescuePreferencesPanel;
import alvolio.share.io.SystemPath;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

/**
 * The start of the program: registers its extensions, opens the main window and starts the rescue
 * monitor.
 */
public final class SiteApplication {
   private static final Logger LOG = Logger.getLogger(SiteApplication.class.getName());
   private static final String NAME = "Alvolio IA";

   private static volatile Site site;

   private SiteApplication() {
   }

   public static String getName() {
      return NAME;
   }

   /** Returns the site, or null where there is none (in the rescue client). */
   public static Site getSite() {
      return site;
   }

   public static void main(String[] args) throws Exception {
      start();
      new Thread(() -> RescueMonitor.getInstance().call(), "RescueMonitor").start();
   }

   /** Registers the program's extensions, builds the site and selects the default perspective. */
   public static Site start() throws Exception {
      ExtensionRegistry registry = ExtensionRegistry.getInstance();
      registry.register("site.perspective", new Extension("site.perspective.welcome",
            PerspectiveImpl.class.getName(), "Welcome", "alvolio/ia/gui/kernel/icons/welcome.png"));
      registry.register(AbstractComponentFactory.EXTENSION_POINT, new Extension(VariableSelectionFactory.ID,
            VariableSelectionFactory.class.getName(), null, null));
      registry.register(AbstractComponentFactory.EXTENSION_POINT, new Extension(ToolSelectionFactory.ID,
            ToolSelectionFactory.class.getName(), null, null));
      registry.register(UserPreferences.EXTENSION_POINT, new Extension(RescuePreferencesPanel.CATEGORY,
            RescuePreferencesPanel.class.getName(), RescuePreferencesPanel.CATEGORY, null));
      SwingUtilities.invokeAndWait(() -> {
         SiteImpl impl = new SiteImpl();
         site = impl;
         impl.open();
         Perspective perspective = impl.getPerspectiveManager().getDefault();
         if (perspective != null) {
            impl.select(perspective);
         }
      });
      return site;
   }

   /** Runs the site's exit jobs, then ends the program. */
   public static void exit(int status) {
      if (site != null) {
         site.exiting();
      }
      System.exit(status);
   }

   /** Starts the program anew in a new JVM on the same class path, then exits. */
   public static void restart() {
      List<String> command = new ArrayList<String>();
      command.add(SystemPath.getJavaExecutable());
      command.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
      command.add("-classpath");
      command.add(ManagementFactory.getRuntimeMXBean().getClassPath());
      command.add(SiteApplication.class.getName());
      try {
         new ProcessBuilder(command).inheritIO().start();
      } catch (IOException e) {
         LOG.severe("Cannot restart: " + e);
         return;
      }
      exit(0);
   }
}
