package alvolio.ia.gui.kernel.prefs.handler;

import alvolio.ia.gui.kernel.util.field.LongField;

/**
 * Preference handler for long values.
 */
public class LongPreferenceHandler extends NumericPreferenceHandler<Long, LongField>
{
	/**
	 * Instantiates a new preference handler with the specified GUI settings.
	 * @param value    the preference value.
	 * @param settings the settings of the GUI components to present the preference value.
	 * @param name     the name associated to this preference value.
	 */
	public LongPreferenceHandler(Long value, Settings settings, String name)
	{
		super(value, settings, name);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 */
	public LongPreferenceHandler(Long value, LongField component)
	{
		this(value, component, null);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 * @param name      the name associated to this preference value.
	 */
	public LongPreferenceHandler(Long value, LongField component, String name)
	{
		super(value, component, name);
	}

	@Override
	public Class<Long> getNumberClass()
	{
		// Used to cast the settings bounds, so they must be Long instances. min(0L) works, while
		// min(0) boxes to Integer and fails with ClassCastException.
		return Long.class;
	}

	@Override
	protected LongField makeField(Long min, Long max, String toolTipText)
	{
		// Null bounds are passed through unchanged.
		return new LongField(min, max, toolTipText);
	}
}
