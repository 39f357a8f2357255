package alvolio.ia.gui.kernel.util.component;

import alvolio.share.cache.Cache;
import alvolio.share.cache.HashCache;
import alvolio.share.cache.Provider;
import alvolio.share.util.ArrayUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.JPanel;

/**
 * A ColumnsPanel comports a GridBagLayout and a horizontal orientation in a JPanel.
 * Instead of specifying a grid position, this panel requires for components to be added
 * in the order they will be displayed; they fill each row from left to right before
 * going on to the next one.
 * 
 * When adding components, specify any of the following to change the default behaviour:
 * 
 * <ul>
 *    <li> A {@link Width} object that indicates the number of columns {@code component} will span through.
 *       Use {@link Width#REMAINDER} to occupy the rest of the current row.
 *    <li> An int, which is handled as a {@link Width}.
 *    <li> A {@link Weight} that will affect the weightx and/or weighty of the cell in which {@code component} is wrapped.
 *    <li> A {@link Fill} that will affect the fill of the cell in which {@code component} is wrapped.
 *    <li> An {@link Anchor} that will affect the anchor of the cell in which {@code component} is wrapped.
 *    <li> An array of any of the above.
 * </ul>
 * 
 * If an object doesn't match any allowed argument, it will be simply ignored.
 * 
 * By default, a vertical glue is set automatically on the last row. However,
 * it is possible to disable this behaviour so that the last component occupies all the available space.
 */
public class ColumnsPanel extends JPanel {

   private static final long serialVersionUID = 1L;
   
   private final int nColumns;
   private final int hgap;
   private final int vgap;
   private final boolean occupyAll;
   /**
    * Null when occupyAll; otherwise always the last child, after every user component.
    */
   private final Component endGlue;

   public enum Axis {
      X {
         void apply(GridBagConstraints constraints, double weight) {
            constraints.weightx = weight;
         }
      }, 
      Y {
         void apply(GridBagConstraints constraints, double weight) {
            constraints.weighty = weight;
         }
      }, 
      BOTH {
         void apply(GridBagConstraints constraints, double weight) {
            constraints.weightx = weight;
            constraints.weighty = weight;
         }
      };
      
      abstract void apply(GridBagConstraints constraints, double weight);
   }
   
   public enum Fill implements Constraint {
      NONE(GridBagConstraints.NONE), VERTICAL(GridBagConstraints.VERTICAL), 
      HORIZONTAL(GridBagConstraints.HORIZONTAL), BOTH(GridBagConstraints.BOTH);
      
      private final int fill;

      private Fill(int fill) {
         this.fill = fill;
      }
      
      @Override
      public void apply(GridBagConstraints constraints) {
         constraints.fill = fill;
      }
   }

   public enum Anchor implements Constraint {
      CENTER(GridBagConstraints.CENTER), NORTH(GridBagConstraints.NORTH), 
      NORTHEAST(GridBagConstraints.NORTHEAST), EAST(GridBagConstraints.EAST),
      SOUTHEAST(GridBagConstraints.SOUTHEAST), SOUTH(GridBagConstraints.SOUTH),
      SOUTHWEST(GridBagConstraints.SOUTHWEST), WEST(GridBagConstraints.WEST), 
      NORTHWEST(GridBagConstraints.NORTHWEST);
      
      private final int anchor;

      private Anchor(int anchor) {
         this.anchor = anchor;
      }

      @Override
      public void apply(GridBagConstraints constraints) {
         constraints.anchor = anchor;
      }
   }

   public static class Weight implements Constraint {
      
      public static final Weight ZERO_X = new Weight(Axis.X, 0);
      public static final Weight ZERO_Y = new Weight(Axis.Y, 0);
      public static final Weight ZERO_BOTH = new Weight(Axis.BOTH, 0);
      public static final Weight ONE_X = new Weight(Axis.X, 1);
      public static final Weight ONE_Y = new Weight(Axis.Y, 1);
      public static final Weight ONE_BOTH = new Weight(Axis.BOTH, 1);

      private final Axis axis;
      private final double weight;
      
      public Weight(Axis axis, double weight) {
         this.axis = axis;
         this.weight = weight;
      }
      
