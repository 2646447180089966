/* Stand-in for Minecraft 1.19.2's Container (not served here): numbered slots of item stacks. */
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {

    /** getContainerSize */
    int m_6643_();

    /** getItem */
    ItemStack m_8020_(int slot);

    /** setItem */
    void m_6836_(int slot, ItemStack stack);

    /** clearContent */
    void m_6211_();
}
