/* Stand-in for Minecraft 1.19.2's ItemTags (not served here). */
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {

    /** FISHES */
    public static final TagKey<Item> f_13156_ = new TagKey<>(new ResourceLocation("minecraft:fishes"));
}
