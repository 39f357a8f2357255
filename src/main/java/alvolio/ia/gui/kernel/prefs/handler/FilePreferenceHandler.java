package alvolio.ia.gui.kernel.prefs.handler;

import alvolio.ia.gui.kernel.util.component.FilePathPanel;
import alvolio.ia.gui.kernel.util.field.FileSelectionMode;
import alvolio.share.io.FileUtil;

/**
 * Preference handler for file values.
 */

public class FilePreferenceHandler extends AbstractComponentPreferenceHandler<String, FilePathPanel>
{
	/**
	 * Instantiates a new preference handler with the specified GUI settings.
	 * @param value    the preference value.
	 * @param settings the settings of the GUI components to present the preference value (only the first option is used to choose a file selection mode).
	 * @param name     the name associated to this preference value.
	 */
	public FilePreferenceHandler(String value, Settings settings, String name)
	{
		super(value, settings, name);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 */
	public FilePreferenceHandler(String value, FilePathPanel component)
	{
		this(value, component, null);
	}

	/**
	 * Instantiates a new preference handler with the specified GUI component.
	 * @param value     the preference value.
	 * @param component the GUI component holding this preference value.
	 * @param name      the name associated to this preference value.
	 */
	public FilePreferenceHandler(String value, FilePathPanel component, String name)
	{
		super(value, component, name);
	}

	@Override
	public String getValue()
	{
		// Reads the path back through the panel's file, so the returned string may differ from the
		// text set by setValue.
		return FileUtil.getPath(getComponent().getFile());
	}

	@Override
	public void setValue(String path)
	{
		// The text is written straight into the field without conversion.
		getComponent().getField().setText(path);
	}

	@Override
	protected FilePathPanel makeComponent()
	{
		final Object[] options = getSettings().getOptions();
		// Only the first option counts. Null options, an empty array or a non-mode first option
		// all fall back to OPEN.
		final Object option = options != null && options.length > 0 ? options[0] : null;
		final boolean hasMode = option instanceof FileSelectionMode;
		final FileSelectionMode mode = hasMode ? (FileSelectionMode) option : FileSelectionMode.OPEN;

		return new FilePathPanel(mode);
	}
}
