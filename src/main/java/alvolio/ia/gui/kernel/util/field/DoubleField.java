package alvolio.ia.gui.kernel.util.field;

/**
 * A text field for entering a double. Note that the digit will align to the left side as Swing always left-aligns text in textfields.
 *
 */
public class DoubleField extends AbstractNumericField<Double> {
    /** SUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Create a text field the entry of a double.
     */
    public DoubleField() {
        super();
    }

    /**
     * Create a text field the entry of a double.
     *
     * @param minimum Allowed minimum.
     * @param maximum Allowed maximum.
     */
    public DoubleField(Double minimum, Double maximum) {
        super(minimum, maximum);
    }

    /**
     * Create a text field the entry of a double.
     *
     * @param minimum Allowed minimum.
     * @param maximum Allowed maximum.
     * @param description Description.
     */
    public DoubleField(Double minimum, Double maximum, String description) {
        super(minimum, maximum, description);
    }

    @Override
    public Class<Double> getNumberClass() {
        // Double.valueOf also accepts "1e3", "Infinity" and "NaN". Double.compareTo ranks NaN
        // above all values, so any maximum rejects it.
        return Double.class;
    }


}
