package alvolio.ia.gui.kernel.session;

/**
 * Configuration item that is managed by a {@link SessionPersistor}.
 * 
 * @param <T> Type of value
 */
public class SessionItem<T> {
   private final Class<T> type;
   private final String id;

   private volatile boolean started = false;
   private volatile boolean changed = false;
   
   private volatile int weight = 10;
   private volatile T value;

   /**
    * Creates a new item with the specified identifier and value type.
    * 
    * @param id
    *    Identifier
    * @param type
    *    Value type
    */
   public SessionItem(String id, Class<T> type) {
      this(id, type, null);
   }

   /**
    * Creates a new item with the specified identifier, value type and initial value.
    * 
    * @param id
    *    Identifier
    * @param type
    *    Value type
    * @param value
    *    Initial value
    */
   public SessionItem(String id, Class<T> type, T value) {
      this.id = id;
      this.type = type;
      this.value = value;
   }

   /** {@inheritDoc} */
   @Override
   public String toString() {
      return getId();
   }

   /**
    * Returns the identifier of this item.
    * 
    * @return String identifier.
    */
   public final String getId() {
      return id;
   }

   /**
    * Returns the value type.
    * 
    * @return Value type.
    */
   public final Class<T> getType() {
      return type;
   }

   /**
    * Returns the value.
    * 
    * @return Value.
    */
   public final T getValue() {
      return value;
   }

   /**
    * Changes the value.
    * 
    * @param value
    *    Value to set.
    */
   public final void setValue(T value) {
      if (value != null && !type.isInstance(value)) {
         throw new IllegalArgumentException("Expected value of " + type + ", got a "
               + value.getClass().getName());
      }
      this.value = value;
      if (started) {
         changed = true;
      }
   }

   /**
    * Indicates whether this item contains a value.
    * 
    * @return True if it contains a value.
    */
   public final boolean hasValue() {
      return value != null;
   }

   /**
    * Indicates whether the value has changed since the last start or save.
    * 
    * @return True if the value has changed.
    */
   boolean hasChanged() {
      return changed;
   }
   
   void setChanged(boolean changed) {
      this.changed = changed;
   }
   
   void started() {
      started = true;
   }
   
   void saved() {
      changed = false;
   }
   
   int getWeight() {
      return weight;
   }
   
   /**
    * Sets a weight specific to this item for a progress indicator.
    * 
    * @param weight
    *    Number of simulated work units.
    */
   protected void setWeight(int weight) {
      this.weight = weight;
   }
   
   // Hook methods.

   /**
    * Applies a value after it has been loaded from persistence.
    * 
    * @param value
    *    Value obtained from persistence
    */
   protected void processValue(T value) {
   }

   /**
    * Updates the current in-memory value of the options item by pulling updates from the UI
    * components.
    * 
    * @return Updated value, or null if none is available
    */
   protected T processValue() {
      return null;
   }
}
