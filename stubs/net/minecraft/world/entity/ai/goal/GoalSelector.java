// Stand-in for Minecraft's GoalSelector: starts a goal when it can be used, ticks it while it runs and stops it
// when it can no longer continue.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public class GoalSelector {
    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Entry> entries = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        entries.add(new Entry(priority, goal));
        entries.sort(Comparator.comparingInt(entry -> entry.priority));
    }

    public void m_262460_(Predicate<Goal> filter) {
        entries.removeIf(entry -> {
            if (!filter.test(entry.goal)) return false;
            if (entry.running) entry.goal.m_8041_();
            return true;
        });
    }

    /**
     * Every usable goal runs at once here; the game's selector lets goals sharing a flag exclude
     * each other by priority.
     */
    public void tick() {
        for (Entry entry : List.copyOf(entries)) {
            if (entry.running && !entry.goal.m_8045_()) {
                entry.running = false;
                entry.goal.m_8041_();
            } else if (!entry.running) {
                entry.running = entry.goal.m_8036_();
            }
            if (entry.running) entry.goal.m_8037_();
        }
    }

    public List<Goal> getGoals() {
        return entries.stream().map(entry -> entry.goal).toList();
    }
}
