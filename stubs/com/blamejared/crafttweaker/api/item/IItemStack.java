/* Stand-in for CraftTweaker's IItemStack (not served here): a script's item stack, such as <item:minecraft:cod>. */
package com.blamejared.crafttweaker.api.item;

import net.minecraft.world.item.ItemStack;

public interface IItemStack {

    ItemStack getInternal();

    static IItemStack of(ItemStack stack) {
        return () -> stack;
    }
}