      @Override
      public void apply(GridBagConstraints constraints) {
         axis.apply(constraints, weight);
      }
   }
   
   public static class Width implements Constraint {
      
      public static final Width ONE = new Width(1);
      public static final Width TWO = new Width(2);
      public static final Width THREE = new Width(3);
      public static final Width FOUR = new Width(4);
      public static final Width REMAINDER = new Width(GridBagConstraints.REMAINDER);

      private final int width;

      public Width(int width) {
         this.width = width;
      }

      @Override
      public void apply(GridBagConstraints constraints) {
         constraints.gridwidth = width;
      }
   }
   
   public interface Constraint {
      
      void apply(GridBagConstraints constraints);
   }
   
   private abstract class ConstraintsMaker {
      
      /**
       * The shared constraints object c is reset and reused for each component. GridBagLayout
       * keeps its own copy on add, so later resets do not move placed components.
       */
      final GridBagConstraints makeFor(Component component) {
         
         double defaultWeight = getDefaultWeight();
         
         c.weightx = defaultWeight;
         c.weighty = defaultWeight;
         c.gridwidth = getDefaultWidth();
         c.anchor = GridBagConstraints.CENTER;
         c.fill = GridBagConstraints.BOTH;
         
         // c still holds the previous component's row, so the glue goes to column 0 of the next
         // row.
         if (component == endGlue) {
            c.gridx = 0;
            c.gridy++;
         }
         
         else {
            // The position follows from the summed spans of all current children. With 3 columns
            // and spans 1, 1 and 2, the total is 4, giving column 1, row 1.
            int layoutWidth = 0;
            for (Component c : getComponents()) {
               layoutWidth += gridWidth(c);
            }
            c.gridx = layoutWidth % (nColumns);
            c.gridy = layoutWidth / (nColumns);
         }
         
         // Gaps
         int top = c.gridy > 0 ? vgap : 0;
         int left = c.gridx > 0 ? hgap : 0;
         c.insets = new Insets(top, left, 0, 0);
         
         // Apply the constraints given for this component
         for (Constraint constraint : manualConstraints.get(component)) {
            constraint.apply(c);
         }
         
         return c;
      }
      
      abstract int getDefaultWidth();
      
      abstract double getDefaultWeight();
   }
   
   private final GridBagLayout grid = new GridBagLayout();
   private final GridBagConstraints c = new GridBagConstraints();
   
   private final ConstraintsMaker normalConstraintsMaker = new ConstraintsMaker() {

      @Override
      int getDefaultWidth() {
         return 1;
      }

      @Override
      double getDefaultWeight() {
         return 0;
      }
   };

   private final ConstraintsMaker bottomConstraintsMaker = new ConstraintsMaker() {

      @Override
      int getDefaultWidth() {
         return GridBagConstraints.REMAINDER;
      }

      @Override
      double getDefaultWeight() {
         double totalWeight = 0;
         for (Component c : ColumnsPanel.this.getComponents()) {
            totalWeight += grid.getConstraints(c).weighty;
         }
         // The bottom cell takes whatever vertical weight remains to reach 1, never less than 0.
         // Earlier weights summing to 0.3 leave 0.7.
         return Math.max(0, 1 - totalWeight);
      }
   };
   
   /**
    * Creates an empty list on the first lookup of a component. Entries are dropped by remove and
    * removeAll.
    */
   private final Cache<Component, List<Constraint>> manualConstraints = 
         new HashCache<Component, List<Constraint>>(new Provider<Component, List<Constraint>>() {
         
            public List<Constraint> get(Component c) {
               return new ArrayList<Constraint>(2);
            }
         });
   
   public ColumnsPanel(int nColumns) {
      this(nColumns, 0, 0);
   }
   
   public ColumnsPanel(int nColumns, int hgap, int vgap) {
      this(nColumns, hgap, vgap, false);
   }
   
   public ColumnsPanel(int nColumns, int hgap, int vgap, boolean occupyAll) {
      if (nColumns < 1) {
         throw new IllegalArgumentException("Columns number must be positive");
      }
      if (hgap < 0 || vgap < 0) {
         throw new IllegalArgumentException("Negative gaps not allowed");
      }
      
      this.nColumns = nColumns;
      this.occupyAll = occupyAll;
      this.endGlue = occupyAll ? null : Box.createVerticalGlue();
      this.hgap = hgap;
      this.vgap = vgap;
      setLayout(grid);
   }
   
