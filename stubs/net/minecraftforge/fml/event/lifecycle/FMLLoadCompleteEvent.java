/* Stand-in for Forge's FMLLoadCompleteEvent (not served here): posted on the mod bus while the game loads. */
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLLoadCompleteEvent extends Event {
}
