/*
 * Holds the shared registries of loot stage rules and the Forge mod entry point that manages them.
 * Each rule kind has a global list, and every kind except fishing also has a per-dimension list.
 * The static getOrCreate methods build an info object and append it to the matching list when
 * contains finds no equal entry; the CraftTweaker action classes call these methods from apply. A
 * reload event empties all nine lists, load completion logs any global item, table or entity rule
 * whose table CraftTweaker's LootManager cannot find, and hasGlobalStage answers lookups against
 * the global item list. The lists are plain ArrayLists in static fields, with no locking.
 */
package net.evtetec.lootstages;

import com.blamejared.crafttweaker.api.CraftTweakerAPI;
import com.blamejared.crafttweaker.api.loot.LootManager;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import net.evtetec.lootstages.source.LootBlockStagesInfo;
import net.evtetec.lootstages.source.LootEntityStagesInfo;
import net.evtetec.lootstages.source.LootFishingStageInfo;
import net.evtetec.lootstages.source.LootItemStagesInfo;
import net.evtetec.lootstages.source.LootTableStagesInfo;

import org.slf4j.Logger;

@Mod("lootstages")
public class Lootstages
{
    /**
     * Global lists hold rules added without a dimension. Each is filled by the getOrCreate
     * overload of its kind that takes no dimension argument and emptied by onReload.
     */
    public static final List<LootItemStagesInfo> GLOBAL_ITEM_STAGE = new ArrayList<>();
    public static final List<LootTableStagesInfo> GLOBAL_TABLE_STAGE = new ArrayList<>();
    public static final List<LootEntityStagesInfo> GLOBAL_ENTITY_STAGES = new ArrayList<>();
    public static final List<LootBlockStagesInfo> GLOBAL_BLOCK_STAGES = new ArrayList<>();


    /**
     * Fishing has only this global list, and getOrCreateStageFishingInfo is the only method here
     * that adds to it.
     */
    public static final List<LootFishingStageInfo> GLOBAL_FISHING_STAGE = new ArrayList<>();

    /**
     * Per-dimension lists are filled by the getOrCreate overloads that take a dimension. Neither
     * onLoadComplete nor hasGlobalStage reads them.
     */
    public static final List<LootEntityStagesInfo> DIMENSION_ENTITY_STAGES = new ArrayList<>();
    public static final List<LootItemStagesInfo> DIMENSION_ITEM_STAGE = new ArrayList<>();
    public static final List<LootTableStagesInfo> DIMENSION_TABLE_STAGE = new ArrayList<>();
    public static final List<LootBlockStagesInfo> DIMENSION_BLOCK_STAGES = new ArrayList<>();

    public static final String MODID = "lootstages";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Lootstages()
    {

        // Lifecycle listeners go on the mod event bus, while onReload is added to the Forge game
        // bus, which is where AddReloadListenerEvent is posted.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        MinecraftForge.EVENT_BUS.register(this);

        modEventBus.addListener(this::onLoadComplete);
        modEventBus.addListener(this::onRegister);
        modEventBus.addListener(this::onCommonSetup);
        MinecraftForge.EVENT_BUS.addListener(this::onReload);
    }

    private void onRegister(RegisterEvent event) {
    }

    private void onCommonSetup(final FMLCommonSetupEvent event) {
    }

    /**
     * Empties every rule list on each data reload, so no rule from an earlier load survives it.
     * Any rule wanted afterwards has to be added again through the getOrCreate methods.
     */
    private void onReload(AddReloadListenerEvent event) {
        GLOBAL_ITEM_STAGE.clear();
        GLOBAL_TABLE_STAGE.clear();
        GLOBAL_ENTITY_STAGES.clear();
        GLOBAL_BLOCK_STAGES.clear();
        DIMENSION_BLOCK_STAGES.clear();
        DIMENSION_ENTITY_STAGES.clear();
        DIMENSION_ITEM_STAGE.clear();
        DIMENSION_TABLE_STAGE.clear();
        GLOBAL_FISHING_STAGE.clear();
    }

    /**
     * Checks table existence for the global item, table and entity lists only, so block, fishing
     * and all dimensional rules are never checked. A missing table is only logged through
     * CraftTweaker's logger, and the rule stays in its list.
     */
    public void onLoadComplete(FMLLoadCompleteEvent event) {
        for(var info : GLOBAL_ITEM_STAGE) {
            if (LootManager.INSTANCE.getTableManager().getTable(info.getTable()) == null) {
                CraftTweakerAPI.LOGGER.error("No table found for " + info.getTable());
            }
        }


        for(var info : GLOBAL_TABLE_STAGE) {
            if (LootManager.INSTANCE.getTableManager().getTable(info.getTable()) == null) {
                CraftTweakerAPI.LOGGER.error("No table found for " + info.getTable());
            }
        }

        for(var info : GLOBAL_ENTITY_STAGES) {
            if (LootManager.INSTANCE.getTableManager().getTable(info.getTable()) == null) {
                CraftTweakerAPI.LOGGER.error("No table found for " + info.getTable());
            }
        }
    }

    /**
     * Always builds a fresh info, then appends it unless contains reports an equal entry, which
     * depends on how LootItemStagesInfo defines equals. Either way the new instance is returned
     * rather than the element already stored, so callers cannot rely on identity with the list
     * entry.
     */
    public static LootItemStagesInfo getOrCreateStageItemInfo(String stage, ResourceLocation table, ItemStack itemStack) {
        LootItemStagesInfo info = new LootItemStagesInfo(stage, table, itemStack);
        if(GLOBAL_ITEM_STAGE.contains(info)) {
            return info;
        }

        GLOBAL_ITEM_STAGE.add(info);
        return info;
    }