   public boolean isOccupyAll() {
      return occupyAll;
   }
   
   /**
    * Searches user components only, so the end glue yields -1.
    */
   public int indexOf(Component component) {
      int count = getUserComponentCount();
      for (int i = 0; i < count; i++) {
         if (getComponent(i) == component) {
            return i;
         }
      }
      return -1;
   }
   
   public boolean contains(Component component) {
      return indexOf(component) != -1;
   }
   
   public int getRow(Component component) {
      return contains(component) ? grid.getConstraints(component).gridy : -1;
   }

   public int getColumn(Component component) {
      return contains(component) ? grid.getConstraints(component).gridx : -1;
   }

   public int getRowCount() {
      int width = 0;
      for (Component c : getUserComponents()) {
         width += gridWidth(c);
      }
      // Rounds up, so a total span of 7 over 3 columns gives 3 rows.
      return (width + nColumns - 1) / nColumns;
   }
   
   public int getColumnCount() {
      return nColumns;
   }
   
   public int getNextColumn() {
      int count = getUserComponentCount();
      if (count == 0) {
         return 0;
      }
      Component last = getComponent(count - 1);
      // Wraps to 0 once the last row is full. With 3 columns and the last component at column 1
      // spanning 2, this gives 0.
      return (getColumn(last) + gridWidth(last)) % nColumns;
   }
   
   public Component[] getUserComponents() {
      Component[] components = getComponents();
      int length = components.length;
      // Drops the trailing end glue.
      return length == 0 || occupyAll ? components : Arrays.copyOf(components, length - 1);
   }
   
   public int getUserComponentCount() {
      int count = getComponentCount();
      if (count > 0 && !occupyAll) {
         count--;
      }
      return count;
   }
   
   @Override
   public Component getComponent(int index) {
      // Checked against all children, end glue included.
      checkIndex(index, getComponentCount());
      return super.getComponent(index);
   }
   
   public Component getComponent(int row, int column) {
      checkIndex("row index", row, getRowCount());
      checkIndex("column index", column, nColumns);
      
      // Index is in cell units, and the component whose span covers it is returned. With 3
      // columns, row 1 column 2 is cell 5. Null when no component reaches that cell.
      int index = nColumns * row + column;   
      int width = 0;
      for (Component c : getUserComponents()) {
         width += gridWidth(c);
         if (width > index) {
            return c;
         }
      }
      return null;
   }
   
   @Override
   public void remove(Component comp) {
      remove(indexOf(comp), comp);
   }
   
   @Override
   public void remove(int index) {
      remove(getComponent(index));
   }
   
   @Override
   public void removeAll() {
      super.removeAll();
      manualConstraints.clear();
   }
   
   /**
    * Index -1 (not found) is ignored. Later components are taken out and re-added so their grid
    * positions are recomputed.
    */
   private void remove(int index, Component component) {
      if (index < 0) {
         return;
      }
      
      // Keep temporary every component between index and count
      int count = getUserComponentCount();
      Component[] components = new Component[count - index - 1];
      for (int i = count - 1; i > index; i--) {
         components[i - index - 1] = getComponent(i);
         super.remove(i);
      }
      
      super.remove(index);
      // Only the removed component loses its manual constraints; those of re-added components are
      // kept and reapplied.
      manualConstraints.remove(component);
      
      // Under occupyAll, the new last component takes the bottom cell
      if (occupyAll && components.length == 0 && index > 0) {
         components = new Component[] { getComponent(index - 1) };
         super.remove(index - 1);
      }
      
      // Add again components between count and index
      addComponents(components);
   }
   
   @Override
   public Component add(Component comp) {
      addComponents(comp);
      return comp;
   }
   
   @Override
   public Component add(Component comp, int index) {
      add(comp, null, index);
      return comp;
   }

