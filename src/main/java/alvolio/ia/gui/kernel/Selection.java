package alvolio.ia.gui.kernel;

/**
 * A selection of the user.
 */
public interface Selection {

   /** Returns the selected value, or the list of values when several are selected. */
   Object getValue();
}
