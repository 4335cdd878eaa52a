package RalbeVio;

import java.util.ArrayList;
import java.util.List;

public class LiteralParameterizer extends QueryRewriter {
   private Connection2 connection;
   private FilterContext parameters;
   private List<String> paramNames;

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
         if (PropertyUtils.sameText(name, newName)) {
            return super.rewriteTableRef(node);
         } else {
            String newVar;
            if (!PropertyUtils.sameText(name, node.getAlias())) {
               newVar = node.getAlias();
            } else {
               newVar = newName;
            }

            return TableRef.newBuilder(node.getCatalog(), node.getSchema(), newName).alias(newVar).with(node.getColumns()).with(node.getFilter()).with(node.getJoins()).with(node.getHints()).build();
         }
      }
   }

   @Override
   protected Expression rewriteExpression(Expression e) throws Exception {
      ColumnListBuilder cb = null;
      if (this.clause == ClauseKind.COLUMNS && e instanceof ParamExpression && !e.isParameter()) {
         ValueAccessor la = e.getValue();
         ValueType vt = la.getType();
         if (vt == ValueType.NULL) {
            return e;
         } else {
            String newName = nextParamName("param", this.paramNames, 0);
            Expression ne;
            if (e.hasQualifier()) {
               ne = new ParamExpression(e.getTableAlias(), e.getColumnName(), e.getQualifier(), new LiteralValue("@" + newName));
            } else {
               ne = new ParamExpression(e.getTableAlias(), e.getColumnName(), new LiteralValue("@" + newName));
            }

            this.paramNames.add(newName);
            ParamDescriptor pd;
            if (vt == ValueType.BOOLEAN) {
               pd = new ParamDescriptor(newName, 16, Boolean.valueOf(la.asBoolean(false)));
            } else if (vt == ValueType.NUMBER) {
               pd = new ParamDescriptor(newName, 8, Double.valueOf(la.asDouble(0.0)));
            } else if (vt == ValueType.STRING) {
               int type = 12;
               if (cb == null) {
                  String tab = Identifiers.normalize(targetTable.getQualifiedName());
                  cb = this.connection.getColumns(null, null, tab);
               }

               String colName = e.getColumnName();
               if (cb.hasColumn(colName)) {
                  type = cb.getColumnType(colName);
               }

               // 91 and 93 are the date and timestamp type codes
               if (type != 91 && type != 93) {
                  pd = new ParamDescriptor(newName, type, la.asString(""));
               } else {
                  pd = new ParamDescriptor(newName, type, la.asDate(DateValue.defaultDate()));
               }
            } else {
               pd = new ParamDescriptor(newName, la.getObject());
            }

            this.parameters.add(pd);
            return ne;
         }
      } else {
         return super.rewriteExpression(e);
      }
   }

   private static String nextParamName(String prefix, List<String> names, int start) {
      int i;
      for(i = start; names.contains(prefix + i); ++i) {
      }

      return prefix + i;
   }
}
