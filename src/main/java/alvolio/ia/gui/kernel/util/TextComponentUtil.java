/*
 * Adds editing aids to Swing text components: undo and redo on the platform's menu shortcut,
 * dragging of text, and file drops for components that take file selections. It also writes a
 * dropped file's path into a field. enableUndo ties an UndoManager to the document and binds keys
 * to named actions. enableDrag wraps the component's existing transfer handler, passing text
 * transfers through and turning a dropped file list into a FileSelection.
 */
package alvolio.ia.gui.kernel.util;

import alvolio.ia.gui.kernel.FileSelection;
import alvolio.ia.gui.kernel.dnd.DnDSelection;
import alvolio.share.util.ObjectUtil;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.TransferHandler;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

/**
 * Text component utilities.
 */
public final class TextComponentUtil {
   private TextComponentUtil() {
   }

   /** Undo and redo of the edits, with the menu shortcut and Z or Y. */
   public static void enableUndo(JTextComponent component) {
      // Both actions below share this manager, and it listens only to the document the component
      // has now, so a document set later is not tracked.
      UndoManager undo = new UndoManager();
      component.getDocument().addUndoableEditListener(undo);
      // The menu shortcut mask is Command on macOS and Control elsewhere, so the keys follow the
      // platform.
      int mask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
      // The key strokes map to action names that the action map entries below resolve, so both
      // places must use the same names.
      component.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, mask), "undo");
      component.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, mask), "redo");
      component.getActionMap().put("undo", new AbstractAction() {
         private static final long serialVersionUID = 1L;

         @Override
         public void actionPerformed(ActionEvent e) {
            // The check is needed because UndoManager.undo throws CannotUndoException when there
            // is nothing left to undo.
            if (undo.canUndo()) {
               undo.undo();
            }
         }
      });
      component.getActionMap().put("redo", new AbstractAction() {
         private static final long serialVersionUID = 1L;

         @Override
         public void actionPerformed(ActionEvent e) {
            if (undo.canRedo()) {
               undo.redo();
            }
         }
      });
   }

   /** Drag of the text; a component taking file selections also takes dropped files. */
   public static void enableDrag(JTextComponent component) {
      component.setDragEnabled(true);
      // Only components whose selection type is exactly FileSelection get the file drop handler,
      // and the others keep their default text transfer.
      if (component instanceof DnDSelection && ((DnDSelection<?>) component).getSelectionType() == FileSelection.class) {
         DnDSelection<FileSelection> target = ObjectUtil.cast(component);
         // The previous handler is kept and called for every text transfer, so copying, dragging
         // and pasting text keep working.
         TransferHandler text = component.getTransferHandler();
         component.setTransferHandler(new TransferHandler() {
            private static final long serialVersionUID = 1L;

            @Override
            public int getSourceActions(JComponent c) {
               return text.getSourceActions(c);
            }

            @Override
            public void exportAsDrag(JComponent c, InputEvent e, int action) {
               text.exportAsDrag(c, e, action);
            }

            @Override
            public void exportToClipboard(JComponent c, Clipboard clipboard, int action) {
               text.exportToClipboard(c, clipboard, action);
            }

            @Override
            public boolean canImport(TransferSupport support) {
               // A file list is accepted whatever the text handler would say.
               return support.isDataFlavorSupported(DataFlavor.javaFileListFlavor) || text.canImport(support);
            }

            @Override
            public boolean importData(TransferSupport support) {
               // Transfers that are not a file list go to the text handler unchanged.
               if (!support.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                  return text.importData(support);
               }
               try {
                  List<File> files = ObjectUtil.cast(support.getTransferable().getTransferData(DataFlavor.javaFileListFlavor));
                  // Only the first dropped file is used, and an empty list throws, so that drop
                  // returns false.
                  target.setSelection(new FileSelection(files.get(0)));
                  return true;
               } catch (Exception e) {
                  // Any failure while reading the transfer reports the drop as not done.
                  return false;
               }
            }
         });
      }
   }

   /** Puts the path of the dropped file into the component. */
   public static void drop(JTextComponent component, FileSelection selection) {
      // The whole text is replaced with the path exactly as the File holds it, without making it
      // absolute.
      component.setText(selection.getFile().getPath());
   }
}
