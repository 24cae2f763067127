/*
 * Reads one named jar entry fully into memory and returns it as a byte-array stream, or null if
 * every attempt fails. openJarEntry tries three jar locations in order and moves on after any
 * exception: the bundle resources folder under the application root, then the working directory,
 * then a fixed absolute path. readEntry copies the entry in 8192-byte chunks and closes the jar in
 * finally, so the returned stream does not need the jar to stay open.
 */
package zalrodex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

public final class JarResourceOpener 
{
   public static InputStream openJarEntry(String entryName) 
   {
      try 
      {
         File f = new File(AppDirectory.getAppRoot() + "/Contents/Resources/Java/", "rpgpatsy.jar");
         JarFile jf = new JarFile(f);
         ZipEntry ze = jf.getEntry(entryName);
			return readEntry(jf, ze);
      } 
      catch (Exception e) 
      {
         try {
            JarFile jf = new JarFile("rpgpatsy.jar");
            ZipEntry ze = jf.getEntry(entryName);
            return readEntry(jf, ze);
         }
         catch (Exception e1) {
            try {
               JarFile jf = new JarFile("/Users/someuser/Development/RPG_Patsy/rpgpatsy.jar");
               ZipEntry ze = jf.getEntry(entryName);
               return readEntry(jf, ze);
            }
            catch (Exception e2) {
               return null;
            }
         }
      }
   }

   private static InputStream readEntry(JarFile jf, ZipEntry ze) throws IOException
   {
      try {
         InputStream in = jf.getInputStream(ze);
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         byte[] buf = new byte[8192];
         for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
         }
         return new ByteArrayInputStream(out.toByteArray());
      } finally {
         jf.close();
      }
   }

}
