/* Stand-in for Minecraft 1.19.2's Level (not served here): a dimension holding the entities added to it. */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public abstract class Level {

    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_;
    private final ResourceKey<Level> dimension;
    protected final List<Entity> entities = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, RandomSource random, boolean clientSide) {
        this.dimension = dimension;
        this.f_46441_ = random;
        this.f_46443_ = clientSide;
    }

    /** getServer */
    @Nullable
    public abstract MinecraftServer m_7654_();

    /** broadcastEntityEvent: tells clients to animate the entity; no clients here */
    public void m_7605_(Entity entity, byte event) {
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    /** getRandom */
    public RandomSource m_213780_() {
        return f_46441_;
    }

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }
}
