/* Stand-in for Minecraft 1.19.2's Mth (not served here). */
package net.minecraft.util;

public class Mth {

    /** nextInt: min to max, max included */
    public static int m_216271_(RandomSource random, int min, int max) {
        return min >= max ? min : random.m_188503_(max - min + 1) + min;
    }
}
