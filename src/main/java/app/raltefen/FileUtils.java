/*
 * Static file helpers that make sure a file's parent directory exists, delete a file or a
 * directory tree, and read a whole file as text. Failures come back as false or null rather than
 * as exceptions, but deleteRecursively needs a non-null path.
 */
package app.raltefen;


import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public final class FileUtils {
   /**
    * True when there is no parent, when mkdirs creates it, or when it already exists as a
    * directory; mkdirs returns false for an existing directory, hence the isDirectory check. A
    * null file gives false.
    */
   public static boolean ensureParentDir(File file) {
      boolean result;
      if(file == null) {
         result = false;
      } else if(file.getAbsoluteFile() == null) {
         result = false;
      } else {
         File parent = file.getParentFile();
         if(parent == null) {
            result = true;
         } else if(parent.mkdirs()) {
            result = true;
         } else if(parent.isDirectory()) {
            result = true;
         } else {
            result = false;
         }
      }

      return result;
   }

   /**
    * Deletes a directory tree depth first and stops at the first failure, leaving the rest in
    * place. A plain file is deleted as well.
    */
   public static boolean deleteRecursively(File path) {
      boolean retval;
      if(!path.isDirectory()) {
         retval = path.delete();
      } else {
         String[] children = path.list();
         int index = 0;

         boolean deleted;
         // Example: an empty directory goes straight to path.delete(); with children a and b where
         // a fails, the result is false and b is never visited.
         do {
            if(index >= children.length) {
               deleted = path.delete();
               break;
            }

            String child = children[index];
            index = index + 1;
            deleted = deleteRecursively(new File(path, child));
         } while(deleted);

         retval = deleted;
      }

      return retval;
   }

   /**
    * Returns the whole content decoded with the platform default charset, or null for a null or
    * missing file or any error while reading; the stream goes to IoUtils.closeQuietly whether or
    * not reading failed.
    */
   public static String readText(File file) {
      if(file != null && file.exists()) {
         FileInputStream stream = null;
         StringBuilder builder;
         try {
            stream = new FileInputStream(file);
            builder = new StringBuilder();
            InputStreamReader reader = new InputStreamReader(stream);
            char[] buffer = new char[1024];
            while(true) {
               int read = reader.read(buffer);
               // read returns -1 at end of input, which ends the loop.
               if(read <= 0) {
                  break;
               }

               builder.append(buffer, 0, read);
            }
         } catch (Throwable e) {
            // A null builder marks failure, so the method returns null rather than partial text.
            builder = null;
         } finally {
            IoUtils.closeQuietly(stream);
         }

         if(builder != null) {
            return builder.toString();
         }

         return null;
      }

      return null;
   }
}
