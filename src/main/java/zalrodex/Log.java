/*
 * Collects log text in one static string, a newline before each entry.
 */
package zalrodex;

public final class Log
{
   static String log = new String();

   static
   {
      new MainFrame();

   }

   public static void appendLog(String string)
   {
      log = log + '\n' + string;
   }
}
