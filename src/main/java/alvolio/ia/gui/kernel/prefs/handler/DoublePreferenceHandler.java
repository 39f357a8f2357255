package alvolio.ia.gui.kernel.prefs.handler;

import alvolio.ia.gui.kernel.util.field.DoubleField;

/**
 * Preference handler for real values.
 */
public class DoublePreferenceHandler extends NumericPreferenceHandler<Double, DoubleField>
{
	/**
	 * Instantiates a new preference handler with the specified GUI settings.
	 * @param value    the preference value.
	 * @param settings the settings of the GUI components to present the preference value.
	 * @param name     the name associated to this preference value.
	 */
	public DoublePreferenceHandler(Double value, Settings settings, String name)
	{
		super(value, settings, name);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 */
	public DoublePreferenceHandler(Double value, DoubleField component)
	{
		this(value, component, null);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 * @param name      the name associated to this preference value.
	 */
	public DoublePreferenceHandler(Double value, DoubleField component, String name)
	{
		super(value, component, name);
	}

	@Override
	public Class<Double> getNumberClass()
	{
		// Used to cast the settings bounds, so min and max must be Double instances. An Integer
		// bound such as min(0) fails the cast with ClassCastException.
		return Double.class;
	}

	@Override
	protected DoubleField makeField(Double min, Double max, String toolTipText)
	{
		// Null bounds are passed through unchanged.
		return new DoubleField(min, max, toolTipText);
	}
}
