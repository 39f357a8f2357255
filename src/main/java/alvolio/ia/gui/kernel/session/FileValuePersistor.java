package alvolio.ia.gui.kernel.session;

import alvolio.ia.gui.kernel.util.SiteFileUtil;

import java.io.File;
import java.io.IOException;

/**
 * Abstract base class for ValuePersistor classes that use a file to store the serialized object.
 * 
 * @param <T> Type of value
 */
abstract class FileValuePersistor<T> implements ValuePersistor<T> {
   private final String ext;
   private final File dir;
   
   protected FileValuePersistor(String extension) {
      ext = extension;
      dir = SiteFileUtil.getSiteDirectory("session");
   }
   
   @Override
   public void remove(String id) throws IOException {
      getFile(id).delete();
   }
   
   @Override
   public boolean exists(String id) throws IOException {
      return getFile(id).exists();
   }

   /**
    * Assembles the File object that should reference the persisted value.
    * 
    * @param id
    *    Identifier of the persisted object.
    * @return File object.
    */
   protected final File getFile(String id) throws IOException {
      if (!dir.exists() && !dir.mkdirs()) {
         throw new IOException("Cannot create " + dir);
      }
      return new File(dir, id.replace('.', '_') + '.' + ext);
   }
}
