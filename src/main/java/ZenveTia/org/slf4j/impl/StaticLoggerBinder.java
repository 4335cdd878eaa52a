package ZenveTia.org.slf4j.impl;

import ZenveTia.org.slf4j.ILoggerFactory;
import ZenveTia.org.slf4j.spi.LoggerFactoryBinder;

// Binds the relocated slf4j API to MyLoggerFactory, so that library log lines reach the driver's log.
public class StaticLoggerBinder implements LoggerFactoryBinder {
    private static final StaticLoggerBinder SINGLETON = new StaticLoggerBinder();

    // The slf4j API version this binding is compiled against.
    public static String REQUESTED_API_VERSION = "1.6.99";

    private final ILoggerFactory loggerFactory = new MyLoggerFactory();

    public static StaticLoggerBinder getSingleton() {
        return SINGLETON;
    }

    @Override
    public ILoggerFactory getLoggerFactory() {
        return loggerFactory;
    }

    @Override
    public String getLoggerFactoryClassStr() {
        return MyLoggerFactory.class.getName();
    }
}
