/* Stand-in for Forge's ItemFishedEvent (not served here): posted before a catch is given; cancelling keeps it back. */
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemFishedEvent extends Event {

    private final List<ItemStack> drops;
    private final int rodDamage;
    private final FishingHook hook;

    public ItemFishedEvent(List<ItemStack> drops, int rodDamage, FishingHook hook) {
        this.drops = drops;
        this.rodDamage = rodDamage;
        this.hook = hook;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }

    public int getRodDamage() {
        return rodDamage;
    }
}
