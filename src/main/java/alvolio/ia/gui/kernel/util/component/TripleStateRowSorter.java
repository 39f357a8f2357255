package alvolio.ia.gui.kernel.util.component;

import alvolio.share.swing.EDT;
import alvolio.share.util.ExceptionUtil;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SortOrder;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * A table sorter with three states: ascending, descending and unsorted.
 *
 */
public class TripleStateRowSorter extends TableRowSorter<TableModel> {
    /** Table. */
    private final JTable table;

    /**
     * Create a sorter with three states.
     *
     * @param table Table.
     */
    public TripleStateRowSorter(JTable table) {
        super(table.getModel());
        this.table = table;
    }

    @Override
    public void toggleSortOrder(final int column) {
        // Runs on the event thread and waits, so the sort keys only change there even when called
        // from another thread.
        EDT.runWaiting(table.getTableHeader(), () -> {
            int n = getModelWrapper().getColumnCount();
            // The column is a model index and must be within the model's columns; a non-sortable
            // column is ignored without error.
            if ((column < 0) || (n <= column)) {
                throw ExceptionUtil.indexOutOfBounds("Column", column, n);
            } else if (isSortable(column)) {
                List<? extends SortKey> sortKeys = getSortKeys();
                List<SortKey> keys = new ArrayList<SortKey>(sortKeys);

                // Find current key
                int i = keys.size() - 1;
                while ((i >= 0) && (keys.get(i).getColumn() != column)) {
                    i--;
                }

                if (i == -1) {
                    // Not sorted by this column yet, so sort by this column in ascending order
                    keys.add(0, new SortKey(column, SortOrder.ASCENDING));
                } else if (i == 0) {
                    // First sorting rule, so toggle the sort order
                    keys.set(0, toggle(keys.get(0)));
                } else {
                    // Not first sorting rule, so just sort by this column now in ascending order
                    keys.remove(i);
                    keys.add(0, new SortKey(column, SortOrder.ASCENDING));
                }

                // Putting a key first can exceed the limit; the lowest-priority keys are dropped.
                // With a limit of 3, keys [A, B, C] and a click on D give [D, A, B].
                if (keys.size() > getMaxSortKeys()) {
                    keys = keys.subList(0, getMaxSortKeys());
                }

                setSortKeys(keys);
            }
        });
    }

    /**
     * Switch SortKey to its next state.
     *
     * @param key SortKey.
     * @return Next SortKey.
     */
    private SortKey toggle(SortKey key) {
        SortOrder order = key.getSortOrder();
        // Cycles ascending, descending, unsorted, ascending. An unsorted key stays first in the
        // list.
        return new SortKey(key.getColumn(), (order == SortOrder.ASCENDING) ? SortOrder.DESCENDING : ((order == SortOrder.DESCENDING) ? SortOrder.UNSORTED : SortOrder.ASCENDING));
    }


}
