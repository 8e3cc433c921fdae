package app.util;

/**
 * Holds no state, so the one shared INSTANCE serves every caller.
 */
public final class StartupTask implements Runnable {
    public static final StartupTask INSTANCE = new StartupTask();
    // Only reads the shared instance, which makes sure its class is loaded.
    @Override
    public final void run() {
        InstanceHolder instance = InstanceHolder.instance;
    }
}
