package RalbeVio;

/**
 * A factory to create Settings objects.
 */
public class SettingsFactory {
   public static Settings createSettings() {
      ResultValue v = new ResultValue();
      ResultRow h = new ResultRow(v);
      h.setLenient(true);
      return h;
   }
}
