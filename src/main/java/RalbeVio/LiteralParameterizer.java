/*
 * Copies a statement with the literal values of its columns (INSERT/UPDATE values) turned into
 * named parameters (@param0, @param1, ...) added to the statement's parameter list, so rows of a
 * batch share one statement text (OptimizationEtc=PreBuildBatchParameters). A string value takes
 * the JDBC type of its column in the target table. Table names are normalized (quotes taken off).
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

public class LiteralParameterizer extends QueryRewriter {
   private Connection2 connection;
   private FilterContext parameters;
   private List<String> paramNames;

   /**
    * Seeds the taken names with those already in the context, so generated names never reuse an
    * existing parameter. With a null context the list stays empty and no literal is rewritten.
    */
   public LiteralParameterizer(Connection2 conn, FilterContext pcxt) {
      this.connection = conn;
      this.parameters = pcxt;
      this.paramNames = new ArrayList();
      if (this.parameters != null) {
         for(int i = 0; i < pcxt.size(); ++i) {
            this.paramNames.add(pcxt.get(i).getName());
         }
      }

   }

   @Override
   protected TableRef rewriteTableRef(TableRef node) throws Exception {
      String name = node.getName();
      if (PropertyUtils.isNullOrEmpty(name)) {
         return super.rewriteTableRef(node);
      } else {
         String newName = Identifiers.normalize(name);
         if (PropertyUtils.equalsIgnoreCase(name, newName)) {
            return super.rewriteTableRef(node);
         } else {
            String newVar;
            if (!PropertyUtils.equalsIgnoreCase(name, node.getAlias())) {
               newVar = node.getAlias();
            } else {
               newVar = newName;
            }

            return TableRef.builder(node.getCatalog(), node.getSchema(), newName).alias(newVar).join(node.getJoin()).query(node.getQuery()).build();
         }
      }
   }

   @Override
   protected Expression rewriteExpression(Expression e) throws Exception {
      // Local to each call, so the target table's columns are fetched at most once per rewritten
      // string literal.
      ColumnListBuilder cb = null;
      // Only unbound literals in the COLUMNS clause are rewritten, and only when a parameter
      // context exists. Null literals stay inline.
      if (this.parameters != null && this.clause == SqlClause.COLUMNS && e instanceof ParamExpression && e.getParameter() instanceof LiteralValue && !((LiteralValue) e.getParameter()).isBound()) {
         ValueAccessor la = e.getParameter().getValue();
         ValueType vt = la.getType();
         if (vt == ValueType.NULL) {
            return e;
         } else {
            String newName = nextParamName("param", this.paramNames, 0);
            Expression ne = new ParamExpression(((ParamExpression) e).getTableName(), e.getName(), new LiteralValue("@" + newName));

            // Recording the name here makes the next literal take the next free number.
            this.paramNames.add(newName);
            ParamDescriptor pd;
            if (vt == ValueType.BOOLEAN) {
               pd = new ParamDescriptor(newName, 16, Boolean.valueOf(PropertyUtils.parseBoolean(la.asString("false"), false)));
            } else if (vt == ValueType.NUMBER) {
               pd = new ParamDescriptor(newName, 8, Double.valueOf(StringUtils.parseDouble(la.asString("0"), 0.0)));
            } else if (vt == ValueType.STRING) {
               // Type 12 is the fallback when the column is not found in the target table.
               int type = 12;
               if (cb == null) {
                  String tab = Identifiers.normalize(targetTable.getName());
                  cb = ColumnListBuilder.of(this.connection.getColumns(targetTable.getSchema(), tab));
               }

               String colName = e.getName();
               if (cb.hasColumn(colName)) {
                  type = cb.getColumnType(colName);
               }

               // 91 and 93 are the date and timestamp type codes
               if (type != 91 && type != 93) {
                  pd = new ParamDescriptor(newName, type, la.asString(""));
               } else {
                  // Date and timestamp columns get the raw value converted to the column's type,
                  // not its text form.
                  pd = new ParamDescriptor(newName, type, DriverUtils.convert(la.getRawValue(), type));
               }
            } else {
               // Any other value type gets a descriptor holding only the raw value, with no
               // explicit type.
               pd = new ParamDescriptor(newName, la.getRawValue());
            }

            this.parameters.add(pd);
            return ne;
         }
      } else {
         return super.rewriteExpression(e);
      }
   }

   /**
    * Returns the lowest unused number from start upward. For example, with "param0" and "param1"
    * taken and start 0, it returns "param2".
    */
   private static String nextParamName(String prefix, List<String> names, int start) {
      int i;
      for(i = start; names.contains(prefix + i); ++i) {
      }

      return prefix + i;
   }
}
