/*
 * Exposes static ZenScript methods under mods.lootstages.LootStages. Each method unwraps its
 * IItemStack arguments with getInternal() and hands one action object to CraftTweakerAPI.apply.
 * Chest, entity, block and fishing rules each use their own action class. Within a group, the
 * overloads differ only in which optional replacement item, replacement table, dimension or chance
 * they pass on. Nothing is stored here, so all of a call's effect lies in the action it builds.
 */
package net.evtetec.lootstages.ct;

import com.blamejared.crafttweaker.api.CraftTweakerAPI;
import com.blamejared.crafttweaker.api.annotation.ZenRegister;
import com.blamejared.crafttweaker.api.item.IItemStack;
import com.blamejared.crafttweaker_annotations.annotations.Document;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

import org.openzen.zencode.java.ZenCodeType;

/**
 * ZenRegister together with the ZenCodeType.Name path is what lets scripts reach these static
 * methods as mods.lootstages.LootStages.
 */
@ZenRegister
@Document("mods/lootstages/LootStages")
@ZenCodeType.Name("mods.lootstages.LootStages")
public class LootStagesCrT {

    @ZenCodeType.Method
    public static void addChestItemStage(String stage, ResourceLocation table, IItemStack item){
        // The item is unwrapped with getInternal() before the action exists, so a null IItemStack
        // fails here with a NullPointerException and no action is applied.
        CraftTweakerAPI.apply(new ActionAddTableStages(stage, table, item.getInternal()));
    }

    @ZenCodeType.Method
    public static void addChestItemStage(String stage, ResourceLocation table, IItemStack item, IItemStack itemReplace){
        // The replacement stack is unwrapped the same way and goes in as the fourth constructor
        // argument, after the item it stands in for.
        CraftTweakerAPI.apply(new ActionAddTableStages(stage, table, item.getInternal(), itemReplace.getInternal()));
    }

    @ZenCodeType.Method
    public static void addChestTableStage(String stage, ResourceLocation table){
        // Table-only form: the action gets just the stage and the table id, with no item and no
        // replacement table.
        CraftTweakerAPI.apply(new ActionAddTableStages(stage, table));
    }

    @ZenCodeType.Method
    public static void addChestTableStage(String stage, ResourceLocation table, ResourceLocation replaceTable){
        // The replacement table is passed third, in the slot the item forms use for the item
        // stack.
        CraftTweakerAPI.apply(new ActionAddTableStages(stage, table, replaceTable));
    }

    @ZenCodeType.Method
    public static void addEntityTableStage(String stage, ResourceLocation table){
        CraftTweakerAPI.apply(new ActionAddEntityStages(stage, table));
    }

    @ZenCodeType.Method
    public static void addEntityTableStage(String stage, ResourceLocation table, ResourceLocation replaceTable){
        CraftTweakerAPI.apply(new ActionAddEntityStages(stage, table, replaceTable));
    }

    /**
     * The rule holds only for mobs dying in that dimension.
     */
    @ZenCodeType.Method
    public static void addEntityTableStage(String stage, ResourceLocation table, ResourceLocation replaceTable, ResourceLocation dimension){
        // The dimension comes after replaceTable, so through this API a dimension rule always
        // carries a replacement table as well.
        CraftTweakerAPI.apply(new ActionAddEntityStages(stage, table, replaceTable, dimension));
    }

    @ZenCodeType.Method
    public static void addEntityTableStage(String stage, ResourceLocation table, ResourceLocation replaceTable, int chance){
        // The chance is handed on unchanged as an int; no range check is done here.
        CraftTweakerAPI.apply(new ActionAddEntityStages(stage, table, replaceTable, chance));
    }

    @ZenCodeType.Method
    public static void addEntityTableStage(String stage, ResourceLocation table, IItemStack item){
        CraftTweakerAPI.apply(new ActionAddEntityStages(stage, table, item.getInternal()));
    }

    @ZenCodeType.Method
    public static void addEntityTableStage(String stage, ResourceLocation table, IItemStack item, IItemStack replaceItem){
        CraftTweakerAPI.apply(new ActionAddEntityStages(stage, table, item.getInternal(), replaceItem.getInternal()));
    }

    @ZenCodeType.Method
    public static void addEntityTableStage(String stage, ResourceLocation table, IItemStack item, IItemStack replaceItem, int chance){
        // Item, replacement and chance are combined only in this overload; no entity form takes an
        // item and a chance without a replacement.
        CraftTweakerAPI.apply(new ActionAddEntityStages(stage, table, item.getInternal(), replaceItem.getInternal(), chance));
    }

    @ZenCodeType.Method
    public static void addBlockTableStages(String stage, Block block){
        // All three block overloads pass the boolean flag as true. It sits third here and in the
        // item form but last in the table form, so the two constructors are told apart by argument
        // order.
        CraftTweakerAPI.apply(new ActionAddBlockStages(stage, block, true));
    }

    @ZenCodeType.Method
    public static void addBlockTableStages(String stage, Block block, IItemStack replaceItem){
        CraftTweakerAPI.apply(new ActionAddBlockStages(stage, block, true, replaceItem.getInternal()));
    }

    @ZenCodeType.Method
    public static void addBlockTableStages(String stage, Block block, ResourceLocation replaceTable){
        CraftTweakerAPI.apply(new ActionAddBlockStages(stage, block, replaceTable, true));
    }

    @ZenCodeType.Method
    public static void addFishingTableStages(String stage, ResourceLocation lootTable){
        // Fishing rules mirror the chest ones: a table alone, a table with a replacement table, or
        // an item with an optional replacement item.
        CraftTweakerAPI.apply(new ActionAddFishingStages(stage, lootTable));
    }

    @ZenCodeType.Method
    public static void addFishingTableStages(String stage, ResourceLocation lootTable, ResourceLocation replaceTable){
        CraftTweakerAPI.apply(new ActionAddFishingStages(stage, lootTable, replaceTable));
    }

    @ZenCodeType.Method
    public static void addFishingTableStages(String stage, ResourceLocation lootTable, IItemStack item){
        CraftTweakerAPI.apply(new ActionAddFishingStages(stage, lootTable, item.getInternal()));
    }

    @ZenCodeType.Method
    public static void addFishingTableStages(String stage, ResourceLocation lootTable, IItemStack item, IItemStack replaceItem){
        CraftTweakerAPI.apply(new ActionAddFishingStages(stage, lootTable, item.getInternal(), replaceItem.getInternal()));
    }

}
