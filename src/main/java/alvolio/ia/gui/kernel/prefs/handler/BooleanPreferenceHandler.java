package alvolio.ia.gui.kernel.prefs.handler;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * Preference handler for boolean values.
 */
public class BooleanPreferenceHandler extends AbstractComponentPreferenceHandler<Boolean, JCheckBox>
{
	/**
	 * Instantiates a new preference handler with the specified GUI settings.
	 * @param value    the preference value.
	 * @param settings the settings of the GUI components to present the preference value.
	 * @param name     the name associated to this preference value.
	 */
	public BooleanPreferenceHandler(Boolean value, Settings settings, String name)
	{
		super(value, settings, name);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 */
	public BooleanPreferenceHandler(Boolean value, JCheckBox component)
	{
		// Delegates with no peer and no name.
		this(value, component, null, null);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 * @param name      the name associated to this preference value.
	 */
	public BooleanPreferenceHandler(Boolean value, JCheckBox component, String name)
	{
		this(value, component, null, name);
	}

	/**
	 * Instantiates a new preference handler with the specified peer component.
	 * @param value         the preference value.
	 * @param component     the GUI component holding this preference value.
	 * @param peerComponent a graphical component associated peer-to-peer to this preference value (can be {@code null}).
	 */
	public BooleanPreferenceHandler(Boolean value, JCheckBox component, Component peerComponent)
	{
		this(value, component, peerComponent, null);
	}

	/**
	 * Instantiates a new preference handler with the specified peer component.
	 * @param value         the preference value.
	 * @param component     the GUI component holding this preference value.
	 * @param peerComponent a graphical component associated peer-to-peer to this preference value (can be {@code null}).
	 * @param name          the name associated to this preference value.
	 */
	public BooleanPreferenceHandler(Boolean value, JCheckBox component, final Component peerComponent, String name)
	{
		// The peer's enabled state follows the check box only from its first change on. Its state
		// at construction is left untouched.
		super(value, component, name);

		if (peerComponent != null)
		{
			// Final copy so the listener can capture the check box.
			final JCheckBox checkBox = component;
			checkBox.addItemListener(new ItemListener()
			{
				@Override
				public void itemStateChanged(ItemEvent event)
				{
					peerComponent.setEnabled(checkBox.isSelected());
				}
			});
		}
	}

	@Override
	public Boolean getValue()
	{
		return getComponent().isSelected();
	}

	@Override
	public void setValue(Boolean value)
	{
		// Null resets the box to the handler's default rather than leaving it unchanged.
		if (value == null)
			getComponent().setSelected(getDefault());
		else
			getComponent().setSelected(value);
	}

	@Override
	protected boolean withLabel()
	{
		// The check box carries its own caption (see makeComponent), so a separate label would
		// duplicate it.
		return false;
	}

	@Override
	protected JCheckBox makeComponent()
	{
		final Settings settings = getSettings();
		// The tool tip set here is kept, because the base constructor only fills an empty one.
		final JCheckBox checkBox = new JCheckBox(settings.getText());
		checkBox.setToolTipText(settings.getDescription());

		return checkBox;
	}
}
