/*
 * Static helpers for random ints and shuffled ranges, all drawing from one Random seeded from
 * System.nanoTime at class load.
 */
package lib.zte.homecare.utils;

import java.util.List;
import java.util.Random;

public class Randoms {
    private static final Random RANDOM = new Random((int) (System.nanoTime() % 2147483647L));

    public static int randInt() {
        return Utils.getIntRan(RANDOM);
    }

    public static int randInt(int bound) {
        // A bound of zero or less yields 0 instead of throwing.
        return bound > 0 ? randInt() % bound : 0;
    }

    /**
     * Each element is drawn by index from a shrinking list and then removed, so min=2, max=5 gives
     * 2, 3 and 4 in some order with no repeats. max <= min gives an empty array.
     */
    public static int[] randIntArray(int min, int max) {
        if (max <= min) {
            return new int[0];
        } else {
            List<Integer> list = Lists.newArrayList();

            for(int i = min; i < max; ++i) {
                list.add(i);
            }

            int len = list.size();
            int[] array = new int[len];

            for(int i = 0; i < len; ++i) {
                int index = randInt(list.size());
                array[i] = list.get(index);
                list.remove(index);
            }

            return array;
        }
    }

    public static int[] randIntArray(int max) {
        return randIntArray(0, max);
    }

    private Randoms() {
    }
}
