/* Stand-in for Minecraft 1.19.2's LootTables (not served here): the server's loot tables by id, as data packs load them. */
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class LootTables {

    private final Map<ResourceLocation, LootTable> tables;

    public LootTables(Map<ResourceLocation, LootTable> tables) {
        this.tables = new HashMap<>(tables);
        this.tables.forEach((id, table) -> table.setLootTableId(id));
    }

    /** get: LootTable.EMPTY for an unknown id */
    public LootTable m_79217_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.f_79105_);
    }
}
