/*
 * Holds a tool as the selection value, always passing true as the superclass's second argument,
 * alongside an optional variable selection it applies to. Equality and hash both use the tool
 * value and the variable selection, so the same tool on different variables gives distinct
 * selections.
 */
package alvolio.ia.gui.kernel;

import java.util.Objects;

/**
 * A {@link ToolSelection} object holds a tool together (optionally) with the selection of
 * variables it is to be applied on.
 */
public class ToolSelection extends AbstractSelection {

    private final VariableSelection selection;

    /**
     * Leaves the variable selection null and the inherited value unset.
     */
    public ToolSelection() {
        this.selection = null;
    }

    public ToolSelection(Tool tool, VariableSelection selection) {
        super(tool, true);
        this.selection = selection;
    }

    /**
     * Casts the inherited value, which the two-argument constructor sets from a Tool.
     */
    public Tool getTool() {
        return (Tool) getValue();
    }

    public VariableSelection getSelection() {
        return selection;
    }

    /**
     * Shows the tool name, or a placeholder when the inherited isEmpty() reports no value.
     */
    public String toString() {
        return (isEmpty() ? "[null tool]" : getTool().getName());
    }

    public int hashCode() {
        return Objects.hash(getValue(), selection);
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if ((other instanceof ToolSelection) == false) {
            return false;
        }
        ToolSelection that = (ToolSelection) other;
        return Objects.equals(this.getValue(), that.getValue())
                && Objects.equals(this.selection, that.selection);
    }

}
