/*
 * Tells of a change in the tool registry, carrying its kind and the tool. Since it is not a
 * SiteEvent, SiteEventHandler cannot deliver it.
 */
package alvolio.ia.gui.kernel.event;

import alvolio.ia.gui.kernel.Tool;

import java.util.EventObject;

/**
 * A change of the tool registry.
 */
public class ToolRegistryEvent extends EventObject {
   private static final long serialVersionUID = 1L;

   /**
    * The only kind of change is an added entry.
    */
   public enum Type { ENTRY_ADDED }

   private final Type type;
   /**
    * Transient, so a deserialized event has no tool.
    */
   private final transient Tool tool;

   public ToolRegistryEvent(Object source, Type type, Tool tool) {
      super(source);
      this.type = type;
      this.tool = tool;
   }

   public Type getType() {
      return type;
   }

   public Tool getTool() {
      return tool;
   }
}
