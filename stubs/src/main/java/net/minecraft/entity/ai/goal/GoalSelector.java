// Stand-in for Minecraft's GoalSelector: the goals a mob was given, by priority.
package net.minecraft.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;

public class GoalSelector {
    private final List<Goal> goals = new ArrayList<>();

    public void func_75776_a(int priority, Goal goal) {
        goals.add(goal);
    }
}
