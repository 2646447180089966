/* Stand-in for Minecraft 1.19.2's ItemStack (not served here): a count of one item. */
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraftforge.common.ToolAction;

public final class ItemStack {

    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == Items.f_41852_ || count <= 0;
    }

    /** getCount */
    public int m_41613_() {
        return count;
    }

    /** split: takes up to amount off this stack into a new one */
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, count);
        count -= taken;
        return new ItemStack(item, taken);
    }

    /** copy */
    public ItemStack m_41777_() {
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    /** getItem */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    /** is */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    /** sameItem */
    public boolean m_41656_(ItemStack other) {
        return other.m_150930_(m_41720_());
    }

    /** is (tag) */
    public boolean m_204117_(TagKey<Item> tag) {
        return tag.contains(m_41720_());
    }

    /** Forge: asks the item */
    public boolean canPerformAction(ToolAction action) {
        return item.canPerformAction(this, action);
    }

    @Override
    public String toString() {
        return count + " " + m_41720_();
    }
}
