/*
 * A factory that builds each kind of site part from its implementation class in this package; the
 * site is kept only to hand out its view manager.
 */
package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.parts.ComponentPart;
import alvolio.ia.gui.kernel.parts.EditorComponent;
import alvolio.ia.gui.kernel.parts.RootEditorComponent;
import alvolio.ia.gui.kernel.parts.RootPart;
import alvolio.ia.gui.kernel.parts.Site;
import alvolio.ia.gui.kernel.parts.SitePart;
import alvolio.ia.gui.kernel.parts.SitePartBuilder;
import alvolio.ia.gui.kernel.parts.SplitPart;
import alvolio.ia.gui.kernel.parts.TabbedPart;
import alvolio.ia.gui.kernel.parts.ViewPartManager;
import alvolio.ia.gui.kernel.util.Orientation;

import java.awt.Component;

import javax.swing.Icon;

class SitePartBuilderImpl implements SitePartBuilder {

   private final Site site;

   SitePartBuilderImpl(Site site) {
      this.site = site;
   }

   @Override
   public ViewPartManager getViewManager() {
      return site.getViewManager();
   }

   @Override
   @Deprecated
   public SplitPart buildSplit(float splitRatio, boolean isPrimary, SitePart left, SitePart right) {
      // The deprecated form passes isPrimary straight through as the flag that the newer form
      // derives from the orientation, so true here matches Orientation.HORIZONTAL.
      return new SplitPartImpl(isPrimary, splitRatio, left, right);
   }

    @Override
    public SplitPart buildSplit(Orientation orientation, float splitRatio, SitePart left, SitePart right) {
      // HORIZONTAL gives true, and any other orientation, null included, gives false without an
      // exception.
      return new SplitPartImpl(orientation== Orientation.HORIZONTAL, splitRatio, left, right);
    }

   @Override
   public TabbedPart buildTabs(SitePart...parts) {
      return new TabbedPartImpl(parts);
   }

   @Override
   public ComponentPart buildComponent(Component component, String title) {
      // Builds the component part with no icon.
      return buildComponent(component, title, null);
   }

   @Override
   public ComponentPart buildComponent(Component component, String title, Icon icon) {
      return new ComponentPartImpl(component, title, icon);
   }

   @Override
   public RootEditorComponent buildRootComponent(EditorComponent targetEditor, SitePart contentPart) {
      // The target editor must not be null, since the root editor component rejects a null one at
      // construction.
      return new RootEditorComponentImpl(targetEditor, contentPart);
   }

   @Override
   public RootPart buildRoot(SitePart contentPart) {
      return new RootPartImpl(contentPart);
   }

}
