// Stand-in for Minecraft's Scoreboard: its teams, and which team each scoreboard name is on (one at a time).
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Scoreboard {
    private final Map<String, PlayerTeam> teams = new HashMap<>();
    private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();

    public PlayerTeam m_83489_(String name) {
        return teams.get(name);
    }

    /**
     * Minecraft also calls onTeamAdded here, so a server scoreboard can announce the team; this
     * stub only stores it.
     */
    public PlayerTeam m_83492_(String name) {
        if (teams.containsKey(name)) throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        PlayerTeam team = new PlayerTeam(name);
        teams.put(name, team);
        return team;
    }

    public boolean m_6546_(String playerName, PlayerTeam team) {
        PlayerTeam old = teamsByPlayer.put(playerName, team);
        if (old != null) old.getPlayers().remove(playerName);
        team.getPlayers().add(playerName);
        return true;
    }

    public PlayerTeam getPlayersTeam(String playerName) {
        return teamsByPlayer.get(playerName);
    }
}
