/*
 * Hands out one MyLogger per name from a concurrent map. When a logger is first created, and its
 * name is not SparkHiveMetadataConnection's class name, it inherits any sink, level and connection
 * id it lacks from the logger stored under that class name.
 */
package ZenveTia.org.slf4j.impl;

import RalbeVio.StringUtils;
import RalbeVio.SparkHiveMetadataConnection;

import ZenveTia.org.slf4j.ILoggerFactory;
import ZenveTia.org.slf4j.Logger;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class MyLoggerFactory implements ILoggerFactory  {
    ConcurrentMap<String, Logger> loggerMap;

    public MyLoggerFactory() {
        loggerMap = new ConcurrentHashMap<String, Logger>();
    }

    @Override
    public Logger getLogger(String name) {
        // A cached logger is returned at once, so inheritance runs only when the logger is first
        // created. A connection logger registered later is never copied into loggers that already
        // exist.
        Logger simpleLogger = loggerMap.get(name);
        MyLogger myLogger;
        if (simpleLogger != null) {
            return simpleLogger;
        } else {
            myLogger = new MyLogger();
            // putIfAbsent settles a race between two creators: the loser takes the winner's
            // instance, so every caller gets the same object for a name.
            Logger oldInstance = loggerMap.putIfAbsent(name, myLogger);
            // The cast holds because this factory only ever puts MyLogger instances into the map.
            myLogger = oldInstance != null ? (MyLogger)oldInstance : myLogger;
        }

        // Other loggers inherit unset settings from the connection's logger
        if(!StringUtils.isEqual(SparkHiveMetadataConnection.class.getName(), name)){
            MyLogger externalConnectionLogger = (MyLogger)loggerMap.get(SparkHiveMetadataConnection.class.getName());

            if(externalConnectionLogger != null){
                if(myLogger.getLogger() == null){
                    myLogger.setLogger(externalConnectionLogger.getLogger());
                }

                // A level of 0 or less counts as unset, matching MyLogger's default of 0.
                if(myLogger.getLoggerLevel() <= 0){
                    myLogger.setLoggerLevel(externalConnectionLogger.getLoggerLevel());
                }

                if(StringUtils.isNullOrEmpty(myLogger.getUserConnectionId())){
                    myLogger.setUserConnectionId(externalConnectionLogger.getUserConnectionId());
                }
            }
        }

        return myLogger;
    }

    /**
     * After clear, each name gets a new MyLogger on its next lookup, and earlier instances are no
     * longer tracked.
     */
    void reset() {
        loggerMap.clear();
    }
}
