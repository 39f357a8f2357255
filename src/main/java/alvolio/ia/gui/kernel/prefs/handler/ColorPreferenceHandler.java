package alvolio.ia.gui.kernel.prefs.handler;

import alvolio.ia.gui.kernel.util.component.ColorButton;

import java.awt.Color;

/**
 * Preference handler for color values.
 */
public class ColorPreferenceHandler extends AbstractComponentPreferenceHandler<Integer, ColorButton>
{
	/**
	 * Converts a color to an integer value.
	 * @param color a color to convert.
	 * @return an integer value.
	 */
	public static int color2int(Color color)
	{
		// Packed ARGB with alpha in the top byte, e.g. opaque red gives 0xFFFF0000, which is
		// -65536.
		return color.getRGB();
	}

	/**
	 * Converts an integer value to a color.
	 * @param rgb an integer value to convert.
	 * @return an equivalent color.
	 */
	public static Color int2color(int rgb)
	{
		// This constructor ignores the alpha byte and always makes an opaque color. So 0x80FF0000
		// comes back as opaque red, and transparency does not survive a round trip.
		return new Color(rgb);
	}

	//
	// NON STATIC
	//

	/**
	 * Instantiates a new preference handler with the specified GUI settings.
	 * @param value    the preference value.
	 * @param settings the settings of the GUI components to present the preference value.
	 * @param name     the name associated to this preference value.
	 */
	public ColorPreferenceHandler(Integer value, Settings settings, String name)
	{
		super(value, settings, name);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 */
	public ColorPreferenceHandler(Integer value, ColorButton component)
	{
		this(value, component, null);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 * @param name      the name associated to this preference value.
	 */
	public ColorPreferenceHandler(Integer value, ColorButton component, String name)
	{
		super(value, component, name);
	}

	/**
	 * Instantiates a new preference handler with the specified color value.
	 * @param color     the preference color value.
	 * @param component the GUI component holding this preference value.
	 */
	public ColorPreferenceHandler(Color color, ColorButton component)
	{
		this(color, component, null);
	}

	/**
	 * Instantiates a new preference handler with the specified color value.
	 * @param color     the preference color value.
	 * @param component the GUI component holding this preference value.
	 * @param name      the name associated to this preference value.
	 */
	public ColorPreferenceHandler(Color color, ColorButton component, String name)
	{
		// The color is stored as its int form, the same form getValue returns.
		super(color2int(color), component, name);
	}

	@Override
	public Integer getValue()
	{
		return color2int(getComponent().getColor());
	}

	@Override
	public void setValue(Integer rgb)
	{
		getComponent().setColor(int2color(rgb));
	}

	@Override
	protected ColorButton makeComponent()
	{
		final ColorButton button = new ColorButton();

		final String description = getSettings().getDescription();
		// Only a non-null description overrides the button's own tool tip.
		if (description != null)
			button.setToolTipText(description);

		return button;
	}
}
