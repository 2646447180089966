/*
 * Holds one table rule that ChestGenLootMethod.onLootGen reads from Lootstages.GLOBAL_TABLE_STAGE:
 * a stage, the loot table it matches, a replacement table, a dimension, and an optional item with
 * its replacement. A non-null item makes the rule an item swap. Otherwise the replacement table
 * forms one link of the chain that getElement follows.
 */
package net.evtetec.lootstages.source;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class LootTableStagesInfo {

    private String stage;
    private ResourceLocation table;
    private ResourceLocation dimension;
    private ResourceLocation replacement;

    private ItemStack item;
    private ItemStack replaceItem;


    /**
     * Without a dimension argument, minecraft:overworld is stored.
     */
    public LootTableStagesInfo(String stage, ResourceLocation table, ResourceLocation replacebleTable, ItemStack item, ItemStack replaceItem) {
        this(stage, table, replacebleTable, new ResourceLocation("minecraft:overworld"), item, replaceItem);
    }

    public LootTableStagesInfo(String stage, ResourceLocation table, ResourceLocation replacebleTable, ResourceLocation dimension, ItemStack item, ItemStack replaceItem) {
        this.stage = stage;
        this.table = table;
        this.dimension = dimension;
        // The replacebleTable argument is kept in the replacement field and read back through
        // getReplacement.
        this.replacement = replacebleTable;
        this.item = item;
        this.replaceItem = replaceItem;
    }


    public ResourceLocation getDimension() {
        return dimension;
    }

    public ResourceLocation getTable() {
        return table;
    }

    public ResourceLocation getReplacement() {
        return replacement;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setDimension(ResourceLocation dimension) {
        this.dimension = dimension;
    }

    public void setReplacement(ResourceLocation replacement) {
        this.replacement = replacement;
    }

    public void setTable(ResourceLocation table) {
        this.table = table;
    }

    public ItemStack getItem() {
        return item;
    }

    public ItemStack getReplaceItem() {
        return replaceItem;
    }
}
