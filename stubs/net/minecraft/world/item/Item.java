/* Stand-in for Minecraft 1.19.2's Item (not served here): an item type with its id, member of the tags it is given. */
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraftforge.common.ToolAction;

public class Item {

    private final ResourceLocation id;

    @SafeVarargs
    public Item(String id, TagKey<Item>... tags) {
        this.id = new ResourceLocation(id);
        for (TagKey<Item> tag : tags) {
            tag.add(this);
        }
    }

    /** getDefaultInstance */
    public ItemStack m_7968_() {
        return new ItemStack(this, 1);
    }

    /** Forge: whether a stack of this item can do the action; plain items do none. */
    public boolean canPerformAction(ItemStack stack, ToolAction action) {
        return false;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
