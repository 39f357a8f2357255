package alvolio.ia.gui.kernel;

import java.io.File;

/**
 * A selection of a file, such as a dropped or opened file: a variable of the file's name whose
 * value is the file.
 */
public class FileSelection extends VariableSelection {

   public FileSelection(File file) {
      super(file.getName(), file);
   }

   public File getFile() {
      return (File) getValue();
   }
}
