package net.torrerio.publicapi;

/**
 * One running process as {@link ProcessManager} lists it.
 */
public class ProcessInfo {

    private final int pid;
    private final String name;

    public ProcessInfo(int pid, String name) {
        this.pid = pid;
        this.name = name;
    }

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }
}
