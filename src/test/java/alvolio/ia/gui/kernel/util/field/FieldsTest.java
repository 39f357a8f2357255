/*
 * Tests the text fields. The numeric fields show red text while their content is not a number in
 * range, and refuse to commit it. FilePathField sets its tooltip from the path it holds and the
 * selection mode, and it accepts file lists dropped onto it. check() runs the same sequence on
 * each numeric type: commit a valid value, try two bad entries, and revert each one.
 */
package alvolio.ia.gui.kernel.util.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import alvolio.ia.gui.kernel.FileSelection;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.text.ParseException;
import java.util.List;

import javax.swing.TransferHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FieldsTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void numericFieldsCommitOnlyNumbersInRange() throws Exception {
      // Each call passes a valid text and its value, an out-of-range text, and the tooltip
      // expected, which is the label followed by the range.
      check(new IntegerField(0, 10, "Size"), "7", 7, "11", "Size (0..10)");
      check(new LongField(0L, 10L, "Size"), "7", 7L, "-1", "Size (0..10)");
      // For an HTML label the range is inserted before the closing tag.
      check(new DoubleField(0.0, 1.0, "<html>Ratio</html>"), "0.5", 0.5, "1.5", "<html>Ratio (0.0..1.0)</html>");
      // With no maximum and no label, the tooltip is just the lower bound.
      assertEquals(">= 1", new IntegerField(1, null).getToolTipText());
   }

   /**
    * The bound lets one helper take integer, long and double fields alike.
    */
   private static <N extends Number & Comparable<N>> void check(AbstractNumericField<N> field, String text,
         N value, String outOfRange, String toolTip) throws Exception {
      field.setText(text);
      assertEquals(Color.BLACK, field.getForeground());
      field.commitEdit();
      assertEquals(value, field.getValue());
      for (String wrong : new String[] { outOfRange, "not a number" }) {
         field.setText(wrong);
         // The foreground turns red as soon as the text is invalid, before any commit is tried.
         assertEquals(Color.RED, field.getForeground());
         try {
            field.commitEdit();
            fail(wrong + " committed");
         } catch (ParseException e) {
            assertEquals(value, field.getValue());
         }
         // revert restores the text of the last committed value, so each bad entry starts from
         // "7", "0.5" and so on.
         field.revert();
         assertEquals(text, field.getText());
      }
      assertEquals(toolTip, field.getToolTipText());
   }

   @Test
   public void filePathFieldWarnsOnEveryEditAndTakesDroppedFiles() throws Exception {
      File existing = folder.newFile("there.txt");
      File missing = new File(folder.getRoot(), "missing.txt");

      FilePathField open = new FilePathField(FileSelectionMode.OPEN);
      open.setText(missing.getPath());
      // In open mode a missing file is flagged in the tooltip; an existing one shows its canonical
      // path.
      assertTrue(open.getToolTipText().contains("does not exist"));
      open.setText(existing.getPath());
      assertEquals(existing.getCanonicalPath(), open.getToolTipText());

      FilePathField save = new FilePathField(FileSelectionMode.SAVE);
      save.setSelection(new FileSelection(existing));
      assertEquals(existing.getPath(), save.getText());
      // In save mode it is the existing file that draws a warning.
      assertTrue(save.getToolTipText().contains("already exists"));

      Transferable files = new Transferable() {
         public DataFlavor[] getTransferDataFlavors() {
            return new DataFlavor[] { DataFlavor.javaFileListFlavor };
         }

         public boolean isDataFlavorSupported(DataFlavor flavor) {
            return DataFlavor.javaFileListFlavor.equals(flavor);
         }

         public Object getTransferData(DataFlavor flavor) {
            return List.of(missing);
         }
      };
      // Dropping a file list sets the field to the first file, and a missing file is fine for
      // saving, so the tooltip shows only its canonical path.
      assertTrue(save.getTransferHandler().importData(new TransferHandler.TransferSupport(save, files)));
      assertEquals(missing.getPath(), save.getText());
      assertEquals(missing.getCanonicalPath(), save.getToolTipText());
   }
}
