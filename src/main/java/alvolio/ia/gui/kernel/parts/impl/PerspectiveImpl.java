package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.parts.Perspective;

import javax.swing.Icon;

/**
 * A perspective, made from its extension by the perspective manager.
 */
public class PerspectiveImpl implements Perspective {
   private volatile String id;
   private volatile String title;
   private volatile Icon icon;
   private volatile boolean changed;

   @Override
   public String getId() {
      return id;
   }

   @Override
   public void setId(String id) {
      this.id = id;
   }

   @Override
   public String getTitle() {
      return title;
   }

   @Override
   public void setTitle(String title) {
      this.title = title;
   }

   @Override
   public Icon getIcon() {
      return icon;
   }

   @Override
   public void setIcon(Icon icon) {
      this.icon = icon;
   }

   @Override
   public void changed() {
      changed = true;
   }

   /** Tells whether the layout changed since the perspective was chosen. */
   public boolean isChanged() {
      return changed;
   }

   @Override
   public String toString() {
      return title;
   }
}
