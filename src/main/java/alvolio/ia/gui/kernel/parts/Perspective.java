package alvolio.ia.gui.kernel.parts;

import javax.swing.Icon;

/**
 * A perspective of the site, chosen by the user.
 */
public interface Perspective {

   String getId();

   void setId(String id);

   String getTitle();

   void setTitle(String title);

   Icon getIcon();

   void setIcon(Icon icon);

   /** Marks the layout of the perspective as changed. */
   void changed();
}
