package ZenveTia.org.slf4j.impl;

import ZenveTia.org.slf4j.helpers.NOPMDCAdapter;
import ZenveTia.org.slf4j.spi.MDCAdapter;

// Binds the relocated slf4j's MDC (used by the ZooKeeper client) to no adapter: the driver's log keeps no context.
public class StaticMDCBinder {
    public static final StaticMDCBinder SINGLETON = new StaticMDCBinder();

    public static StaticMDCBinder getSingleton() {
        return SINGLETON;
    }

    public MDCAdapter getMDCA() {
        return new NOPMDCAdapter();
    }

    public String getMDCAdapterClassStr() {
        return NOPMDCAdapter.class.getName();
    }
}
