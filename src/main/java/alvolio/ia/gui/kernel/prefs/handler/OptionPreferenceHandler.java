package alvolio.ia.gui.kernel.prefs.handler;

import javax.swing.JComboBox;

/**
 * Preference handler for option values.
 */
public class OptionPreferenceHandler extends AbstractComponentPreferenceHandler<Object, JComboBox<?>>
{
	/**
	 * Instantiates a new preference handler with the specified GUI settings.
	 * @param value    the preference value.
	 * @param settings the settings of the GUI components to present the preference value.
	 * @param name     the name associated to this preference value.
	 */
	public OptionPreferenceHandler(Object value, Settings settings, String name)
	{
		super(value, settings, name);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 */
	public OptionPreferenceHandler(Object value, JComboBox<?> component)
	{
		this(value, component, null);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 * @param name      the name associated to this preference value.
	 */
	public OptionPreferenceHandler(Object value, JComboBox<?> component, String name)
	{
		super(value, component, name);
	}

	@Override
	public Object getValue()
	{
		// The value is the selected option object itself, not its text.
		return getComponent().getSelectedItem();
	}

	@Override
	public void setValue(Object option)
	{
		getComponent().setSelectedItem(option);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected JComboBox<?> makeComponent()
	{
		// Options appear in the given order. The raw constructor is why the unchecked warning is
		// suppressed.
		return new JComboBox(getSettings().getOptions());
	}
}
