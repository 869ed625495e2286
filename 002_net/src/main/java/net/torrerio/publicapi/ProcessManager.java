/*
 * Lists running app processes from ActivityManager as pid and name pairs, keeping only some uid
 * ranges; on an exception, the entries collected so far are returned.
 */
package net.torrerio.publicapi;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ProcessManager {

    /**
     * @param context Context object
     * @return Running Process list. All process info is stored in separate {@link ProcessInfo}
     * objects
     */
    public static ArrayList<ProcessInfo> getRunningProcesses(Context context) {
        ArrayList<ProcessInfo> processes = new ArrayList<>();
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A null list here ends in the catch, giving an empty result.
            List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
            ActivityManager.RunningAppProcessInfo processInfo;

            for (int i = 0; i < procInfos.size(); i++) {
                processInfo = procInfos.get(i);
                int uid = processInfo.uid;
                // Kept: uids above 10000, or from 0 to 2000 inclusive; for example, 10000 and 5000
                // are dropped.
                if ((uid > 10000) || (uid >= 0 && uid <= 2000)) {
                    processes.add(new ProcessInfo(processInfo.pid, processInfo.processName));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return processes;

    }
}
