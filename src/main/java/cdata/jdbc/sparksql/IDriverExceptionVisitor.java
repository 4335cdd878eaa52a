/*
 * Callback contract for walking a driver exception: exceptionInfo receives a class name, and
 * nextRecordFromTop receives each record's position, prefix, body and inner message properties.
 */
package cdata.jdbc.sparksql;

import java.util.Map;

public interface IDriverExceptionVisitor {
    void exceptionInfo(String className) throws Exception;

    void nextRecordFromTop(String exceptionInfo, int linePos, String linePrefix, String lineBody, Map<String, String> innerErrorMessageProperties) throws Exception;
}
