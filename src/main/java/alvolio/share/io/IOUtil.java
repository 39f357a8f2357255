/*
 * Closes streams quietly and moves objects into and out of Java serialization, either as byte
 * arrays in memory or in files. Every read goes through one helper that closes the stream and
 * reports a missing class as an IOException.
 */
package alvolio.share.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;

/**
 * Input and output utilities.
 */
public final class IOUtil {
   private IOUtil() {
   }

   /** Closes quietly; null is ignored. */
   public static void close(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (IOException e) {
            // quietly
         }
      }
   }

   /** Serializes the object; null gives null. */
   public static byte[] serialize(Object object) throws IOException {
      if (object == null) {
         return null;
      }
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // Closing the object stream flushes its buffered data into the byte array, which is why the
      // bytes are taken only after the try block.
      try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
         out.writeObject(object);
      }
      return bytes.toByteArray();
   }

   public static void serialize(Object object, File file) throws IOException {
      // The file is created or overwritten, and closing the object stream also closes the file
      // stream.
      try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file.toPath()))) {
         out.writeObject(object);
      }
   }

   /** Deserializes the bytes; null gives null. */
   public static Object deserialize(byte[] bytes) throws IOException {
      return bytes == null ? null : read(new ObjectInputStream(new ByteArrayInputStream(bytes)));
   }

   public static Object deserialize(File file) throws IOException {
      return read(new ObjectInputStream(Files.newInputStream(file.toPath())));
   }

   private static Object read(ObjectInputStream in) throws IOException {
      // The try block closes the given stream after reading, even when the read fails.
      try (in) {
         return in.readObject();
      } catch (ClassNotFoundException e) {
         // The missing-class error is wrapped so callers handle a single IOException type.
         throw new IOException(e);
      }
   }
}
