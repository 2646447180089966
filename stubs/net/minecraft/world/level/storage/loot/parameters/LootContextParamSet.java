/* Stand-in for Minecraft 1.19.2's LootContextParamSet (not served here): the kind of roll; no parameter check is made here. */
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
}
