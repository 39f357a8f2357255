package alvolio.ia.gui.kernel.parts.impl;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Waits for the option pane of a dialog that the program shows. */
final class Dialogs {
   private Dialogs() {
   }

   /** Runs the action on the event thread and returns the option pane that it shows. */
   static JOptionPane shownBy(Runnable action) throws InterruptedException {
      SwingUtilities.invokeLater(action);
      for (int i = 0; i < 100; i++) {
         for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()) {
               return (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
            }
         }
         Thread.sleep(100);
      }
      throw new AssertionError("no dialog shown");
   }

   /** Answers the dialog on the event thread, where it waits, and lets its action go on. */
   static void answer(JOptionPane pane, Object value) throws Exception {
      SwingUtilities.invokeAndWait(() -> pane.setValue(value));
      settle();
   }

   /** Waits until the action that showed a dialog has gone on after it was closed. */
   static void settle() throws Exception {
      SwingUtilities.invokeAndWait(() -> { });
      SwingUtilities.invokeAndWait(() -> { });
   }
}
