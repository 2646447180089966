/*
 * Provides a CraftTweaker runtime action that records a fishing loot stage rule in the global
 * fishing list when applied. The four short constructors fill a missing replacement table with new
 * ResourceLocation("") and missing items with ItemStack.f_41583_ rather than null, then delegate
 * to the full constructor.
 */
package net.evtetec.lootstages.ct;

import com.blamejared.crafttweaker.api.action.base.IRuntimeAction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.evtetec.lootstages.Lootstages;

public class ActionAddFishingStages implements IRuntimeAction {

    private final String stage;
    private final ResourceLocation table;
    private final ResourceLocation replaceTable;
    private final ItemStack item;
    private final ItemStack replacement;

    /**
     * Unlike the block, entity and table actions, absent items here become ItemStack.f_41583_
     * instead of null.
     */
    public ActionAddFishingStages(String stage, ResourceLocation table, ResourceLocation replaceTable) {
        this(stage, table, replaceTable, ItemStack.f_41583_, ItemStack.f_41583_);
    }

    public ActionAddFishingStages(String stage, ResourceLocation table) {
        this(stage, table, new ResourceLocation(""), ItemStack.f_41583_, ItemStack.f_41583_);
    }

    public ActionAddFishingStages(String stage, ResourceLocation table, ItemStack item) {
        this(stage, table, new ResourceLocation(""), item, ItemStack.f_41583_);
    }

    public ActionAddFishingStages(String stage, ResourceLocation table, ItemStack item, ItemStack replacement) {
        this(stage, table, new ResourceLocation(""), item, replacement);
    }

    public ActionAddFishingStages(String stage, ResourceLocation table, ResourceLocation replaceTable, ItemStack item, ItemStack replacement) {
        this.stage = stage;
        this.table = table;
        this.replaceTable = replaceTable;
        this.item = item;
        this.replacement = replacement;
    }

    @Override
    public void apply() {
        // Fishing has no dimensional path, so every rule goes to GLOBAL_FISHING_STAGE through the
        // single overload.
        Lootstages.getOrCreateStageFishingInfo(stage, table, replaceTable, item, replacement);
    }

    @Override
    public String describe() {
        // For example, table minecraft:gameplay/fishing with stage two produces
        // "minecraft:gameplay/fishing add to two.stage". table must be non-null, because toString
        // is called on it directly.
        return table.toString() + " add to " + stage + ".stage";
    }
}
