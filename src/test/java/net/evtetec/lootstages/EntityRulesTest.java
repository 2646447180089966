/*
 * Kills mobs of staged tables through TestWorld.kill and checks what drops. Table rules empty the
 * loot or switch tables, item rules remove or swap every matching stack, a chance rolls against
 * the level's random, a dimension limits where a rule holds, and kills by no player are untouched.
 * The last test calls the Lootstages registry directly. It checks that a dimension sends a rule to
 * a DIMENSION list, that no dimension sends it to a GLOBAL list, and that each argument comes back
 * from its getter.
 */
package net.evtetec.lootstages;

import static net.evtetec.lootstages.TestWorld.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.blamejared.crafttweaker.api.CraftTweakerAPI;
import com.blamejared.crafttweaker.api.item.IItemStack;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.evtetec.lootstages.ct.ActionAddItemStages;
import net.evtetec.lootstages.ct.LootStagesCrT;
import net.evtetec.lootstages.source.LootBlockStagesInfo;
import net.evtetec.lootstages.source.LootEntityStagesInfo;
import net.evtetec.lootstages.source.LootTableStagesInfo;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.Test;

class EntityRulesTest {

    /**
     * MOB's table as names sorts it: the two single diamonds first, then the bones, since "1"
     * sorts before "2".
     */
    static final List<String> NORMAL = List.of("1 minecraft:diamond", "1 minecraft:diamond", "2 minecraft:bone");

    static IItemStack item(net.minecraft.world.item.Item item) {
        return IItemStack.of(stack(item, 1));
    }

    @Test
    void tableRulesDropNothingOrTheReplacementTable() throws Exception {
        TestWorld world = new TestWorld(1);
        LootStagesCrT.addEntityTableStage("adept", MOB);
        assertEquals(List.of(), world.kill(world.novice, world.overworld, MOB));
        assertEquals(NORMAL, world.kill(world.adept, world.overworld, MOB));

        world = new TestWorld(1);
        LootStagesCrT.addEntityTableStage("adept", MOB, WEAK);
        assertEquals(List.of("1 minecraft:stick"), world.kill(world.novice, world.overworld, MOB));
        // A mob of CHEST_B is not covered by the MOB rule and keeps its coal.
        assertEquals(List.of("1 minecraft:coal"), world.kill(world.novice, world.overworld, CHEST_B));
    }

    @Test
    void itemRulesRemoveOrSwapEveryMatchingStack() throws Exception {
        TestWorld world = new TestWorld(1);
        LootStagesCrT.addEntityTableStage("adept", MOB, item(DIAMOND));
        // Both diamond stacks go, not just the first.
        assertEquals(List.of("2 minecraft:bone"), world.kill(world.novice, world.overworld, MOB));
        assertEquals(NORMAL, world.kill(world.adept, world.overworld, MOB));

        world = new TestWorld(1);
        LootStagesCrT.addEntityTableStage("adept", MOB, item(DIAMOND), item(COAL));
        assertEquals(List.of("1 minecraft:coal", "1 minecraft:coal", "2 minecraft:bone"), world.kill(world.novice, world.overworld, MOB));

        // A replacement of the same item is not matched again.
        TestWorld same = new TestWorld(1);
        LootStagesCrT.addEntityTableStage("adept", MOB, item(DIAMOND), IItemStack.of(stack(DIAMOND, 3)));
        // assertTimeoutPreemptively turns a kill that keeps matching its own replacement into a
        // failure after five seconds instead of a hang; each diamond becomes one stack of three.
        assertEquals(List.of("2 minecraft:bone", "3 minecraft:diamond", "3 minecraft:diamond"), assertTimeoutPreemptively(Duration.ofSeconds(5), () -> same.kill(same.novice, same.overworld, MOB)));
        TestWorld always = new TestWorld(1);
        // Chance 100 gives the same drops, because any roll of at most 100 passes the check that
        // roll minus chance is at most zero.
        LootStagesCrT.addEntityTableStage("adept", MOB, item(DIAMOND), IItemStack.of(stack(DIAMOND, 3)), 100);
        assertEquals(List.of("2 minecraft:bone", "3 minecraft:diamond", "3 minecraft:diamond"), assertTimeoutPreemptively(Duration.ofSeconds(5), () -> always.kill(always.novice, always.overworld, MOB)));
    }

    @Test
    void chanceRulesRollWithTheLevelRandom() throws Exception {
        TestWorld world = new TestWorld(7);
        // A random seeded like the world's levels replays the rolls a kill makes.
        RandomSource same = RandomSource.m_216335_(7);
        LootStagesCrT.addEntityTableStage("adept", MOB, WEAK, 30);
        List<List<String>> expected = new ArrayList<>();
        List<List<String>> dropped = new ArrayList<>();
        for (int kill = 0; kill < 20; kill++) {
            // One draw per kill is discarded before the chance roll, keeping this sequence in step
            // with the level random's use during a kill.
            same.m_188503_(1);
            // A roll of 25 gives 25 - 30 = -5, which is at most zero, so the novice gets the stick
            // of WEAK. A roll of 31 gives 1, and the mob drops nothing at all.
            expected.add(same.m_188503_(100) - 30 <= 0 ? List.of("1 minecraft:stick") : List.of());
            dropped.add(world.kill(world.novice, world.overworld, MOB));
        }
        assertEquals(expected, dropped);
        // Twenty kills at chance 30 must show both outcomes, or the comparison would cover only
        // one branch.
        assertTrue(expected.contains(List.of()) && expected.contains(List.of("1 minecraft:stick")));

        world = new TestWorld(7);
        same = RandomSource.m_216335_(7);
        LootStagesCrT.addEntityTableStage("adept", MOB, item(DIAMOND), item(COAL), 50);
        expected.clear();
        dropped.clear();
        for (int kill = 0; kill < 10; kill++) {
            same.m_188503_(1);
            List<String> drop = new ArrayList<>(List.of("2 minecraft:bone"));
            for (int diamond = 0; diamond < 2; diamond++) {
                // Each of the two diamonds rolls on its own: a pass turns it into coal, a fail
                // removes it, and the bones stay either way.
                if (same.m_188503_(100) - 50 <= 0) {
                    // Coal goes first because names sorts "1 minecraft:coal" ahead of "2
                    // minecraft:bone".
                    drop.add(0, "1 minecraft:coal");
                }
            }
            expected.add(drop);
            dropped.add(world.kill(world.novice, world.overworld, MOB));
        }
        assertEquals(expected, dropped);
    }