   @Override
   public void add(Component comp, Object constraints, int index) {
      int count = getUserComponentCount();
      // Index may equal the count, which appends.
      checkIndex(index, count + 1);
      
      Component[] components = new Component[count - index + 1];
      
      // Constraints are registered before layout so makeFor applies them.
      addConstraints(comp, constraints);
      components[0] = comp;
      // Components from index on are removed back to front and queued after comp, keeping their
      // order.
      for (int i = count - 1; i >= index; i--) {
         components[i - index + 1] = getComponent(i);
         super.remove(i);
      }
      
      addComponents(components);
   }
   
   @Override
   public void add(Component comp, Object constraints) {
      addConstraints(comp, constraints);
      addComponents(comp);
   }
   
   public void add(Component comp, Object ... constraints) {
      // The cast makes the whole array a single constraint, which addConstraints unpacks element
      // by element.
      add(comp, (Object) constraints);
   }
   
   public void addRow(Component ... components) {
      if (components == null || components.length == 0) {
         return;
      }
      
      int count = components.length;
      // A full last row gives next column 0, hence a whole free row.
      int columnLeft = nColumns - getNextColumn();
      
      if (columnLeft < count) {
         throw new IllegalArgumentException("Too many components to add to the current row");
      }
      
      // With fewer components than free columns, the last one spans the rest of the row with
      // REMAINDER. With 4 columns, next column 1 and two components, the second spans columns 2
      // and 3.
      if (columnLeft == count) {
         addComponents(components);
         return;
      }
      
      if (count > 1) {
         addComponents(Arrays.copyOf(components, count - 1));
      }
      
      add(components[count - 1], Width.REMAINDER);
   }
   
   public void fillRow() {
      addRow(Box.createHorizontalGlue());
   }
   
   /**
    * Adds the given components in order, keeping the end glue (or the last component, when 
    * occupying all the space) on the bottom row.
    */
   public void addComponents(Component ... components) {
      if (ArrayUtil.isEmpty(components)) {
         return;
      }
      // The last child (end glue, or the bottom component when occupyAll) is taken out so the
      // bottom cell always goes to the newest last component. Under occupyAll the old one is
      // re-added with normal constraints.
      int count = getComponentCount();
      
      // Remove last component before adding
      if (count > 0) {
         Component comp = getComponent(count - 1);
         super.remove(count - 1);
         if (occupyAll) {
            addComponent(comp, normalConstraintsMaker);
         }
      }
      
      int size = components.length;
      // Under occupyAll the last given component is kept for the bottom cell.
      int loopSize = size - (occupyAll ? 1 : 0);
      
      for (int i = 0; i < loopSize; i++) {
         addComponent(components[i], normalConstraintsMaker);
      }
      
      addComponent(occupyAll ? components[size - 1] : endGlue, bottomConstraintsMaker);
   }
   
   private void addComponent(Component c, ConstraintsMaker maker) {
      super.add(c, maker.makeFor(c));
   }
   
   /**
    * Add this to a list containing the parameters of the GridBagLayout. Each time a component is added, 
    * the manualConstraints are taken into account.
    */
   private void addConstraints(Component component, Object constraint) {
      
      // Handle integers as column widths
      if (constraint instanceof Integer) {
         constraint = new Width((Integer) constraint);
      }
      
      // Handle arrays by calling this method several times
      if (constraint instanceof Object[]) {
         Object[] constraints = (Object[]) constraint;
         for (Object c : constraints) {
            addConstraints(component, c);
         }
      }
      
      // Handle all layout possible constraints    
      else if (constraint instanceof Constraint) {
         manualConstraints.get(component).add((Constraint) constraint);
      }
   }
   
   private int gridWidth(Component c) {
      GridBagConstraints gc = grid.getConstraints(c);
      // REMAINDER counts as the columns left from gridx, so 4 columns at gridx 1 gives 3. RELATIVE
      // counts as 1.
      return gc.gridwidth == GridBagConstraints.REMAINDER ? nColumns - gc.gridx : gc.gridwidth == GridBagConstraints.RELATIVE ? 1 : gc.gridwidth;
   }
   
   private void checkIndex(int index, int count) {
      checkIndex("index", index, count);
   }
   
   private void checkIndex(String name, int index, int count) {
      if (index < 0 || count <= index) {
         throw new IndexOutOfBoundsException("Invalid " + name + ": " + index + " (valid range: 0.." + (count - 1) + ")");
      }
   }
}
