/* Stand-in for Minecraft 1.19.2's Player (not served here): a named player in a level. */
package net.minecraft.world.entity.player;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {

    private final String name;

    public Player(Level level, String name, double x, double y, double z) {
        super(level, x, y, z, new ResourceLocation("minecraft:empty"));
        this.name = name;
    }

    /** getLuck: no luck attribute is kept here */
    public float m_36336_() {
        return 0;
    }

    /** awardStat: statistics are not kept here */
    public void m_36222_(ResourceLocation stat, int amount) {
    }

    @Override
    public String toString() {
        return name;
    }
}
