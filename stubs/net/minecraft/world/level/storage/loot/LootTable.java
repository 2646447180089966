/*
 * Stand-in for Minecraft 1.19.2's LootTable (not served here): its entries, handed out as copies each roll; no pools,
 * conditions or functions.
 */
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class LootTable {

    /** EMPTY */
    public static final LootTable f_79105_ = new LootTable();

    private final List<ItemStack> entries;
    private ResourceLocation lootTableId;

    public LootTable(ItemStack... entries) {
        this.entries = List.of(entries);
    }

    /** getRandomItems; Forge notes the table's id in the context as the queried one */
    public ObjectArrayList<ItemStack> m_230922_(LootContext context) {
        context.setQueriedLootTableId(lootTableId);
        ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
        for (ItemStack entry : entries) {
            items.add(entry.m_41777_());
        }
        return items;
    }

    /** Puts a roll into the container's empty slots, in order. */
    public void fill(Container container, LootContext context) {
        int slot = 0;
        for (ItemStack stack : m_230922_(context)) {
            while (slot < container.m_6643_() && !container.m_8020_(slot).m_41619_()) {
                slot++;
            }
            if (slot == container.m_6643_()) {
                return;
            }
            container.m_6836_(slot, stack);
        }
    }

    /** Forge */
    public ResourceLocation getLootTableId() {
        return lootTableId;
    }

    /** Forge: set once the table is loaded */
    public void setLootTableId(ResourceLocation id) {
        this.lootTableId = id;
    }
}
