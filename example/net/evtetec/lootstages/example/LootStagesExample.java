/*
 * Runs the mod against a server of ten loot tables and two levels, then prints what each of two
 * players gets from every loot source: one player lacks the stage "adept" and the other holds it.
 * The order of steps matters. The mod is constructed and its setup events are posted first, then
 * the reload, and only then are the rules added, because the reload empties every rule list
 * (LootstagesTest shows this). pickUp reads each action's drops off the level and clears them
 * before the next action, so no printed line mixes two sources.
 */
package net.evtetec.lootstages.example;

import com.blamejared.crafttweaker.api.item.IItemStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.darkhax.gamestages.GameStageHelper;
import net.evtetec.lootstages.Lootstages;
import net.evtetec.lootstages.ct.LootStagesCrT;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.LootTables;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The host's part, in short: a server with a few loot tables, the mod loaded as Forge would, the rules a script
 * would add, then a player without the stage "adept" and one with it each open two chests, kill four mobs, fish
 * and break a block.
 */
public class LootStagesExample {

    /**
     * COD alone is given the tag f_13156_; the other items and the ore are built without one.
     */
    static final Item COD = new Item("minecraft:cod", ItemTags.f_13156_);
    static final Item DIAMOND = new Item("minecraft:diamond");
    static final Item BREAD = new Item("minecraft:bread");
    static final Item COAL = new Item("minecraft:coal");
    static final Item BONE = new Item("minecraft:bone");
    static final Item STICK = new Item("minecraft:stick");
    static final Block DIAMOND_ORE = new Block("minecraft:diamond_ore");

    public static void main(String[] args) {
        // Map.of accepts at most ten key-value pairs, and this map holds exactly ten, so one more
        // table would need Map.ofEntries. The ore's table is keyed by DIAMOND_ORE.m_60589_(), the
        // value that LSBlockMixin compares a rule's table against.
        MinecraftServer server = new MinecraftServer(new LootTables(Map.of(
                id("minecraft:chests/simple_dungeon"), new LootTable(stack(DIAMOND, 2), stack(BREAD, 3)),
                id("minecraft:chests/village/village_weaponsmith"), new LootTable(stack(DIAMOND, 1), stack(BREAD, 2)),
                id("lootstages:chests/starter"), new LootTable(stack(BREAD, 1)),
                id("minecraft:entities/zombie"), new LootTable(stack(BONE, 2), stack(DIAMOND, 1)),
                id("minecraft:entities/skeleton"), new LootTable(stack(BONE, 2), stack(DIAMOND, 1)),
                id("minecraft:entities/blaze"), new LootTable(stack(DIAMOND, 1)),
                id("lootstages:entities/weak"), new LootTable(stack(STICK, 1)),
                BuiltInLootTables.f_78720_, new LootTable(stack(COD, 1), stack(DIAMOND, 1)),
                id("lootstages:gameplay/junk"), new LootTable(stack(STICK, 2)),
                DIAMOND_ORE.m_60589_(), new LootTable(stack(DIAMOND, 1)))));
        // The two levels get different seeds, 1 and 2. Chance rolls come from a level's random, as
        // chanceRulesRollWithTheLevelRandom checks, so a rerun repeats the same rolls.
        ServerLevel overworld = new ServerLevel(server, new ResourceKey<>(id("minecraft:overworld")), 1L);
        ServerLevel nether = new ServerLevel(server, new ResourceKey<>(id("minecraft:the_nether")), 2L);

        // Forge constructs the @Mod class, posts the lifecycle events, and the reload when server data loads.
        new Lootstages();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLLoadCompleteEvent());
        // Posting the reload empties every rule list, so the script rules below must come after it
        // or they would be lost.
        MinecraftForge.EVENT_BUS.post(new AddReloadListenerEvent());

