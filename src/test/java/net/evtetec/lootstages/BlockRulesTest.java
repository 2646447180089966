/*
 * Checks the three kinds of block rule by breaking blocks: no replacement, a replacement item and
 * a replacement table. Each part starts a new TestWorld, because its constructor clears the rule
 * lists left by the part before.
 */
package net.evtetec.lootstages;

import static net.evtetec.lootstages.TestWorld.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.blamejared.crafttweaker.api.item.IItemStack;

import java.util.List;

import net.evtetec.lootstages.ct.LootStagesCrT;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.Test;

class BlockRulesTest {

    static final List<String> NORMAL = List.of("1 minecraft:diamond");

    /** What breaking the block drops. */
    static List<String> mine(TestWorld world, Entity breaker, Block block) {
        Block.m_49881_(block.m_49966_(), world.overworld, new BlockPos(3, 63, 3), null, breaker, ItemStack.f_41583_);
        return pickUp(world.overworld);
    }

    @Test
    void blockRulesDropNothingTheReplacementItemOrTheReplacementTable() throws Exception {
        TestWorld world = new TestWorld(1);
        LootStagesCrT.addBlockTableStages("adept", ORE);
        // With no replacement given, the novice breaks the ore for nothing.
        assertEquals(List.of(), mine(world, world.novice, ORE));
        assertEquals(NORMAL, mine(world, world.adept, ORE));
        // A null breaker keeps the diamond, since LSBlockMixin acts only for a Player.
        assertEquals(NORMAL, mine(world, null, ORE));
        // STONE has no rule, so its coal drops even for the novice.
        assertEquals(List.of("1 minecraft:coal"), mine(world, world.novice, STONE));

        world = new TestWorld(1);
        LootStagesCrT.addBlockTableStages("adept", ORE, IItemStack.of(stack(COAL, 1)));
        assertEquals(List.of("1 minecraft:coal"), mine(world, world.novice, ORE));
        assertEquals(NORMAL, mine(world, world.adept, ORE));

        world = new TestWorld(1);
        LootStagesCrT.addBlockTableStages("adept", ORE, JUNK);
        assertEquals(List.of("2 minecraft:stick"), mine(world, world.novice, ORE));
        assertEquals(NORMAL, mine(world, world.adept, ORE));
    }
}
