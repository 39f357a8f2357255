/*
 * Tests small Swing widgets. It checks that ColorButton reports colour changes, that ToolTip
 * routes hyperlink activations by command and is placed by its location rule, and that
 * TripleStateRowSorter cycles a column's order. It also checks that ComboBoxListener hands
 * listeners the selected item and that CellCommandGenerator refuses edits on whole rows.
 */
package alvolio.ia.gui.kernel.util.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.RowSorter.SortKey;
import javax.swing.SortOrder;
import javax.swing.event.HyperlinkEvent;

import org.junit.Test;

public class WidgetsTest {

   @Test
   public void colorButtonFiresItsColor() {
      ColorButton button = new ColorButton(Color.BLUE);
      List<Object> colors = new ArrayList<Object>();
      button.addPropertyChangeListener(ColorButton.COLOR_PROPERTY, e -> colors.add(e.getNewValue()));
      button.setColor(Color.RED);
      // Setting the same colour again fires no second event.
      button.setColor(Color.RED);
      assertEquals(List.of(Color.RED), colors);
      assertEquals(Color.RED, button.getColor());
   }

   @Test
   public void toolTipLinksAndLocation() {
      JLabel label = new JLabel("x");
      label.setSize(100, 20);
      ToolTip tip = new ToolTip(label);
      List<String> links = new ArrayList<String>();
      tip.addLinkListener("open", e -> links.add(e.getActionCommand()));
      JEditorPane pane = (JEditorPane) tip.getComponent(0);
      // A link whose description is not "open" reaches no listener registered for "open".
      pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, null, "other"));
      pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, null, "open"));
      assertEquals(List.of("open"), links);
      // With a null mouse event, the tip for a 100 × 20 label is placed at (10, 20), just below
      // the label.
      assertEquals(new Point(10, 20), tip.getLocation((java.awt.event.MouseEvent) null));
   }

   @Test
   public void sorterCyclesThroughThreeStates() {
      JTable table = new JTable(new Object[][] { { 2 }, { 1 } }, new Object[] { "n" });
      TripleStateRowSorter sorter = new TripleStateRowSorter(table);
      // Each toggle of column 0 moves ascending, then descending, then unsorted; the unsorted
      // state still keeps one sort key for the column.
      for (SortOrder order : new SortOrder[] { SortOrder.ASCENDING, SortOrder.DESCENDING, SortOrder.UNSORTED }) {
         sorter.toggleSortOrder(0);
         assertEquals(List.of(new SortKey(0, order)), sorter.getSortKeys());
      }
      try {
         // The model has one column, so toggling column 1 throws and the existing key stays.
         sorter.toggleSortOrder(1);
         fail();
      } catch (IndexOutOfBoundsException expected) {
         assertEquals(1, sorter.getSortKeys().size());
      }
   }

   @Test
   public void comboBoxListenerPassesTheSelectedItem() {
      JComboBox<String> box = new JComboBox<String>(new String[] { "a", "b" });
      List<String> items = new ArrayList<String>();
      box.addActionListener(new ComboBoxListener<String>() {
         @Override
         public void itemSelected(String item) {
            items.add(item);
         }
      });
      box.setSelectedIndex(1);
      // Clearing the selection fires an action with no item, which does not reach itemSelected.
      box.setSelectedIndex(-1);
      assertEquals(List.of("b"), items);
   }

   @Test
   public void cellCommandGeneratorRefusesRowEdits() {
      // Only the cell-level update is supplied; the row-level commands are left as inherited.
      CellCommandGenerator generator = new CellCommandGenerator() {
         @Override
         public String getUpdateCommand(String table, int line, int column, String value) {
            return table + line + column + value;
         }
      };
      for (Runnable edit : new Runnable[] { () -> generator.getInsertCommand("t", 1, "v"),
            () -> generator.getUpdateCommand("t", 1, (Object) "v"), () -> generator.getDeleteCommand("t", 1) }) {
         try {
            edit.run();
            fail();
         } catch (UnsupportedOperationException expected) {
            // row edition is not allowed
         }
      }
   }
}
