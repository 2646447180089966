/*
 * Opens chests of staged tables as the novice and as the adept. Table rules must redirect a chest,
 * follow a chain of rules or empty it, and item rules must swap or remove a stack.
 */
package net.evtetec.lootstages;

import static net.evtetec.lootstages.TestWorld.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.blamejared.crafttweaker.api.item.IItemStack;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.evtetec.lootstages.ct.LootStagesCrT;
import org.junit.jupiter.api.Test;

class ChestRulesTest {

    static final List<String> NORMAL = List.of("2 minecraft:diamond", "3 minecraft:bread");

    @Test
    void tableRulesReplaceFollowTheChainOrEmptyTheChest() throws Exception {
        TestWorld world = new TestWorld(1);
        LootStagesCrT.addChestTableStage("adept", CHEST, CHEST_B);
        assertEquals(List.of("1 minecraft:coal"), world.open(world.novice, CHEST));
        LootStagesCrT.addChestTableStage("master", CHEST_B, CHEST_C);
        // With CHEST_B now staged too, the novice's CHEST goes to CHEST_B and on to CHEST_C, so
        // the stick of the last table arrives.
        assertEquals(List.of("1 minecraft:stick"), world.open(world.novice, CHEST));
        assertEquals(NORMAL, world.open(world.adept, CHEST));
        // A rule without a replacement empties CHEST_C for the novice.
        LootStagesCrT.addChestTableStage("adept", CHEST_C);
        assertEquals(List.of(), world.open(world.novice, CHEST_C));
        assertEquals(List.of("1 minecraft:stick"), world.open(world.adept, CHEST_C));

        world = new TestWorld(1);
        LootStagesCrT.addChestTableStage("adept", CHEST, CHEST_B);
        LootStagesCrT.addChestTableStage("master", CHEST, CHEST_C);
        LootStagesCrT.addChestTableStage("adept", CHEST_C, JUNK);
        // Both CHEST rules apply to the novice, and one is picked at random. CHEST_B gives coal,
        // while CHEST_C leads on to the two sticks of JUNK; forty opens under seed 1 show both
        // outcomes.
        Set<List<String>> found = new HashSet<>();
        for (int i = 0; i < 40; i++) {
            found.add(world.open(world.novice, CHEST));
        }
        assertEquals(Set.of(List.of("1 minecraft:coal"), List.of("2 minecraft:stick")), found);
    }

    @Test
    void itemRulesSwapOrRemoveTheItem() throws Exception {
        TestWorld world = new TestWorld(1);
        LootStagesCrT.addChestItemStage("adept", CHEST, IItemStack.of(stack(DIAMOND, 1)), IItemStack.of(stack(COAL, 1)));
        // The rule names one diamond yet replaces the dungeon's stack of two, and the bread stays.
        assertEquals(List.of("1 minecraft:coal", "3 minecraft:bread"), world.open(world.novice, CHEST));
        // Taking the replacement out of one chest leaves the rule's own stack for the next.
        assertEquals(List.of("1 minecraft:coal", "3 minecraft:bread"), world.open(world.novice, CHEST));
        assertEquals(NORMAL, world.open(world.adept, CHEST));
        // CHEST_B holds no diamond, so the rule leaves its coal.
        assertEquals(List.of("1 minecraft:coal"), world.open(world.novice, CHEST_B));

        world = new TestWorld(1);
        LootStagesCrT.addChestItemStage("adept", CHEST, IItemStack.of(stack(DIAMOND, 1)));
        assertEquals(List.of("3 minecraft:bread"), world.open(world.novice, CHEST));
    }
}
