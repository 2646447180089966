/*
 * Holds one item rule that ties an item in a loot table to a stage, with a dimension and a
 * replacement stack. Everything but the replacement comes from the constructor, and every field
 * has a setter.
 */
package net.evtetec.lootstages.source;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class LootItemStagesInfo {

    private String stage;
    private ResourceLocation table;
    private ResourceLocation dimension;
    private ItemStack item;
    private ItemStack replacement;

    /**
     * Without a dimension argument, the rule is tied to minecraft:overworld.
     */
    public LootItemStagesInfo(String stage, ResourceLocation table, ItemStack item) {
        this(stage, table, item, new ResourceLocation("minecraft:overworld"));
    }

    public LootItemStagesInfo(String stage, ResourceLocation table, ItemStack item, ResourceLocation dimension) {
        this.stage = stage;
        this.table = table;
        this.item = item;
        this.dimension = dimension;
        // Every new rule starts with the stack from Items.f_41852_.m_7968_(). setReplacement is
        // the only way to give it another one.
        this.replacement = Items.f_41852_.m_7968_();
    }

    public String getStage() {
        return stage;
    }

    public ResourceLocation getTable() {
        return table;
    }

    public ResourceLocation getDimension() {
        return dimension;
    }

    public ItemStack getItem() {
        return item;
    }

    public ItemStack getReplacement() {
        return replacement;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setTable(ResourceLocation table) {
        this.table = table;
    }

    public void setDimension(ResourceLocation dimension) {
        this.dimension = dimension;
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    public void setReplacement(ItemStack replacement) {
        this.replacement = replacement;
    }
}
