/*
 * Reports CPU and memory load. getCPUUsage reads the aggregate cpu line of /proc/stat, waits
 * readTimeInMillis on a CountDownTimer, reads it again and passes the busy share between the two
 * readings to the listener. getMemoryUsage returns total minus available memory, taken from
 * ActivityManager or, on older releases, partly from /proc/meminfo.
 */
package net.torrerio.publicapi;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.torrerio.manager.FeatureFlags;

public class ResourceManager {

    /**
     * AverageCPUValue will be calculated between two times {@link CPUValues} objects took. This
     * measurements takes start time from nowTime to readTime
     *
     * @param readTimeInMillis time in milliseconds over which CPU usage will be measured
     * @param listener         result listener
     */
    public static void getCPUUsage(int readTimeInMillis, final CPUUsageListener listener) {
        // CountDownTimer posts through a Handler, so this must be called on a thread with a
        // Looper, such as the main thread.
        if (readTimeInMillis > FeatureFlags.getInstance().cpuReadLimit) {
            readTimeInMillis = (int) FeatureFlags.getInstance().cpuReadLimit;
        }
        final CPUValues previousValue = readCPUValues();


        // The per-second ticks do nothing; only onFinish takes the second reading.
        new CountDownTimer(readTimeInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                CPUValues nowCPU = readCPUValues();
                double averageCPUValue		= calculateCPUPercentage(previousValue, nowCPU);

                listener.onCPUUsageRead(averageCPUValue);
            }
        }.start();
    }

    protected static double calculateCPUPercentage(CPUValues previousValue, CPUValues nowCPU) {
        long previousTotal, currentTotal, totalDelta;

        // I/O wait counts as idle, so only user, nice, system, irq, softirq and steal time count
        // as busy.
        long previousIdle = previousValue.getIdle() + previousValue.getIoWait();
        long currentIdle = nowCPU.getIdle() + nowCPU.getIoWait();

        previousTotal = previousIdle + previousValue.getUser()
                + previousValue.getNice() + previousValue.getIrq() + previousValue.getSoftirq()
                + previousValue.getSteal() + previousValue.getSystem();
        currentTotal = currentIdle + nowCPU.getUser() + nowCPU.getNice()
                + nowCPU.getSystem() + nowCPU.getIrq() + nowCPU.getSoftirq() + nowCPU.getSteal();

        totalDelta = currentTotal - previousTotal;

        // Example: totals of 1000 then 1400 and idle of 800 then 1100 give (400 - 300) / 400 * 100
        // = 25.0. Equal readings make totalDelta 0 and the result NaN.
        return (double) (totalDelta - (currentIdle - previousIdle)) / (double) totalDelta * 100.0;
    }

    /**
     * Only the first, aggregate cpu line is parsed; if the file can't be read or is empty, a
     * CPUValues from the no-argument constructor is returned.
     */
    private static CPUValues readCPUValues() {
        CPUValues cpuValues	=	new CPUValues();
        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile("/proc/stat", "r");
            String line = reader.readLine();

            if (line != null) {
                cpuValues = new CPUValues(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return cpuValues;
    }

    /**
     * @param context
     *            Context required
     * @return Used memory value
     */
    public static long getMemoryUsage(Context context) {
        long usedMemory;

        // From Jelly Bean on, MemoryInfo.totalMem exists, so both values come from
        // ActivityManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)

        {
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            usedMemory = memoryInfo.totalMem - memoryInfo.availMem;
        } else {
            RandomAccessFile reader		= null;
            long totalMemory 			= 0L;
            long availMemory			= 0L;
            try {
                reader = new RandomAccessFile("/proc/meminfo", "r");
                String load = reader.readLine();

                // Take the last number in the line
                Pattern p = Pattern.compile("(\\d+)");
                Matcher m = p.matcher(load);
                String value = "";
                // With a line such as MemTotal: 2048000 kB, the loop leaves value at 2048000.
                while (m.find()) {
                    value = m.group(1);
                }
                // Only IOException is caught, so a line with no digits leaves value empty and
                // Long.parseLong throws out of this method.
                totalMemory = Long.parseLong(value);

                ActivityManager activityManager = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                // availMem comes from ActivityManager, as in the newer branch.
                availMemory = memoryInfo.availMem;

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // An IOException leaves both values at 0, giving 0.
            usedMemory = totalMemory - availMemory;
        }

        return usedMemory;
    }
}
