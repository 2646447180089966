/*
 * Holds one fishing loot rule: a stage, the table it applies to, a replacement table, and an item
 * with its replacement. Every field is set once in the constructor and exposed only through
 * getters.
 */
package net.evtetec.lootstages.source;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class LootFishingStageInfo {

    private String stage;
    private ResourceLocation table;
    private ResourceLocation replaceTable;
    private ItemStack item;
    private ItemStack replacement;

    /**
     * The arguments are stored as given, with no null checks.
     */
    public LootFishingStageInfo(String stage, ResourceLocation table, ResourceLocation replaceTable, ItemStack item, ItemStack replacement) {
        this.stage = stage;
        this.table = table;
        this.replaceTable = replaceTable;
        this.item = item;
        this.replacement = replacement;
    }

    public String getStage() {
        return stage;
    }

    public ItemStack getItem() {
        return item;
    }

    public ItemStack getReplacement() {
        return replacement;
    }

    public ResourceLocation getReplaceTable() {
        return replaceTable;
    }

    public ResourceLocation getTable() {
        return table;
    }
}
