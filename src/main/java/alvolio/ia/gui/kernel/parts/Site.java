package alvolio.ia.gui.kernel.parts;

import alvolio.ia.gui.kernel.SiteEventHandler;
import alvolio.ia.gui.kernel.SiteJob;

import javax.swing.JFrame;

/**
 * The site: the main window of the program, and what it holds.
 */
public interface Site {

   SiteEventHandler getEventHandler();

   RootPart getRootPart();

   JFrame getMainWindow();

   ViewPartManager getViewManager();

   MenuManager getMenuManager();

   EditorArea getEditorArea();

   /**
    * Runs the job when the program exits, in registration order.
    *
    * @param wait whether the exit waits for the job to end
    */
   void runWhenExiting(SiteJob<?> job, boolean wait);

   /** Runs the exit jobs. */
   void exiting();
}
