/*
 * Pairs a header line of field names with a value line, both split on spaces and semicolons, and
 * captures file name, time and size.
 */
package RalbeVio;

import java.util.StringTokenizer;
import java.util.Vector;

class FileInfoParser {

  private String tokens[] = null;
  private String line = null;
  private boolean ready = false;
  private long fileSize = 0L;
  private String fileTime = "";
  private String fileName = "";

  FileInfoParser(String tok) {
    setLine(tok);
  }

  public String getLine() {
    return line;
  }

  /**
   * Each token becomes a field name in position order; line keeps the raw text.
   */
  public void setLine(String tok) {
    Vector<String> ar = new Vector<String>();
    for (StringTokenizer st = new StringTokenizer(tok, " ;"); st.hasMoreTokens(); ar.add(st.nextToken().trim()));
    tokens = ar.toArray(new String[0]);
    line = tok;
  }

  public boolean isReady() {
    return ready;
  }

  public long getFileSize() {
    return fileSize;
  }

  public String getFileTime() {
    return fileTime;
  }

  public String getFileName() {
    return fileName;
  }

  /**
   * Value tokens are matched by position to names, ignoring case, and the loop stops when either
   * list runs out. For header "filename;filesize" and values "a.txt;12", the result is fileName
   * a.txt and fileSize 12. Filetime tokens are joined with spaces, including across calls. A
   * non-numeric filesize throws NumberFormatException.
   */
  public void parseValues(String values) {
    StringTokenizer st = new StringTokenizer(values, " ;");
    for (int i = 0; i < tokens.length; i++) {
      if (!st.hasMoreTokens()) break;
      String value = st.nextToken();
      String name = tokens[i];
      if (name.equalsIgnoreCase("filename")) {
        fileName = value;
      } else if (name.equalsIgnoreCase("filetime")) {
        if (fileTime.length() > 0) fileTime += " ";
        fileTime += value;
      } else if (name.equalsIgnoreCase("filesize")) {
        fileSize = Long.parseLong(value);
      }
    }
  }
}
