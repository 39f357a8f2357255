package alvolio.ia.gui.kernel.util;

import java.awt.Color;

/**
 * Constants of the user interface.
 */
public final class Constants {
   /** Background of a disabled field. */
   public static final Color DISABLED_BACKGROUND = new Color(238, 238, 238);

   private Constants() {
   }
}
