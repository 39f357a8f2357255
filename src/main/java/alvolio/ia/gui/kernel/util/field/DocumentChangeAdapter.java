package alvolio.ia.gui.kernel.util.field;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Hands every change of a document, inserts and removals included, to {@link #changedUpdate}.
 */
public abstract class DocumentChangeAdapter implements DocumentListener {

   @Override
   public void insertUpdate(DocumentEvent e) {
      changedUpdate(e);
   }

   @Override
   public void removeUpdate(DocumentEvent e) {
      changedUpdate(e);
   }

   @Override
   public void changedUpdate(DocumentEvent e) {
   }
}
