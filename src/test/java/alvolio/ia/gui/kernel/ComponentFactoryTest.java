/*
 * Checks the editor lookup of two selection factories against extensions registered in the shared
 * ExtensionRegistry under each factory's ID. The class name given with each extension is the value
 * or tool type that the extension edits.
 */
package alvolio.ia.gui.kernel;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ComponentFactoryTest {

   @Test
   public void findsEditorsForTheValueTypeOrASupertype() {
      Extension numbers = new Extension("editor.number", "NumberEditor", Number.class.getName(), null);
      Extension texts = new Extension("editor.text", "TextEditor", String.class.getName(), null);
      ExtensionRegistry.getInstance().register(VariableSelectionFactory.ID, numbers);
      ExtensionRegistry.getInstance().register(VariableSelectionFactory.ID, texts);
      VariableSelectionFactory factory = new VariableSelectionFactory();

      // The Integer 3 is found through its supertype Number, and the String only by its own class.
      // An empty selection and an object that is not a selection both yield an empty list instead
      // of failing.
      assertEquals(Arrays.asList(numbers), factory.findExtensions(new VariableSelection("x", 3)));
      assertEquals(Arrays.asList(texts), factory.findExtensions(new VariableSelection("s", "text")));
      assertEquals(0, factory.findExtensions(new VariableSelection()).size());
      assertEquals(0, factory.findExtensions("not a selection").size());
   }

   @Test
   public void findsEditorsForTheToolClass() {
      Extension editor = new Extension("editor.tool", "ToolEditor", TestTool.class.getName(), null);
      ExtensionRegistry.getInstance().register(ToolSelectionFactory.ID, editor);
      Tool tool = new TestTool("t", new ToolParameter(Object.class), new Object(), false);
      ToolSelectionFactory factory = new ToolSelectionFactory();

      // The extension is keyed by TestTool's class name, so the match here comes from the tool's
      // class, not from its prime input's type.
      List<Extension> found = factory.findExtensions(new ToolSelection(tool, null));
      assertEquals(Arrays.asList(editor), found);
      assertEquals(0, factory.findExtensions(new ToolSelection()).size());
   }
}
