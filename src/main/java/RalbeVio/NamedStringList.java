/*
 * Holds a name and a string array; getValues returns the stored array itself, so changes made
 * through it affect this object.
 */
package RalbeVio;

public class NamedStringList {
   private String name;
   private String[] values;

   public NamedStringList(String name, String[] values) {
      this.name = name;
      this.values = values;
   }

   public String getName() {
      return this.name;
   }

   public String[] getValues() {
      return this.values;
   }
}
