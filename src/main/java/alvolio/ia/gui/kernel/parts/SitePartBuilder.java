/*
 * Builds the layout parts (splits, tabs, component views and roots) that nest as trees of
 * SitePart.
 */
package alvolio.ia.gui.kernel.parts;

import alvolio.ia.gui.kernel.util.Orientation;

import java.awt.Component;

import javax.swing.Icon;

/**
 * Builds the parts of a layout.
 */
public interface SitePartBuilder {

   ViewPartManager getViewManager();

   /**
    * Deprecated; the overload below takes an Orientation in place of the primary flag.
    */
   @Deprecated
   SplitPart buildSplit(float splitRatio, boolean isPrimary, SitePart left, SitePart right);

   SplitPart buildSplit(Orientation orientation, float splitRatio, SitePart left, SitePart right);

   TabbedPart buildTabs(SitePart... parts);

   ComponentPart buildComponent(Component component, String title);

   ComponentPart buildComponent(Component component, String title, Icon icon);

   /**
    * The root it builds is also an editor component that delegates to the given target editor
    * around the content part.
    */
   RootEditorComponent buildRootComponent(EditorComponent targetEditor, SitePart contentPart);

   RootPart buildRoot(SitePart contentPart);
}
