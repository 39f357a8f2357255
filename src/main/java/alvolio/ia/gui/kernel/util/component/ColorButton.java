package alvolio.ia.gui.kernel.util.component;

import alvolio.ia.gui.kernel.util.ButtonUtil;
import alvolio.ia.gui.kernel.util.PopupDialog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.colorchooser.AbstractColorChooserPanel;

/**
 * A colorful button. Use this button to provide a color picking user experience. Its method {@link #getColor()}
 * is used to provide the preferred color.
 */
public class ColorButton extends JButton {

   private static final long serialVersionUID = 1L;
   public static final String COLOR_PROPERTY = "colorButtonColor";
   
   private static final Dimension SIZE = new Dimension(32, 16);
   /**
    * Evaluated once when the class loads, so a later look-and-feel change does not toggle the HTML
    * label.
    */
   private static final boolean IS_AQUA = "com.apple.laf.AquaLookAndFeel".equals(UIManager.getLookAndFeel().getClass().getCanonicalName());
   /**
    * One chooser is shared by every ColorButton and created on the first click.
    */
   private static ColorChooser colorChooser;
   
   public ColorButton() {
      ButtonUtil.applySize(this, SIZE);
      
      // The inner border uses the background at construction time; setColor does not update it.
      setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.GRAY), BorderFactory.createLineBorder(getColor(), 2)));
      
      // Shows a color chooser and applies the chosen color on confirmation
      addActionListener(new ActionListener() {
         @Override
         public void actionPerformed(ActionEvent e) {
            if (colorChooser == null) {
               colorChooser = new ColorChooser();
            }
            // The chooser is preloaded with the current colour, and the button changes only when
            // the dialog is confirmed.
            colorChooser.setColor(getColor());
            // Only the first chooser panel is shown, not the whole tabbed chooser.
            AbstractColorChooserPanel panel = colorChooser.getChooserPanels()[0];
            if (PopupDialog.confirm(ColorButton.this, panel, JOptionPane.OK_CANCEL_OPTION, "Choose a new colour")) {
               setColor(colorChooser.getColor());
            }
         }
      });
   }
   
   public ColorButton(Color color) {
      this();
      setColor(color);
   }
   
   /**
    * Returns the current color of this ColorButton. Use this method to get the final color of this button. 
    * @return The current color of the ColorButton.
    */
   public Color getColor() {
      return getBackground();
   }
   
   /**
    * Sets a new color to this button and fires a {@link #COLOR_PROPERTY} property change.
    * @param color The new desired color.
    */
   public void setColor(Color color) {
      Color oldColor = getColor();
      setBackground(color);
      // No event is delivered when the old and new colours are equal and non-null.
      firePropertyChange(COLOR_PROPERTY, oldColor, color);
   }

   @Override
   public void setBackground(Color bg) {
      super.setBackground(bg);
      if (IS_AQUA) {
         // Under Aqua the colour is also drawn as an HTML cell, so red gives
         // bgcolor='rgb(255,0,0)'. A null colour fails here with NullPointerException.
         setText(htmlColor(bg));
      }
   }
   
   private static String htmlColor(Color color) {
      String rgb = "rgb(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + ")"; 
      return "<html><body bgcolor='" + rgb + "'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</html>";
   }
}
