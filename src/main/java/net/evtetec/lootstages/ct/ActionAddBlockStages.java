/*
 * Provides a CraftTweaker runtime action that records a block loot stage rule when applied. The
 * convenience constructors fill absent tables and the dimension with new ResourceLocation(""), and
 * an absent block or item with null, then delegate to the full constructor. Only the two
 * constructors that take a dimension set isDimensional to true. apply uses that flag to choose
 * between the two getOrCreateStageBlockInfo overloads, and describe builds the log text.
 */
package net.evtetec.lootstages.ct;

import com.blamejared.crafttweaker.api.action.base.IRuntimeAction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.evtetec.lootstages.Lootstages;

public class ActionAddBlockStages implements IRuntimeAction {

    private final String stage;
    private final Block block;
    private final ResourceLocation table;
    private final ResourceLocation replacementTable;
    private final ResourceLocation dimension;
    private final boolean isDimensional;
    private final boolean isOnServer;
    private final ItemStack itemStack;


    public ActionAddBlockStages(String stage, Block block, boolean isOnServer) {
        this(stage, new ResourceLocation(""), new ResourceLocation(""), new ResourceLocation(""), false, block, isOnServer, null);
    }

    public ActionAddBlockStages(String stage, Block block, boolean isOnServer, ItemStack itemStack) {
        this(stage, new ResourceLocation(""), new ResourceLocation(""), new ResourceLocation(""), false, block, isOnServer, itemStack);
    }

    public ActionAddBlockStages(String stage, Block block, ResourceLocation replacementTable,  boolean isOnServer) {
        this(stage, new ResourceLocation(""), replacementTable, new ResourceLocation(""), false, block, isOnServer, null);
    }

    /**
     * Passing true here routes the rule to DIMENSION_BLOCK_STAGES. The base table stays new
     * ResourceLocation(""), so this rule is keyed by block.
     */
    public ActionAddBlockStages(String stage, Block block, ResourceLocation replacementTable, ResourceLocation dimension,  boolean isOnServer) {
        this(stage, new ResourceLocation(""), replacementTable, dimension, true, block,  isOnServer, null);
    }

    /**
     * The table-keyed forms pass null for block and itemStack, so these rules carry only tables.
     */
    public ActionAddBlockStages(String stage, ResourceLocation table,  boolean isOnServer) {
        this(stage, table, new ResourceLocation(""), new ResourceLocation(""), false, null, isOnServer, null);
    }

    public ActionAddBlockStages(String stage, ResourceLocation table, ResourceLocation replacementTable, boolean isOnServer) {
        this(stage, table, replacementTable, new ResourceLocation(""), false, null,  isOnServer, null);
    }

    public ActionAddBlockStages(String stage, ResourceLocation table, ResourceLocation replacementTable, ResourceLocation dimension, boolean isOnServer) {
        this(stage, table, replacementTable, dimension, true, null, isOnServer, null);
    }

    /**
     * The full constructor trusts its caller: block or itemStack may be null, and isDimensional is
     * taken as given rather than derived from dimension.
     */
    public ActionAddBlockStages(String stage, ResourceLocation table, ResourceLocation replacetable, ResourceLocation dimension, boolean isDimensional, Block block,  boolean isOnServer, ItemStack itemStack) {
        this.stage = stage;
        this.dimension = dimension;
        this.isDimensional = isDimensional;
        this.table = table;
        this.replacementTable = replacetable;
        this.block = block;
        this.isOnServer = isOnServer;
        this.itemStack = itemStack;
    }

    @Override
    public void apply() {

        // The global branch drops the dimension field, because that Lootstages overload supplies
        // its own new ResourceLocation("") in that position.
        if(isDimensional)
            Lootstages.getOrCreateStageBlockInfo(stage, table, replacementTable, dimension, block, isOnServer, itemStack);
        else
            Lootstages.getOrCreateStageBlockInfo(stage, table, replacementTable, block, isOnServer, itemStack);

    }

    @Override
    public String describe() {
        // The message prints table, not block, so a block-only rule shows the table field exactly
        // as the convenience constructor built it.
        return "Adding " + table + " to stage." + stage + (isDimensional ? " Dimension: " + dimension : "");
    }
}
