package alvolio.ia.gui.kernel.parts;

import java.awt.Component;
import java.awt.Container;

/**
 * A part of the site's window layout.
 */
public interface SitePart {

   String getId();

   void setClosable(boolean closable);

   /** Tells whether this part is an editor part or holds one. */
   boolean isOrHasEditorPart();

   void accept(SitePartVisitor visitor);

   Component asComponent();

   Container asContainer();
}
