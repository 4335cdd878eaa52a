/*
 * Represents an element in a tree, holding its name, namespace mappings, attributes and text, and
 * linking its children as a doubly linked sibling list with first and last pointers. appendChild
 * and removeChild maintain those links and a child count, and they clear a cached child vector
 * that getChildren rebuilds on demand. select walks a path one token at a time, resolving prefixes
 * through namespace mappings up the parent chain and using numeric, attribute or last() predicates
 * to pick a child.
 */
package RalbeVio;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A node represents an element in an XML Document.
 * Each node contains information about the element and child nodes.
 */

public class Node extends AbstractNode {

	private Node parent;
	private Node nextSibling, previousSibling, firstChild, lastChild;
	Vector mappings;
	public Vector attributes;
	Vector childrenCache;
	// children removed while not linked; insertAfter skips them
	Vector detachedChildren = new Vector();
	StringBuffer text = new StringBuffer(16);
	int startPos, endPos, flags, index, kind;
	/**
	 * Count of linked children, kept by insertAfter and removeChild, which also sizes the cache
	 * and bounds numeric predicates.
	 */
	private int size;
	private boolean isNew;
	/**
	 * Holder for value of property 'value'.
	 */
	public Object value = null;
	private NodeName nameInfo;
	NodeMetadata meta = null;

	public Node() {
		mappings = new Vector();
		attributes = new Vector();
		nameInfo = new NodeName();
		isNew = true;
	}

	public Node(Node __parent, String type, String name, String qualifier, String namespaceURI, Vector __attributes, Vector __mappings, int __startPos, int __endPos, NodeMetadata __meta, int kind) {
		parent = __parent;
		nameInfo = new NodeName(qualifier, namespaceURI, type, name);
		isNew = true;
		attributes = __attributes;
		mappings = __mappings;
		startPos = __startPos;
		endPos = __endPos;
		meta = __meta;
		this.kind = kind;
	}

	Node(Node __parent, NodeName nameInfo, Vector __attributes, Vector __mappings, int __startPos, int __endPos, NodeMetadata __meta, int kind) {
		parent = __parent;
		this.nameInfo = nameInfo;
		isNew = false;
		attributes = __attributes;
		mappings = __mappings;
		startPos = __startPos;
		endPos = __endPos;
		this.kind = kind;
		meta = __meta;
	}

