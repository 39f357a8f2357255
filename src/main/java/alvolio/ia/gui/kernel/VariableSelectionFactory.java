/*
 * Finds editor extensions for a VariableSelection from the runtime class of its inherited value.
 * Other objects, or a null value, get an empty list.
 */
package alvolio.ia.gui.kernel;

import java.util.List;

public class VariableSelectionFactory extends AbstractComponentFactory {


    public static final String ID = "factory.editor.variable";

    protected List<Extension> protectedFindExtensions(Object object) {
        if (object instanceof VariableSelection) {
            VariableSelection selection = (VariableSelection) object;
            // Calls the inherited no-argument getValue, not the lookup by name.
            Object value = selection.getValue();
            if(value != null) {
                return findExtensionsForType(value.getClass());
            }
        }
        return newEmptyList();
    }

    public Class<?> getObjectType() {
        return VariableSelection.class;
    }

}
