/* Stand-in for Minecraft 1.19.2's InteractionHand (not served here). */
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
