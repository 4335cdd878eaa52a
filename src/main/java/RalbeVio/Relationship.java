/*
 * Converts between a relationship object and a text form such as "*@orders(sales.order)", where a
 * leading "*" marks many, a following "@" marks optional, and the parentheses hold schema and
 * table. parseAll reads a "|"-separated list of such entries, and toString writes one entry back
 * in the same order of markers.
 */
package RalbeVio;

import java.util.Vector;

/**
 * A table relationship.
 */
public class Relationship
{
  public String name = ""; //$NON-NLS-2$
  /**
   * Any value other than 0 is printed as one by toString, and parseAll only ever sets 0 or 1.
   */
  public int cardinality; // 0 is many, 1 is one.
  public boolean optional;
  public String description = ""; //$NON-NLS-2$
  public String schema = ""; //$NON-NLS-2$
  public String table = ""; //$NON-NLS-2$

  /**
   * Parses a '|'-separated string into a list of relationships.
   */
  public static Vector<Relationship> parseAll(String s)
  throws DriverException
  {
    // Null or empty input is an error rather than an empty result.
    if (StringUtils.isEmpty(s))
      throw new DriverException(
          "Parse", "The relationship can not be empty");

    String[] relStrings = StringUtils.split(s, true, "|"); //$NON-NLS-2$
    if (relStrings != null && relStrings.length > 0)
    {
      int i = 0;
      int t1 = 0;
      int t2 = 0;

      final Vector<Relationship> relationships = new Vector<Relationship>();
      String ts = ""; //$NON-NLS-2$
      String S = ""; //$NON-NLS-2$
      int c = 0;
      for (i = 0; i < relStrings.length; i++)
      {
        S = relStrings[i];
        t1 = S.indexOf("("); //$NON-NLS-2$
        t2 = S.indexOf(")"); //$NON-NLS-2$

        // An entry needs "(" after at least one character and ")" after it; otherwise it is
        // skipped silently, so "orders" or "(x.y)" yield nothing.
        if ((t1 > 0) && (t2 > t1))
        {
          final Relationship r = new Relationship();
          if (S.startsWith("*")) //$NON-NLS-2$
          {
            // Trace: "*@orders(sales.order)" gives ts "@orders" with cardinality 0, then the "@"
            // branch strips it to name "orders" with optional set.
            ts = S.substring(1, t1);
            c = 0;
          }
          else
          {
            ts = S.substring(0, t1);
            c = 1;
          }

          if (ts.startsWith("@")) //$NON-NLS-2$
          {
            r.optional = true;
            ts = ts.substring(1);
          }

          r.name = ts;
          r.cardinality = c;
          ts = S.substring(t1 + 1, t2);
          if (!StringUtils.isEmpty(ts))
          {
            String[] ts1 = StringUtils.split(ts, true, "."); //$NON-NLS-2$
            // A target that does not split into exactly two parts leaves schema and table empty.
            if (ts1.length == 2)
            {
              r.schema = ts1[0];
              r.table = ts1[1];
            }
          }
          relationships.add(r);
        }
      }
      return relationships;
    }
    // Null comes back when splitting yields no pieces, unlike the empty vector returned when
    // pieces exist but none parse.
    return null;
  }
  @Override
public String toString()
  {
    final StringBuilder b = new StringBuilder();
    // Markers are written "*" before "@", the order parseAll strips them in; empty schema and
    // table print as "(.)".
    if (cardinality == 0)
      b.append("*"); //$NON-NLS-2$
    if (optional)
      b.append("@"); //$NON-NLS-2$
    b.append(name).append("("); //$NON-NLS-2$
    b.append(schema).append(".").append(table); //$NON-NLS-2$
    b.append(")"); //$NON-NLS-2$
    return b.toString();
  }
}
