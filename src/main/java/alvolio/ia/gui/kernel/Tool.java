package alvolio.ia.gui.kernel;

import java.util.List;

/**
 * A tool: an object bound in the interpreter under the tool's name, applied to values of its
 * prime input's type. Tools are handed in by their callers to the {@link ToolRegistry}.
 */
public interface Tool {

   String getName();

   Parameter getPrimeInput();

   Object getToolObject();

   void setToolObject(Object toolObject);

   /** Tells whether the tool object is taken over from the interpreter when it rebinds the name. */
   boolean isApplicable();

   /** Tells whether the tool has a global effect, so that it is not proposed for a selection. */
   boolean isGeneral();

   boolean canHandle(Object target);

   boolean canHandle(List<?> targets);
}
