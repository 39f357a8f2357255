package alvolio.ia.gui.kernel.util.component;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A titled column of radio buttons, one per option, labeled with the option's text.
 */
public class RadioButtonGroup extends JPanel {
   private static final long serialVersionUID = 1L;

   private final ButtonGroup group = new ButtonGroup();
   private final List<JRadioButton> buttons = new ArrayList<JRadioButton>();

   public RadioButtonGroup(Object[] options) {
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      for (Object option : options) {
         JRadioButton button = new JRadioButton(String.valueOf(option));
         group.add(button);
         buttons.add(button);
         add(button);
      }
   }

   /** Returns the text of the selected button, or null when none is selected. */
   public String getSelectionText() {
      for (JRadioButton button : buttons) {
         if (button.isSelected()) {
            return button.getText();
         }
      }
      return null;
   }

   /** Selects the button of the text; another text clears the selection. */
   public void setSelection(String text) {
      group.clearSelection();
      for (JRadioButton button : buttons) {
         if (button.getText().equals(text)) {
            button.setSelected(true);
         }
      }
   }

   public void setTitle(String title) {
      setBorder(BorderFactory.createTitledBorder(title));
   }
}
