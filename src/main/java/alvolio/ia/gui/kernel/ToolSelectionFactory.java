/*
 * Finds editor extensions for a ToolSelection from the runtime class of its tool. Other objects,
 * or a selection without a tool, get an empty list.
 */
package alvolio.ia.gui.kernel;

import java.util.List;

public class ToolSelectionFactory extends AbstractComponentFactory {

    public static final String ID = "factory.editor.tool";

    protected List<Extension> protectedFindExtensions(Object object) {
        if (object instanceof ToolSelection) {
            ToolSelection selection = (ToolSelection) object;
            Tool tool = selection.getTool();
            if(tool != null) {
                // Uses the tool's concrete class, not the selection's class.
                return findExtensionsForType(tool.getClass());
            }
        }
        return newEmptyList();
    }

    public Class<?> getObjectType() {
        return ToolSelection.class;
    }

}
