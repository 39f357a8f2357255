package alvolio.ia.gui.kernel.prefs.handler;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Base class for preference handlers relying on preset text components.
 * @param <T> the type of this preference value.
 * @param <C> the type of the field holding this preference value.
 */
public abstract class TextComponentPreferenceHandler<T, C extends JTextComponent> extends AbstractComponentPreferenceHandler<T, C>
{
	/**
	 * Instantiates a new preference handler with the specified field.
	 * @param value     the preference value.
	 * @param component the field holding this preference value.
	 * @param name      the name associated to this preference value.
	 */
	protected TextComponentPreferenceHandler(T value, C component, String name)
	{
		super(value, component, name);
	}

	/**
	 * Instantiates a new preference handler with the specified settings handler.
	 * @param value    the preference value.
	 * @param settings the settings of the GUI components to present the preference value.
	 * @param name     the name associated to this preference value.
	 */
	protected TextComponentPreferenceHandler(T value, Settings settings, String name)
	{
		super(value, settings, name);
		// Already built by the base constructor through makeComponent.
		final JTextComponent field = getComponent();
		final int columns = settings.getColumns();
		// The count is applied only when it is positive and the field is a JTextField. The default
		// 0 keeps the component's own width.
		if (columns > 0 && field instanceof JTextField)
			((JTextField) field).setColumns(columns);
	}
}
