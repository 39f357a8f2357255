package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.parts.ComponentPart;
import alvolio.ia.gui.kernel.parts.EditorPart;

import java.awt.Component;

import javax.swing.Icon;

import net.infonode.docking.View;

/**
 * A docking view around a component that is a ComponentPart; its id is its title.
 */
class ComponentPartImpl extends View implements ComponentPart, DockingPart {
   private static final long serialVersionUID = 1L;

   ComponentPartImpl(Component component, String title, Icon icon) {
      super(title, icon, component);
   }

   @Override
   public String getId() {
      return getTitle();
   }

   @Override
   public boolean isOrHasEditorPart() {
      return this instanceof EditorPart;
   }
}
