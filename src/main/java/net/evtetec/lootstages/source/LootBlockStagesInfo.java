/*
 * Holds one block loot rule: a stage, a loot table or a block to match, a replacement table, a
 * dimension, an isOnServer flag and a replacement item. Every shorter constructor delegates to the
 * seven-argument one. The block forms leave the table unset, and the table forms pass a null
 * block. Only the last constructor assigns fields, so a new field must be set there.
 */
package net.evtetec.lootstages.source;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public class LootBlockStagesInfo {

    private String stage;
    private ResourceLocation table;
    private ResourceLocation replacementTable;
    private ResourceLocation dimension;
    private Block block;
    private boolean isOnServer;
    private ItemStack itemReplace;

    /**
     * Each location these constructors don't take is filled with a ResourceLocation built from an
     * empty string. As a result table, replacementTable and dimension are not null right after
     * construction, while block may be.
     */
    public LootBlockStagesInfo(String stage, Block block, boolean isOnServer, ItemStack itemReplace) {
        this(stage, new ResourceLocation(""), new ResourceLocation(""), new ResourceLocation(""), block, isOnServer ,itemReplace);
    }

    public LootBlockStagesInfo(String stage, Block block, ResourceLocation replacementTable, boolean isOnServer, ItemStack itemReplace) {
        this(stage, new ResourceLocation(""), replacementTable, new ResourceLocation(""), block, isOnServer , itemReplace);
    }

    public LootBlockStagesInfo(String stage, Block block, ResourceLocation replacementTable, ResourceLocation dimension,boolean isOnServer, ItemStack itemReplace) {
        this(stage, new ResourceLocation(""), replacementTable, dimension, block, isOnServer , itemReplace);
    }

    /**
     * Table-based rules keep a null block, so getBlock returns null for them unless setBlock is
     * called later.
     */
    public LootBlockStagesInfo(String stage, ResourceLocation table,boolean isOnServer, ItemStack itemReplace) {
        this(stage, table, new ResourceLocation(""), new ResourceLocation(""),null,isOnServer , itemReplace);
    }

    public LootBlockStagesInfo(String stage, ResourceLocation table, ResourceLocation replacementTable,boolean isOnServer, ItemStack itemReplace) {
        this(stage,table,replacementTable, new ResourceLocation(""), null,isOnServer , itemReplace);
    }

    public LootBlockStagesInfo(String stage, ResourceLocation table, ResourceLocation replacementTable, ResourceLocation dimension,boolean isOnServer, ItemStack itemReplace) {
        this(stage,table,replacementTable,dimension, null, isOnServer ,itemReplace);
    }

    /**
     * Stores the arguments as given, with no checks. isOnServer has no setter, so it stays fixed
     * from construction on.
     */
    public LootBlockStagesInfo(String stage, ResourceLocation table, ResourceLocation replacementTable, ResourceLocation dimension, Block block,boolean isOnServer, ItemStack itemReplace) {
        this.stage = stage;
        this.block = block;
        this.table = table;
        this.replacementTable = replacementTable;
        this.dimension = dimension;
        this.isOnServer = isOnServer;
        this.itemReplace = itemReplace;
    }

    public String getStage() {
        return stage;
    }

    public ResourceLocation getReplacementTable() {
        return replacementTable;
    }

    public ResourceLocation getTable() {
        return table;
    }

    public ResourceLocation getDimension() {
        return dimension;
    }

    public Block getBlock() {
        return block;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setTable(ResourceLocation table) {
        this.table = table;
    }

    public void setReplacementTable(ResourceLocation replacementTable) {
        this.replacementTable = replacementTable;
    }

    public void setBlock(Block block) {
        this.block = block;
    }

    public void setDimension(ResourceLocation dimension) {
        this.dimension = dimension;
    }

    public boolean isOnServer() {
        return isOnServer;
    }

    public ItemStack getItemReplace() {
        return itemReplace;
    }

    public void setItemReplace(ItemStack itemReplace) {
        this.itemReplace = itemReplace;
    }
}
