/*
 * Wraps named variables as a map while handing their values to the superclass, either as a list or
 * as one value with a root flag. Lookups go both ways: name to value and value to first matching
 * name.
 */
package alvolio.ia.gui.kernel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A selection of variables, held as an unmodifiable map from variable name to value.
 */
public class VariableSelection extends AbstractSelection {

    private final Map<String, Object> variables;

    public VariableSelection() {
    	// Relies on the superclass's no-argument constructor for the inherited value.
    	this.variables = Collections.emptyMap();
    }

    public VariableSelection(Map<String, Object> variables) {
        // The values are copied into a list, but the map is only wrapped, so the caller's later
        // changes to it show through.
        super(new ArrayList<Object>(variables.values()));
        this.variables =  Collections.unmodifiableMap(variables);
    }

    public VariableSelection(String key, Object value) {
        this(key, value, true);
    }

    public VariableSelection(String key, Object value, boolean root) {
        super(value, root);
        this.variables = Collections.<String, Object> singletonMap(key, value);
    }

    /**
     * Emptiness is judged by the map alone, overriding the inherited check.
     */
    public boolean isEmpty() {
        return variables.isEmpty();
    }

    public Set<String> getKeys() {
        return variables.keySet();
    }

    /**
     * Follows the map's iteration order, so for several variables the result depends on the given
     * map.
     */
    public String getKey() {
        // Returns the first key, or null when there is none
        return variables.isEmpty() ? null : variables.keySet().iterator().next();
    }
    
    /**
     * Linear scan; a null value matches an entry whose value is null, and with duplicate values
     * the first name in iteration order wins.
     */
    public String getKey(Object value) {
        for (Map.Entry<String, Object> entry : variables.entrySet()) {
            if (Objects.equals(value, entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    public Object getValue(String key) {
        return variables.get(key);
    }

    public Map<String, Object> getVariables() {
        return variables;
    }

    public String toString() {

        if (isMultiple()) {
            return variables.keySet().toString();
        }

        if (isEmpty()) {
            return "<empty>";
        }

        String key = getKey();
        // A single-entry selection may have a null key, which gets its own placeholder.
        return (key != null) ? key : "<null key>";

    }

    /**
     * Uses only keys and root flag; maps equal under equals have equal key sets, so this stays
     * consistent with equals.
     */
    public int hashCode() {
        return Objects.hash(variables.keySet(), isRoot());
    }

    public boolean equals(Object other) {

        if (other == this) {
            return true;
        } else if ((other instanceof VariableSelection) == false) {
            return false;
        }

        VariableSelection that = (VariableSelection) other;

        return (this.isRoot() == that.isRoot()) && this.variables.equals(that.variables);

    }
}
