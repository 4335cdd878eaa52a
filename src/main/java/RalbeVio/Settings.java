/*
 * Declares a store of named string settings in which a key can hold several values read or written
 * by index. It also offers conversion to and from a HashMap or Vector, copying from another store
 * and a read-only switch. Most of its methods can throw DriverException.
 */
package RalbeVio;

import java.util.HashMap;
import java.util.Vector;

/**
 * Named string settings.
 */
public interface Settings {
   public String getString(String name) throws DriverException;
   public String getStringAt(String name, int i) throws DriverException;
   public int getInt(String name) throws DriverException;
   public String[] getKeys();
   public String[] getValues(String key);
   public void setString(String key, String value) throws DriverException;
   public void setStringAt(String key, String value, int i) throws DriverException;
   public void copyFrom(Settings hash2) throws DriverException;
   public void setReadOnly(boolean b);
   public boolean isReadOnly();
   public HashMap toMap() throws DriverException;
   public void loadMap(HashMap map) throws DriverException;
   public void loadList(Vector list) throws DriverException;
   public void addString(String key, String value) throws DriverException;
   public String getKeyAt(int i) throws DriverException;
}
