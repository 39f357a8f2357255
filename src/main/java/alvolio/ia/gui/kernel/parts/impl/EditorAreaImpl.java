/*
 * Opens editors as tabs next to the welcome part. For a selection, it goes through the registered
 * component factories in registration order and makes each one from its class name. It then asks
 * that factory for matching editor extensions and keeps the first editor that is a Component and
 * accepts the selection in init. Open editors are kept in a list until their tab closes, which
 * disposes them.
 */
package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.AbstractComponentFactory;
import alvolio.ia.gui.kernel.Extension;
import alvolio.ia.gui.kernel.ExtensionRegistry;
import alvolio.ia.gui.kernel.Selection;
import alvolio.ia.gui.kernel.parts.EditorArea;
import alvolio.ia.gui.kernel.parts.EditorComponent;
import alvolio.ia.gui.kernel.parts.EditorPart;
import alvolio.ia.gui.kernel.parts.SitePart;
import alvolio.share.util.ObjectUtil;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.DockingWindowAdapter;

/**
 * The tabs of the main window where editors open: the editor of a selection is the first one that
 * a component factory finds for it.
 */
class EditorAreaImpl extends TabbedPartImpl implements EditorArea {
   private static final long serialVersionUID = 1L;

   /**
    * Editors opened and not yet closed, in opening order.
    */
   private final List<EditorComponent> editors = new CopyOnWriteArrayList<EditorComponent>();

   EditorAreaImpl(SitePart... parts) {
      super(parts);
   }

   @Override
   public EditorComponent open(Selection selection) {
      for (Extension factoryExtension : ExtensionRegistry.getInstance().getExtensions(AbstractComponentFactory.EXTENSION_POINT)) {
         // A factory that comes back null is skipped.
         AbstractComponentFactory factory = ObjectUtil.newInstance(factoryExtension.getType(), AbstractComponentFactory.class);
         for (Extension extension : factory == null ? new ArrayList<Extension>() : factory.findExtensions(selection)) {
            EditorComponent editor = ObjectUtil.newInstance(extension.getType(), EditorComponent.class);
            // A null editor or one that is not a Component is passed over, since the part shows
            // the editor as its content.
            if (editor instanceof Component) {
               EditorPartImpl part = new EditorPartImpl(editor, String.valueOf(selection));
               // If init refuses, the part is dropped without being shown and the next extension
               // is tried.
               if (editor.init(selection, part)) {
                  addTab(part);
                  editors.add(editor);
                  return editor;
               }
            }
         }
      }
      return null;
   }

   @Override
   public List<EditorComponent> getEditorComponents() {
      // A copy, so callers cannot change the list of open editors.
      return new ArrayList<EditorComponent>(editors);
   }

   /**
    * The view of an editor; closing it disposes the editor.
    */
   private class EditorPartImpl extends ComponentPartImpl implements EditorPart {
      private static final long serialVersionUID = 1L;

      EditorPartImpl(EditorComponent editor, String title) {
         super((Component) editor, title, null);
         addListener(new DockingWindowAdapter() {
            @Override
            public void windowClosed(DockingWindow window) {
               // The window check ignores closes of other windows, and the remove succeeds only
               // once, so dispose runs at most once per editor.
               if (window == EditorPartImpl.this && editors.remove(editor)) {
                  editor.dispose();
               }
            }
         });
      }
   }
}
