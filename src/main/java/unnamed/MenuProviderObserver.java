/*
 * Adds a menu provider to a menu host while a lifecycle is at or above a given state and takes it
 * out again later. Each lifecycle event is checked against the events derived from the minimum
 * state.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

public final class MenuProviderObserver implements LifecycleEventObserver {
    public final MenuHostHelper menuHost;
    public final Lifecycle.State minState;
    public final MenuProvider menuProvider;

    public MenuProviderObserver(MenuHostHelper menuHostHelper, Lifecycle.State state, MenuProvider menuProvider) {
        this.menuHost = menuHostHelper;
        this.minState = state;
        this.menuProvider = menuProvider;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // The host's a runnable and b list are read once, so every branch below works on the same
        // objects.
        Lifecycle.Event.Companion companion = Lifecycle.Event.Companion;
        MenuHostHelper menuHostHelper = this.menuHost;
        Runnable runnable = menuHostHelper.a;
        CopyOnWriteArrayList copyOnWriteArrayList = menuHostHelper.b;
        Lifecycle.State state = this.minState;
        companion.getClass();
        Lifecycle.Event eventB = Lifecycle.Event.Companion.b(state);
        MenuProvider menuProvider = this.menuProvider;
        // Adds to the list before running the runnable, so the runnable sees the updated
        // providers. The early return skips the remaining checks for this event.
        if (event == eventB) {
            copyOnWriteArrayList.add(menuProvider);
            runnable.run();
            return;
        }
        // On destroy the provider goes through the host's c method instead of a direct list
        // removal.
        if (event == Lifecycle.Event.ON_DESTROY) {
            menuHostHelper.c(menuProvider);
        } else if (event == Lifecycle.Event.Companion.a(state)) {
            copyOnWriteArrayList.remove(menuProvider);
            runnable.run();
        }
    }
}
