/* Stand-in for CraftTweaker's CraftTweakerAPI (not served here): applies a script's actions. */
package com.blamejared.crafttweaker.api;

import com.blamejared.crafttweaker.api.action.base.IRuntimeAction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CraftTweakerAPI {

    public static final Logger LOGGER = LoggerFactory.getLogger("CraftTweaker");

    /** Logs what the action does, then does it. */
    public static void apply(IRuntimeAction action) {
        LOGGER.info(action.describe());
        action.apply();
    }
}
