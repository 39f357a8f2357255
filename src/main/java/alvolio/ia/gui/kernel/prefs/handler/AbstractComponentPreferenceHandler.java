package alvolio.ia.gui.kernel.prefs.handler;

import alvolio.ia.gui.kernel.prefs.AbstractPreferenceHandler;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Base class for preference handlers relying on preset GUI components.
 * @param <T> the type of this preference value.
 * @param <C> the type of the component holding this preference value.
 */
public abstract class AbstractComponentPreferenceHandler<T, C extends JComponent> extends AbstractPreferenceHandler<T>
{
	/**
	 * Null when the handler was built around a caller's component; then no label is produced and
	 * no tool tip is copied.
	 */
	private final Settings settings;
	private final C component;

	/**
	 * Instantiates a new preference handler with the specified GUI settings.
	 * @param value    the preference value.
	 * @param settings the settings of the GUI components to present the preference value.
	 * @param name     the name associated to this preference value.
	 */
	protected AbstractComponentPreferenceHandler(T value, Settings settings, String name)
	{
		this(value, null, settings, name);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 * @param name      the name associated to this preference value.
	 */
	protected AbstractComponentPreferenceHandler(T value, C component, String name)
	{
		this(value, component, null, name);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI settings and component to use.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 * @param settings  the settings of the GUI components to present the preference value.
	 * @param name      the name associated to this preference value.
	 */
	protected AbstractComponentPreferenceHandler(T value, C component, Settings settings, String name)
	{
		super(value, name);

		this.settings = settings;
		// A component is built only when none is given and settings exist. Settings are assigned
		// first because subclass makeComponent reads them through getSettings, and it runs before
		// any subclass field is initialized.
		this.component = component == null && settings != null ? makeComponent() : component;
		// A tool tip already on the component wins. The description only fills the gap, so
		// makeComponent may set its own.
		if (this.component.getToolTipText() == null && settings != null)
			this.component.setToolTipText(settings.getDescription());
	}

	/** Makes the component with underlying settings. */
	protected abstract C makeComponent();

	/**
	 * Tests whether the GUI component ought to be labeled or not.
	 * <p>
	 * This implementation returns {@code true}.
	 * Override to return {@code false} if needed.
	 * </p>
	 * <p>
	 * Typically, a {@code false} value is returned when the component itself holds sufficient
	 * caption to make it autonomous.
	 * </p>
	 * @return {@code true} when that component must be labeled, else {@code false}.
	 */
	protected boolean withLabel()
	{
		return true;
	}

	/** Gets the settings. */
	protected final Settings getSettings()
	{
		return settings;
	}

	@Override
	public final Component[] getComponents()
	{
		// At most two entries: an optional label, then the component.
		final List<Component> list = new ArrayList<Component>(2);
		// No label when the subclass opts out, when there are no settings, or when the caption is
		// null.
		if (withLabel() && settings != null)
		{
			final String text = settings.getText();
			if (text != null)
			{
				// The caption gets a colon suffix, e.g. "Size" becomes "Size: ". The label copies
				// the component's tool tip, so hovering either shows the same text.
				final JLabel label = new JLabel(text + ": ");
				label.setToolTipText(component.getToolTipText());
				list.add(label);
			}
		}

		list.add(component);

		return list.toArray(new Component[list.size()]);
	}

	/** Gets the GUI component that holds the preference value. */
	public final C getComponent()
	{
		return component;
	}

	/**
	 * Settings to build GUI component of preference handlers.
	 * <p>
	 * Instances of this class are used to initialize some fields of the component built
	 * by a preference handler.
	 * </p>
	 */
	public static class Settings
	{
		/**
		 * The caption is fixed at creation. The other fields are set by the fluent methods and
		 * stay null, or 0 for columns, until then.
		 */
		private final String text;
		private Object[] options;
		private String description;
		private Number minimum, maximum;
		private int columns;

		/**
		 * Instances are created only through of().
		 */
		private Settings(String text)
		{
			this.text = text;
		}

		/**
		 * Instantiates new settings (using a fluent approach).
		 * @param text the caption of this preference value used to label the GUI component.
		 * @return settings ready to use.
		 */
		public static Settings of(String text)
		{
			return new Settings(text);
		}

		/**
		 * Fills this settings with the specified description.
		 * @param description the description (used as tool-tip if component not given).
		 * @return these new settings (fluent).
		 */
		public Settings description(String description)
		{
			this.description = description;
			return this;
		}

		/**
		 * Fills this settings with the specified minimum value.
		 * @param minimum a number.
		 * @return these new settings (fluent).
		 */
		public Settings min(Number minimum)
		{
			this.minimum = minimum;
			return this;
		}

		/**
		 * Fills this settings with the specified maximum value.
		 * @param maximum a number.
		 * @return these new settings (fluent).
		 */
		public Settings max(Number maximum)
		{
			this.maximum = maximum;
			return this;
		}

		/**
		 * Fills this settings with the specified number of columns.
		 * @param columns the number of columns for text component.
		 * @return these new settings (fluent).
		 */
		public Settings columns(int columns)
		{
			this.columns = columns;
			return this;
		}

		/**
		 * Fills this settings with the specified options.
		 * @param options the options.
		 * @return these new settings (fluent).
		 */
		public Settings options(Object... options)
		{
			// The array is kept as passed, so later changes to it are seen by components built
			// afterwards.
			this.options = options;
			return this;
		}

		/** Gets the caption of this preference value used to label the GUI component. */
		public String getText()
		{
			return text;
		}

		/** Gets the description of the preference (used as tool-tip if component not given). */
		public String getDescription()
		{
			return description;
		}

		/** Gets the minimum allowed value or {@code null} if not specified. */
		public Number getMinimum()
		{
			return minimum;
		}

		/** Gets the maximum allowed value or {@code null} if not specified. */
		public Number getMaximum()
		{
			return maximum;
		}

		/** Gets the number of columns (for a text component). */
		public int getColumns()
		{
			return columns;
		}

		/** Gets the (not necessarily strings) options to choose the preference value. */
		public Object[] getOptions()
		{
			return options;
		}
	}
}
