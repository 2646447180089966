/* Stand-in for GameStages' GameStageHelper (not served here): the stages each player has unlocked. */
package net.darkhax.gamestages;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class GameStageHelper {

    /**
     * Stages live only in memory here, unlike GameStages, which saves them with the player.
     */
    private static final Map<Player, Set<String>> STAGES = new WeakHashMap<>();

    public static boolean hasStage(Player player, String stage) {
        return STAGES.getOrDefault(player, Set.of()).contains(stage);
    }

    public static void addStage(ServerPlayer player, String... stages) {
        STAGES.computeIfAbsent(player, p -> new HashSet<>()).addAll(Set.of(stages));
    }
}
