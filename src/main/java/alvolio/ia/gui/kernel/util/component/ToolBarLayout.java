/*
 * Lays out visible children left to right in rows with no gaps, wrapping to a new row when the
 * next child would overflow the container's current width. Both size methods count only visible
 * children and hold the AWT tree lock. The preferred size replays the wrapping so the container
 * asks for the height of all its rows, while the minimum size is a single row.
 */
package alvolio.ia.gui.kernel.util.component;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * A left-aligned flow layout without gaps whose preferred size accounts for the rows the visible items wrap into.
 *
 */
class ToolBarLayout extends FlowLayout {
    /** SUID. */
    private static final long serialVersionUID = 1L;
    /** Size when no item in container is visible. */
    private static final Dimension EMPTY_SIZE = new Dimension(0, 0);

    ToolBarLayout() {
        // Left alignment with zero horizontal and vertical gaps; the size code still reads the
        // gaps through getHgap and getVgap.
        super(LEFT, 0, 0);
    }

    @Override
    public Dimension minimumLayoutSize(Container target) {
        synchronized (target.getTreeLock()) {
            int width = Integer.MAX_VALUE;
            int height = Integer.MIN_VALUE;
            boolean some = false;
            int m = target.getComponentCount();
            for (int i = 0; i < m; i++) {
                Component c = target.getComponent(i);
                if (c.isVisible()) {
                    some = true;
                    // The minimum uses preferred sizes, taking the smallest preferred width and
                    // the largest preferred height; e.g. children of 40x20 and 70x24 give 40x24.
                    Dimension minimum = c.getPreferredSize();
                    width = Math.min(width, minimum.width);
                    height = Math.max(height, minimum.height);
                }
            }
            // With no visible child, the shared zero-size constant is returned.
            return some ? new Dimension(width, height) : EMPTY_SIZE;
        }
    }

    @Override
    public Dimension preferredLayoutSize(Container target) {
        synchronized (target.getTreeLock()) {
            int hgap = getHgap();
            int vgap = getVgap();
            int maxWidth = target.getWidth();
            // A container that has not been sized yet reports width 0, which is treated as
            // unlimited, so everything goes in one row.
            if (maxWidth == 0) {
                maxWidth = Integer.MAX_VALUE;
            }

            Insets insets = target.getInsets();
            if (insets == null) {
                insets = new Insets(0, 0, 0, 0);
            }
            maxWidth -= (insets.left + insets.right + hgap * 2);

            int prefWidth = 0;
            int width = 0;
            int height = insets.top + vgap;
            int rowH = 0;

            int m = target.getComponentCount();
            for (int i = 0; i < m; i++) {
                Component c = target.getComponent(i);
                if (c.isVisible()) {
                    Dimension d = c.getPreferredSize();
                    // A row wraps only when it already holds something, so a child wider than
                    // maxWidth still gets a row to itself; e.g. with maxWidth 100, children of 60
                    // and 50 wrap because 110 > 100.
                    if ((width != 0) && (width + d.width > maxWidth)) {
                        width = d.width;
                        height += vgap + rowH;
                        rowH = d.height;
                    } else {
                        if (width > 0) {
                            width += hgap;
                        }
                        width += d.width;
                        rowH = Math.max(rowH, d.height);
                    }
                    prefWidth = Math.max(prefWidth, width);
                }
            }
            // The last row's height is added here, since a row's height is only added to height
            // when the next row starts.
            return new Dimension(prefWidth + insets.left + insets.right, height + rowH + insets.bottom);
        }
    }


}
