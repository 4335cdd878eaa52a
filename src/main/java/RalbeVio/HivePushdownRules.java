/*
 * Decides how much of a query can run on a Hive or SparkSQL server, overriding the generic
 * pushdown checker. Server type and version come from serverProps; a missing version counts as
 * "0.13". Version checks block EXISTS, ANY and comma joins below 0.13, and null-safe comparisons
 * without server support. Unsupported parts are recorded through addUnsupported and lower the
 * support level.
 */
package RalbeVio;

import java.util.Iterator;

public class HivePushdownRules extends PushdownChecker {
   private TableRef queryInfo;

   /**
    * With QueryPassthrough true, the query is marked Complete with no checks. Otherwise, a SELECT
    * with a LIMIT and an empty or null column list on a Hive server drops to Partial, with its
    * limit unsupported, before base planning runs. Any exception during the checks reports None.
    */
   @Override
   protected PushdownResult planQuery(QueryNode q) {
      this.queryInfo = q.getTable();

      try {
         if (!PropertyUtils.parseBoolean(this.getOptions().get("QueryPassthrough"), false)) {
            if (q instanceof SelectNode && ((SelectNode) q).getLimit() != null && PropertyUtils.equalsIgnoreCase(this.serverProps.get("_ServerType"), "Hive")
                  && (((SelectNode) q).getColumns() == null || ((SelectNode) q).getColumns().size() == 0)) {
               this.setSupport(PushdownLevel.Partial);
               this.addUnsupported(((SelectNode) q).getLimit());
            }

            return super.planQuery(q);
         }
      } catch (Exception e) {
         // a query that could not be judged is not reported as pushable
         return this.setSupport(PushdownLevel.None);
      }

      return this.setSupport(PushdownLevel.Complete);
   }

   @Override
   protected boolean canPushExpression(Expression e, QueryNode node) {
      if (e instanceof ParamExpression) {
         return true;
      } else if (e instanceof FunctionCall && PropertyUtils.equalsIgnoreCase(((FunctionCall)e).getName(), "case")) {
         Iterator terms = ((FunctionCall)e).getArguments().iterator();
         boolean hasComparison = false;

         while(terms.hasNext()) {
            Expression p = (Expression)terms.next();
            if (p instanceof ComparisonPredicate) {
               if (!this.canPushPredicate(p, node)) {
                  return false;
               }
               hasComparison = true;
            } else if (!this.canPushExpression(p, node)) {
               return false;
            }
         }

         return hasComparison || super.canPushExpression(e, node);
      } else {
         return super.canPushExpression(e, node);
      }
   }

   @Override
   protected boolean canPushPredicate(Expression p, QueryNode node) {
      if (PropertyUtils.compareVersion(PropertyUtils.defaultIfEmpty(this.serverProps.get("_ServerVersion"), "0.13"), "0.13") < 0) {
         if (p instanceof ExistsCondition) {
            this.addUnsupported(p);
            return false;
         }

         if (p instanceof AnyCondition) {
            this.addUnsupported(p);
            return false;
         }
      }

      if (p instanceof ComparisonPredicate) {
         ComparisonPredicate cp = (ComparisonPredicate)p;
         // IS DISTINCT FROM and its negation push only when the server supports null-safe
         // equality; otherwise they are recorded as unsupported.
         if (cp.getOperator() == CompareOperator.DISTINCT_FROM || cp.getOperator() == CompareOperator.NOT_DISTINCT_FROM) {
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
   protected boolean canPushJoin(JoinFilter join, QueryNode node) {
      switch (join.getJoinType()) {
         case COMMA:
            if (PropertyUtils.compareVersion(PropertyUtils.defaultIfEmpty(this.serverProps.get("_ServerVersion"), "0.13"), "0.13") < 0) {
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
   protected boolean checkPredicate(Expression p, QueryNode qn) {
      if (p instanceof FunctionCall) {
         this.setSupport(PushdownLevel.Partial);
      }

      return super.checkPredicate(p, qn);
   }

   private boolean supportsNullSafeEquality() {
      String ver = this.serverProps.get("_ServerType");
      String dbVer = PropertyUtils.defaultIfEmpty(this.serverProps.get("_ServerVersion"), "");
      // The && binds tighter than ||, so the result is Hive at 3.0.0 or above, or SparkSQL at
      // 2.3.0 or above.
      boolean res = PropertyUtils.equalsIgnoreCase(ver, "Hive") && PropertyUtils.compareVersion(dbVer, "3.0.0") >= 0 || PropertyUtils.equalsIgnoreCase(ver, "SparkSQL") && PropertyUtils.compareVersion(dbVer, "2.3.0") >= 0;
      return res;
   }
}
