package alvolio.ia.gui.kernel.prefs;

import java.awt.Component;

/**
 * Shows a preference value in components, and reads it back from them.
 *
 * @param <T> the type of the preference value
 */
public abstract class AbstractPreferenceHandler<T> {
   private final T value;
   private final String name;

   /**
    * @param value the default value
    * @param name  the name of the preference value
    */
   protected AbstractPreferenceHandler(T value, String name) {
      this.value = value;
      this.name = name;
   }

   /** Gets the default value. */
   public T getDefault() {
      return value;
   }

   public String getName() {
      return name;
   }

   /** Gets the value shown in the components. */
   public abstract T getValue();

   /** Shows the value in the components. */
   public abstract void setValue(T value);

   /** Gets the components to lay out. */
   public abstract Component[] getComponents();
}
