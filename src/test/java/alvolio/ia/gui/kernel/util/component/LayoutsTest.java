/*
 * Tests the grid panels and the toolbar layout. ColumnsPanel places components left to right into
 * a fixed number of columns and starts new rows; ButtonsPanel builds on it. The tests trace which
 * cell each component ends up in as components are inserted, removed or refused, how the last
 * component can be stretched, and how ToolBarLayout wraps items.
 */
package alvolio.ia.gui.kernel.util.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import alvolio.ia.gui.kernel.util.Orientation;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class LayoutsTest {

   @Test
   public void columnsPanelFillsRowsInOrder() {
      ColumnsPanel panel = new ColumnsPanel(3);
      JLabel a = new JLabel("a"), b = new JLabel("b"), c = new JLabel("c"), d = new JLabel("d"), e = new JLabel("e");
      panel.add(a);
      // addRow puts b in the next free column, 1, and ends the row, so c starts row 1 at column 0;
      // c spans two columns, so the next free column is 2.
      panel.addRow(b);
      panel.add(c, ColumnsPanel.Width.TWO);
      assertEquals(1, panel.getColumn(b));
      assertEquals(1, panel.getRow(c));
      assertEquals(0, panel.getColumn(c));
      assertEquals(2, panel.getRowCount());
      assertEquals(2, panel.getNextColumn());

      // Inserting d at index 0 shifts the others along: a moves to column 1 and b to column 2 of
      // row 0.
      panel.add(d, null, 0);
      assertEquals(0, panel.indexOf(d));
      assertEquals(1, panel.getColumn(a));
      assertEquals(b, panel.getComponent(0, 2));

      panel.remove(d);
      assertEquals(0, panel.getColumn(a));
      assertEquals(-1, panel.indexOf(d));
      try {
         // Row 1 has one column left, so two components are refused and the panel still holds its
         // three components.
         panel.addRow(d, e);
         fail("two components where one column is left");
      } catch (IllegalArgumentException expected) {
         assertEquals(3, panel.getUserComponentCount());
      }
      assertNull(panel.getComponent(1, 2));
      assertEquals(c, panel.getComponent(1, 0));
   }

   @Test
   public void columnsPanelLastTakesAll() {
      // The last flag makes the final component stretch to the panel's bottom-right corner, 200 by
      // 100 here.
      ColumnsPanel panel = new ColumnsPanel(2, 5, 5, true);
      JLabel a = new JLabel(), b = new JLabel(), c = new JLabel();
      a.setPreferredSize(new Dimension(30, 10));
      b.setPreferredSize(new Dimension(40, 10));
      c.setPreferredSize(new Dimension(20, 20));
      panel.add(a);
      panel.add(b);
      panel.add(c);
      panel.setSize(200, 100);
      panel.doLayout();
      assertEquals(new Point(200, 100), new Point(c.getX() + c.getWidth(), c.getY() + c.getHeight()));

      // Once c is removed, b is the last component and takes the remaining space.
      panel.remove(c);
      panel.doLayout();
      assertEquals(new Point(200, 100), new Point(b.getX() + b.getWidth(), b.getY() + b.getHeight()));
   }

   @Test
   public void buttonsPanelLinesButtonsUp() {
      JButton one = new JButton("1"), two = new JButton("2");
      ButtonsPanel row = new ButtonsPanel(one, two);
      // Two buttons in a row give three columns, with the last button in column 2.
      assertEquals(3, row.getColumnCount());
      assertEquals(2, row.getColumn(two));

      ButtonsPanel column = new ButtonsPanel(Orientation.VERTICAL, new JButton("a"), new JButton("b"));
      assertEquals(1, column.getColumnCount());
      assertEquals(2, column.getRowCount());
   }

   @Test
   public void toolBarLayoutWrapsItems() {
      JPanel bar = new JPanel(new ToolBarLayout());
      JLabel wide = new JLabel(), narrow = new JLabel();
      wide.setPreferredSize(new Dimension(60, 10));
      narrow.setPreferredSize(new Dimension(50, 20));
      bar.add(wide);
      bar.add(narrow);
      // Unwrapped, the width is the sum of the item widths, 60 + 50 = 110, and the height is the
      // tallest item, 20.
      assertEquals(new Dimension(110, 20), bar.getPreferredSize());
      bar.setSize(100, 40);
      // At width 100 the 110 pixels do not fit, so the items wrap onto two lines: the widest item
      // gives 60, and 10 + 20 gives 30.
      assertEquals(new Dimension(60, 30), bar.getPreferredSize());
      assertEquals(new Dimension(50, 20), bar.getMinimumSize());
   }
}
