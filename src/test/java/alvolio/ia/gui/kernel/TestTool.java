/*
 * Implements Tool with fixed answers so that registry and factory tests control each property. The
 * name, the prime input and the general flag come from the constructor, and only the tool object
 * can change later. Whether a target can be handled depends solely on the value type of the prime
 * input.
 */
package alvolio.ia.gui.kernel;

import java.util.List;

/** A tool as callers hand them in: applicable, handling every value of its prime input's type. */
class TestTool implements Tool {
   private final String name;
   private final Parameter primeInput;
   private final boolean general;
   private Object toolObject;

   TestTool(String name, Parameter primeInput, Object toolObject, boolean general) {
      this.name = name;
      this.primeInput = primeInput;
      this.toolObject = toolObject;
      this.general = general;
   }

   public String getName() {
      return name;
   }

   public Parameter getPrimeInput() {
      return primeInput;
   }

   public Object getToolObject() {
      return toolObject;
   }

   public void setToolObject(Object toolObject) {
      this.toolObject = toolObject;
   }

   public boolean isApplicable() {
      return true;
   }

   public boolean isGeneral() {
      return general;
   }

   /**
    * A null target is never handled, because isInstance is false for null.
    */
   public boolean canHandle(Object target) {
      return primeInput.getValueType().isInstance(target);
   }

   /**
    * Every element must be handled, so an empty list counts as handled.
    */
   public boolean canHandle(List<?> targets) {
      return targets.stream().allMatch(this::canHandle);
   }
}
