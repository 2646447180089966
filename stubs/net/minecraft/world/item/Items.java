/* Stand-in for Minecraft 1.19.2's Items (not served here): the items the mod and its example name. */
package net.minecraft.world.item;

import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class Items {

    /** AIR */
    public static final Item f_41852_ = new Item("minecraft:air");

    /** FISHING_ROD: it casts, as Forge's FishingRodItem says. */
    public static final Item f_42523_ = new Item("minecraft:fishing_rod") {
        @Override
        public boolean canPerformAction(ItemStack stack, ToolAction action) {
            return action == ToolActions.FISHING_ROD_CAST;
        }
    };
}
