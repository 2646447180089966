/*
 * Provides a CraftTweaker runtime action that records an entity loot stage rule, optionally with a
 * replacement table, items and a chance. The short constructors delegate to the full one, filling
 * missing locations with new ResourceLocation(""), missing items and entity with null, and a
 * missing chance with -1. Only the constructor taking a dimension sets isDimensional. apply then
 * sends the rule to the global or the dimensional entity list.
 */
package net.evtetec.lootstages.ct;

import com.blamejared.crafttweaker.api.action.base.IRuntimeAction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.evtetec.lootstages.Lootstages;

public class ActionAddEntityStages implements IRuntimeAction {

    private final String stage;
    private final Entity entity;
    private final ItemStack item;
    private final ItemStack replaceItem;
    private final ResourceLocation table;
    private final ResourceLocation replacementTable;
    private final ResourceLocation dimension;
    private final int chance;
    private final boolean isDimensional;

    /**
     * Every overload without an explicit chance passes -1. How that value is interpreted is left
     * to LootEntityStagesInfo.
     */
    public ActionAddEntityStages(String stage, ResourceLocation table, ItemStack item) {
        this(stage, table, new ResourceLocation(""), new ResourceLocation(""), false, null, item, null, -1);
    }

    public ActionAddEntityStages(String stage, ResourceLocation table, ItemStack item, ItemStack replaceItem) {
        this(stage, table, new ResourceLocation(""), new ResourceLocation(""), false, null, item, replaceItem, -1);
    }

    public ActionAddEntityStages(String stage, ResourceLocation table, ItemStack item, ItemStack replaceItem, int chance) {
        this(stage, table, new ResourceLocation(""), new ResourceLocation(""), false, null,item, replaceItem, chance);
    }

    public ActionAddEntityStages(String stage, ResourceLocation table) {
        this(stage, table, new ResourceLocation(""), new ResourceLocation(""), false, null, null, null, -1);
    }

    public ActionAddEntityStages(String stage, ResourceLocation table, ResourceLocation replacementTable) {
        this(stage, table, replacementTable, new ResourceLocation(""), false, null, null, null, -1);
    }

    public ActionAddEntityStages(String stage, ResourceLocation table, ResourceLocation replacementTable, int chance) {
        this(stage, table, replacementTable, new ResourceLocation(""), false, null, null, null, chance);
    }

    /**
     * Only this overload makes the rule dimensional, and it carries no item or replacement item,
     * with chance set to -1.
     */
    public ActionAddEntityStages(String stage, ResourceLocation table, ResourceLocation replacementTable, ResourceLocation dimension) {
        this(stage, table, replacementTable, dimension, true, null, null, null, -1);
    }

    /**
     * The entity parameter is stored in a field but is not forwarded by apply.
     */
    public ActionAddEntityStages(String stage, ResourceLocation table, ResourceLocation replacementTable, ResourceLocation dimension, boolean isDimensional, Entity entity, ItemStack item, ItemStack replaceItem, int chance) {
        this.stage = stage;
        this.dimension = dimension;
        this.entity = entity;
        this.isDimensional = isDimensional;
        this.table = table;
        this.replacementTable = replacementTable;
        this.item = item;
        this.replaceItem = replaceItem;
        this.chance = chance;
    }

    @Override
    public void apply() {
        // Dimensional rules go to DIMENSION_ENTITY_STAGES. Non-dimensional ones go to
        // GLOBAL_ENTITY_STAGES, the only entity list whose tables onLoadComplete checks.
        if(isDimensional) {
            Lootstages.getOrCreateStageEntityInfo(stage, table, replacementTable, dimension, item, replaceItem, chance);
        } else {
            Lootstages.getOrCreateStageEntityInfo(stage, table, replacementTable, item, replaceItem, chance);
        }
    }

    @Override
    public String describe() {
        return "Adding " + table + " to stage." + stage + (isDimensional ? " Dimension: " + dimension : "");
    }
}
