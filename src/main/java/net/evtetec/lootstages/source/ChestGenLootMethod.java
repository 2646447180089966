/*
 * Rewrites a chest's freshly generated loot according to the stage rules in
 * Lootstages.GLOBAL_TABLE_STAGE, for the player found in the loot context. onLootGen gathers each
 * rule whose table matches the queried loot table and whose stage the player lacks. Item rules go
 * into a swap map, and table rules are followed along their replacement chain with getElement. If
 * any rule applies, the container is reset. It is then refilled from the queried table with item
 * swaps applied, or, when there are no item swaps, from the replacement table of one chosen table
 * rule.
 */
package net.evtetec.lootstages.source;

import com.blamejared.crafttweaker.api.loot.table.LootTableManager;
import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.darkhax.gamestages.GameStageHelper;
import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.evtetec.lootstages.Lootstages;

public class ChestGenLootMethod {

    /**
     * Collects the index of each slot whose m_8020_ stack reports m_41619_, then reorders the list
     * with Util.m_214673_ using the given random source. Callers pop indices off the end, so this
     * order decides where each stack lands. A container with no such slot gives an empty list, and
     * the fill loops then place nothing.
     */
    private static List<Integer> getAvailableSlots(Container inventoryIn, RandomSource random) {
        ObjectArrayList<Integer> list = new ObjectArrayList<>();
        for(int i = 0; i < inventoryIn.m_6643_(); ++i) {
            if (inventoryIn.m_8020_(i).m_41619_()) {
                list.add(i);
            }
        }
        Util.m_214673_(list, random);
        return list;
    }

    private static void shuffleAndSplitItems(ObjectArrayList<ItemStack> itemArray, int totalPool, RandomSource random) {
        List<ItemStack> list = Lists.newArrayList();
        Iterator<ItemStack> it = itemArray.iterator();

        while(it.hasNext()) {
            ItemStack itemstack = it.next();
            if (itemstack.m_41619_()) {
                it.remove();
            } else if (itemstack.m_41613_() > 1) {
                list.add(itemstack);
                it.remove();
            }
        }

        while(totalPool - itemArray.size() - list.size() > 0 && !list.isEmpty()) {
            ItemStack itemstack2 = list.remove(Mth.m_216271_(random, 0, list.size() - 1));
            // Every entry in list has m_41613_() above 1 (checked before it was added), so the upper
            // bound m_41613_()/2 is at least 1. A count of 5 gives a bound of 2.
            int i = Mth.m_216271_(random, 1, itemstack2.m_41613_() / 2);
            ItemStack itemstack1 = itemstack2.m_41620_(i);
            if (itemstack2.m_41613_() > 1 && random.m_188499_()) {
                list.add(itemstack2);
            } else {
                itemArray.add(itemstack2);
            }

            if (itemstack1.m_41613_() > 1 && random.m_188499_()) {
                list.add(itemstack1);
            } else {
                itemArray.add(itemstack1);
            }
        }

        itemArray.addAll(list);
        Util.m_214673_(itemArray, random);
    }

