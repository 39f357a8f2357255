package alvolio.ia.gui.kernel.parts;

import alvolio.ia.gui.kernel.Selection;

import javax.swing.Icon;

/**
 * An editor of a selection, shown in an editor part.
 */
public interface EditorComponent {

   /** Takes the selection to edit in the part; returns false when it cannot. */
   boolean init(Selection selection, EditorPart part);

   void dispose();

   void save();

   Icon getComponentIcon();

   String getViewerId();

   void setViewerId(String viewerId);

   String getName();

   EditorPart getPart();

   Selection getSelection();

   boolean addSelection(Selection selection);

   boolean isApplicable(Selection selection);

   boolean isSingleton();

   boolean aboutToClose();

   void setFocused(boolean focused);
}
