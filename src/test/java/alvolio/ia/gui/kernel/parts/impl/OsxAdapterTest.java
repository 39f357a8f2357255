/*
 * Starts the site while os.name claims a Mac, then drives the listeners it registers with the
 * application the same way menu events would. The about, preferences and open-file events must
 * each show the expected dialog and be marked handled. Quit must run the exit jobs and then call
 * System.exit with status 0. A security manager turns that exit into an exception.
 */
package alvolio.ia.gui.kernel.parts.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import alvolio.ia.gui.kernel.SiteApplication;
import alvolio.ia.gui.kernel.SiteJob;

import java.lang.reflect.UndeclaredThrowableException;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.prefs.Preferences;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import org.junit.Test;

import com.apple.eawt.Application;
import com.apple.eawt.ApplicationEvent;
import com.apple.eawt.ApplicationListener;

public class OsxAdapterTest {

   @Test
   public void macMenuEventsReachTheSite() throws Exception {
      // fonts and preferences are set up by os.name: as Linux first, then the program takes this
      // for a Mac
      new JLabel("fonts").getPreferredSize();
      // Touching the preferences root here initialises it before os.name is changed on the next
      // line.
      Preferences.userRoot();
      System.setProperty("os.name", "Mac OS X");
      SiteImpl site = (SiteImpl) SiteApplication.start();
      Application application = new Application();
      List<ApplicationListener> listeners = application.getApplicationListeners();
      // Starting the site is expected to register four application listeners and enable the about
      // and preferences menus.
      assertEquals(4, listeners.size());
      assertTrue(application.isAboutMenuEnabled());
      assertTrue(application.isPreferencesMenuEnabled());

      ApplicationEvent about = new ApplicationEvent(application, null);
      // Dialogs.shownBy runs the dispatch on the event thread and polls for up to about ten
      // seconds until a dialog shows, then returns its option pane.
      JOptionPane shown = Dialogs.shownBy(() -> listeners.forEach(l -> l.handleAbout(about)));
      assertEquals(SiteApplication.getName(), shown.getMessage());
      Dialogs.answer(shown, JOptionPane.OK_OPTION);
      assertTrue(about.isHandled());

      ApplicationEvent preferences = new ApplicationEvent(application, null);
      shown = Dialogs.shownBy(() -> listeners.forEach(l -> l.handlePreferences(preferences)));
      assertTrue(shown.getMessage() instanceof JTabbedPane);
      Dialogs.answer(shown, JOptionPane.CANCEL_OPTION);
      assertTrue(preferences.isHandled());

      ApplicationEvent open = new ApplicationEvent(application, "data.fits");
      shown = Dialogs.shownBy(() -> listeners.forEach(l -> l.handleOpenFile(open)));
      // No editor is registered for a .fits file, so opening it is expected to report that to the
      // user rather than fail.
      assertEquals("No editor can open data.fits", shown.getMessage());
      Dialogs.answer(shown, JOptionPane.OK_OPTION);
      assertTrue(open.isHandled());

      AtomicInteger exitJobs = new AtomicInteger();
      // The true flag registers the job for exit; the counter proves that quitting ran it exactly
      // once.
      site.runWhenExiting(new SiteJob<Void>() {
         public Void call() {
            exitJobs.incrementAndGet();
            return null;
         }
      }, true);
      // This manager allows every permission except exit. System.exit therefore throws a
      // SecurityException and the test JVM keeps running, and the finally block removes the
      // manager again.
      System.setSecurityManager(new SecurityManager() {
         public void checkPermission(Permission permission) {
         }

         public void checkExit(int status) {
            throw new SecurityException("exit " + status);
         }
      });
      try {
         listeners.forEach(l -> l.handleQuit(new ApplicationEvent(application, null)));
         fail("quit did not exit");
      } catch (UndeclaredThrowableException e) {
         // The SecurityException arrives two causes deep inside an UndeclaredThrowableException,
         // and its message gives the exit status.
         assertEquals("exit 0", e.getCause().getCause().getMessage());
      } finally {
         System.setSecurityManager(null);
      }
      assertEquals(1, exitJobs.get());
      // Quitting is expected to remove the adapter's listeners from the application.
      assertTrue(listeners.isEmpty());
   }
}
