package alvolio.ia.gui.kernel.util;

import java.awt.Dimension;

import javax.swing.JButton;

/**
 * Button utilities.
 */
public final class ButtonUtil {
   private ButtonUtil() {
   }

   /** Gives the button the size, as minimum, preferred and maximum. */
   public static void applySize(JButton button, Dimension size) {
      button.setMinimumSize(size);
      button.setPreferredSize(size);
      button.setMaximumSize(size);
   }
}
