/*
 * Builds a fresh server, two levels sharing one seed and two players for each test, and empties
 * the mod's static rule lists so rules from an earlier test cannot leak in. The helpers drive the
 * game as a player would. open fills a new chest and takes every slot, kill has a mob die by a
 * given killer, and pickUp takes the item entities lying in a level and clears them. Each helper
 * returns names: the sorted "count id" strings the tests compare.
 */
package net.evtetec.lootstages;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.darkhax.gamestages.GameStageHelper;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.LootTables;

/**
 * A running server with its loot tables, an overworld and a nether, a player lacking every stage and a player
 * holding "adept" and "master"; the mod's rule lists start empty.
 */
public class TestWorld {

    public static final Item DIAMOND = new Item("minecraft:diamond");
    public static final Item BREAD = new Item("minecraft:bread");
    public static final Item COAL = new Item("minecraft:coal");
    public static final Item BONE = new Item("minecraft:bone");
    public static final Item STICK = new Item("minecraft:stick");
    public static final Item COD = new Item("minecraft:cod", ItemTags.f_13156_);
    public static final Block ORE = new Block("minecraft:diamond_ore");
    public static final Block STONE = new Block("minecraft:stone");

    public static final ResourceLocation CHEST = id("minecraft:chests/simple_dungeon");
    public static final ResourceLocation CHEST_B = id("lootstages:chests/b");
    public static final ResourceLocation CHEST_C = id("lootstages:chests/c");
    public static final ResourceLocation MOB = id("minecraft:entities/zombie");
    public static final ResourceLocation WEAK = id("lootstages:entities/weak");
    public static final ResourceLocation JUNK = id("lootstages:gameplay/junk");
    /**
     * The same id names the nether level's key and is passed as a rule's dimension.
     */
    public static final ResourceLocation NETHER = id("minecraft:the_nether");

    public final ServerLevel overworld;
    public final ServerLevel nether;
    public final ServerPlayer novice;
    public final ServerPlayer adept;

    public TestWorld(long seed) throws ReflectiveOperationException {
        // Nine tables. MOB and the f_78720_ table each list two single diamond stacks, so item
        // rules can be seen acting on every matching stack.
        MinecraftServer server = new MinecraftServer(new LootTables(Map.of(
                CHEST, new LootTable(stack(DIAMOND, 2), stack(BREAD, 3)),
                CHEST_B, new LootTable(stack(COAL, 1)),
                CHEST_C, new LootTable(stack(STICK, 1)),
                MOB, new LootTable(stack(DIAMOND, 1), stack(DIAMOND, 1), stack(BONE, 2)),
                WEAK, new LootTable(stack(STICK, 1)),
                BuiltInLootTables.f_78720_, new LootTable(stack(DIAMOND, 1), stack(DIAMOND, 1), stack(COD, 1)),
                JUNK, new LootTable(stack(STICK, 2)),
                ORE.m_60589_(), new LootTable(stack(DIAMOND, 1)),
                STONE.m_60589_(), new LootTable(stack(COAL, 1)))));
        // Both levels take the same seed, so a test can replay their random with a RandomSource of
        // that seed.
        overworld = new ServerLevel(server, new ResourceKey<>(id("minecraft:overworld")), seed);
        nether = new ServerLevel(server, new ResourceKey<>(NETHER), seed);
        novice = player("novice");
        adept = player("adept");
        // The adept holds adept and master, so rules staged on either pass it by; it lacks expert.
        GameStageHelper.addStage(adept, "adept", "master");
        // getFields lists public fields, and field.get(null) reads them as statics. Only fields
        // declared exactly as List are cleared, and clearing in place keeps the list objects that
        // tests hold, such as those LootstagesTest collects.
        for (var field : Lootstages.class.getFields()) {
            if (field.getType() == List.class) {
                ((List<?>) field.get(null)).clear();
            }
        }
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = new ServerPlayer(overworld, name, 0, 64, 0);
        // Both players hold the same item, so only their stages tell their results apart.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42523_, 1));
        return player;
    }

    /** What the player finds in a chest of the table that it opens, taken out as a player takes it. */
    public List<String> open(ServerPlayer player, ResourceLocation table) {
        // A new chest is made per call at the same position, so no earlier opening's contents
        // carry over.
        RandomizableContainerBlockEntity chest = new RandomizableContainerBlockEntity(overworld, new BlockPos(2, 64, 2), table);
        chest.m_59640_(player);
        List<ItemStack> stacks = new ArrayList<>();
        for (int slot = 0; slot < chest.m_6643_(); slot++) {
            // Every slot is taken, even empty ones, which names then drops. Taking empties the
            // stack the chest handed out, so a rule that handed out its own stack would show it
            // empty on the next open.
            stacks.add(take(chest.m_8020_(slot)));
        }
        return names(stacks);
    }

    /** What a mob of the table drops when the killer kills it in the level. */
    public List<String> kill(Entity killer, ServerLevel level, ResourceLocation table) {
        new LivingEntity(level, 1, 64, 1, table).m_6667_(new DamageSource("test", killer));
        return pickUp(level);
    }

    /** The stacks lying in the level, picked up as a player picks them up. */
    public static List<String> pickUp(ServerLevel level) {
        List<ItemStack> stacks = new ArrayList<>();
        for (Entity entity : level.m_8583_()) {
            if (entity instanceof ItemEntity item) {
                stacks.add(take(item.m_32055_()));
            }
        }
        // Clearing the entity list keeps one action's drops out of the next call.
        level.m_8583_().clear();
        return names(stacks);
    }

    /** Splits the whole stack off, leaving it empty, as moving it into a player's inventory does. */
    static ItemStack take(ItemStack stack) {
        // Working on the live stack rather than a copy is what exposes a rule that hands out its
        // own stack.
        return stack.m_41620_(stack.m_41613_());
    }

    /** The non-empty stacks as "count id", sorted. */
    public static List<String> names(List<ItemStack> stacks) {
        // Sorting lets tests compare lists regardless of slot or spawn order; as strings, "1
        // minecraft:coal" sorts before "2 minecraft:bone" by the first character.
        return stacks.stream().filter(stack -> !stack.m_41619_()).map(ItemStack::toString).sorted().toList();
    }

    public static ResourceLocation id(String id) {
        return new ResourceLocation(id);
    }

    public static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }
}
