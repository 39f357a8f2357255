package alvolio.ia.gui.kernel.parts;

/**
 * A view that holds an editor component.
 */
public interface EditorPart extends ViewPart {
}
