package alvolio.ia.gui.kernel;

/**
 * A named parameter of a tool.
 */
public interface Parameter {

   String getName();

   Class<?> getValueType();
}
