package tasks;

import app.route.SocketManager;

/** Delayed task of the statistics socket (kind 2): ends the open-app window. */
public final class TimeoutRunnable implements Runnable {
    public TimeoutRunnable(int kind) {
    }

    @Override
    public void run() {
        // Clears SocketManager.openAppSent; it does nothing else.
        SocketManager.openAppSent = false;
    }
}
