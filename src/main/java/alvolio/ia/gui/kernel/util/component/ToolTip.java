/*
 * Shows tooltip text as HTML in a non-editable editor pane that fills the tooltip, so the text can
 * carry formatting and clickable links. setTipText wraps the text in a small sans-serif font tag
 * and gives it to both the tooltip and the pane. addLinkListener turns an activated link into an
 * ActionEvent, and update re-reads the component's text and reshows the tip. The location is
 * computed on first request and cached.
 */
package alvolio.ia.gui.kernel.util.component;

import alvolio.ia.gui.kernel.util.SiteUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Objects;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JToolTip;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.plaf.ToolTipUI;

/**
 * A formatted tooltip.
 *
 */
public class ToolTip extends JToolTip {
    /** SUID. */
    private static final long serialVersionUID = 1L;
    /** Background colour. */
    private static final Color BGCOLOR = UIManager.getColor("ToolTip.background");
    /** Border. */
    private static final Border BORDER = BorderFactory.createCompoundBorder(UIManager.getBorder("ToolTip.border"), BorderFactory.createEmptyBorder(1, 5, 1, 5));

    /** Pane. */
    private final JEditorPane pane;
    /** Cached location. */
    private Point location;

    /**
     * Create a new formatted tooltip.
     *
     * @param component Component that needs a tooltip.
     */
    public ToolTip(JComponent component) {
        setLayout(new BorderLayout());
        pane = new JEditorPane();
        pane.setContentType("text/html");
        pane.setFont(Font.decode("Monospaced"));
        pane.setEditable(false);
        pane.setBorder(BORDER);
        pane.setBackground(BGCOLOR);
        add(pane, BorderLayout.CENTER);
        setComponent(component);
    }

    /**
     * Set a listener for the given link.
     *
     * @param action Link.
     * @param listener Listener.
     */
    public void addLinkListener(String action, ActionListener listener) {
        Objects.requireNonNull(action, "action");
        Objects.requireNonNull(listener, "listener");
        pane.addHyperlinkListener(new HyperlinkListener() {
            @Override
            public void hyperlinkUpdate(HyperlinkEvent event) {
                // Only ACTIVATED events whose link description equals action fire, so separate
                // listeners can serve different links; the event's source is this tooltip and its
                // command is action.
                if ((event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) && action.equals(event.getDescription())) {
                    listener.actionPerformed(new ActionEvent(ToolTip.this, 0, action));
                }
            }
        });
    }

    /**
     * Get the location of the tooltip relative to its component, computed once.
     *
     * @param event Mouse event.
     * @return Location.
     */
    public Point getLocation(MouseEvent event) {
        if (location == null) {
            Component c = getComponent();
            boolean mac = SiteUtil.isMac();
            // Once computed, the location does not change, even if the component is resized later.
            // On a Mac the tip sits 10 to the left and rises by three quarters of the component
            // height, e.g. height 20 gives (-10, -15); elsewhere it sits just below the component,
            // at most 10 in.
            int x = mac ? -10 : Math.min(10, c.getWidth());
            int y = getComponent().getHeight();
            if (mac) {
                y = -y * 3 / 4;
            }
            location = new Point(x, y);
        }
        return location;
    }

    /**
     * Update the tooltip.
     */
    public void update() {
        if (isShowing()) {
            JComponent component = getComponent();
            setTipText(component.getToolTipText());
            ActionMap actionMap = component.getActionMap();
            Action showAction = actionMap.get("showTip");
            Action hideAction = actionMap.get("hideTip");
            // Hiding and then showing through the component's own actions makes the visible tip
            // pick up the new text; if either action is missing, only the text changes.
            if ((showAction != null) && (hideAction != null)) {
                ActionEvent fakeEvent = new ActionEvent(component, ActionEvent.ACTION_FIRST, "");
                hideAction.actionPerformed(fakeEvent);
                showAction.actionPerformed(fakeEvent);
            }
        }
    }

    @Override
    public void setTipText(String tipText) {
        // For example, Hi becomes <font face='sans-serif' size='-1'>Hi</font>.
        String s = "<font face='sans-serif' size='-1'>" + tipText + "</font>";
        super.setTipText(s);
        pane.setText(s);
    }

    @Override
    public void updateUI() {
        // JToolTip's constructor calls this before pane exists, so it must not touch pane; the
        // empty UI replaces the look-and-feel tooltip UI.
        setUI(new ToolTipUI() {
        });
    }


}
