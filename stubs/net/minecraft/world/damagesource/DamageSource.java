/* Stand-in for Minecraft 1.19.2's DamageSource (not served here): a kind of damage and who caused it. */
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSource {

    private final String msgId;
    @Nullable
    private final Entity entity;

    public DamageSource(String msgId, @Nullable Entity entity) {
        this.msgId = msgId;
        this.entity = entity;
    }

    /** getEntity */
    @Nullable
    public Entity m_7639_() {
        return entity;
    }
}
