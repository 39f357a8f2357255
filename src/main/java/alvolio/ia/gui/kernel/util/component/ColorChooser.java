package alvolio.ia.gui.kernel.util.component;

import javax.swing.JColorChooser;

/**
 * The color chooser of the color buttons.
 */
public class ColorChooser extends JColorChooser {
   private static final long serialVersionUID = 1L;
}
