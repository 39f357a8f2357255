package alvolio.ia.gui.kernel.parts;

/**
 * A root of parts that acts as the editor it delegates to.
 */
public interface RootEditorComponent extends RootPart, EditorComponent {

   EditorComponent getTargetEditor();
}
