package alvolio.ia.gui.kernel.util.field;

/**
 * A text field for entering a long. Note that the digit will align to the left side as Swing always left-aligns text in textfields.
 *
 */
public class LongField extends AbstractNumericField<Long> {
    /** SUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Create a text field the entry of a long.
     */
    public LongField() {
        super();
    }

    /**
     * Create a text field the entry of a long.
     *
     * @param minimum Allowed minimum.
     * @param maximum Allowed maximum.
     */
    public LongField(Long minimum, Long maximum) {
        super(minimum, maximum);
    }

    /**
     * Create a text field the entry of a long.
     *
     * @param minimum Allowed minimum.
     * @param maximum Allowed maximum.
     * @param description Description.
     */
    public LongField(Long minimum, Long maximum, String description) {
        super(minimum, maximum, description);
    }

    @Override
    public Class<Long> getNumberClass() {
        // Long.valueOf takes only whole decimal numbers in long range, so "1.0" is rejected while
        // "+5" is accepted.
        return Long.class;
    }


}
