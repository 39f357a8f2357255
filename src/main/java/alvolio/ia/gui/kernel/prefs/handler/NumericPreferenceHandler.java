package alvolio.ia.gui.kernel.prefs.handler;

import alvolio.ia.gui.kernel.util.field.AbstractNumericField;

/**
 * Base class for numeric preference handlers.
 * @param <N> the type number of the value.
 * @param <C> the number field for this preference value.
 */
public abstract class NumericPreferenceHandler<N extends Number & Comparable<N>, C extends AbstractNumericField<N>> extends TextComponentPreferenceHandler<N, C>
{
	/**
	 * Instantiates a new numeric preference handler with the specified settings handler.
	 * @param value    the preference value.
	 * @param settings the settings of the GUI components to present the preference value.
	 * @param name     the name associated to this preference value.
	 */
	protected NumericPreferenceHandler(N value, Settings settings, String name)
	{
		super(value, settings, name);
	}

	/**
	 * Instantiates a new numeric preference handler with the specified field.
	 * @param value     the preference value.
	 * @param component the field holding this preference value.
	 * @param name      the name associated to this preference value.
	 */
	protected NumericPreferenceHandler(N value, C component, String name)
	{
		super(value, component, name);
	}

	/** Gets the class of the value of this preference. */
	public abstract Class<N> getNumberClass();

	@Override
	public final N getValue()
	{
		final AbstractNumericField<N> component = getComponent();
		component.revert(); // ensures the value returned is up to date

		return component.getValue();
	}

	@Override
	public final void setValue(N value)
	{
		getComponent().setValue(value);
	}

	@Override
	protected final C makeComponent()
	{
		final Settings settings = getSettings();
		final Class<N> number = getNumberClass();

		// Class.cast passes null through, so unset bounds reach makeField as null. A bound of the
		// wrong Number type throws ClassCastException.
		return makeField(number.cast(settings.getMinimum()), number.cast(settings.getMaximum()), settings.getDescription());
	}

	/**
	 * Makes the component according to the planned configuration.
	 * @param min     the minimum value or {@code null} if particular.
	 * @param max     the maximum value or {@code null} if particular.
	 * @param toolTip the description of the preference.
	 * @return the corresponding field.
	 */
	protected abstract C makeField(N min, N max, String toolTip);
}
