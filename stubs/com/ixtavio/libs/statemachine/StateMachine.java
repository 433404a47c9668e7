// Stand-in for the ad SDK maker's state machine library (com.ixtavio.libs.statemachine), which no
// registry serves: states are ints, the builder lists the allowed moves, and transitionTo runs its
// action and moves only when the move is allowed and the action returns true.
package com.ixtavio.libs.statemachine;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class StateMachine {
    private final Map<Integer, Set<Integer>> transitions;
    private int state;

    private StateMachine(int initial, Map<Integer, Set<Integer>> transitions) {
        this.state = initial;
        this.transitions = transitions;
    }

    public synchronized int currentState() {
        return state;
    }

    public synchronized boolean transitionTo(int to, Callable<Boolean> action) {
        Set<Integer> allowed = transitions.get(state);
        if (allowed == null || !allowed.contains(to)) {
            return false;
        }
        try {
            if (action != null && !Boolean.TRUE.equals(action.call())) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        state = to;
        return true;
    }

    public static class Builder {
        private final int initial;
        private final Map<Integer, Set<Integer>> transitions = new HashMap<>();

        public Builder(int initial) {
            this.initial = initial;
        }

        public Builder addTransitions(int from, int... to) {
            Set<Integer> set = transitions.computeIfAbsent(from, k -> new HashSet<>());
            for (int t : to) set.add(t);
            return this;
        }

        public StateMachine build() {
            return new StateMachine(initial, transitions);
        }
    }
}
