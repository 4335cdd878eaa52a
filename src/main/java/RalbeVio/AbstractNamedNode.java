/*
 * A named node in a schema tree that keeps a parent link, a name, a column record built on first
 * use, a list of child objects and an optional handler. Subclasses supply q(), createRecord and
 * createHandler. The base class answers most flag queries by asking its parent, and a node with no
 * parent answers false. Two nodes compare equal when their names match ignoring case and
 * childrenEqual matches the lists returned by m() pair by pair. Child membership uses object
 * identity, and a(List) walks up the parent chain until some node in the chain directly holds one
 * of the candidates.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractNamedNode extends NodeBase implements SchemaNode
{
   /**
    * Null marks a root node. Every method that delegates to B() checks for null and returns false
    * there.
    */
   private SchemaNode parent;
   private String name;
   /**
    * Built by createRecord the first time b(int, int) is called and then reused, so the index and
    * flags of that first call decide its contents.
    */
   private ColumnDefinition column;
   /**
    * Holds child objects for the identity checks in d(Object). addChild does not reject
    * duplicates, and removeChild drops only the first element that equals the argument.
    */
   private ArrayList<Object> children;
   private NodeHandler handler;

   protected AbstractNamedNode(String name, SchemaNode parentNode) {
      super(null);
      this.children = new ArrayList<>();
      this.handler = null;
      this.parent = parentNode;
      this.name = name;
   }

   /**
    * Both lists null counts as equal and exactly one null counts as unequal. Otherwise the lists
    * must have the same size and match position by position through a(SchemaNode, CompareOptions),
    * so order matters: [x, y] against [y, x] fails unless x matches y and y matches x.
    */
   public static boolean childrenEqual(SchemaNode first, SchemaNode second, CompareOptions options) throws Exception {
      List firstChildren = first.m();
      List secondChildren = second.m();
      if (firstChildren == null ^ secondChildren == null) {
         return false;
      } else if (firstChildren == null && secondChildren == null) {
         return true;
      } else if (firstChildren.size() != secondChildren.size()) {
         return false;
      } else {
         for(int i = 0; i < firstChildren.size(); ++i) {
            if (!((SchemaNode)firstChildren.get(i)).a((SchemaNode)secondChildren.get(i), options)) {
               return false;
            }
         }

         return true;
      }
   }

   protected ColumnDefinition createDefaultRecord(int index) {
      // A null type is replaced by an empty string. It is then passed twice, with the node name
      // and t(), which returns the name unless a subclass overrides it.
      String type = this.q();
      if (type == null) {
         type = "";
      }

      return new ColumnDefinition(index, "", "", type, type, this.A(), 
         this.t(), -99, 0, 0, 0, 0, false, false, 
         false, true, true, false, false, 
         null, null, null);
   }

   public boolean isSelectable() {
      return false;
   }

   public boolean isExpanded() {
      return false;
   }

   public void setHandler(NodeHandler handler) {
      this.handler = handler;
   }

   @Override
   public NodeHandler z() {
      return this.handler;
   }

   @Override
   public ColumnDefinition b(int index, int flags) {
      // Lazy creation: only the first call's index and flags reach createRecord. Every call still
      // passes its own index, together with the cached record, to ColumnDefinition.a.
      if (this.column == null) 
      {
         this.column = this.createRecord(index, flags);
      }

      return ColumnDefinition.a(index, this.column.e(), this.column.f(), this.column.g(), this.column.h(), this.column);
   }

   @Override
   public String A() {
      return this.name;
   }

   @Override
   public SchemaNode B() {
      return this.parent;
   }

   public void addChild(Object child) {
      this.children.add(child);
   }

   public void removeChild(Object child) {
      this.children.remove(child);
   }

   /**
    * Membership is by reference (==), not equals(), so an equal but distinct object is not found.
    * A null candidate is always false.
    */
   @Override
   public boolean d(Object candidate) {
      if (candidate == null) {
         return false;
      } else {
         Iterator iterator = this.children.iterator();

         while(iterator.hasNext()) {
            Object child = iterator.next();
            if (candidate == child) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Returns true as soon as any candidate is a direct child of this node. Otherwise it repeats
    * the search on the parent, so a candidate held by any ancestor also counts. A null list gives
    * false, and an empty list climbs to the root and gives false. Example: node N under parent P,
    * candidate c held only by P: N finds nothing, P.a(list) finds c, and the result is true.
    */
   @Override
   public boolean a(List<Object> candidates) {
      if (candidates == null) {
         return false;
      } else {
         Iterator iterator = candidates.iterator();

         Object candidate;
         do {
            if (!iterator.hasNext()) {
               return this.B() == null ? false : this.B().a(candidates);
            }

            candidate = iterator.next();
         } while(!this.d(candidate));

         return true;
      }
   }

   @Override
   public boolean a(SchemaNode other, CompareOptions options) throws Exception {
      // The name check ignores case, so "Orders" and "ORDERS" pass on to the children comparison.
      if (!StringUtils.equalsIgnoreCase(this.A(), other.A())) {
         return false;
      } else {
         return childrenEqual(this, other, options);
      }
   }

   @Override
   public NodeHandler e(NodeContext context) throws Exception {
      // A handler set through setHandler takes precedence. Without one, createHandler runs on
      // every call and its result is not stored.
      return this.handler != null ? this.handler : this.createHandler(context);
   }

   protected abstract ColumnDefinition createRecord(int index, int flags);

   protected abstract NodeHandler createHandler(NodeContext context) throws Exception;

   @Override
   public abstract String q();

   /**
    * Intentionally empty, as is b(int) below. Subclasses may override it.
    */
   @Override
   public void a(int value) {
   }

   @Override
   public void b(int value) {
   }

   /**
    * Defaults to the node name.
    */
   @Override
   public String t() {
      return this.A();
   }

   /**
    * This and the following flag queries all ask the parent. The answer comes from the nearest
    * ancestor whose own implementation does not delegate, and a parentless node gives false.
    */
   @Override
   public boolean o() {
      return this.B() == null ? false : this.B().o();
   }

   @Override
   public boolean C() {
      return this.B() == null ? false : this.B().C();
   }

   @Override
   public boolean D() {
      return this.B() == null ? false : this.B().D();
   }

   @Override
   public boolean p() {
      return this.B() == null ? false : this.B().p();
   }

   @Override
   public boolean E() {
      return this.B() == null ? false : this.B().E();
   }

   @Override
   public boolean F() {
      return this.B() == null ? false : this.B().F();
   }

   @Override
   public boolean G() {
      return this.B() == null ? false : this.B().G();
   }

   @Override
   public boolean H() {
      return this.B() == null ? false : this.B().H();
   }

   /**
    * Empty by default, so visiting a node of this base class does nothing, and I() is empty as
    * well.
    */
   @Override
   public void a(NodeVisitor visitor) {
   }

   @Override
   public void I() throws Exception {
   }
}
