/* Stand-in for Minecraft 1.19.2's LootContext (not served here): the level, random and parameters a roll sees. */
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootContext {

    private final ServerLevel level;
    private final RandomSource random;
    private final Map<LootContextParam<?>, Object> params;
    private ResourceLocation queriedLootTableId;

    private LootContext(ServerLevel level, RandomSource random, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.random = random;
        this.params = params;
    }

    /** hasParam */
    public boolean m_78936_(LootContextParam<?> param) {
        return params.get(param) != null;
    }

    /** getParamOrNull */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T m_78953_(LootContextParam<T> param) {
        return (T) params.get(param);
    }

    /** getLevel */
    public ServerLevel m_78952_() {
        return level;
    }

    /** getRandom */
    public RandomSource m_230907_() {
        return random;
    }

    /** Forge: the id of the table this context was first rolled for */
    public ResourceLocation getQueriedLootTableId() {
        return queriedLootTableId;
    }

    /** Forge: kept only when none is set yet */
    public void setQueriedLootTableId(ResourceLocation id) {
        if (this.queriedLootTableId == null) {
            this.queriedLootTableId = id;
        }
    }

    public static class Builder {

        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        private RandomSource random;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        /** withParameter */
        public <T> Builder m_78972_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        /** withRandom */
        public Builder m_230911_(RandomSource random) {
            this.random = random;
            return this;
        }

        /** withLuck: no table here reads luck */
        public Builder m_78963_(float luck) {
            return this;
        }

        /** create: the level's random unless one was given */
        public LootContext m_78975_(LootContextParamSet paramSet) {
            return new LootContext(level, random != null ? random : level.f_46441_, new HashMap<>(params));
        }
    }
}
