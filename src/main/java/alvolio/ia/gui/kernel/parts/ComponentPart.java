package alvolio.ia.gui.kernel.parts;

/**
 * A view around a component.
 */
public interface ComponentPart extends ViewPart {
}
