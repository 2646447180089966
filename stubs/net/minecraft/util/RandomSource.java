/* Stand-in for Minecraft 1.19.2's RandomSource (not served here): a seeded random. */
package net.minecraft.util;

import java.util.Random;

public class RandomSource {

    private final Random random;

    private RandomSource(Random random) {
        this.random = random;
    }

    /** create */
    public static RandomSource m_216335_(long seed) {
        return new RandomSource(new Random(seed));
    }

    /** nextInt: 0 to bound, bound excluded */
    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

    /** nextBoolean */
    public boolean m_188499_() {
        return random.nextBoolean();
    }

    /** nextIntBetweenInclusive: min to max, max included */
    public int m_216339_(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
