/*
 * Stand-in for Minecraft 1.19.2's FishingHook (not served here): a player's cast in a level that can get a bite.
 * Reeling in is retrieve(ItemStack), whose body the mod's LSFishingHookMixin takes over.
 */
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FishingHook extends Entity {

    /** hookedIn */
    @Nullable
    private Entity f_37094_;
    /** nibble: ticks a fish stays on the hook */
    private int f_37089_;
    /** luck */
    private final int f_37096_;
    private final Player owner;

    public FishingHook(Player player, Level level, int luck, double x, double y, double z) {
        super(level, x, y, z);
        this.owner = player;
        this.f_37096_ = luck;
    }

    /** A fish bites: it stays on the hook for these ticks. */
    public void bite(int ticks) {
        this.f_37089_ = ticks;
    }

    /** getPlayerOwner */
    @Nullable
    public Player m_37168_() {
        return owner;
    }

    /** getOwner */
    @Nullable
    public Entity m_37282_() {
        return owner;
    }

    /** pullEntity: pulls the hooked entity toward the owner */
    protected void m_150155_(Entity entity) {
        entity.m_20334_((owner.m_20185_() - m_20185_()) * 0.1D, (owner.m_20186_() - m_20186_()) * 0.1D, (owner.m_20189_() - m_20189_()) * 0.1D);
    }

    /** Reels the line in and returns the rod damage; the mod's mixin replaces this body. */
    public int retrieve(ItemStack rod) {
        m_146870_();
        return 0;
    }
}
