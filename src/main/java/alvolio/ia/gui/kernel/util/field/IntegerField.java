package alvolio.ia.gui.kernel.util.field;

/**
 * A text field for entering an integer. Note that the digit will align to the left side as Swing always left-aligns text in textfields.
 *
 */
public class IntegerField extends AbstractNumericField<Integer> {
    /** SUID. */
    private static final long serialVersionUID = 1L;

    /**
     * Create a text field the entry of an integer.
     */
    public IntegerField() {
        super();
    }

    /**
     * Create a text field the entry of an integer.
     *
     * @param minimum Allowed minimum.
     * @param maximum Allowed maximum.
     */
    public IntegerField(Integer minimum, Integer maximum) {
        super(minimum, maximum);
    }

    /**
     * Create a text field the entry of an integer.
     *
     * @param minimum Allowed minimum.
     * @param maximum Allowed maximum.
     * @param description Description.
     */
    public IntegerField(Integer minimum, Integer maximum, String description) {
        super(minimum, maximum, description);
    }

    @Override
    public Class<Integer> getNumberClass() {
        // Integer.valueOf takes only whole decimal numbers in int range; "1.5" or "2147483648"
        // fail and turn the text red.
        return Integer.class;
    }


}
