/*
 * Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), which no package registry
 * here serves: only the members this app calls, written from its callers.
 */
package ru.terrakok.cicerone.android.support;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Shows each screen's fragment in one container of the activity. Every screen but the root is on
 * the fragment back stack; Back on the root finishes the activity.
 */
public class SupportAppNavigator implements Navigator {
    private final FragmentActivity activity;
    private final int containerId;

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        for (Command command : commands) {
            applyCommand(command);
        }
    }

    protected void applyCommand(Command command) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The back stack count below must see the steps that earlier commands queued
        fragmentManager.executePendingTransactions();
        if (command instanceof Forward) {
            show(((Forward) command).getScreen(), true);
        } else if (command instanceof Replace) {
            boolean onStack = fragmentManager.getBackStackEntryCount() > 0;
            if (onStack) {
                fragmentManager.popBackStack();
            }
            show(((Replace) command).getScreen(), onStack);
        } else if (command instanceof BackTo) {
            Screen screen = ((BackTo) command).getScreen();
            if (screen == null) {
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                // A key not on the stack pops nothing here; Cicerone's navigator then goes back to
                // the root instead.
                fragmentManager.popBackStack(screen.getScreenKey(), 0);
            }
        } else if (command instanceof Back) {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            } else {
                activity.finish();
            }
        }
    }

    private void show(Screen screen, boolean addToBackStack) {
        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(containerId, ((SupportAppScreen) screen).getFragment());
        if (addToBackStack) {
            transaction.addToBackStack(screen.getScreenKey());
        }
        transaction.commit();
    }
}
