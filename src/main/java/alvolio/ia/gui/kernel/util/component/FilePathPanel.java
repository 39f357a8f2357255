/*
 * Pairs a FilePathField with a browse button that opens a file chooser starting at the field's
 * current file and writes the approved choice back into the field. The selection mode picks both
 * which entries the chooser allows and whether it shows a save or an open dialog.
 */
package alvolio.ia.gui.kernel.util.component;

import alvolio.ia.gui.kernel.util.field.FilePathField;
import alvolio.ia.gui.kernel.util.field.FileSelectionMode;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

/**
 * A file path field with a button to browse for the file.
 */
public class FilePathPanel extends JPanel {
   private static final long serialVersionUID = 1L;

   private final FilePathField field;

   public FilePathPanel(FileSelectionMode mode) {
      super(new BorderLayout(4, 0));
      field = new FilePathField(mode);
      JButton browse = new JButton("...");
      browse.addActionListener(e -> {
         JFileChooser chooser = new JFileChooser(getFile());
         // DIRECTORY maps to directories only and ALL to files and directories, while any other
         // mode, SAVE included, maps to files only.
         chooser.setFileSelectionMode(mode == FileSelectionMode.DIRECTORY ? JFileChooser.DIRECTORIES_ONLY
               : mode == FileSelectionMode.ALL ? JFileChooser.FILES_AND_DIRECTORIES : JFileChooser.FILES_ONLY);
         int answer = mode == FileSelectionMode.SAVE ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
         if (answer == JFileChooser.APPROVE_OPTION) {
            // If the user cancels or closes the dialog, the field keeps its old file.
            field.setFile(chooser.getSelectedFile());
         }
      });
      add(field, BorderLayout.CENTER);
      add(browse, BorderLayout.EAST);
   }

   public FilePathField getField() {
      return field;
   }

   public File getFile() {
      return field.getFile();
   }
}
