package alvolio.ia.gui.kernel;

import java.util.Objects;

/**
 * Parameter described by a name, a value type and an optional validator. Equality and hashing use
 * only the name and the type, so changing the validator never changes equals or hashCode.
 */
public class ToolParameter implements Parameter {



    /** Contains the name of the parameter. */
    private final String name;



    /** Contains the type of the parameter. */
    private final Class<?> type;



    /** Contains the parameter validator. */
    private volatile ParameterValidator validator;
    
    
    
    /**
     * Creates a new instance.
     *
     * @param type class of the parameter's values
     */
    public ToolParameter(final Class<?> type) {
        // The name comes from the type's simple name with its first letter lower-cased, e.g.
        // String gives "string". The type must not be null.
        this(makeName(type), type);
    }
    
    
    
    /**
     * Creates a new instance.
     *
     * @param name the name of the parameter
     * @param valueType class of the parameter's values
     */
    public ToolParameter(final String name, final Class<?> valueType) {
        this.name = name;
        this.type = valueType;
    }



    /**
     * Returns the name of the parameter. The name is mainly meant to identify the parameter to the
     * user, in menus, and dialogs. Hence it should be informative, and language-aware ideally.
     *
     * @return the name of the parameter
     */
    public String getName() {
        return name;
    }



    /**
     * Returns the type of the parameter's values.
     */
    public Class<?> getValueType() {
        return type;
    }



    /**
     * Returns the <code>ParameterValidator</code> for this parameter.
     */
    public ParameterValidator getParameterValidator() {
        return validator;
    }



    /**
     * Sets the <code>ParameterValidator</code> for this parameter.
     */
    public void setParameterValidator(final ParameterValidator validator) {
        this.validator = validator;
    }



    /**
     * Validates the given object. If there is a parameter validator, its
     * <code>validate()</code> method is called.
     */
    public void validate(final Object value) throws ParameterValidationException {
        // With no validator set, validate accepts every value, null included.
        if (validator != null) {
            ParameterValidatorAdapter.safeValidate(validator, value);
        }
    }



    /**
     * Checks if the given object is valid, according to the parameter's validator, if there is one.
     */
    public boolean isValid(final Object value) {
        // Agrees with validate: no validator means every value is reported valid.
        return validator == null ? true : ParameterValidatorAdapter.safeIsValid(validator, value);
    }



    /**
     * Returns a <code>String</code> representation of this <code>ToolParameter</code>.
     */
    public String toString() {
        // E.g. "string:java.lang.String".
        return name + ":" + type.getName();
    }



    /**
     * Returns whether the given object is equal to this one. Two <code>ToolParameter</code>
     * instances are equal when their name and types are equal.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ToolParameter)) {
            return false;
        }

        ToolParameter that = (ToolParameter) o;
        // The validator is left out on purpose, which keeps this consistent with hashCode.
        return Objects.equals(this.name, that.name) && Objects.equals(this.type, that.type);
    }
    
    
    
    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        return Objects.hash(name, type);
    }

    
    
    /*
     * Makes a name for an anonymous parameter.
     */
    private static String makeName(Class<?> type) {
        // E.g. ArrayList gives "arrayList" and a one-letter simple name gives just its lower-cased
        // letter.
        String simpleName = type.getSimpleName();
        String name = simpleName.substring(0, 1).toLowerCase();
        if (simpleName.length() > 1) {
            name = name + simpleName.substring(1);
        }
        return name;
    }
}
