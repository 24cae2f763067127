/*
 * Splits text at each exact occurrence of a delimiter without regular expressions, using one pass
 * to count the pieces and size the array and a second to fill it; "a,b," split by "," gives "a",
 * "b" and "".
 */
package zalrodex;

public final class StringSplitter {
   public static String[] split(String content, String delimiter) {
      int contentLen = content.length();
      int delimLen = delimiter.length();
      if (delimiter == null || delimLen == 0) {
         return new String[]{content};
      } else {
         int count = 0;
         int searchPos = 0;

         int delimPos;
         // The search resumes after each match, so overlapping matches are not counted: "aaa"
         // split by "aa" gives "" and "a".
         for(delimPos = 0; (delimPos = content.indexOf(delimiter, delimPos)) != -1; delimPos += delimLen) {
            ++count;
         }

         ++count;
         String[] arr = new String[count];
         int index = 0;
         int pos = 0;

         // only the last part is trimmed
         while(true) {
            int start = pos;
            if ((pos = content.indexOf(delimiter, pos)) == -1) {
               arr[index] = content.substring(start, contentLen).trim();
               return arr;
            }

            arr[index] = content.substring(start, pos);
            ++index;
            pos += delimLen;
         }
      }
   }
}
