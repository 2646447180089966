/*
 * Fishes with the novice and the adept from a hook at a fixed spot to check rules on the table
 * f_78720_. A table rule catches nothing or the replacement table, and does so through
 * ItemFishedEvent. An item rule filters or swaps the normal catch. When a player lacks the stages
 * of several rules, one of them is picked at random.
 */
package net.evtetec.lootstages;

import static net.evtetec.lootstages.TestWorld.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.blamejared.crafttweaker.api.item.IItemStack;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.evtetec.lootstages.ct.LootStagesCrT;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import org.junit.jupiter.api.Test;

class FishingRulesTest {

    /**
     * This is the f_78720_ table sorted by name, with "1 minecraft:cod" before the diamonds
     * because c sorts before d.
     */
    static final List<String> NORMAL = List.of("1 minecraft:cod", "1 minecraft:diamond", "1 minecraft:diamond");

    /** What the player reels in from a bite. */
    static List<String> fish(TestWorld world, ServerPlayer player) {
        FishingHook hook = new FishingHook(player, world.overworld, 0, 0, 62, 6);
        hook.bite(20);
        assertEquals(1, hook.retrieve(player.m_21205_()));
        return pickUp(world.overworld);
    }

    @Test
    void tableRulesCatchNothingOrTheReplacementThroughTheEvent() throws Exception {
        TestWorld world = new TestWorld(1);
        LootStagesCrT.addFishingTableStages("adept", BuiltInLootTables.f_78720_);
        assertEquals(List.of(), fish(world, world.novice));
        assertEquals(NORMAL, fish(world, world.adept));

        world = new TestWorld(1);
        LootStagesCrT.addFishingTableStages("adept", BuiltInLootTables.f_78720_, JUNK);
        List<ItemStack> announced = new ArrayList<>();
        // The listener records what ItemFishedEvent carries, which shows the event already holds
        // the replacement sticks rather than the normal catch.
        MinecraftForge.EVENT_BUS.addListener((ItemFishedEvent event) -> announced.addAll(event.getDrops()));
        FishingHook hook = new FishingHook(world.novice, world.overworld, 0, 0, 62, 6);
        hook.bite(20);
        hook.retrieve(world.novice.m_21205_());
        List<Entity> spawned = world.overworld.m_8583_();
        assertEquals(List.of("2 minecraft:stick"), names(announced));
        // A replaced catch still spawns one ExperienceOrb, and every item entity has m_20189_()
        // equal to 6, the last value the hook was built with.
        assertEquals(1, spawned.stream().filter(entity -> entity instanceof ExperienceOrb).count());
        assertTrue(spawned.stream().filter(entity -> entity instanceof ItemEntity).allMatch(item -> item.m_20189_() == 6));
        assertEquals(List.of("2 minecraft:stick"), pickUp(world.overworld));
        assertEquals(NORMAL, fish(world, world.adept));
    }

    @Test
    void itemRulesFilterTheNormalCatch() throws Exception {
        TestWorld world = new TestWorld(1);
        LootStagesCrT.addFishingTableStages("adept", BuiltInLootTables.f_78720_, IItemStack.of(stack(DIAMOND, 1)));
        assertEquals(List.of("1 minecraft:cod"), fish(world, world.novice));
        assertEquals(NORMAL, fish(world, world.adept));

        world = new TestWorld(1);
        LootStagesCrT.addFishingTableStages("adept", BuiltInLootTables.f_78720_, IItemStack.of(stack(DIAMOND, 1)), IItemStack.of(stack(COAL, 1)));
        // Each diamond stack becomes a coal, and sorting puts the coals before the cod.
        assertEquals(List.of("1 minecraft:coal", "1 minecraft:coal", "1 minecraft:cod"), fish(world, world.novice));

        // A replacement of the same item is not matched again.
        TestWorld same = new TestWorld(1);
        LootStagesCrT.addFishingTableStages("adept", BuiltInLootTables.f_78720_, IItemStack.of(stack(DIAMOND, 1)), IItemStack.of(stack(DIAMOND, 3)));
        // The five-second limit turns a catch that keeps matching its own replacement into a
        // failure instead of a hang.
        assertEquals(List.of("1 minecraft:cod", "3 minecraft:diamond", "3 minecraft:diamond"), assertTimeoutPreemptively(Duration.ofSeconds(5), () -> fish(same, same.novice)));
    }

    @Test
    void severalRulesPickOneTheStageIsLackingForAtRandom() throws Exception {
        TestWorld world = new TestWorld(3);
        // The adept player holds adept and master but not expert, so only the expert rule is left
        // for it and each of its casts keeps just the cod.
        LootStagesCrT.addFishingTableStages("adept", BuiltInLootTables.f_78720_);
        LootStagesCrT.addFishingTableStages("master", BuiltInLootTables.f_78720_, JUNK);
        LootStagesCrT.addFishingTableStages("expert", BuiltInLootTables.f_78720_, IItemStack.of(stack(DIAMOND, 1)));
        Set<List<String>> caught = new HashSet<>();
        for (int cast = 0; cast < 30; cast++) {
            caught.add(fish(world, world.novice));
            assertEquals(List.of("1 minecraft:cod"), fish(world, world.adept));
        }
        // The novice lacks all three stages, so across thirty casts under seed 3 each rule is
        // picked at least once: nothing, the sticks of JUNK, or the cod without diamonds.
        assertEquals(Set.of(List.of(), List.of("2 minecraft:stick"), List.of("1 minecraft:cod")), caught);
    }
}
