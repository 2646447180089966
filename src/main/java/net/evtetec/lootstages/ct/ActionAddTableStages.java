/*
 * Provides a CraftTweaker runtime action that records a loot table stage rule, optionally with a
 * replacement table or replacement items. The short constructors pass null for any missing
 * replacement table or items and store minecraft:overworld as the dimension. Only the overload
 * taking a dimension sets isDimensional, which apply uses to pick the global or dimensional
 * getOrCreateStageTableInfo overload.
 */
package net.evtetec.lootstages.ct;

import com.blamejared.crafttweaker.api.action.base.IRuntimeAction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.evtetec.lootstages.Lootstages;

public class ActionAddTableStages implements IRuntimeAction {

    private final String stage;
    private final ResourceLocation table;
    private final ResourceLocation replacetable;
    private final ItemStack item;
    private final ItemStack replaceItem;
    private final boolean isDimensional;
    private final ResourceLocation dimension;

    public ActionAddTableStages(String stage, ResourceLocation table, ItemStack item) {
        // Missing replacement tables are passed as null here, whereas the block and entity actions
        // use new ResourceLocation(""). The info class and whatever reads it must therefore accept
        // null.
        this(stage, table, null, new ResourceLocation("minecraft:overworld"), false, item, null);
    }

    public ActionAddTableStages(String stage, ResourceLocation table, ItemStack item, ItemStack replaceItem) {
        this(stage, table, null, new ResourceLocation("minecraft:overworld"), false, item, replaceItem);
    }

    public ActionAddTableStages(String stage, ResourceLocation table) {
        this(stage, table, null, new ResourceLocation("minecraft:overworld"), false, null, null);
    }

    public ActionAddTableStages(String stage, ResourceLocation table, ResourceLocation replacetable) {
        this(stage, table, replacetable, new ResourceLocation("minecraft:overworld"), false,null, null);
    }

    /**
     * This is the only dimensional form, and it carries no item or replacement item.
     */
    public ActionAddTableStages(String stage, ResourceLocation table, ResourceLocation replacetable, ResourceLocation dimension) {
        this(stage, table, replacetable, dimension, true, null, null);
    }

    public ActionAddTableStages(String stage, ResourceLocation table, ResourceLocation replacetable, ResourceLocation dimension, boolean isDimensional, ItemStack item, ItemStack replaceItem) {
        this.stage = stage;
        this.item = item;
        this.replaceItem = replaceItem;
        this.dimension = dimension;
        this.isDimensional = isDimensional;
        this.table = table;
        this.replacetable = replacetable;
    }

    @Override
    public void apply() {
        // The two Lootstages overloads take dimension in different positions, so the argument
        // order here has to match each signature exactly.
        if(isDimensional) {
            Lootstages.getOrCreateStageTableInfo(stage, table, replacetable,dimension, item, replaceItem);
        } else {
            Lootstages.getOrCreateStageTableInfo(stage, table, replacetable, item, replaceItem);
        }
    }

    @Override
    public String describe() {
        // The message names the table; the item and replacement fields never appear in it.
        return "Adding " + table + " to stage." + stage + (isDimensional ? " Dimension: " + dimension : "");
    }
}
