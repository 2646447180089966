/* Stand-in for Forge's RegisterEvent (not served here): posted on the mod bus while registries fill. */
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
