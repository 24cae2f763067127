package zalrodex;

/**
 * Carrying capacity in pounds by Strength score, for a Medium creature; callers scale the result
 * for size. Scores 1 to 10 carry ten times the score as a heavy load, 11 to 29 follow the table,
 * and every ten points above that multiply the load by four. A score of 0 or less carries
 * nothing. The light load is a third of the heavy load and the medium load two thirds, so Strength
 * 10 gives 33, 66 and 100.
 */
public final class CarryingCapacity {
    private static final int[] HEAVY_LOADS = {
        100, 115, 130, 150, 175, 200, 230, 260, 300, 350,
        400, 460, 520, 600, 700, 800, 920, 1040, 1200, 1400
    };

    public static int lightLoad(int strength) {
        if (strength >= 30) {
            return lightLoad(strength - 10) * 4;
        }
        return heavyLoad(strength) / 3;
    }

    public static int mediumLoad(int strength) {
        if (strength >= 30) {
            return mediumLoad(strength - 10) * 4;
        }
        return heavyLoad(strength) * 2 / 3;
    }

    public static int heavyLoad(int strength) {
        if (strength <= 0) {
            return 0;
        }
        if (strength < 10) {
            return strength * 10;
        }
        if (strength < 30) {
            return HEAVY_LOADS[strength - 10];
        }
        return heavyLoad(strength - 10) * 4;
    }
}
