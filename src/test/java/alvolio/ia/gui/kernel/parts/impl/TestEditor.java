/*
 * Implements an editor component as a label that shows its selection's value and counts how often
 * it is saved. It accepts any selection at init and refuses any added selection. It always agrees
 * to close, keeps no viewer id and has nothing to dispose.
 */
package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.Selection;
import alvolio.ia.gui.kernel.parts.EditorComponent;
import alvolio.ia.gui.kernel.parts.EditorPart;

import javax.swing.Icon;
import javax.swing.JLabel;

/** An editor that shows its selection and counts its saves. */
public class TestEditor extends JLabel implements EditorComponent {
   private static final long serialVersionUID = 1L;
   private Selection selection;
   private EditorPart part;
   /**
    * Package-private so that tests in this package can read how many times save ran.
    */
   int saves;

   public boolean init(Selection selection, EditorPart part) {
      this.selection = selection;
      this.part = part;
      // A selection with a null value shows as the text "null", since String.valueOf is applied to
      // it.
      setText(String.valueOf(selection.getValue()));
      return true;
   }

   public void dispose() {
   }

   public void save() {
      saves++;
   }

   public Icon getComponentIcon() {
      return null;
   }

   public String getViewerId() {
      return null;
   }

   public void setViewerId(String viewerId) {
   }

   public EditorPart getPart() {
      return part;
   }

   public Selection getSelection() {
      return selection;
   }

   public boolean addSelection(Selection selection) {
      return false;
   }

   /**
    * Any selection is accepted, so a lookup that asks this editor never filters it out.
    */
   public boolean isApplicable(Selection selection) {
      return true;
   }

   public boolean isSingleton() {
      return false;
   }

   public boolean aboutToClose() {
      return true;
   }

   public void setFocused(boolean focused) {
   }
}