        // What a script would write, mods.lootstages.LootStages.
        LootStagesCrT.addChestTableStage("adept", id("minecraft:chests/simple_dungeon"), id("lootstages:chests/starter"));
        // The diamond stack is swapped for one coal, so the novice's weaponsmith chest holds coal
        // and two bread while the adept's keeps its diamond.
        LootStagesCrT.addChestItemStage("adept", id("minecraft:chests/village/village_weaponsmith"), item(DIAMOND, 1), item(COAL, 1));
        LootStagesCrT.addEntityTableStage("adept", id("minecraft:entities/zombie"), id("lootstages:entities/weak"));
        // Two rules share the skeleton table. The first takes its diamond away. The second, with
        // chance 50, swaps the diamond for coal when the roll passes and otherwise removes it as
        // well.
        LootStagesCrT.addEntityTableStage("adept", id("minecraft:entities/skeleton"), item(DIAMOND, 1));
        LootStagesCrT.addEntityTableStage("adept", id("minecraft:entities/skeleton"), item(DIAMOND, 1), item(COAL, 1), 50);
        // This rule holds only in the_nether, so the novice's overworld blaze keeps its diamond
        // while the nether blaze drops the stick of the weak table.
        LootStagesCrT.addEntityTableStage("adept", id("minecraft:entities/blaze"), id("lootstages:entities/weak"), id("minecraft:the_nether"));
        LootStagesCrT.addBlockTableStages("adept", DIAMOND_ORE, item(COAL, 1));
        LootStagesCrT.addFishingTableStages("adept", BuiltInLootTables.f_78720_, id("lootstages:gameplay/junk"));

        ServerPlayer novice = new ServerPlayer(overworld, "Steve", 0, 64, 0);
        ServerPlayer adept = new ServerPlayer(overworld, "Alex", 0, 64, 0);
        GameStageHelper.addStage(adept, "adept");
        // Both players hold the same item and stand at the same spot, so the stage is the only
        // difference between their results.
        for (ServerPlayer player : List.of(novice, adept)) {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42523_, 1));
            System.out.println(player + (GameStageHelper.hasStage(player, "adept") ? " (has adept)" : " (lacks adept)") + ":");
            for (String chest : List.of("minecraft:chests/simple_dungeon", "minecraft:chests/village/village_weaponsmith")) {
                // A new chest is made for each opening, so nothing left by the previous opening
                // carries over.
                RandomizableContainerBlockEntity entity = new RandomizableContainerBlockEntity(overworld, new BlockPos(2, 64, 2), id(chest));
                entity.m_59640_(player);
                List<ItemStack> contents = new ArrayList<>();
                // Empty slots are skipped so that only the loot prints.
                for (int slot = 0; slot < entity.m_6643_(); slot++) {
                    if (!entity.m_8020_(slot).m_41619_()) {
                        contents.add(entity.m_8020_(slot));
                    }
                }
                System.out.println("  opens " + chest + ": " + contents);
            }
            kill(player, overworld, "minecraft:entities/zombie");
            kill(player, overworld, "minecraft:entities/skeleton");
            kill(player, overworld, "minecraft:entities/blaze");
            kill(player, nether, "minecraft:entities/blaze");
            FishingHook hook = new FishingHook(player, overworld, 0, 0, 62, 6);
            hook.bite(20);
            hook.retrieve(player.m_21205_());
            System.out.println("  fishes: " + pickUp(overworld));
            // The player is passed as the breaker; LSBlockMixin leaves the drops alone when the
            // breaker is not a Player.
            Block.m_49881_(DIAMOND_ORE.m_49966_(), overworld, new BlockPos(3, 63, 3), null, player, player.m_21205_());
            System.out.println("  breaks minecraft:diamond_ore: " + pickUp(overworld));
        }
    }

    static void kill(ServerPlayer player, ServerLevel level, String table) {
        // The damage source carries the player, which entity rules need: a mob killed by no
        // player, or by another mob, keeps its normal loot.
        new LivingEntity(level, 1, 64, 1, id(table)).m_6667_(new DamageSource("player", player));
        System.out.println("  kills a mob of " + table + " in " + level.m_46472_().m_135782_() + ": " + pickUp(level));
    }

    /** The stacks lying in the level, taken away. */
    static List<ItemStack> pickUp(ServerLevel level) {
        List<ItemStack> stacks = new ArrayList<>();
        for (Entity entity : level.m_8583_()) {
            if (entity instanceof ItemEntity item) {
                stacks.add(item.m_32055_());
            }
        }
        // Clearing the list means the next pickUp reports only the drops of the next action.
        level.m_8583_().clear();
        return stacks;
    }

    static ResourceLocation id(String id) {
        return new ResourceLocation(id);
    }

    static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    /**
     * LootStagesCrT takes its item arguments as CraftTweaker IItemStacks, so plain stacks are
     * wrapped here.
     */
    static IItemStack item(Item item, int count) {
        return IItemStack.of(stack(item, count));
    }
}
