package alvolio.ia.gui.kernel.util.component;

import alvolio.ia.gui.kernel.util.Orientation;

import javax.swing.Box;
import javax.swing.JButton;

/** 
 * A ButtonsPanel consists of a grid of {@code 1 x n} in case of a horizontal orientation, 
 * or {@code n x 1} in case of a vertical one.
 */
public class ButtonsPanel extends ColumnsPanel {

   private static final long serialVersionUID = 1L;
   
   private final Orientation orientation;
   
   public ButtonsPanel(JButton ... buttons) {
      this(Orientation.HORIZONTAL, buttons);
   }

   public ButtonsPanel(boolean stretch, JButton ... buttons) {
      this(Orientation.HORIZONTAL, stretch, buttons);
   }
   
   public ButtonsPanel(Orientation orientation, JButton ... buttons) {
      this(orientation, false, buttons);
   }
   
   public ButtonsPanel(Orientation orientation, boolean stretch, JButton ... buttons) {
      // Any orientation other than HORIZONTAL lays the buttons out in a single column.
      this(orientation, orientation == Orientation.HORIZONTAL, stretch, buttons);
   }
   
   /**
    * An unstretched horizontal panel gets one extra column for a leading glue, so three buttons
    * give four columns. With no buttons, a stretched horizontal panel asks for zero columns and
    * ColumnsPanel throws.
    */
   private ButtonsPanel(Orientation orientation, boolean horizontal, boolean stretch, JButton ... buttons) {
      super(
            horizontal  // x or y orientation
               ? stretch // stretch or not on x axis
                  ? buttons.length
                  : buttons.length + 1
               
               // y orientation: a single column
               : 1, 
               
            // Gaps
            8,
            8,
            
            // In case of a x orientation, always occupy all space,
            // otherwise apply user's choice
            horizontal || stretch);
      
      this.orientation = orientation;
      
      // The glue is added first so it takes column 0 and, with weight x 1, pushes the zero-weight
      // buttons to the right.
      if (horizontal && !stretch) {
         // Add one horizontal glue
         add(Box.createHorizontalGlue(), Weight.ONE_X);
      }

      Weight weight = stretch ? Weight.ONE_BOTH : Weight.ZERO_BOTH;
      
      for (JButton button : buttons) {
         add(button, weight);
      }
   }
   
   public final Orientation getOrientation() {
      return orientation;
   }
}
