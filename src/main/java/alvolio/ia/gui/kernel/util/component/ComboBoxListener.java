/*
 * Turns a combo box's action events into a typed itemSelected call carrying the selected item,
 * ignoring events from other sources.
 */
package alvolio.ia.gui.kernel.util.component;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public abstract class ComboBoxListener<E> implements ActionListener {
	@Override
	public final void actionPerformed(ActionEvent event) {
		if (event.getID() == ActionEvent.ACTION_PERFORMED) {
			Object source = event.getSource();
			if (source instanceof JComboBox) {
				JComboBox comboBox = (JComboBox) source;
				int index = comboBox.getSelectedIndex();
				// An index of -1 means nothing is selected, so no callback is made.
				if (index != -1) {
					itemSelected((E) comboBox.getItemAt(index));
				}
			}
		}
	}
	
	public abstract void itemSelected(E item);
}
