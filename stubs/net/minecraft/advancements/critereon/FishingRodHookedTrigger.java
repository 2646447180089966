/* Stand-in for Minecraft 1.19.2's FishingRodHookedTrigger (not served here): advancements are not kept here. */
package net.minecraft.advancements.critereon;

import java.util.Collection;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;

public class FishingRodHookedTrigger {

    /** trigger */
    public void m_40416_(ServerPlayer player, ItemStack rod, FishingHook hook, Collection<ItemStack> stacks) {
    }
}
