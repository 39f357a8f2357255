/*
 * Holds shared icons, each loaded once from the class path when this class loads.
 */
package alvolio.ia.gui.kernel.util;

import javax.swing.Icon;

/**
 * Icons of the program.
 */
public final class IconLibrary {
   public static final Icon ERROR = IconLoader.getIcon("alvolio/ia/gui/kernel/icons/error.png");

   private IconLibrary() {
   }
}
