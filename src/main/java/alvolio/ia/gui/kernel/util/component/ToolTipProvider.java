package alvolio.ia.gui.kernel.util.component;

/**
 * Provides tooltip for a component.
 *
 */
public interface ToolTipProvider {
    /**
     * Get the ToolTip text.
     *
     * @return ToolTip text.
     */
    String getToolTipText();
}
