/*
 * Contract for exposing the ILoggerFactory in use together with its class name as a string.
 */
package ZenveTia.org.slf4j.spi;

import ZenveTia.org.slf4j.ILoggerFactory;

public interface LoggerFactoryBinder {
	ILoggerFactory getLoggerFactory();
	String getLoggerFactoryClassStr();
}
