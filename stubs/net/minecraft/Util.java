/* Stand-in for Minecraft 1.19.2's Util (not served here). */
package net.minecraft;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.util.RandomSource;

public class Util {

    /** shuffle */
    public static <T> void m_214673_(ObjectArrayList<T> list, RandomSource random) {
        for (int i = list.size(); i > 1; i--) {
            list.set(i - 1, list.set(random.m_188503_(i), list.get(i - 1)));
        }
    }
}
