/* Stand-in for Minecraft 1.19.2's LootContextParamSets (not served here). */
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {

    /** CHEST */
    public static final LootContextParamSet f_81411_ = new LootContextParamSet();
    /** FISHING */
    public static final LootContextParamSet f_81414_ = new LootContextParamSet();
    /** ENTITY */
    public static final LootContextParamSet f_81415_ = new LootContextParamSet();
    /** BLOCK */
    public static final LootContextParamSet f_81421_ = new LootContextParamSet();
}
