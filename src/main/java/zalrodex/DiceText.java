package zalrodex;

/**
 * The text of a die-type code as the weapon editor stores it: codes 0-7 stand for d2, d3, d4, d6,
 * d8, d10, d12 and d20, in the order of its die combo boxes.
 */
final class DiceText {

    private static final int[] SIDES = {2, 3, 4, 6, 8, 10, 12, 20};

    private DiceText() {
    }

    static String die(int code) {
        return "d" + SIDES[code];
    }
}
