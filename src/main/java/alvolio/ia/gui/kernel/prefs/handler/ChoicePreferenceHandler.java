package alvolio.ia.gui.kernel.prefs.handler;

import alvolio.ia.gui.kernel.util.component.RadioButtonGroup;

/**
 * Preference handler for values chosen among options.
 */
public class ChoicePreferenceHandler extends AbstractComponentPreferenceHandler<String, RadioButtonGroup>
{
	/**
	 * Instantiates a new preference handler with the specified GUI settings.
	 * @param value    the preference value.
	 * @param settings the settings of the GUI components to present the preference value.
	 * @param name     the name associated to this preference value.
	 */
	public ChoicePreferenceHandler(String value, Settings settings, String name)
	{
		super(value, settings, name);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 */
	public ChoicePreferenceHandler(String value, RadioButtonGroup component)
	{
		this(value, component, null);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 * @param name      the name associated to this preference value.
	 */
	public ChoicePreferenceHandler(String value, RadioButtonGroup component, String name)
	{
		super(value, component, name);
	}

	@Override
	public String getValue()
	{
		// The value is the text of the selected button, not the option object.
		return getComponent().getSelectionText();
	}

	@Override
	public void setValue(String value)
	{
		getComponent().setSelection(value);
	}

	@Override
	protected boolean withLabel()
	{
		// The group shows the caption as its title, so no extra label is needed.
		return false;
	}

	@Override
	protected RadioButtonGroup makeComponent()
	{
		final Settings settings = getSettings();
		final RadioButtonGroup buttons = new RadioButtonGroup(settings.getOptions());
		buttons.setTitle(settings.getText());

		return buttons;
	}
}