    /**
     * Follows the same build, check and append pattern against GLOBAL_FISHING_STAGE, again
     * returning the freshly built object.
     */
    public static LootFishingStageInfo getOrCreateStageFishingInfo(String stage, ResourceLocation table, ResourceLocation replaceTable, ItemStack item, ItemStack replacement) {
        LootFishingStageInfo info = new LootFishingStageInfo(stage, table, replaceTable,item, replacement);
        if(GLOBAL_FISHING_STAGE.contains(info)) {
            return info;
        }
        GLOBAL_FISHING_STAGE.add(info);
        return info;
    }

    /**
     * Uses DIMENSION_ITEM_STAGE, so an identical stage, table and item pair can sit in both the
     * global and the dimensional list when added once with and once without a dimension.
     */
    public static LootItemStagesInfo getOrCreateStageItemInfo(String stage, ResourceLocation table, ItemStack itemStack, ResourceLocation dimension) {
        LootItemStagesInfo info = new LootItemStagesInfo(stage, table, itemStack, dimension);
        if(DIMENSION_ITEM_STAGE.contains(info)) {
            return info;
        }
        DIMENSION_ITEM_STAGE.add(info);
        return info;
    }

    /**
     * The replacement table and items are passed straight through, and null values from the action
     * classes are not checked here.
     */
    public static LootTableStagesInfo getOrCreateStageTableInfo(String stage, ResourceLocation table, ResourceLocation replacebleTable, ItemStack item, ItemStack replaceItem) {
        LootTableStagesInfo info = new LootTableStagesInfo(stage, table, replacebleTable, item, replaceItem);
        if(GLOBAL_TABLE_STAGE.contains(info)) {
            return info;
        }
        GLOBAL_TABLE_STAGE.add(info);
        return info;
    }

    public static LootTableStagesInfo getOrCreateStageTableInfo(String stage, ResourceLocation table, ResourceLocation replacebleTable, ResourceLocation dimension, ItemStack item, ItemStack replaceItem) {
        LootTableStagesInfo info = new LootTableStagesInfo(stage, table, replacebleTable, dimension, item, replaceItem);
        if(DIMENSION_TABLE_STAGE.contains(info)) {
            return info;
        }
        DIMENSION_TABLE_STAGE.add(info);
        return info;
    }

    public static LootEntityStagesInfo getOrCreateStageEntityInfo(String stage, ResourceLocation table, ResourceLocation replacebleTable, ItemStack item, ItemStack replaceItem, int chance) {
        LootEntityStagesInfo info = new LootEntityStagesInfo(stage, table, replacebleTable, item, replaceItem, chance);
        if(GLOBAL_ENTITY_STAGES.contains(info)) {
            return info;
        }
        GLOBAL_ENTITY_STAGES.add(info);
        return info;
    }

    /**
     * Passes null in the constructor slot after dimension, a slot the global entity overload does
     * not use, before appending to DIMENSION_ENTITY_STAGES.
     */
    public static LootEntityStagesInfo getOrCreateStageEntityInfo(String stage, ResourceLocation table, ResourceLocation replacebleTable, ResourceLocation dimension, ItemStack item, ItemStack replaceItem, int chance) {
        LootEntityStagesInfo info = new LootEntityStagesInfo(stage, table, replacebleTable, dimension, null, item, replaceItem, chance);
        if(DIMENSION_ENTITY_STAGES.contains(info)) {
            return info;
        }
        DIMENSION_ENTITY_STAGES.add(info);
        return info;
    }

    /**
     * Global block rules still go through the dimension-taking constructor, with new
     * ResourceLocation("") supplied as the dimension. The result lands in GLOBAL_BLOCK_STAGES.
     */
    public static LootBlockStagesInfo getOrCreateStageBlockInfo(String stage, ResourceLocation table, ResourceLocation replacebleTable, Block block, boolean isOnServer, ItemStack itemStack) {
        LootBlockStagesInfo info = new LootBlockStagesInfo(stage, table, replacebleTable, new ResourceLocation(""), block, isOnServer, itemStack);
        if(GLOBAL_BLOCK_STAGES.contains(info)) {
            return info;
        }

        GLOBAL_BLOCK_STAGES.add(info);
        return info;
    }

    public static LootBlockStagesInfo getOrCreateStageBlockInfo(String stage, ResourceLocation table, ResourceLocation replacebleTable, ResourceLocation dimension, Block block, boolean isOnServer, ItemStack itemStack) {
        LootBlockStagesInfo info = new LootBlockStagesInfo(stage, table, replacebleTable, dimension, block, isOnServer, itemStack);
        if(DIMENSION_BLOCK_STAGES.contains(info)) {
            return info;
        }
        DIMENSION_BLOCK_STAGES.add(info);
        return info;
    }

    /**
     * Linearly scans the global item list only, and skips entries whose table is null. For
     * example, with one entry for minecraft:chests/simple_dungeon, querying that location returns
     * true, while a table added only through the table, entity, block or any dimensional list
     * returns false.
     */
    public static boolean hasGlobalStage(ResourceLocation table) {
        for(int i = 0; i < GLOBAL_ITEM_STAGE.size(); i++) {
            if (GLOBAL_ITEM_STAGE.get(i).getTable() != null && GLOBAL_ITEM_STAGE.get(i).getTable().equals(table)) {
                return true;
            }
        }
        return false;
    }
}
