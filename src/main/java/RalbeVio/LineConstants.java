/*
 * Shared byte and string constants for line endings and whitespace, plus platform values read once
 * from system properties when the class loads.
 */
package RalbeVio;

import java.io.File;

public class LineConstants {

    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final char[] EMPTY_CHARS = new char[0];


    public static final byte[] CR_BYTES = new byte[] { 13 };

    public static final byte[] LF_BYTES = new byte[] { 10 };

    public static final byte[] SPACE_BYTES = new byte[] { 32 };

    public static final byte[] TAB_BYTES = new byte[] { 9 };

    public static final byte[] CRLF_BYTES = new byte[] { 13, 10 };

    public static final byte[] DOUBLE_CRLF_BYTES = new byte[] { 13, 10, 13,
            10 };

    /**
     * Falls back to CR LF when the line.separator property is absent.
     */
    public static final String LINE_SEPARATOR = lineSeparator();
    public static final byte[] LINE_SEPARATOR_BYTES = StringUtils.getBytes(LineConstants.LINE_SEPARATOR);

    public static final String FILE_SEPARATOR = File.separator;

    public static final String JDK_VERSION = jdkVersion();


    public static String lineSeparator() {
        return System.getProperty("line.separator", "\r\n");
    }

    public static String jdkVersion() {
        String result = System.getProperty("java.version", "1.1");
        // Drops everything up to and including the first dot, so the fallback "1.1" yields "JDK1".
        // A value with no dot is kept whole, because indexOf returns -1 and the substring starts
        // at 0.
        return "JDK" + result.substring(result.indexOf(".")+1);
    }
}
