package alvolio.ia.gui.kernel.util.field;

import alvolio.ia.gui.kernel.util.Constants;
import alvolio.ia.gui.kernel.util.TextComponentUtil;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;

import javax.swing.FocusManager;
import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.DefaultFormatter;

/**
 * A {@link JFormattedTextField} with some tweaks.
 * <ul>
 * <li>A white background when enabled.</li>
 * <li>Commit only if value is valid.</li>
 * <li>Black text when valid.</li>
 * <li>Red text when not valid.</li>
 * <li>Default caret position at click point.</li>
 * </ul>
 *
 */
public class FormattedTextField extends JFormattedTextField {
    /** SUID. */
    private static final long serialVersionUID = 1L;
    /** Background. */
    private static final Color ENABLED_BACKGROUND = Color.WHITE;

    /**
     * Create a text field.
     */
    public FormattedTextField() {
        this(new DefaultFormatter());
    }

    /**
     * Create a text field.
     *
     * @param formatter Formatter.
     */
    public FormattedTextField(JFormattedTextField.AbstractFormatter formatter) {
        super(formatter);
        setBackground(ENABLED_BACKGROUND);
        // On focus loss valid text is committed and invalid text is left as typed.
        setFocusLostBehavior(JFormattedTextField.COMMIT);
        addMouseListener(new CaretPositionListener());
        TextComponentUtil.enableUndo(this);
    }

    @Override
    protected void processKeyEvent(KeyEvent e) {
        super.processKeyEvent(e);
        // Every key re-parses the text only to colour it; the value is not committed here.
        checkFormat();
    }

    @Override
    public void setText(String t) {
        super.setText(t);
        // Programmatic text changes skip key handling, so they are recoloured here.
        checkFormat();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setBackground(enabled ? ENABLED_BACKGROUND : Constants.DISABLED_BACKGROUND);
    }

    @Override
    public void commitEdit() throws ParseException {
        super.commitEdit();
        if (isFocusOwner()) {
            // Focus leaves the field only after a successful commit; a failed commit throws before
            // this.
            FocusManager.getCurrentManager().clearGlobalFocusOwner();
        }
    }

    /**
     * Quickly revert the text if not valid.
     */
    public void revert() {
        if (!isEditValid()) {
            // Only invalid text is replaced, by the last committed value formatted again.
            setValue(getValue());
        }
    }

    /**
     * Check correctness of format.
     */
    private void checkFormat() {
        try {
            getFormatter().stringToValue(getText());
            setForeground(Color.BLACK);
        } catch (ParseException pe) {
            setForeground(Color.RED);
        }
    }

    /**
     * Listener setting the caret position at the mouse click location.
     */
    private class CaretPositionListener extends MouseAdapter {
        @Override
        public void mousePressed(final MouseEvent event) {
            if (event.getClickCount() == 1) {
                // Queued twice so the caret is set after the events already queued by the press.
                // Only single clicks count, so double-click selection is left alone.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                setCaretPosition(viewToModel(event.getPoint()));
                            }
                        });
                    }
                });
            }
        }
    }


}
