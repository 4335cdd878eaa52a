package RalbeVio;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Settings kept in a ResultValue: each setting is an attribute holding one or more values.
 * A lenient row answers null for a setting that is not there; a strict one throws.
 */
public class SettingsRow implements Settings {
   private final ResultValue value;
   private boolean lenient;
   private boolean readOnly;

   public SettingsRow(ResultValue value) {
      this.value = value;
   }

   public void setLenient(boolean lenient) {
      this.lenient = lenient;
   }

   public String getString(String name) throws DriverException {
      return getStringAt(name, 0);
   }

   public String getStringAt(String name, int i) throws DriverException {
      String[] values = value.getValues(name);
      if (values == null || i < 0 || i >= values.length) {
         if (lenient) {
            return null;
         }
         throw new DriverException("Settings", "No value for setting: " + name);
      }
      return values[i];
   }

   public int getInt(String name) throws DriverException {
      String s = getString(name);
      try {
         return s == null ? 0 : Integer.parseInt(s.trim());
      } catch (NumberFormatException e) {
         throw new DriverException("Settings", "Not a number for setting " + name + ": " + s);
      }
   }

   public String[] getKeys() {
      return value.getAttributes();
   }

   public String[] getValues(String key) {
      return value.getValues(key);
   }

   public void setString(String key, String v) throws DriverException {
      checkWritable();
      value.set(key, v);
   }

   public void setStringAt(String key, String v, int i) throws DriverException {
      checkWritable();
      String[] values = value.getValues(key);
      if (values == null || i >= values.length) {
         value.add(key, v);
         return;
      }
      values[i] = v;
      value.set(key, values[0]);
      for (int k = 1; k < values.length; k++) {
         value.add(key, values[k]);
      }
   }

   public void copyFrom(Settings other) throws DriverException {
      checkWritable();
      for (String key : other.getKeys()) {
         String[] values = other.getValues(key);
         value.set(key, values[0]);
         for (int k = 1; k < values.length; k++) {
            value.add(key, values[k]);
         }
      }
   }

   public void setReadOnly(boolean b) {
      readOnly = b;
   }

   public boolean isReadOnly() {
      return readOnly;
   }

   public HashMap toMap() throws DriverException {
      HashMap<String, String> map = new HashMap<>();
      for (String key : getKeys()) {
         map.put(key, getString(key));
      }
      return map;
   }

   public void loadMap(HashMap map) throws DriverException {
      for (Object o : map.entrySet()) {
         Map.Entry e = (Map.Entry) o;
         setString(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
      }
   }

   // A list of "key=value" entries.
   public void loadList(Vector list) throws DriverException {
      for (Object o : list) {
         String s = String.valueOf(o);
         int eq = s.indexOf('=');
         if (eq < 0) {
            addString(s, "");
         } else {
            addString(s.substring(0, eq), s.substring(eq + 1));
         }
      }
   }

   public void addString(String key, String v) throws DriverException {
      checkWritable();
      value.add(key, v);
   }

   public String getKeyAt(int i) throws DriverException {
      String[] keys = getKeys();
      if (i < 0 || i >= keys.length) {
         throw new DriverException("Settings", "No setting at index " + i);
      }
      return keys[i];
   }

   private void checkWritable() throws DriverException {
      if (readOnly) {
         throw new DriverException("Settings", "The settings are read-only");
      }
   }
}
