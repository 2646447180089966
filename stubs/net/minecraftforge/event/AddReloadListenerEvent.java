/* Stand-in for Forge's AddReloadListenerEvent (not served here): posted on the game bus when server data (re)loads. */
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class AddReloadListenerEvent extends Event {
}
