/*
 * Renders a CREATE DATABASE statement from the builder's statement when that is a
 * CreateDatabaseSpec, and returns an empty string for any other statement.
 */
package RalbeVio;

final class CreateDatabaseStatement extends SqlBuilder {
   CreateDatabaseStatement(ConnectionInfo settings) {
      super(settings);
   }

   public String toSql() {
      if(!(this.statement instanceof CreateStatement)) {
         return "";
      } else {
         CreateStatement spec = (CreateStatement)this.statement;
         StringBuilder sql = new StringBuilder();
         sql.append("CREATE DATABASE ");
         if(spec.isIfExists()) {
            sql.append("IF NOT EXISTS ");
         }

         sql.append(spec.getName());
         // Options are joined with ", " in the form name = 'value', and the value of a DBURL
         // option first passes through PropertyUtils.formatUrl with the builder's settings.
         // Example: name s with options a=1 and b=2 gives CREATE DATABASE s a = '1', b = '2'.
         StringBuilder options = new StringBuilder();

         for(int i = 0; i < spec.getOptionCount(); ++i) {
            if(options.length() > 0) {
               options.append(", ");
            }

            Option option = spec.getOption(i);
            options.append(option.name).append(" = '");
            if(PropertyUtils.matches("DBURL", option.name)) {
               options.append(PropertyUtils.formatUrl((String)option.value, settings));
            } else {
               options.append(option.value);
            }

            options.append("'");
         }

         sql.append(" ").append(options.toString());
         return sql.toString();
      }
   }
}
