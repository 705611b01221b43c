package app.image.transform;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, in creation order. BaseActivity adds each one in onCreate
 * and removes it in onDestroy.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity. An activity started just before this call is not tracked
     * yet (it adds itself in its own onCreate), so it survives.
     */
    public void finishAllActivity() {
        // A copy, because each finished activity removes itself from the list in onDestroy.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Leaves the app by finishing all of its activities; the process is left to the system.
     */
    public void exitApp(Context context) {
        finishAllActivity();
    }
}
