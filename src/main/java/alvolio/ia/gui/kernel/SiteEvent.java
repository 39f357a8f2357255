package alvolio.ia.gui.kernel;

import java.util.EventObject;

/**
 * An event of the site.
 */
public class SiteEvent extends EventObject {
   private static final long serialVersionUID = 1L;

   public SiteEvent(Object source) {
      super(source);
   }
}
