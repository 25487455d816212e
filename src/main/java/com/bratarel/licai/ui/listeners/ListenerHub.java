/*
 * Holds one process-wide list of Listener objects, created on the first getInstance call. Only
 * registration and removal are done here.
 */
package com.bratarel.licai.ui.listeners;

import java.util.ArrayList;

public class ListenerHub {
    private static ListenerHub instance;
    private ArrayList<Listener> listeners = new ArrayList<>();

    public interface Listener{
        boolean shouldRefresh();

        void loadData();
    }

    public static ListenerHub getInstance() {
        if (instance == null) {
            instance = new ListenerHub();
        }
        return instance;
    }

    /**
     * Duplicates are allowed. removeListener drops only the first equal entry.
     */
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
