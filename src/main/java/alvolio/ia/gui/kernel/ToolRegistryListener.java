package alvolio.ia.gui.kernel;

import alvolio.ia.gui.kernel.event.ToolRegistryEvent;

import java.util.EventListener;

/**
 * Interface for listeners interested in changes to the {@link ToolRegistry}.
 *
 */
public interface ToolRegistryListener extends EventListener {

    /**
     * Method that is called when the register changes.
     */
    public abstract void changeOccurred(ToolRegistryEvent event);

}
