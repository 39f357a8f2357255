package alvolio.ia.gui.kernel.prefs.handler;

import alvolio.ia.gui.kernel.util.field.IntegerField;

/**
 * Preference handler for integer values.
 */
public class IntegerPreferenceHandler extends NumericPreferenceHandler<Integer, IntegerField>
{
	/**
	 * Instantiates a new preference handler with the specified GUI settings.
	 * @param value    the preference value.
	 * @param settings the settings of the GUI components to present the preference value.
	 * @param name     the name associated to this preference value.
	 */
	public IntegerPreferenceHandler(Integer value, Settings settings, String name)
	{
		super(value, settings, name);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 */
	public IntegerPreferenceHandler(Integer value, IntegerField component)
	{
		this(value, component, null);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 * @param name      the name associated to this preference value.
	 */
	public IntegerPreferenceHandler(Integer value, IntegerField component, String name)
	{
		super(value, component, name);
	}

	@Override
	public Class<Integer> getNumberClass()
	{
		// Used to cast the settings bounds, so they must be Integer instances. min(0) boxes to
		// Integer, while min(0L) fails with ClassCastException.
		return Integer.class;
	}

	@Override
	protected IntegerField makeField(Integer min, Integer max, String toolTipText)
	{
		// Null bounds are passed through unchanged.
		return new IntegerField(min, max, toolTipText);
	}
}
