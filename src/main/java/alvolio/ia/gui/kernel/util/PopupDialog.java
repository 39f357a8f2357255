package alvolio.ia.gui.kernel.util;

import alvolio.ia.gui.kernel.SiteApplication;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Dialogs that ask the user.
 */
public final class PopupDialog {
   private PopupDialog() {
   }

   /** Asks a yes or no question; returns whether the answer is yes. */
   public static boolean confirm(String question) {
      return JOptionPane.showConfirmDialog(null, question, SiteApplication.getName(),
            JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
   }

   /** Shows the content with the options; returns whether the user confirmed (yes or OK). */
   public static boolean confirm(Component parent, Component content, int optionType, String title) {
      return JOptionPane.showConfirmDialog(parent, content, title, optionType) == JOptionPane.OK_OPTION;
   }
}
