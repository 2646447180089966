/* Stand-in for CraftTweaker's IRuntimeAction (not served here): a change a script makes. */
package com.blamejared.crafttweaker.api.action.base;

public interface IRuntimeAction {

    void apply();

    String describe();
}
