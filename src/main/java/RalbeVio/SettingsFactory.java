package RalbeVio;

/**
 * A factory to create Settings objects.
 */
public class SettingsFactory {
   public static Settings createSettings() {
      ResultValue v = new ResultValue();
      SettingsRow h = new SettingsRow(v);
      h.setLenient(true);
      return h;
   }
}
