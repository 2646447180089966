/* Stand-in for Minecraft 1.19.2's ServerPlayer (not served here): a player on the server. */
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {

    public ServerPlayer(ServerLevel level, String name, double x, double y, double z) {
        super(level, name, x, y, z);
    }
}
