/* Stand-in for CraftTweaker's LootManager (not served here). */
package com.blamejared.crafttweaker.api.loot;

import com.blamejared.crafttweaker.api.loot.table.LootTableManager;

public class LootManager {

    public static final LootManager INSTANCE = new LootManager();

    public LootTableManager getTableManager() {
        return LootTableManager.INSTANCE;
    }
}
