package alvolio.ia.gui.kernel;

import java.util.EventListener;

/**
 * Listens to the events of the site.
 */
public interface SiteEventListener extends EventListener {

   void selectionChanged(SiteEvent event);
}
