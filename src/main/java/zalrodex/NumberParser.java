/*
 * Parses text as a double or an int, returning 0 for null or any parse failure, so a real 0 and
 * bad input look the same. Double.parseDouble trims surrounding whitespace but Integer.parseInt
 * doesn't: " 5" gives 5.0 but 0.
 */
package zalrodex;

public final class NumberParser {
    public static double parseDoubleOrZero(String s) {
        if (s == null) {
            return 0.0;
        }

        double number = 0;

        try {
            number = Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
        return number;
    }
    public static int parseIntOrZero(String s) {
        if (s == null) {
            return 0;
        }

        int number = 0;

        try {
            number = Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
        return number;
    }
}
