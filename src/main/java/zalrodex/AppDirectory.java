/*
 * Finds the application bundle's root folder by cutting the class path just before the bundled
 * jar's path and keeping only the part after the last colon.
 */
package zalrodex;

public final class AppDirectory {
   public static String getAppRoot() {
      String fallback = new String();

      try {
         String classPath = System.getProperty("java.class.path");
         int jarIndex = classPath.lastIndexOf("/Contents/Resources/Java/rpgpatsy.jar");
         String root = classPath.substring(0, jarIndex);
         int separatorIndex = root.lastIndexOf(":");
         if (separatorIndex != -1) {
            root = root.substring(separatorIndex + 1, root.length());
         }
         return root;
      } catch (Exception e) {
         return fallback;
      }
   }
}
