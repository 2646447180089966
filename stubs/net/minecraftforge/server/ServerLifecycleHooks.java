/* Stand-in for Forge's ServerLifecycleHooks (not served here): which server is running. */
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {

    private static MinecraftServer currentServer;

    public static void handleServerAboutToStart(MinecraftServer server) {
        currentServer = server;
    }

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }
}
