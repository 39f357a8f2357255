/*
 * A docking root window that serves as a RootPart. The no-argument constructor builds the site's
 * own root with a string view map, window popup menus and a bottom window bar. The other
 * constructor builds a nested root whose properties inherit from the site's root, so that root
 * must already exist and be a RootPartImpl.
 */
package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.SiteApplication;
import alvolio.ia.gui.kernel.parts.RootPart;
import alvolio.ia.gui.kernel.parts.SitePart;
import alvolio.ia.gui.kernel.parts.SitePartVisitor;

import java.awt.Component;
import java.awt.Container;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.RootWindow;
import net.infonode.docking.util.StringViewMap;
import net.infonode.docking.util.WindowMenuUtil;
import net.infonode.util.Direction;

class RootPartImpl extends RootWindow implements RootPart {

   private static final long serialVersionUID = 1L;

   RootPartImpl() {
      super(new StringViewMap());
      initViewMap();
   }

   RootPartImpl(SitePart contentPart) {
      // No view serializer is given here. The content part must be a DockingWindow because it is
      // cast to one, and a null content part leaves the root empty.
      super(null);
      if (contentPart!=null) {
          this.setWindow((DockingWindow)contentPart);
      }
      // inherit the properties of the site's root window
      RootPartImpl rootPart = (RootPartImpl)SiteApplication.getSite().getRootPart();
      getRootWindowProperties().addSuperObject(rootPart.getRootWindowProperties());
   }

   private void initViewMap()
   {
      // The cast holds because the no-argument constructor passed a StringViewMap as the
      // serializer.
      setPopupMenuFactory(WindowMenuUtil.createWindowMenuFactory((StringViewMap)getViewSerializer(), true));
      getWindowBar(Direction.DOWN).setEnabled(true);
   }

   @Override
   public String getId() {
      return null;
   }

   @Override
   public void setClosable(boolean closable) {
      getWindowProperties().setCloseEnabled(closable);
   }

   @Override
   public boolean isOrHasEditorPart() {
      SitePart sitePart = getContentPart();
      return sitePart!=null && sitePart.isOrHasEditorPart();
   }

   @Override
   public void accept(SitePartVisitor v) {
      SitePart sitePart = getContentPart();
      if (sitePart!=null){
         sitePart.accept(v);
      }
   }

   @Override
   public Component asComponent() {
      return this;
   }

   @Override
   public Container asContainer() {
      return this;
   }

   @Override
   public SitePart getContentPart() {
      // Returns null while no window is set, which isOrHasEditorPart and accept both check for.
      return (SitePart)getWindow();
   }

}
