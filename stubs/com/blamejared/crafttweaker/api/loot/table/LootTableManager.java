/* Stand-in for CraftTweaker's LootTableManager (not served here): the running server's loot tables. */
package com.blamejared.crafttweaker.api.loot.table;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.server.ServerLifecycleHooks;

public class LootTableManager {

    public static final LootTableManager INSTANCE = new LootTableManager();

    /** The running server's table, or the empty table for an unknown id. */
    public LootTable getTable(ResourceLocation id) {
        return ServerLifecycleHooks.getCurrentServer().m_129898_().m_79217_(id);
    }
}
