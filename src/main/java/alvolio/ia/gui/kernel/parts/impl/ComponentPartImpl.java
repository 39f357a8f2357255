package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.parts.ComponentPart;
import alvolio.ia.gui.kernel.parts.EditorPart;
import alvolio.ia.gui.kernel.parts.SitePartVisitor;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Icon;

import net.infonode.docking.View;

/**
 * A docking view around a component that is a ComponentPart; its id is its title.
 */
class ComponentPartImpl extends View implements ComponentPart {
   private static final long serialVersionUID = 1L;

   ComponentPartImpl(Component component, String title, Icon icon) {
      super(title, icon, component);
   }

   @Override
   public String getId() {
      return getTitle();
   }

   @Override
   public void setClosable(boolean closable) {
      getWindowProperties().setCloseEnabled(closable);
   }

   @Override
   public boolean isOrHasEditorPart() {
      return this instanceof EditorPart;
   }

   @Override
   public void accept(SitePartVisitor visitor) {
      visitor.visit(this);
   }

   @Override
   public Component asComponent() {
      return this;
   }

   @Override
   public Container asContainer() {
      return this;
   }
}
