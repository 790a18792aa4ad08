/*
 * Lazily creates one shared AppSingleton in getInstance using double-checked locking: a lock-free
 * read of the volatile field first, then a second check under the class lock before constructing.
 */
package unnamed;

public final class AppSingleton extends TaskExecutor {
    public static volatile AppSingleton instance;
    public final DefaultTaskExecutor store = new DefaultTaskExecutor();

    public static AppSingleton getInstance() {
        AppSingleton appsingleton = instance;
        if (appsingleton != null) {
            return appsingleton;
        }
        synchronized (AppSingleton.class) {
            appsingleton = instance;
            if (appsingleton == null) {
                appsingleton = new AppSingleton();
                instance = appsingleton;
            }
            return appsingleton;
        }
    }
}
