/*
 * Provides a CraftTweaker runtime action that records which item a stage governs in a given loot
 * table, either globally or for one dimension. The constructors unwrap the CraftTweaker item into
 * a Minecraft ItemStack once, and apply passes it to the matching getOrCreateStageItemInfo
 * overload.
 */
package net.evtetec.lootstages.ct;

import com.blamejared.crafttweaker.api.action.base.IRuntimeAction;
import com.blamejared.crafttweaker.api.item.IItemStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.evtetec.lootstages.Lootstages;

public class ActionAddItemStages implements IRuntimeAction {

    private final String stage;
    private final ItemStack itemStack;
    private final ResourceLocation table;
    private final boolean isDimensional;
    private final ResourceLocation dimension;

    public ActionAddItemStages(String stage, IItemStack itemStack, ResourceLocation table) {
        // The non-dimensional form still stores minecraft:overworld as the dimension but sets
        // isDimensional to false. As a result, apply ignores the dimension and describe leaves it
        // out.
        this(stage, itemStack, table, new ResourceLocation("minecraft:overworld"), false);
    }

    public ActionAddItemStages(String stage, IItemStack itemStack, ResourceLocation table, ResourceLocation dimension) {
        this(stage, itemStack, table, dimension, true);
    }

    public ActionAddItemStages(String stage, IItemStack itemStack, ResourceLocation table, ResourceLocation dimension, boolean isDimensional) {
        this.stage = stage;
        this.dimension = dimension;
        // getInternal is called on the argument right away, so itemStack must be non-null.
        this.itemStack = itemStack.getInternal();
        this.isDimensional = isDimensional;
        this.table = table;
    }

    @Override
    public void apply() {
        // Only global rules end up in GLOBAL_ITEM_STAGE, which is the list hasGlobalStage scans
        // and onLoadComplete checks.
        if(isDimensional) {
            Lootstages.getOrCreateStageItemInfo(stage, table, itemStack, dimension);
        } else {
            Lootstages.getOrCreateStageItemInfo(stage, table, itemStack);
        }
    }

    @Override
    public String describe() {
        return "Adding " + itemStack + " to stage." + stage + (isDimensional ? " Dimension: " + dimension : "");
    }
}
