package tasks;

import app.route.SocketManager;

/** Delayed tasks of the statistics socket; kind 2 ends the open-app window. */
public final class TimeoutRunnable implements Runnable {
    public final int kind;

    public TimeoutRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            SocketManager.openAppSent = false;
        }
    }
}
