/*
 * Supplies the fixed version label the application reports as its version.
 */
package zalrodex;

public final class AppInfo {
  public static String getVersion () {
    return "v. 4.0.2";
  }
}
