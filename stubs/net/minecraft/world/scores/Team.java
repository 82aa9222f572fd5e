// Stand-in for Minecraft's Team: a scoreboard team, known by its name.
package net.minecraft.world.scores;

public abstract class Team {
    public abstract String m_5758_();
}