    @Test
    void dimensionRulesHoldOnlyInTheirDimension() throws Exception {
        TestWorld world = new TestWorld(1);
        LootStagesCrT.addEntityTableStage("adept", MOB, WEAK, NETHER);
        // The NETHER dimension confines the rule, so the same novice keeps NORMAL in the
        // overworld.
        assertEquals(List.of("1 minecraft:stick"), world.kill(world.novice, world.nether, MOB));
        assertEquals(NORMAL, world.kill(world.novice, world.overworld, MOB));
        assertEquals(NORMAL, world.kill(world.adept, world.nether, MOB));
    }

    @Test
    void aMobKilledByNoPlayerDropsItsLoot() throws Exception {
        TestWorld world = new TestWorld(1);
        // The killer here is a mob, not a player, so NORMAL drops. Once a rule exists, a null
        // killer still gets NORMAL.
        LivingEntity wolf = new LivingEntity(world.overworld, 0, 64, 0, WEAK);
        assertEquals(NORMAL, world.kill(wolf, world.overworld, MOB));
        LootStagesCrT.addEntityTableStage("adept", MOB);
        assertEquals(NORMAL, world.kill(null, world.overworld, MOB));
    }

    @Test
    void ruleRegistryKeepsEveryArgumentInItsList() throws Exception {
        new TestWorld(1);
        ItemStack diamond = stack(DIAMOND, 1);
        ItemStack coal = stack(COAL, 1);
        Block ore = new Block("minecraft:diamond_ore");

        LootTableStagesInfo table = Lootstages.getOrCreateStageTableInfo("adept", CHEST, CHEST_B, NETHER, diamond, coal);
        // Passing NETHER sends the rule to DIMENSION_TABLE_STAGE, and since TestWorld emptied the
        // lists it is the first entry.
        assertSame(table, Lootstages.DIMENSION_TABLE_STAGE.get(0));
        assertEquals(List.of(CHEST, CHEST_B, NETHER), List.of(table.getTable(), table.getReplacement(), table.getDimension()));
        assertSame(coal, table.getReplaceItem());
        // The same call without a dimension lands in GLOBAL_TABLE_STAGE instead.
        assertSame(Lootstages.getOrCreateStageTableInfo("adept", CHEST, CHEST_B, diamond, coal), Lootstages.GLOBAL_TABLE_STAGE.get(0));

        LootEntityStagesInfo entity = Lootstages.getOrCreateStageEntityInfo("adept", MOB, WEAK, NETHER, diamond, coal, 5);
        assertSame(entity, Lootstages.DIMENSION_ENTITY_STAGES.get(0));
        assertEquals(List.of(MOB, WEAK, NETHER), List.of(entity.getTable(), entity.getReplacementTable(), entity.getDimension()));
        assertEquals(List.of(diamond, coal, 5), List.of(entity.getItem(), entity.getReplaceItem(), entity.getChance()));
        assertSame(Lootstages.getOrCreateStageEntityInfo("adept", MOB, WEAK, diamond, coal, 5), Lootstages.GLOBAL_ENTITY_STAGES.get(0));

        LootBlockStagesInfo block = Lootstages.getOrCreateStageBlockInfo("adept", CHEST, CHEST_B, NETHER, ore, true, coal);
        assertSame(block, Lootstages.DIMENSION_BLOCK_STAGES.get(0));
        assertEquals(List.of(CHEST, CHEST_B, NETHER, ore, coal), List.of(block.getTable(), block.getReplacementTable(), block.getDimension(), block.getBlock(), block.getItemReplace()));
        assertSame(Lootstages.getOrCreateStageBlockInfo("adept", CHEST, CHEST_B, ore, true, coal), Lootstages.GLOBAL_BLOCK_STAGES.get(0));

        // hasGlobalStage(CHEST) is false even though a global table rule for CHEST exists, so it
        // reflects only item rules; it turns true once a global item rule for CHEST is applied.
        assertFalse(Lootstages.hasGlobalStage(CHEST));
        CraftTweakerAPI.apply(new ActionAddItemStages("adept", IItemStack.of(diamond), CHEST_B, NETHER));
        // An item action with a dimension goes to DIMENSION_ITEM_STAGE and leaves
        // hasGlobalStage(CHEST_B) false.
        assertEquals(1, Lootstages.DIMENSION_ITEM_STAGE.size());
        assertFalse(Lootstages.hasGlobalStage(CHEST_B));
        CraftTweakerAPI.apply(new ActionAddItemStages("adept", IItemStack.of(diamond), CHEST));
        assertSame(diamond, Lootstages.GLOBAL_ITEM_STAGE.get(0).getItem());
        assertTrue(Lootstages.hasGlobalStage(CHEST));
    }
}