    /**
     * Does nothing unless the context carries both f_81455_ and f_81460_, f_81455_ is a Player,
     * the level is not null and the container is a RandomizableContainerBlockEntity. Any exception
     * is caught and printed, so a failure part way leaves the container changed only as far as the
     * code had got.
     */
    public static void onLootGen(Container inventory, LootContext context) {
        try{
            if(context.m_78936_(LootContextParams.f_81455_) && context.m_78936_(LootContextParams.f_81460_)) {
                if(context.m_78953_(LootContextParams.f_81455_) instanceof Player) {
                    BlockEntity chest = null;
                    BlockPos lootchest = new BlockPos(Objects.requireNonNull(context.m_78953_(LootContextParams.f_81460_)));
                    Player player = (Player)context.m_78953_(LootContextParams.f_81455_);
                    Level world = player.f_19853_;
                    if (inventory instanceof BlockEntity) {
                        chest = (BlockEntity)inventory;
                    }

                    if (world == null) {
                        return;
                    }

                    if (chest instanceof RandomizableContainerBlockEntity) {
                        if (!Lootstages.GLOBAL_TABLE_STAGE.isEmpty()) {
                            // Maps each blocked item to what replaces it; a rule without a
                            // replacement item maps to f_41583_.
                            Map<ItemStack, ItemStack> itemChanges = new HashMap<>();
                            List<LootTableStagesInfo> listST = new ArrayList<>();
                            List<LootTableStagesInfo> listL = new ArrayList<>();
                            LootTableStagesInfo finalInfo = null;
                            int wl = 0;

                            for(int i = 0; i < Lootstages.GLOBAL_TABLE_STAGE.size(); ++i) {
                                LootTableStagesInfo info = Lootstages.GLOBAL_TABLE_STAGE.get(i);
                                // A rule matches when its table equals the queried id, or when its
                                // table text fully matches the queried id's text. In that second
                                // test, String.matches treats the queried id as a regular
                                // expression pattern.
                                if (info.getTable().equals(context.getQueriedLootTableId()) || info.getTable().toString().matches(context.getQueriedLootTableId().toString())) {
                                    if (!GameStageHelper.hasStage(player, info.getStage())) {
                                        // An item rule swaps its item, or removes it, in the chest's own loot.
                                        if (info.getItem() != null) {
                                            itemChanges.put(info.getItem(), info.getReplaceItem() != null ? info.getReplaceItem() : ItemStack.f_41583_);
                                            // The continue skips the chain walk, so a rule with an
                                            // item never adds to listST or listL, even if it also
                                            // names a replacement table.
                                            continue;
                                        }
                                        LootTableStagesInfo prev = info;
                                        finalInfo = info;
                                        // Follow the chain of replacement tables the player has no stage for
                                        for(wl = 0; wl < Lootstages.GLOBAL_TABLE_STAGE.size(); ++wl) {
                                            // The chain walk starts from info. Each pass
                                            // advances prev one link further.
                                            prev = getElement(Lootstages.GLOBAL_TABLE_STAGE, prev, player);

                                            // Example: rule A has table a and replacement b, rule
                                            // B has table b and replacement c, the player has
                                            // neither stage, and the queried table is a. The first
                                            // pass moves prev to B, so finalInfo becomes B. The
                                            // next pass finds no rule for table c, getElement
                                            // hands back B, and finalInfo stays B, so table c is
                                            // later generated. The loop makes at most as many
                                            // passes as there are rules, which bounds it even when
                                            // replacements form a cycle.
                                            if (prev != info) {
                                                if (!GameStageHelper.hasStage(player, info.getStage()) && !GameStageHelper.hasStage(player, prev.getStage())) {
                                                    finalInfo = prev;
                                                }
                                            } else {
                                                finalInfo = info;
                                            }
                                        }

                                        // finalInfo is the furthest rule reached along the chain
                                        // whose stage the player also lacks, or info itself when
                                        // the chain does not move.
                                        listST.add(finalInfo);
                                        listL.add(finalInfo);
                                    }
                                }
                            }

                            if (!itemChanges.isEmpty() || !listST.isEmpty()) {
                                // Once any rule applies, the container's contents are cleared with
                                // m_6211_ and every slot is then set to f_41583_, so the fill
                                // below starts from a reset container.
                                inventory.m_6211_();

                                for(int i = 0; i < inventory.m_6643_(); ++i) {
                                    inventory.m_6836_(i, ItemStack.f_41583_);
                                }
                            }

                            // Item swaps take priority: when the map is not empty, the queried
                            // table itself is generated again with m_230922_, and the table rules
                            // collected in listST and listL are not used.
                            if (!itemChanges.isEmpty()) {
                                LootTable loot = LootTableManager.INSTANCE.getTable(context.getQueriedLootTableId());
                                List<ItemStack> genitems = loot.m_230922_(context);
                                List<Integer> avalibleSlots = getAvailableSlots(inventory, context.m_230907_());

                                // Each generated stack is tested against every map key, by
                                // m_41656_ on the stacks or by m_150930_ on its m_41720_. A hit
                                // puts m_41777_ of the mapped value at the same index, so the list
                                // keeps its length and order. Later keys are tested against the
                                // already swapped stack.
                                for(int i1 = 0; i1 < genitems.size(); ++i1) {
                                    Iterator<Map.Entry<ItemStack, ItemStack>> entryIterator = itemChanges.entrySet().iterator();

                                    while(entryIterator.hasNext()) {
                                        Map.Entry<ItemStack, ItemStack> current = entryIterator.next();
                                        if (current.getKey().m_41656_(genitems.get(i1)) || current.getKey().m_150930_(genitems.get(i1).m_41720_())) {
                                            genitems.remove(i1);
                                            genitems.add(i1, current.getValue().m_41777_());
                                        }
                                    }
                                }

                                if (!genitems.isEmpty()) {
                                    Iterator<ItemStack> stackIterator = genitems.iterator();

                                    // Stacks are placed one per slot, taking slot indices from the
                                    // end of the reordered list. When slots run out the method
                                    // returns, and the remaining stacks are not placed.
                                    while(stackIterator.hasNext()) {
                                        ItemStack itemStack = stackIterator.next();
                                        if (avalibleSlots.isEmpty()) {
                                            return;
                                        }

                                        if (itemStack.m_41619_()) {
                                            inventory.m_6836_(avalibleSlots.remove(avalibleSlots.size() - 1), ItemStack.f_41583_);
                                        } else {
                                            inventory.m_6836_(avalibleSlots.remove(avalibleSlots.size() - 1), itemStack);
                                        }
                                    }
                                }

                            } else {
                                int index;
                                LootTable loottable;
                                List<ItemStack> genitems1;
                                List<Integer> avalibleSlots1;
                                // With no item swaps, one table rule is picked by the index that
                                // m_188503_ returns for the list size. Its replacement table is
                                // generated and placed the same way as above.
                                if (!listL.isEmpty()) {
                                    index = context.m_78952_().f_46441_.m_188503_(listL.size());
                                    LootTableStagesInfo replacement_rand = listL.get(index);
                                    loottable = LootTableManager.INSTANCE.getTable(replacement_rand.getReplacement());
                                    genitems1 = loottable.m_230922_(context);
                                    avalibleSlots1 = getAvailableSlots(inventory, context.m_230907_());
                                    if (!itemChanges.isEmpty()) {

                                        for(int i = 0; i < genitems1.size(); ++i) {
                                            Iterator<Map.Entry<ItemStack, ItemStack>> entryIterator = itemChanges.entrySet().iterator();

                                            while(entryIterator.hasNext()) {
                                                Map.Entry<ItemStack, ItemStack> current = entryIterator.next();
                                                if (current.getKey().m_41656_(genitems1.get(i)) || current.getKey().m_150930_(genitems1.get(i).m_41720_())) {
                                                    genitems1.remove(i);
                                                    genitems1.add(i, current.getValue());
                                                }
                                            }
                                        }
                                    }

                                    if (!genitems1.isEmpty()) {
                                        Iterator<ItemStack> stackIterator = genitems1.iterator();

                                        while(stackIterator.hasNext()) {
                                            ItemStack itemStack = stackIterator.next();
                                            if (avalibleSlots1.isEmpty()) {
                                                return;
                                            }

                                            if (itemStack.m_41619_()) {
                                                inventory.m_6836_(avalibleSlots1.remove(avalibleSlots1.size() - 1), ItemStack.f_41583_);
                                            } else {
                                                inventory.m_6836_(avalibleSlots1.remove(avalibleSlots1.size() - 1), itemStack);
                                            }
                                        }
                                    }
                                } else if (!listST.isEmpty()) {
                                    index = context.m_78952_().f_46441_.m_188503_(listST.size());
                                    LootTableStagesInfo replacement_rand = listST.get(index);
                                    loottable = LootTableManager.INSTANCE.getTable(replacement_rand.getReplacement());
                                    genitems1 = loottable.m_230922_(context);
                                    avalibleSlots1 = getAvailableSlots(inventory, context.m_230907_());
                                    if (!itemChanges.isEmpty()) {

                                        for(int i = 0; i < genitems1.size(); ++i) {
                                            Iterator<Map.Entry<ItemStack, ItemStack>> entryIterator = itemChanges.entrySet().iterator();

                                            while(entryIterator.hasNext()) {
                                                Map.Entry<ItemStack, ItemStack> current = entryIterator.next();
                                                if (current.getKey().m_41656_(genitems1.get(i)) || current.getKey().m_150930_(genitems1.get(i).m_41720_())) {
                                                    genitems1.remove(i);
                                                    genitems1.add(i, current.getValue());
                                                }
                                            }
                                        }
                                    }

                                    if (!genitems1.isEmpty()) {
                                        Iterator<ItemStack> stackIterator = genitems1.iterator();

                                        while(stackIterator.hasNext()) {
                                            ItemStack itemStack = stackIterator.next();
                                            if (avalibleSlots1.isEmpty()) {
                                                return;
                                            }

                                            if (itemStack.m_41619_()) {
                                                inventory.m_6836_(avalibleSlots1.remove(avalibleSlots1.size() - 1), ItemStack.f_41583_);
                                            } else {
                                                inventory.m_6836_(avalibleSlots1.remove(avalibleSlots1.size() - 1), itemStack);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the first rule in array whose table equals info's replacement and whose stage the
     * player lacks. When none qualifies it returns info itself, which onLootGen treats as the end
     * of the chain.
     */
    protected static LootTableStagesInfo getElement(List<LootTableStagesInfo> array, LootTableStagesInfo info, Player player) {
        for(int cy = 0; cy < array.size(); ++cy) {
            if (array.get(cy).getTable().equals(info.getReplacement()) && !GameStageHelper.hasStage(player, array.get(cy).getStage())) {
                return array.get(cy);
            }
        }

        return info;
    }

}
