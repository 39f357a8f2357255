/*
 * Text field holding a file path that turns its text into an absolute File, canonical when
 * possible, and accepts dropped file selections. On changedUpdate it sets its tooltip to the path,
 * adding a red warning when the file is missing in OPEN mode or already exists in SAVE mode.
 */
package alvolio.ia.gui.kernel.util.field;

import alvolio.ia.gui.kernel.FileSelection;
import alvolio.ia.gui.kernel.dnd.DnDSelection;
import alvolio.ia.gui.kernel.util.TextComponentUtil;
import alvolio.share.io.FileUtil;
import alvolio.share.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * A field for file path.
 *
 */
public class FilePathField extends JTextField implements DnDSelection<FileSelection> {
    /** SUID. */
    private static final long serialVersionUID = 1L;
    /** Mode. */
    private final FileSelectionMode selectionMode;

    /**
     * Create a field for file path.
     */
    public FilePathField() {
        this(FileSelectionMode.OPEN);
    }

    /**
     * Create a field for file path.
     *
     * @param selectionMode Mode.
     */
    public FilePathField(FileSelectionMode selectionMode) {
        super(32);
        // A null mode throws NullPointerException.
        this.selectionMode = Objects.requireNonNull(selectionMode);
        TextComponentUtil.enableUndo(this);
        TextComponentUtil.enableDrag(this);
        getDocument().addDocumentListener(new DocumentChangeAdapter() {
            @Override
            public void changedUpdate(DocumentEvent e) {
                File file = getFile();
                boolean exists = FileUtil.exists(file);
                String path = (file == null) ? null : file.getPath();
                // DIRECTORY and ALL never produce a message, and a null file gives a null path,
                // which clears the tooltip.
                String message = ((selectionMode == FileSelectionMode.OPEN) && !exists) ? "does not exist" : ((selectionMode == FileSelectionMode.SAVE) && exists) ? "already exists" : null;
                if ((path != null) && (message != null)) {
                    // For example, in SAVE mode an existing /tmp/a.txt shows its path followed by
                    // a red already exists.
                    path = "<html><body>" + path + " <font color='red'>" + message + "</font></body></html>";
                }
                setToolTipText(path);
            }
        });
    }

    /**
     * Set the file.
     *
     * @param file File.
     */
    public void setFile(File file) {
        // The field stores only text, so getFile parses it back on each call.
        setText(FileUtil.getCanonicalPath(file));
    }

    /**
     * Get the file.
     *
     * @return File.
     */
    public File getFile() {
        String value = getText();
        if (!StringUtil.hasContent(value)) {
            return null;
        }

        // A relative path is resolved against the working directory; if canonicalisation fails,
        // the absolute form is returned instead.
        File file = new File(value).getAbsoluteFile();
        try {
            return file.getCanonicalFile();
        } catch (IOException e) {
            return file;
        }
    }

    /**
     * Get the file selection mode.
     *
     * @return Mode.
     */
    public FileSelectionMode getSelectionMode() {
        return selectionMode;
    }

    @Override
    public Class<FileSelection> getSelectionType() {
        return FileSelection.class;
    }

    @Override
    public FileSelection getSelection() {
        // Always null; the field offers no FileSelection of its own.
        return null;
    }

    @Override
    public void setSelection(FileSelection selection) {
        TextComponentUtil.drop(this, selection);
    }


}
