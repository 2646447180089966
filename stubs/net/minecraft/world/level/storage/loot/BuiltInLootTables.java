/* Stand-in for Minecraft 1.19.2's BuiltInLootTables (not served here). */
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public class BuiltInLootTables {

    /** FISHING */
    public static final ResourceLocation f_78720_ = new ResourceLocation("minecraft:gameplay/fishing");
}
