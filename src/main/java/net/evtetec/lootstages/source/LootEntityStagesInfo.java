/*
 * Holds one entity loot rule: a stage, a table, a replacement table, a dimension, an entity, an
 * item with its replacement, and an int chance. Both shorter constructors delegate to the
 * eight-argument one with a null entity. Each location they don't take is filled with one built
 * from an empty string.
 */
package net.evtetec.lootstages.source;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class LootEntityStagesInfo {

    private String stage;
    private ResourceLocation table;
    private ResourceLocation replacementTable;

    private ResourceLocation dimension;
    private Entity entity;
    private ItemStack item;
    private ItemStack replaceItem;
    /**
     * chance is only stored and read back through getChance; nothing in this class checks its
     * range.
     */
    private int chance;


    public LootEntityStagesInfo(String stage, ResourceLocation table, ItemStack item, ItemStack replaceItem,int chance) {
        this(stage, table, new ResourceLocation(""), new ResourceLocation(""), null, item, replaceItem,chance);
    }

    public LootEntityStagesInfo(String stage, ResourceLocation table, ResourceLocation replacementTable, ItemStack item, ItemStack replaceItem,int chance) {
        this(stage, table, replacementTable, new ResourceLocation(""), null, item, replaceItem,chance);
    }

    /**
     * This is the only constructor that assigns fields. item, replaceItem and chance have no
     * setters, so they can't change after construction.
     */
    public LootEntityStagesInfo(String stage, ResourceLocation table, ResourceLocation replacementTable, ResourceLocation dimension, Entity entity, ItemStack item, ItemStack replaceItem,int chance) {
        this.stage = stage;
        this.dimension = dimension;
        this.table = table;
        this.replacementTable = replacementTable;
        this.entity = entity;
        this.item = item;
        this.replaceItem = replaceItem;
        this.chance = chance;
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

    public ResourceLocation getReplacementTable() {
        return replacementTable;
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

    public void setReplacementTable(ResourceLocation replacementTable) {
        this.replacementTable = replacementTable;
    }

    public Entity getEntity() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }

    public ItemStack getItem() {
        return item;
    }

    public ItemStack getReplaceItem() {
        return replaceItem;
    }

    public int getChance() {
        return chance;
    }
}
