package net.torrerio.publicapi;

/**
 * The cumulative CPU times of one /proc/stat "cpu" line, in clock ticks:
 * "cpu user nice system idle iowait irq softirq steal ...". A default object holds zeros.
 */
public class CPUValues {

    private long user, nice, system, idle, ioWait, irq, softirq, steal;

    public CPUValues() {
    }

    public CPUValues(String line) {
        String[] fields = line.trim().split("\\s+");
        long[] values = new long[8];
        // fields[0] is the "cpu" label; older kernels give fewer columns, which stay 0.
        for (int i = 0; i < values.length && i + 1 < fields.length; i++) {
            values[i] = Long.parseLong(fields[i + 1]);
        }
        user = values[0];
        nice = values[1];
        system = values[2];
        idle = values[3];
        ioWait = values[4];
        irq = values[5];
        softirq = values[6];
        steal = values[7];
    }

    public long getUser() {
        return user;
    }

    public long getNice() {
        return nice;
    }

    public long getSystem() {
        return system;
    }

    public long getIdle() {
        return idle;
    }

    public long getIoWait() {
        return ioWait;
    }

    public long getIrq() {
        return irq;
    }

    public long getSoftirq() {
        return softirq;
    }

    public long getSteal() {
        return steal;
    }
}