	public boolean containsChild(Node n) {
		for (Node node = firstChild; node != null; node = node.nextSibling) {
			if (n == node) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Get the value of name.
	 * @return value of name.
	 */
	public String getName() {
		return nameInfo.name;
	}

	/**
	 * Get the value of type.
	 * @return value of type.
	 */
	public String getType() {
		return nameInfo.type;
	}

	/**
	 * Get the value of namespace.
	 * @return value of namespace.
	 */
	public String getNamespace() {
		return nameInfo.namespace;
	}

	/**
	 * Get the value of id.
	 * @return value of id.
	 */
	public String getId() {
		return nameInfo.id;
	}

	/**
	 * Builds the path recursively from the root, so a root named a with a child named b gives
	 * /a/b.
	 */
	public String getPath() {
		String path = "";
		if (parent != null) {
			path = parent.getPath();
		}
		return path + "/" + getName();
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public int getSize() {
		return size;
	}

	/**
	 * The vector is built once from the linked list and reused until a link change resets it to
	 * null, and callers receive the cached vector itself.
	 */
	public Vector getChildren() {
		if (childrenCache == null) {
			childrenCache = new Vector(size);
			Node child = firstChild;
			while (child != null) {
				childrenCache.add(child);
				child = child.nextSibling;
			}
		}
		return childrenCache;
	}

	/**
	 * A mapping matches on either its prefix or its URI and the search moves up through ancestors,
	 * with an empty string meaning no mapping was found anywhere.
	 */
	public String resolveNamespace(String namespace) {
		for (int i = 0; i < mappings.size(); i++) {
			NamespaceMapping mapping = (NamespaceMapping)mappings.get(i);
			if (mapping.getPrefix().equals(namespace) || mapping.getUri().equals(namespace)) {
				return mapping.getUri();
			}
		}
		return ((parent != null) ? parent.resolveNamespace(namespace) : "");
	}

	/**
	 * Consumes one token per level, where inc true means the token must describe this node itself
	 * and false means searching this node's children. Every later token is resolved from the node
	 * found, always with inc false.
	 */
	public Node select(StringTokenizer st, boolean inc) {
		Node found = null;
		String selector = st.nextToken();

		if (selector.equals(".")) {
			found = this;
		} else if (selector.equals("..")) {
			found = parent;
		} else {
			int pos = 0, ppos = 0;
			String predicate = "";
			if ((pos = selector.indexOf('[')) > -1) {
				// The predicate runs from the first '[' to the next ']', so item[2] gives selector
				// item and predicate 2.
				predicate = selector.substring(pos + 1, selector.indexOf(']', pos)).trim();
				selector = selector.substring(0, pos).trim();
			}
			if ((pos = selector.indexOf(':')) != -1) { // convert prefix to fully-qualified namespace
				String prefix = selector.substring(0, pos).trim();
				String namespace = resolveNamespace(prefix);
				if (namespace.length() == 0) {
					return null; // corresponding namespace not found.
				}
				if (!namespace.endsWith("/")) {
					namespace += "/";
				}
				// The prefix is replaced by its URI ending in '/', so x:item with x mapped to a
				// URI u is matched as u/item.
				selector = namespace + selector.substring(pos + 1).trim();
			}
			if (selector.length() > 0) {
				if (inc && !matches(selector)) {
					return null;
				}
			}
			if (predicate.length() > 0 && firstChild != null) { // apply predicate: numeric, attribute or last()-relative
				if (isNumeric(predicate)) { // numeric based predicate: find the Nth element
					int counter = parseInt(predicate);
					// The index is checked against the total child count rather than the number of
					// matching children, so an in-range index that no match reaches leaves found
					// null after the loop.
					if (counter < 1 || counter > size) {
						return null;
					} else if (!inc) {
						// Counts down only on matching children, so item[2] stops at the second
						// child named item.
						for (found = firstChild; found != null; found = found.nextSibling) {
							if (found.matches(selector)) {
								--counter;
							}
							if (counter == 0) {
								break;
							}
						}
					} else if (counter != 1) {
						// When this node itself is tested, only index 1 can pass.
						return null;
					}
				} else if (predicate.startsWith("@")) { // attribute-based predicate
					String name = "", value = "";
					// Splits @name=value and strips runs of quotes only when the last character is
					// a quote, so @id='7' gives name id and value 7. Without '=' the value stays
					// empty, so only an attribute with an empty value can match.
					if ((ppos = predicate.indexOf('=', 1)) > 1) {
						name = predicate.substring(1, ppos).trim();
						ppos++;
						int wk1 = predicate.length() - 1;
						char j = predicate.charAt(wk1);
						if (j == '\"' || j == '\'') {
							while (ppos <= wk1 && predicate.charAt(ppos) == j) ppos++;
						}
						j = predicate.charAt(wk1);
						if (j == '\"' || j == '\'') {
							while (wk1 >= ppos && predicate.charAt(wk1) == j) wk1--;
						}
						value = predicate.substring(ppos, wk1 + 1).trim();
					} else {
						name = predicate.substring(1).trim();
					}
					if (!inc) {
						for (found = firstChild; found != null; found = found.nextSibling) {
							if (found.matches(selector) && found.hasAttribute(name, value)) {
								break;
							}
						}
					} else if (!hasAttribute(name, value)) {
						return null;
					}
				} else if (predicate.startsWith("last()")) { // last or last based predicate
					// last() picks the last matching child and last()-N skips N more matches
					// backwards, so last()-1 is the second to last, while a non-digit offset
					// returns null.
					int counter = 0;
					if ((ppos = predicate.indexOf('-')) > -1) {
						String wk2 = predicate.substring(ppos + 1).trim();
						if (!isNumeric(wk2)) {
							return null;
						}
						counter = parseInt(wk2);
					}
					for (found = lastChild; found != null; found = found.previousSibling) {
						if (found.matches(selector)) {
							if (counter == 0) {
								break;
							} else {
								--counter;
							}
						}
					}
				} else {
					return null;
				}
			} else if (!inc) {
				// With no predicate, this finds the first child matching the selector, or null.
				for (found = firstChild; (found != null && !found.matches(selector)); found = found.nextSibling);
			}
		}

		// With inc, the result is this node once its own tests have passed.
		if (inc) {
			found = this;
		}

		if (st.hasMoreTokens() && found != null) {
			return found.select(st, false);
		}

		return found;
	}

	public boolean matches(String selector) {
		// An empty selector or '*' matches any node.
		return ((selector.length() == 0 || selector.equals("*"))) ? true : nameInfo.matches(selector);
	}

	/**
	 * The empty string passes, since no character fails the digit test.
	 */
	private static boolean isNumeric(String str) {
		for (int j = 0; j < str.length(); j++) {
			if (!Character.isDigit(str.charAt(j))) {
				return false;
			}
		}
		return true;
	}

	private static int parseInt(String str) {
		int slen = 0;
		for (int j = 0; j < str.length(); j++) {
			// Builds the value digit by digit, so "42" gives 4*10+2 = 42 and an empty string gives
			// 0.
			slen = (slen * 10) + (str.charAt(j) - 48);
		}
		return slen;
	}

	public boolean hasAttribute(String name, String value) {
		String namespace = "";
		// A prefix before ':' must equal the attribute's namespace exactly, and with no prefix any
		// namespace is accepted, while the name and value must both match exactly.
		int colonPos = name.indexOf(':');
		if (colonPos >= 0) {
			namespace = name.substring(0, colonPos);
			name = name.substring(colonPos + 1);
		}

		for (int i = 0; i < attributes.size(); i++) {
			Attribute attribute = (Attribute)attributes.elementAt(i);

			if (namespace.length() <= 0 || attribute.getNamespace().equals(namespace)) {
				if (attribute.getName().equals(name)) {
					if (attribute.getValue().equals(value)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	public void appendChild(Node n) {
		// The parent is set before linking, so it stays set even when insertAfter skips a detached
		// node.
		n.parent = this;
		insertAfter(lastChild, n);
	}

	private void insertAfter(Node nbefore, Node n) {
		// A node recorded in detachedChildren is never linked again and does not change size.
		if (detachedChildren.indexOf(n) != -1) return;
		size++;

		// With no anchor or an empty list the node goes to the front, which is how appendChild
		// adds the first child of an empty node.
		if (firstChild == null || lastChild == null || nbefore == null) {
			prependChild(n);
			return;
		}

		Node nnext = nbefore.nextSibling;
		nbefore.nextSibling = n;
		n.previousSibling = nbefore;
		n.nextSibling = nnext;
		if (nnext == null) {
			lastChild = n;
		}

		// Any link change clears the cache so getChildren rebuilds it from the list.
		childrenCache = null;
	}

	private void prependChild(Node n) {
		if (firstChild == null) {
			lastChild = n;
			firstChild = n;
			n.nextSibling = null;
			n.previousSibling = null;
		} else {
			n.nextSibling = firstChild;
			firstChild.previousSibling = n;
			firstChild = n;
		}
		childrenCache = null;
	}

	public void removeChild(Node n) {
		// A node owned by another parent is ignored.
		if (n.parent != this) {
			return;
		}

		// A child owned by this node but absent from the sibling list is recorded so that a later
		// append of it is skipped.
		if (!containsChild(n)) {
			detachedChildren.add(n);
			return;
		}
		// Unlinks by joining the neighbours and moves the first or last pointer when n was at an
		// end, leaving n's own sibling fields unchanged.
		size--;
		Node nbefore = n.previousSibling;
		Node nafter = n.nextSibling;
		if (nbefore == null) {
			firstChild = nafter;
		} else {
			nbefore.nextSibling = nafter;
		}
		if (nafter == null) {
			lastChild = nbefore;
		} else {
			nafter.previousSibling = nbefore;
		}

		childrenCache = null;
	}

	/**
	 * Walks i links from the first child, returning null when i is at or past the child count and
	 * the first child when i is zero or negative.
	 */
	public Node getChildAt(int i) {
		Node child;
		for (child = firstChild;
				i-- > 0 && child != null; child = child.nextSibling
				);

		return child;
	}

	public String getText() {
		return text.toString();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
