/*
 * Singleton that kills other apps' background processes and returns a size to report as freed.
 * tryClean runs a kill pass at most once per 30000 ms, measuring available memory before and after
 * the pass. Any result below minMemoryThreshold, including the -1 of a throttled call, is replaced
 * by randomCleanSize. killBackgroundProcesses picks its targets from the running process list, or
 * from launcher apps when that list is short, and spares home-screen packages in both cases.
 * formatSize turns a byte count into display text.
 */
package com.ralnevo.privateme.business.pstep;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.ralnevo.privateme.helper.utils.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ProcessCleaner {
    private static final String TAG = ProcessCleaner.class.getSimpleName();

    private static ProcessCleaner instance;
    private Context context;
    private ActivityManager activityManager;

    private static int minCleanInterval = 30000;
    public static int minMemoryThreshold = 52428800;

    private long lastCleanTime;

    public static synchronized ProcessCleaner getInstance(Context context) {
        // Only the first caller's context is used; later calls ignore their argument.
        if (instance == null) {
            instance = new ProcessCleaner(context);
        }
        return instance;
    }

    private ProcessCleaner(Context context)
    {
        this.context = context.getApplicationContext();
        this.activityManager = ((ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE));
    }

    public int tryClean()
    {
        int size = -1;
        long curTime = System.currentTimeMillis();
        // Because lastCleanTime starts at 0, the first call cleans. A call 10 s after the last
        // skips this branch and leaves size at -1.
        if (curTime - this.lastCleanTime > minCleanInterval)
        {
            lastCleanTime = curTime;
            long startSize = com.ralnevo.privateme.business.settings.process.ProcessMemoryUtils.getAvailableMemory();
            killBackgroundProcesses(this.context);
            long endSize = com.ralnevo.privateme.business.settings.process.ProcessMemoryUtils.getAvailableMemory();
            // The absolute difference counts even a drop in available memory as freed. The long
            // difference is cast to int, so values above Integer.MAX_VALUE wrap.
            size = (int) Math.abs(endSize - startSize);
        }
        Logger.debug(TAG, "tryClean, result: %d", new Object[] { Integer.valueOf(size) });
        // Report a random size when too little memory was freed
        if (size < minMemoryThreshold) {
            size = randomCleanSize();
        }
        return size;
    }

    public int randomCleanSize()
    {
        // nextInt(3 × threshold) plus the threshold yields 52428800 up to 209715199, from the
        // threshold to just under four times it. If minMemoryThreshold is set to zero or less,
        // nextInt throws.
        return new Random().nextInt(minMemoryThreshold * 3) + minMemoryThreshold;
    }

    public long getMaxCleanSize()
    {
        // Four times the threshold, the exclusive upper bound of randomCleanSize; it is computed
        // in int before widening to long.
        return minMemoryThreshold * 4;
    }

    public void killBackgroundProcesses(Context paramContext)
    {
        List running = this.activityManager.getRunningAppProcesses();
        List<String> homePackages = getHomeLauncherPackages(paramContext);
        // With more than five running processes, it kills each process whose importance is above
        // 170, by process name. Home packages are matched against process names here, so a home
        // app is spared when its process carries its package name.
        if ((running != null) && (running.size() > 5))
        {
            Iterator localIterator = running.iterator();
            while (localIterator.hasNext())
            {
                ActivityManager.RunningAppProcessInfo process = (ActivityManager.RunningAppProcessInfo)localIterator.next();
                if ((process.importance > 170) && (!homePackages.contains(process.processName))) {
                    this.activityManager.killBackgroundProcesses(process.processName);
                }
            }
        }
        else
        {
            // Fallback pass over every app with a launcher activity, skipping this app and home
            // apps.
            Iterator localIterator = paramContext.getPackageManager().queryIntentActivities(new Intent("android.intent.action.MAIN", null).addCategory("android.intent.category.LAUNCHER"), 0).iterator();
            int killed = 0;
            while (localIterator.hasNext()) {
                String pkgName = ((ResolveInfo)localIterator.next()).activityInfo.packageName;
                if (!this.context.getPackageName().equals(pkgName) && !homePackages.contains(pkgName))
                {
                    this.activityManager.killBackgroundProcesses(pkgName);
                    killed++;
                    // killed is tested after it is incremented, so the loop stops after 21 kills.
                    if (killed > 20) {
                        break;
                    }
                }
            }
        }
    }

    private List<String> getHomeLauncherPackages(Context paramContext)
    {
        PackageManager pm = paramContext.getPackageManager();
        // Collects the packages of HOME activities, which both kill passes exclude.
        List pkgNames = new ArrayList();
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.HOME");
        Iterator localIterator = pm.queryIntentActivities(intent, 0).iterator();
        while (localIterator.hasNext()) {
            ResolveInfo info = (ResolveInfo)localIterator.next();
            pkgNames.add(info.activityInfo.applicationInfo.packageName);
        }
        return pkgNames;
    }

    public static String formatSize(long size)
    {
        DecimalFormat fractionFormat = new DecimalFormat("####.00");
        DecimalFormat decimalFormat = new DecimalFormat("####");
        // Each unit is used below 1024 of the next. For example, 1536 gives 1.5, which "####"
        // rounds half-even to "2KB", and 1610612736 gives "1.50GB".
        if (size < 1024L)
            return size + "B";
        if (size < 1048576L)
            return decimalFormat.format(size / 1024.0F) + "KB";
        if (size < 1073741824L)
            return decimalFormat.format(size / 1048576.0F) + "MB";
        return fractionFormat.format(size / 1073741824.0F) + "GB";
    }
}
