/*
 * Contract for exposing the IMarkerFactory in use together with its class name as a string.
 */
package ZenveTia.org.slf4j.spi;

import ZenveTia.org.slf4j.IMarkerFactory;

public interface MarkerFactoryBinder {
	IMarkerFactory getMarkerFactory();
	String getMarkerFactoryClassStr();
}
