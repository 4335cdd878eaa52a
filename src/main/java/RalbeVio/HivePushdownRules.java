package RalbeVio;

import java.util.Iterator;

public class HivePushdownRules extends PushdownChecker {
   private TableRef queryInfo;

   @Override
   protected PushdownResult planQuery(ColumnContext q) {
      this.queryInfo = q.getTable();

      try {
         if (!PropertyUtils.toBoolean(this.getOptions().get("QueryPassthrough"), false)) {
            if (q instanceof SelectStatement && ((SelectStatement) q).getLimit() != null && PropertyUtils.sameText(this.serverProps.get("_ServerType"), "Hive")
                  && (q.getColumns() == null || q.getColumns().size() == 0)) {
               this.setSupport(PushdownLevel.Partial);
               this.addUnsupported(((SelectStatement) q).getLimit());
            }

            return super.planQuery(q);
         }
      } catch (Exception e) {
      }

      return this.setSupport(PushdownLevel.Complete);
   }

   @Override
   protected boolean canPushExpression(Expression e, QueryNode node) {
      if (e instanceof ColumnRef) {
         return true;
      } else if (e instanceof FunctionCall && PropertyUtils.sameText(((FunctionCall)e).getName(), "case")) {
         Iterator terms = ((FunctionCall)e).getArguments().iterator();

         while(terms.hasNext()) {
            Term p = (Term)terms.next();
            if (p instanceof Comparison) {
               return this.canPushPredicate(p, node);
            }
         }

         return super.canPushExpression(e, node);
      } else {
         return super.canPushExpression(e, node);
      }
   }

   @Override
   protected boolean canPushPredicate(Term p, QueryNode node) {
      if (this.serverProps.get("_ServerVersion").compareTo("0.13") < 0) {
         if (p instanceof ExistsCondition) {
            this.addUnsupported(p);
            return false;
         }

         if (p instanceof AnyCondition) {
            this.addUnsupported(p);
            return false;
         }
      }

      if (p instanceof Comparison) {
         Comparison cp = (Comparison)p;
         if (cp.getOperator() == ComparisonOperator.DISTINCT_FROM || cp.getOperator() == ComparisonOperator.NOT_DISTINCT_FROM) {
            if (this.supportsNullSafeEquality()) {
               return true;
            }

            this.addUnsupported(p);
            return false;
         }
      }

      return super.canPushPredicate(p, node);
   }

   @Override
   protected boolean canPushTableRef(TableRef t) {
      if (t == null) {
         return true;
      } else {
         return t.isSubquery() ? false : true;
      }
   }

   @Override
   protected boolean canPushJoin(Join join, QueryNode node) {
      switch (join.getJoinType()) {
         case COMMA:
            if (PropertyUtils.defaultIfEmpty(this.serverProps.get("_ServerVersion"), "0.13").compareTo("0.13") < 0) {
               this.addUnsupported(join);
               return false;
            }

            return true;
         case CROSS:
            return this.supportsCrossJoin;
         case INNER:
            return this.supportsInnerJoin;
         case FULL:
            return this.supportsFullJoin;
         case RIGHT:
            return this.supportsRightJoin;
         case LEFT:
            return this.supportsLeftJoin;
         case NATURAL:
            return this.supportsNaturalJoin;
         default:
            return super.canPushJoin(join, node);
      }
   }

   @Override
   protected boolean checkPredicate(Term p, QueryNode qn) {
      if (p instanceof FunctionCall) {
         this.setSupport(PushdownLevel.Partial);
      }

      return super.checkPredicate(p, qn);
   }

   private boolean supportsNullSafeEquality() {
      String ver = this.serverProps.get("_ServerType");
      String dbVer = this.serverProps.get("_ServerVersion");
      boolean res = PropertyUtils.sameText(ver, "Hive") && dbVer.compareTo("3.0.0") >= 0 || PropertyUtils.sameText(ver, "SparkSQL") && dbVer.compareTo("2.3.0") >= 0;
      return res;
   }
}
