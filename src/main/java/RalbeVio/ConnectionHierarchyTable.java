/*
 * Serves the "sys_connection_hierarchy" metadata table with two columns, Context and Definition.
 * Each row pairs a hierarchy name with its JSON text. Rows come first from bundled resource files
 * for each name in RESOURCE_NAMES, then from a fixed list of entries in the session's profile
 * archive when one exists. An optional Context filter, compared ignoring case, limits the result
 * to matching names, and a null filter returns all of them.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

class ConnectionHierarchyTable extends MetadataEntry 
{
   public static final String[] RESOURCE_NAMES;

   static {
      RESOURCE_NAMES = ResourceConstants.p;
   }

   public ConnectionHierarchyTable() throws Exception {
      super("sys_connection_hierarchy");
   }

   @Override
   public void a() throws Exception {
      // The columns must be assigned before super.a() runs. The widths are 255 for Context and
      // 20000 for Definition.
      this.d = new Column[2];
      this.d[0] = this.b(0, "Context", 255);
      this.d[1] = this.b(1, "Definition", 20000);
      super.a();
   }

   @Override
   public List<TableRow> a(MetadataProvider request, ColumnContext columnContext, FilterContext filter) throws Exception 
   {
      String context = this.b(columnContext, "Context", filter);
      List rows = new ArrayList();
      Column[] columns = this.a(this.d, null);
      HashMap columnMap = this.a(columns);

      int i;
      for(i = 0; i < RESOURCE_NAMES.length; ++i) 
      {
         String name = RESOURCE_NAMES[i];
         // A null filter accepts every name. Otherwise the match ignores case, so "ABC" selects
         // "abc".
         if (context == null || StringUtils.equalsIgnoreCase(context, name)) 
         {
            // Drops the first character of the name to form the path, for example "_xyz" becomes
            // "/resources/xyz.json".
            String path = "/resources/" + name.substring(1) + ".json";
            byte index = 0;

            String definition;
            try 
            {
               definition = StringUtils.readResource(path, "UTF-8");
            } 
            catch (Exception e) 
            {
               // A missing or unreadable bundled resource aborts the whole query, unlike the
               // archive entries below.
               throw ResourceException.create(ErrorType.CORE, e,
                  "Error reading the resource file : '{0}'", new Object[]{path});
            }

            Vector values = new Vector(columns.length);
            // setSize pads the vector with nulls so that set() can write by index. Without it,
            // set() on an empty Vector throws ArrayIndexOutOfBoundsException.
            values.setSize(columns.length);
            values.set(index++, name);
            values.set(index++, definition);
            rows.add(new TableRow(new RowValue("", new HierarchyValue(false, columnMap, values, null)), true));
         }
      }

      // The request must be a ConnectionWrapper whose session is a Connection2, or the casts throw
      // ClassCastException.
      Connection2 connection = (Connection2)((ConnectionWrapper)request).getSession();
      ProfileArchive archive = connection.getProfileArchive();
      if (archive != null) 
      {
         // Holds pairs laid out as archive path, then row name. The loop steps by two and reads
         // the name at i + 1.
         String[] entries = new String[]{
            "Resources/ado.json", "_api_ado", "Resources/jdbc.json", "_api_jdbc", 
            "Resources/synch.json", "_api_synch", "Resources/enthubh.json", "_api_enthubh", 
            "Resources/datahubh.json", "_api_datahubh"};
         
         for(i = 0; i < entries.length; i += 2) 
         {
            String name = entries[i + 1];
            if (context == null || StringUtils.equalsIgnoreCase(context, name)) 
            {
               String definition = null;
               try 
               {
                  definition = archive.a(entries[i], false);
               } 
               catch (Exception e) 
               {
                  // A missing archive entry only logs a warning. The row is still added, with a
                  // null definition.
                  connection.log(2, LogCategory.METADATA, "Warning: Unable to find the '{0}' hierarchy in the profile archive.", name);
               }

               Vector values = new Vector(columns.length);
               byte index = 0;
               values.setSize(columns.length);
               values.set(index++, name);
               values.set(index++, definition);
               rows.add(new TableRow(new RowValue("", new HierarchyValue(false, columnMap, values, null)), true));
            }
         }
      }

      return rows;
   }
}
