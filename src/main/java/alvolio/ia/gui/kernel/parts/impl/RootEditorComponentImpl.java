/*
 * Combines a root docking window, built by RootPartImpl around the content part, with an
 * EditorComponent. Its editor calls are passed on to the wrapped target editor, and only init is
 * answered here.
 */
package alvolio.ia.gui.kernel.parts.impl;

import alvolio.ia.gui.kernel.Selection;
import alvolio.ia.gui.kernel.parts.EditorComponent;
import alvolio.ia.gui.kernel.parts.EditorPart;
import alvolio.ia.gui.kernel.parts.RootEditorComponent;
import alvolio.ia.gui.kernel.parts.SitePart;

import java.util.Objects;

import javax.swing.Icon;

class RootEditorComponentImpl extends RootPartImpl implements RootEditorComponent {

   private static final long serialVersionUID = 1L;

   private final EditorComponent targetEditor;

   RootEditorComponentImpl(EditorComponent targetEditor, SitePart contentPart) {
      super(contentPart);
      // A null target editor fails here, at construction, rather than on the first delegated call.
      this.targetEditor = Objects.requireNonNull(targetEditor);
   }

   @Override
   public EditorComponent getTargetEditor(){
      return targetEditor;
   }

   @Override
   public void dispose() {
      // Disposing this wrapper disposes the target editor, so the editor's life ends with the
      // wrapper.
      targetEditor.dispose();
   }

   @Override
   public void save() {
      targetEditor.save();
   }

   @Override
   public boolean init(Selection selection, EditorPart part) {
      // Always returns true, and neither uses its arguments nor calls the target editor.
      return true;
   }

   @Override
   public Icon getComponentIcon() {
      return targetEditor.getComponentIcon();
   }

   @Override
   public String getViewerId() {
      return targetEditor.getViewerId();
   }

   @Override
   public String getName() {
      return targetEditor.getName();
   }

   @Override
   public EditorPart getPart() {
      return targetEditor.getPart();
   }

   @Override
   public Selection getSelection() {
      return targetEditor.getSelection();
   }

   @Override
   public boolean addSelection(Selection selection) {
      return targetEditor.addSelection(selection);
   }

   @Override
   public boolean isApplicable(Selection selection) {
      return targetEditor.isApplicable(selection);
   }

   @Override
   public boolean isSingleton() {
      return targetEditor.isSingleton();
   }

   @Override
   public void setViewerId(String viewerId) {
      targetEditor.setViewerId(viewerId);
   }

   @Override
   public boolean aboutToClose() {
      return targetEditor.aboutToClose();
   }

   @Override
   public void setFocused(boolean focused) {
      targetEditor.setFocused(focused);
   }
}
