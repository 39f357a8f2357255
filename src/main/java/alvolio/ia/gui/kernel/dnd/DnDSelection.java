package alvolio.ia.gui.kernel.dnd;

/**
 * A component that takes dropped selections of a type.
 *
 * @param <S> Type of selection
 */
public interface DnDSelection<S> {

   Class<S> getSelectionType();

   S getSelection();

   void setSelection(S selection);
}
