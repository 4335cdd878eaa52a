package RalbeVio;

import java.util.List;

// A node of a schema tree, with the members AbstractNamedNode implements and calls.
public interface SchemaNode {
	List<Object> m();

	NodeHandler z();

	ColumnDefinition b(int index, int flags);

	String A();

	SchemaNode B();

	boolean d(Object candidate);

	boolean a(List<Object> candidates);

	boolean a(SchemaNode other, CompareOptions options) throws Exception;

	NodeHandler e(NodeContext context) throws Exception;

	String q();

	void a(int value);

	void b(int value);

	String t();

	boolean o();

	boolean C();

	boolean D();

	boolean p();

	boolean E();

	boolean F();

	boolean G();

	boolean H();

	void a(NodeVisitor visitor);

	void I() throws Exception;
}
