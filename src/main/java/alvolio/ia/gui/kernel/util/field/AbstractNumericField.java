package alvolio.ia.gui.kernel.util.field;

import alvolio.share.cache.Cache;
import alvolio.share.cache.HashCache;
import alvolio.share.cache.Provider;
import alvolio.share.util.ObjectUtil;
import alvolio.share.util.Reflection;
import alvolio.share.util.ReflectionException;

import java.lang.reflect.Method;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.ToolTipManager;

/**
 * A text field for entering a number.
 *
 * @param <N> Number.
 */
public abstract class AbstractNumericField<N extends Number & Comparable<N>> extends FormattedTextField {
    /** SUID. */
    private static final long serialVersionUID = 1L;
    /** HTML. */
    private static final String HTML_END = "</html>";

    /** Cached valueOf(String) methods per number class. */
    private static final Cache<Class<? extends Number>, Method> valueOfMethods = new HashCache<Class<? extends Number>, Method>(new Provider<Class<? extends Number>, Method>() {
        @Override
        public Method get(Class<? extends Number> key) {
            // Looked up once per number class and cached; the static valueOf(String) parses the
            // text and makes zero.
            return Reflection.getMethod(key, "valueOf", new Object[] { "" });
        }
    });

    /** Description. */
    private final String description;
    /** Minimum. */
    private N minimum;
    /** Maximum. */
    private N maximum;

    /**
     * Create a text field the entry of a number.
     */
    protected AbstractNumericField() {
        this(null, null);
    }

    /**
     * Create a text field the entry of a number with a minimum and/or maximum value.
     *
     * @param minimum Allowed minimum.
     * @param maximum Allowed maximum.
     */
    protected AbstractNumericField(N minimum, N maximum) {
        this(minimum, maximum, null);
    }

    /**
     * Create a text field the entry of a number with descriptive tooltip and a minimum and/or maximum value.
     *
     * @param minimum Allowed minimum.
     * @param maximum Allowed maximum.
     * @param description Description.
     */
    protected AbstractNumericField(N minimum, N maximum, String description) {
        // The formatter reads the bounds from the field it is installed in, so it needs no type
        // argument here.
        super(new RangeFormatter());
        this.description = description;

        // The maximum is still null when the minimum is set, so the pair is checked in setMaximum;
        // a minimum above the maximum throws IllegalArgumentException from the constructor.
        setMinimum(minimum);
        setMaximum(maximum);

        setColumns(8);
        // No tooltip text is set explicitly, so registering is needed for the tooltip manager to
        // call getToolTipText.
        ToolTipManager.sharedInstance().registerComponent(this);
    }

    /**
     * Get the number class.
     *
     * @return Class.
     */
    public abstract Class<N> getNumberClass();

    @Override
    public String getToolTipText() {
        boolean hasMinimum = minimum != null;
        boolean hasMaximum = maximum != null;
        String range;
        if (hasMinimum && hasMaximum) {
            range = minimum + ".." + maximum;
        } else if (hasMinimum && !hasMaximum) {
            range = ">= " + minimum;
        } else if (!hasMinimum && hasMaximum) {
            range = "<= " + maximum;
        } else {
            range = null;
        }

        // Bounds 0 and 10 give "0..10", and "Size (0..10)" with description "Size". No bounds and
        // no description give null, so no tooltip.
        return (description == null) ? range : ((range == null) ? description : appendRange(range));
    }

    /**
     * Get value.
     *
     * @return Value.
     */
    @Override
    public final N getValue() {
        return getNumberClass().cast(super.getValue());
    }

    /**
     * Get zero.
     *
     * @return Zero.
     */
    @SuppressWarnings("unchecked")
    public final N getZero() {
        Method m = valueOfMethods.get(getNumberClass());
        // valueOf("0") yields zero in the field's type, e.g. 0 or 0.0.
        return (N) Reflection.callMethod(m, null, new Object[] { "0" });
    }

    /**
     * Get the minimum.
     *
     * @return Minimum.
     */
    public final N getMinimum() {
        return minimum;
    }

    /**
     * Get the maximum.
     *
     * @return Maximum.
     */
    public final N getMaximum() {
        return maximum;
    }

    /**
     * Set the minimum.
     *
     * @param minimum Minimum.
     */
    public final void setMinimum(N minimum) {
        // Only the new minimum is checked against the current maximum; null removes the bound. The
        // current value is not checked again.
        checkRange(minimum, maximum);
        this.minimum = minimum;
    }

    /**
     * Set the maximum.
     *
     * @param maximum Maximum.
     */
    public final void setMaximum(N maximum) {
        checkRange(minimum, maximum);
        this.maximum = maximum;
    }

    /**
     * Check the minimum and maximum.
     *
     * @param minimum Minimum.
     * @param maximum Maximum.
     */
    private void checkRange(N minimum, N maximum) {
        if ((minimum != null) && (maximum != null) && (minimum.compareTo(maximum) > 0)) {
            throw new IllegalArgumentException("minimum (" + minimum + ") > maximum (" + maximum + ")");
        }
    }

    /**
     * Append range to the description.
     *
     * @param range Range.
     * @return Description with range.
     */
    private String appendRange(String range) {
        String s = " (" + range + ")";
        if (description.endsWith(HTML_END)) {
            // The range goes inside the closing tag so HTML stays valid: "<html>Size</html>"
            // becomes "<html>Size (0..10)</html>".
            return description.substring(0, description.length() - HTML_END.length()) + s + HTML_END;
        } else {
            return description + s;
        }
    }

    /**
     * A formatter to consider the range.
     *
     * @param <T> Number.
     */
    private static class RangeFormatter<T extends Number & Comparable<T>> extends JFormattedTextField.AbstractFormatter {
        /** SUID. */
        private static final long serialVersionUID = 1L;

        @Override
        @SuppressWarnings("unchecked")
        public Object stringToValue(String text) throws ParseException {
            AbstractNumericField<T> field = ObjectUtil.cast(getFormattedTextField());

            String error = null;
            T n = null;
            try {
                Method m = valueOfMethods.get(field.getNumberClass());
                // The text is trimmed first. A parse failure reported as ReflectionException
                // becomes the error message.
                n = (T) Reflection.callMethod(m, null, new Object[] { text.trim() });
            } catch (ReflectionException e) {
                error = e.getMessage();
            }

            // With no error the parse succeeded, so n is set. Both bounds are inclusive.
            if ((error == null) && (field.minimum != null) && (n.compareTo(field.minimum) < 0)) {
                error = "number < minimum";
            }

            if ((error == null) && (field.maximum != null) && (n.compareTo(field.maximum) > 0)) {
                error = "number > maximum";
            }

            if (error != null) {
                // The validity flag tracks every parse, also the ones made only to colour the
                // text.
                setEditValid(false);
                throw new ParseException(error, text.length());
            } else {
                setEditValid(true);
            }

            return n;
        }

        @Override
        public String valueToString(Object n) throws ParseException {
            // A null value shows as an empty field.
            return (n == null) ? "" : n.toString();
        }

    }


}
