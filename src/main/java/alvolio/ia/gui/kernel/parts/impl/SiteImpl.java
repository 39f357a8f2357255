/*
 * Builds and runs the main window. open() makes the root part, the editor area holding an
 * unclosable welcome tab, the perspective manager and the menus, then shows the frame. Views added
 * or removed under the root part, and perspectives chosen, become site events on the event
 * handler. Closing the window and Quit both go through SiteApplication.exit, which runs the exit
 * jobs registered here. The instance is its own menu and view manager, and the root part, editor
 * area, perspective manager and builder stay null until open() has run.
 */
package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.FileSelection;
import alvolio.ia.gui.kernel.SiteApplication;
import alvolio.ia.gui.kernel.SiteEventHandler;
import alvolio.ia.gui.kernel.SiteJob;
import alvolio.ia.gui.kernel.VariableSelection;
import alvolio.ia.gui.kernel.event.SelectionEvent;
import alvolio.ia.gui.kernel.event.ViewAddedEvent;
import alvolio.ia.gui.kernel.event.ViewRemovedEvent;
import alvolio.ia.gui.kernel.parts.EditorArea;
import alvolio.ia.gui.kernel.parts.MenuManager;
import alvolio.ia.gui.kernel.parts.Perspective;
import alvolio.ia.gui.kernel.parts.PerspectiveManager;
import alvolio.ia.gui.kernel.parts.RootPart;
import alvolio.ia.gui.kernel.parts.Site;
import alvolio.ia.gui.kernel.parts.SitePart;
import alvolio.ia.gui.kernel.parts.SitePartBuilder;
import alvolio.ia.gui.kernel.parts.ViewPart;
import alvolio.ia.gui.kernel.parts.ViewPartManager;
import alvolio.ia.gui.kernel.prefs.UserPreferences;
import alvolio.ia.gui.kernel.util.SiteUtil;
import alvolio.share.util.StackTrace;

import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.DockingWindowAdapter;

/**
 * The site: the main window, its root part with the editor area, its menus and its managers. It
 * is reachable through {@link SiteApplication#getSite()} before {@link #open()} makes its managers.
 */
public class SiteImpl implements Site, MenuManager, ViewPartManager {
   private static final Logger LOG = Logger.getLogger(SiteImpl.class.getName());

   private final SiteEventHandler eventHandler = new SiteEventHandler();
   /**
    * LinkedHashMap keeps jobs in registration order; registering a job again replaces its wait
    * flag but keeps its place.
    */
   private final Map<SiteJob<?>, Boolean> exitJobs = new LinkedHashMap<SiteJob<?>, Boolean>();
   private final JFrame frame = new JFrame(SiteApplication.getName());
   /**
    * Set by open(); this and the next fields are null before.
    */
   private RootPartImpl rootPart;
   private EditorAreaImpl editorArea;
   private PerspectiveManagerImpl perspectiveManager;
   private SitePartBuilderImpl partBuilder;
   /**
    * Volatile, so a view set on one thread is seen by a read on another.
    */
   private volatile SitePart activeView;

   /** Makes the managers and shows the main window; on the event thread. */
   public void open() {
      // Must run before anything uses the editor area, root part or perspective manager.
      // SiteApplication.start calls it on the event thread and only then asks for the default
      // perspective.
      rootPart = new RootPartImpl();
      partBuilder = new SitePartBuilderImpl(this);
      JLabel welcome = new JLabel("Welcome to " + SiteApplication.getName(), SwingConstants.CENTER);
      ComponentPartImpl welcomePart = new ComponentPartImpl(welcome, "Welcome", null);
      // Disables closing of the welcome tab, which is the first tab of the editor area.
      welcomePart.setClosable(false);
      editorArea = new EditorAreaImpl(welcomePart);
      rootPart.setWindow(editorArea);
      // Each added or removed window that is a ViewPart becomes a ViewAddedEvent or
      // ViewRemovedEvent naming the main frame; other windows, such as tab windows, fire nothing.
      rootPart.addListener(new DockingWindowAdapter() {
         @Override
         public void windowAdded(DockingWindow addedToWindow, DockingWindow addedWindow) {
            if (addedWindow instanceof ViewPart) {
               eventHandler.fireEvent(new ViewAddedEvent(SiteImpl.this, frame, (ViewPart) addedWindow));
            }
         }

         @Override
         public void windowRemoved(DockingWindow removedFromWindow, DockingWindow removedWindow) {
            if (removedWindow instanceof ViewPart) {
               eventHandler.fireEvent(new ViewRemovedEvent(SiteImpl.this, frame, (ViewPart) removedWindow));
            }
         }
      });
      // Must exist before the menus below, whose perspective items are read from it.
      perspectiveManager = new PerspectiveManagerImpl(this);

      JMenuBar menuBar = new JMenuBar();
      JMenu file = new JMenu("File");
      file.add(item("Open\u2026", e -> chooseFile()));
      file.add(item("Preferences\u2026", e -> preferences()));
      file.addSeparator();
      file.add(item("Quit", e -> quit()));
      menuBar.add(file);
      JMenu perspectives = new JMenu("Perspectives");
      // One item per perspective, in the manager's list order, with its title and icon; choosing
      // it does the same as select().
      for (Perspective perspective : perspectiveManager.getPerspectives()) {
         JMenuItem item = item(perspective.getTitle(), e -> select(perspective));
         item.setIcon(perspective.getIcon());
         perspectives.add(item);
      }
      menuBar.add(perspectives);
      JMenu help = new JMenu("Help");
      help.add(item("About", e -> about()));
      menuBar.add(help);

      frame.setJMenuBar(menuBar);
      frame.add(rootPart);
      // Closing is left to the listener below, so the close box goes through quit() and the exit
      // jobs instead of Swing handling the frame.
      frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      frame.addWindowListener(new WindowAdapter() {
         @Override
         public void windowClosing(WindowEvent e) {
            quit();
         }
      });
      // 900 by 600 pixels, centred on the screen since the location is relative to null.
      frame.setSize(900, 600);
      frame.setLocationRelativeTo(null);
      frame.setVisible(true);

      // On a Mac, delegates are registered with OsxAdapter; exiting() unregisters them.
      if (SiteUtil.isMac()) {
         OsxAdapter.registerDelegates(this);
         OsxAdapter.fixKeyMappings();
      }
   }

