/*
 * Keeps the selected values in a read-only list and derives everything from its size: getValue
 * gives null for none, the element itself for one and the whole list for several. Whether the
 * selection is a root is fixed at construction.
 */
package alvolio.ia.gui.kernel;

import java.util.Collections;
import java.util.List;

/**
 * Base class of selections holding one value or several.
 */
public abstract class AbstractSelection implements Selection {
   private final List<Object> values;
   private final boolean root;

   /**
    * An empty selection that is not a root.
    */
   protected AbstractSelection() {
      this(Collections.emptyList(), false);
   }

   protected AbstractSelection(Object value, boolean root) {
      this(Collections.singletonList(value), root);
   }

   protected AbstractSelection(List<Object> values) {
      this(values, false);
   }

   private AbstractSelection(List<Object> values, boolean root) {
      // Wraps the caller's list as a read-only view, so later changes to that list still show
      // through.
      this.values = Collections.unmodifiableList(values);
      this.root = root;
   }

   @Override
   public Object getValue() {
      // With values [a, b] this returns the list; with [a] it returns a.
      return values.isEmpty() ? null : isMultiple() ? values : values.get(0);
   }

   public boolean isEmpty() {
      // A selection of one null value also counts as empty.
      return getValue() == null;
   }

   public boolean isMultiple() {
      return values.size() > 1;
   }

   public boolean isRoot() {
      return root;
   }
}
