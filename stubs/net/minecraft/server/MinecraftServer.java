/* Stand-in for Minecraft 1.19.2's MinecraftServer (not served here): the running server and its loot tables. */
package net.minecraft.server;

import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {

    private final LootTables lootTables;

    public MinecraftServer(LootTables lootTables) {
        this.lootTables = lootTables;
        ServerLifecycleHooks.handleServerAboutToStart(this);
    }

    /** getLootTables */
    public LootTables m_129898_() {
        return lootTables;
    }
}