   private static JMenuItem item(String text, ActionListener listener) {
      JMenuItem item = new JMenuItem(text);
      item.addActionListener(listener);
      return item;
   }

   /** Selects the perspective, as its menu item does. */
   public void select(Perspective perspective) {
      // Nothing is switched here: the perspective, named by its title, is only fired as a
      // SelectionEvent to the listeners of that class.
      eventHandler.fireEvent(new SelectionEvent(this, new VariableSelection(perspective.getTitle(), perspective)));
   }

   public void quit() {
      SiteApplication.exit(0);
   }

   public void about() {
      JOptionPane.showMessageDialog(frame, SiteApplication.getName(), "About", JOptionPane.INFORMATION_MESSAGE);
   }

   public void preferences() {
      UserPreferences.showDialog(frame);
   }

   /** Opens an editor of the file; the user is told when no editor handles it. */
   public void openFile(String path) {
      // Requires open() to have run, since editorArea is set there. A null result means no factory
      // found an editor that accepted the file.
      if (editorArea.open(new FileSelection(new File(path))) == null) {
         JOptionPane.showMessageDialog(frame, "No editor can open " + path, "Open", JOptionPane.WARNING_MESSAGE);
      }
   }

   private void chooseFile() {
      JFileChooser chooser = new JFileChooser();
      // Cancelling the chooser opens nothing.
      if (chooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
         openFile(chooser.getSelectedFile().getPath());
      }
   }

   @Override
   public synchronized void runWhenExiting(SiteJob<?> job, boolean wait) {
      // Shares the lock with exiting(), so the map is not changed while the jobs are being walked.
      exitJobs.put(job, wait);
   }

   @Override
   public synchronized void exiting() {
      for (Map.Entry<SiteJob<?>, Boolean> job : exitJobs.entrySet()) {
         Runnable run = () -> {
            try {
               job.getKey().call();
            } catch (Exception e) {
               // A failing job is logged, and the jobs after it still run.
               LOG.warning("Exit job " + job.getKey() + " failed:\n" + StackTrace.trace(e));
            }
         };
         // With wait true the job runs on the calling thread before the next one starts. With
         // false it gets its own thread, which the System.exit that follows in
         // SiteApplication.exit may end before it finishes.
         if (job.getValue()) {
            run.run();
         } else {
            new Thread(run).start();
         }
      }
      if (SiteUtil.isMac()) {
         OsxAdapter.unregisterDelegates();
      }
   }

   @Override
   public void setActiveView(SitePart view) {
      // Only stores the view; null clears it.
      activeView = view;
   }

   @Override
   public SiteEventHandler getEventHandler() {
      return eventHandler;
   }

   @Override
   public RootPart getRootPart() {
      return rootPart;
   }

   @Override
   public JFrame getMainWindow() {
      return frame;
   }

   @Override
   public ViewPartManager getViewManager() {
      // This object serves as both the view manager and the menu manager.
      return this;
   }

   @Override
   public MenuManager getMenuManager() {
      return this;
   }

   public PerspectiveManager getPerspectiveManager() {
      // Null before open().
      return perspectiveManager;
   }

   public SitePartBuilder getPartBuilder() {
      return partBuilder;
   }

   @Override
   public EditorArea getEditorArea() {
      return editorArea;
   }
}
