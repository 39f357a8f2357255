/*
 * Exercises the shared ToolRegistry singleton. A registered tool is expected to be bound in the
 * interpreter under its name and looked up by its name and prime input. It is proposed for values
 * its prime input accepts, and it raises one added event. The tests also check which registrations
 * are refused and how unregistering by name works. Each test starts from an emptied registry.
 */
package alvolio.ia.gui.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import alvolio.ia.gui.kernel.event.ToolRegistryEvent;
import alvolio.share.interpreter.InterpreterFactory;
import alvolio.share.interpreter.InterpreterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class ToolRegistryTest {
   private final ToolRegistry registry = ToolRegistry.getInstance();

   /**
    * The registry is a process-wide singleton, so tools left by one test would change what the
    * next one finds unless it is cleared first.
    */
   @Before
   public void clear() {
      registry.clear();
   }

   @Test
   public void registeredToolIsBoundFoundAndProposed() {
      List<ToolRegistryEvent> events = new ArrayList<ToolRegistryEvent>();
      registry.addListener(events::add);
      StringBuilder object = new StringBuilder("plot object");
      Tool plot = new TestTool("plot", new ToolParameter("data", Number.class), object, false);
      registry.register(plot);

      // Registration binds the tool object in the interpreter, and converting the binding back to
      // Java is expected to give the very same object.
      assertSame(object, InterpreterUtil.py2Java(InterpreterFactory.getInterpreter().get("plot")));
      assertSame(plot, registry.getTool("plot"));
      assertSame(plot, registry.getTool("plot", "data"));
      // The Integer 3 is accepted because the prime input takes Number. A list qualifies only when
      // every element is a Number, so 1 and 2.5 pass, while 1 and "two" do not.
      assertEquals(Arrays.asList(plot), registry.getTools(Integer.valueOf(3)));
      assertEquals(Arrays.asList(plot), registry.getTools(Arrays.asList(1, 2.5)));
      assertEquals(0, registry.getTools(Arrays.asList(1, "two")).size());
      assertEquals(0, registry.getTools("text").size());
      assertEquals(1, events.size());
      assertEquals(ToolRegistryEvent.Type.ENTRY_ADDED, events.get(0).getType());
      assertSame(plot, events.get(0).getTool());

      StringBuilder rebound = new StringBuilder("rebound");
      // Rebinding the name in the interpreter must show through the registered tool, so the tool
      // object is expected to follow the interpreter binding rather than the value given at
      // registration.
      InterpreterFactory.getInterpreter().set("plot", rebound);
      assertSame(rebound, registry.getTool("plot").getToolObject());

      assertEquals(Set.of(plot), registry.unregister(plot));
      assertNull(registry.getTool("plot"));
      assertEquals(0, registry.getTools(Integer.valueOf(3)).size());
   }

   @Test
   public void refusesGeneralProposalsDuplicatesAndClashes() {
      // A general tool is registered and found by name but never proposed for a value.
      registry.register(new TestTool("sum", new ToolParameter("values", Number.class), new StringBuilder(), true));
      assertEquals(0, registry.getTools(Integer.valueOf(1)).size());

      Tool first = registry.getTool("sum");
      // A second tool with the same name and prime input name is refused, and the first one stays
      // registered.
      registry.register(new TestTool("sum", new ToolParameter("values", Number.class), new StringBuilder(), false));
      assertSame(first, registry.getTool("sum", "values"));

      // A name already bound in the interpreter to an unrelated value blocks the registration of a
      // tool with that name.
      InterpreterFactory.getInterpreter().set("taken", "a string");
      registry.register(new TestTool("taken", new ToolParameter("data", Number.class), new StringBuilder(), false));
      assertNull(registry.getTool("taken"));
   }

   @Test
   public void unregisterByNameTakesOnlyThatName() {
      Tool plotData = new TestTool("plot", new ToolParameter("data", Number.class), new StringBuilder(), false);
      Tool plotText = new TestTool("plot", new ToolParameter("text", String.class), new StringBuilder(), false);
      Tool plotXY = new TestTool("plotXY", new ToolParameter("data", Number.class), new StringBuilder(), false);
      registry.register(plotData);
      registry.register(plotText);
      registry.register(plotXY);

      // With false as the second argument, every tool named plot is removed whatever its
      // parameter, even though the tool passed in matches neither plotData nor plotText; plotXY
      // survives because only the exact name counts.
      Set<? extends Tool> removed = registry.unregister(
            new TestTool("plot", new ToolParameter("other", Object.class), new StringBuilder(), false), false);

      assertEquals(Set.of(plotData, plotText), removed);
      assertSame(plotXY, registry.getTool("plotXY"));
      assertEquals(Arrays.asList(plotXY), registry.getTools(Integer.valueOf(1)));
      assertTrue(registry.getTools("text").isEmpty());
   }
}
