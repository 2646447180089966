/* Stand-in for Minecraft 1.19.2's CriteriaTriggers (not served here). */
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.FishingRodHookedTrigger;

public class CriteriaTriggers {

    /** FISHING_ROD_HOOKED */
    public static final FishingRodHookedTrigger f_10553_ = new FishingRodHookedTrigger();
}
