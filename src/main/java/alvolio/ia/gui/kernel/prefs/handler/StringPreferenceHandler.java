package alvolio.ia.gui.kernel.prefs.handler;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Preference handler for string values.
 */
public class StringPreferenceHandler extends TextComponentPreferenceHandler<String, JTextComponent>
{
	/**
	 * Instantiates a new preference handler with the specified GUI settings.
	 * @param value    the preference value.
	 * @param settings the settings of the GUI components to present the preference value.
	 * @param name     the name associated to this preference value.
	 */
	public StringPreferenceHandler(String value, Settings settings, String name)
	{
		super(value, settings, name);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 */
	public StringPreferenceHandler(String value, JTextComponent component)
	{
		this(value, component, null);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 * @param name      the name associated to this preference value.
	 */
	public StringPreferenceHandler(String value, JTextComponent component, String name)
	{
		super(value, component, name);
	}

	@Override
	public String getValue()
	{
		// Returns the full text as shown, without trimming.
		return getComponent().getText();
	}

	@Override
	public void setValue(String value)
	{
		getComponent().setText(value);
	}

	@Override
	protected JTextField makeComponent()
	{
		// A single-line field, so the base class can apply the configured column count.
		return new JTextField();
	}
}
