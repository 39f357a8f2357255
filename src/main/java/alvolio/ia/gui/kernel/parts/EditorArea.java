package alvolio.ia.gui.kernel.parts;

import alvolio.ia.gui.kernel.Selection;

import java.util.List;

/**
 * The area of the main window where editors are opened.
 */
public interface EditorArea {

   /** Opens an editor for the selection; returns null when no editor handles it. */
   EditorComponent open(Selection selection);

   /** Returns the open editor components. */
   List<EditorComponent> getEditorComponents();
}
