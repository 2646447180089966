/* Stand-in for Minecraft 1.19.2's Entity (not served here): something at a position in a level. */
package net.minecraft.world.entity;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {

    /** level */
    public Level f_19853_;
    /** onGround */
    public boolean f_19861_;
    private Vec3 position;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean removed;

    public Entity(Level level, double x, double y, double z) {
        this.f_19853_ = level;
        this.position = new Vec3(x, y, z);
    }

    /** position */
    public Vec3 m_20182_() {
        return position;
    }

    /** getX */
    public double m_20185_() {
        return position.f_82479_;
    }

    /** getY */
    public double m_20186_() {
        return position.f_82480_;
    }

    /** getZ */
    public double m_20189_() {
        return position.f_82481_;
    }

    /** setDeltaMovement */
    public void m_20334_(double x, double y, double z) {
        // Nothing here reads this motion or moves the entity, unlike Minecraft, which applies it
        // each tick.
        this.deltaMovement = new Vec3(x, y, z);
    }

    /** isOnGround */
    public boolean m_20096_() {
        return f_19861_;
    }

    /** discard */
    public void m_146870_() {
        this.removed = true;
    }

    /** isRemoved */
    public boolean m_213877_() {
        return removed;
    }

    /** isAlive */
    public boolean m_6084_() {
        return !removed;
    }

    /** distanceToSqr */
    public double m_20280_(Entity other) {
        double dx = m_20185_() - other.m_20185_();
        double dy = m_20186_() - other.m_20186_();
        double dz = m_20189_() - other.m_20189_();
        return dx * dx + dy * dy + dz * dz;
    }

    /** spawnAtLocation: drops the stack as an item entity here */
    public ItemEntity m_19983_(ItemStack stack) {
        // Unlike Minecraft, this stub does not skip client levels or set a pickup delay on the
        // dropped item.
        if (stack.m_41619_()) {
            return null;
        }
        ItemEntity item = new ItemEntity(f_19853_, m_20185_(), m_20186_(), m_20189_(), stack);
        f_19853_.m_7967_(item);
        return item;
    }
}
