/*
 * Tree node with a name, text and weight, linked to its parent, its siblings and its first and
 * last child, that resolves path expressions against the tree. navigate walks slash-style step
 * tokens and select walks TokenPath tokens; each consumes one token, then recurses into the node
 * it reached. Both resolve [n] and [last()-k] predicates and store the resolved index in the
 * node's position, which slashPath and jsonPath print for unnamed nodes. Children are added only
 * through addChild, which appends and keeps childCount and the sibling links in step.
 */
package RalbeVio;

import java.util.StringTokenizer;
import java.util.Vector;

public class PathNode extends CloneableBase {
   private PathNode parent;
   private PathNode prevSibling;
   private PathNode nextSibling;
   private PathNode firstChild;
   private PathNode lastChild;
   /**
    * Reused buffer: setText clears and refills it rather than replacing it, and getText returns a
    * String built from it.
    */
   StringBuffer text = new StringBuffer();
   /**
    * index and origin both start as the constructor's pos; copyChildren passes index on as the
    * copy's pos.
    */
   int index;
   int start;
   int origin;
   boolean matched = false;
   private int childCount = 0;
   private String name = "";
   /**
    * Index a predicate last resolved this node to; unnamed nodes print it as [position] in both
    * path forms.
    */
   private int position = 0;
   private int weight = 0;

   public PathNode() {
   }

   public PathNode(PathNode parent, int pos) {
      this(parent, "", pos);
   }

   public PathNode(PathNode parent, String name, int pos) {
      this.name = name;
      this.parent = parent;
      this.index = pos;
      this.origin = pos;
   }

   public int getWeight() {
      return this.getWeight2();
   }

   public int getWeight2() {
      return this.weight;
   }

   public void setWeight(int weight) {
      this.weight = weight;
   }

   public String getName() {
      return this.name;
   }

   public void setName(String name) {
      this.name = name;
   }

   /**
    * An unnamed node resolved by [2] prints as "[2]"; one that no predicate has reached prints
    * "[0]".
    */
   private String segment() {
      return this.name.length() > 0?this.name:"[" + this.position + "]";
   }

   public String path(boolean json) {
      return json?this.jsonPath():this.slashPath();
   }

   /**
    * Recurses to the root first, so every path starts with "/" and the root's segment, e.g.
    * "/json/items/[1]".
    */
   public String slashPath() {
      String path = "";
      if (this.parent != null) {
         path = this.parent.slashPath();
      }

      return path + "/" + this.segment();
   }

   /**
    * A node named "json" becomes "$", other names ['name'] and unnamed nodes [position]; root
    * "json", child "items" and an unnamed child at position 0 give "$['items'][0]".
    */
   private String keySegment() {
      return this.name.length() > 0?(this.name.equals("json")?"$":"['" + this.name + "']"):"[" + this.position + "]";
   }

   public String jsonPath() {
      String path = "";
      if (this.parent != null) {
         path = this.parent.jsonPath();
      }

      return path + this.keySegment();
   }

   public PathNode getFirstChild() {
      return this.firstChild;
   }

   public PathNode getNextSibling() {
      return this.nextSibling;
   }

   public PathNode getParent() {
      return this.parent;
   }

   public int getChildCount() {
      return this.childCount;
   }

   /**
    * Returns detached copies of the direct children: each has no parent, siblings or children,
    * keeps only name, index, text and weight, and has position 0.
    */
   public Vector copyChildren() {
      Vector copies = new Vector(this.childCount);

      for(PathNode lastCopy = this.firstChild; lastCopy != null; lastCopy = lastCopy.nextSibling) {
         PathNode copy = new PathNode((PathNode)null, lastCopy.name, lastCopy.index);
         copy.setText(lastCopy.getText());
         copy.setWeight(lastCopy.getWeight());
         copies.add(copy);
      }

      return copies;
   }

   /**
    * Tokens are compared exactly: "..", "Parent::" and "++" go to the parent, "next()" or
    * "following-sibling::*[1]" to the next sibling, "prev()" or "preceding-sibling::*[1]" to the
    * previous one, "last()" to the last sibling of this node, "child::*[1]" or "--" to the first
    * child, and anything else is a name with an optional predicate. Returns null as soon as a step
    * has no target.
    */
   public PathNode navigate(StringTokenizer st, boolean matchTokens, boolean json) {
      PathNode node = null;
      String token = st.nextToken();
      if (token.equals(".")) {
         node = this;
      } else if (!token.equals("..") && !token.equals("Parent::") && !token.equals("++")) {
         if (!token.equals("next()") && !token.equals("following-sibling::*[1]")) {
            if (!token.equals("prev()") && !token.equals("preceding-sibling::*[1]")) {
               if (token.equals("last()")) {
                  // Starts at this node, so a node without later siblings returns itself.
                  for(node = this; node.nextSibling != null; node = node.nextSibling) {
                     ;
                  }
               } else if (!token.equals("child::*[1]") && !token.equals("--")) {
                  String[] predicate = new String[]{""};
                  token = splitPredicate(token, predicate);
                  // Child names match case-insensitively and "*" takes the first child. When
                  // matchTokens is set, or the token is only a predicate such as "[2]", no child
                  // is searched and the predicate applies to this node.
                  if (!TextUtil.isEmpty(token) && !matchTokens) {
                     for(node = this.firstChild; node != null && !node.matches(token); node = node.nextSibling) {
                        ;
                     }

                     if (node == null) {
                        return null;
                     }
                  }

                  String expr = predicate[0];
                  if (expr.length() > 0) {
                     if (node == null) {
                        node = this;
                     }

                     // The predicate indexes the children of the node found so far, so "a[2]"
                     // yields the second child of the first child named a.
                     node = node.resolveIndex(expr, matchTokens, json);
                     if (node == null) {
                        return null;
                     }
                  }
               } else {
                  node = this.firstChild;
               }
            } else {
               node = this.prevSibling;
            }
         } else {
            node = this.nextSibling;
         }
      } else {
         node = this.parent;
      }

      // Only the first token can match the start node itself, since the recursion below always
      // passes matchTokens as false; the check uses the token with its predicate removed.
      if (matchTokens && this.matches(token)) {
         node = this;
      }

      if (st.hasMoreTokens() && node != null) {
         node = node.navigate(st, false, json);
      }

      return node;
   }

   /**
    * Numbers count from 1, or from 0 when json is set, among all children: "[2]" picks the second
    * child, or the third in JSON. "last()" picks the last child and "last()-k" the k-th one before
    * it. In update mode only the first index is accepted and this node itself is returned. Any
    * other expression, an out-of-range index or too large a k gives null.
    */
   private PathNode resolveIndex(String expression, boolean update, boolean json) {
      PathNode node = null;
      int index = 0;
      int last;
      if (isNumber(expression)) {
         index = parseInt(expression);
         if (json) {
            ++index;
         }

         if (index < 1 || index > this.childCount) {
            return null;
         }

         if (update) {
            if (index != 1) {
               return null;
            }

            node = this;
         } else {
            for(node = this.firstChild; node != null && --index != 0; node = node.nextSibling) {
               ;
            }

            // Records the number as written, so a JSON "[0]" leaves position 0 even though index
            // became 1 above.
            node.position = parseInt(expression);
         }
      } else {
         if (!expression.startsWith("last()")) {
            return null;
         }

         index = 0;
         // Only the text after the first '-' is read; "last()-" leaves an empty string, which
         // isNumber accepts and parseInt turns into 0, so it acts like "last()".
         if ((last = expression.indexOf(45)) > -1) {
            expression = expression.substring(last + 1).trim();
            if (!isNumber(expression)) {
               return null;
            }

            index = parseInt(expression);
         }

         node = this.lastChild;
         if (node == null) {
            return null;
         }

         // With 5 children, "last()-1" steps back once to the fourth child and sets its position
         // to 4.
         last = node.parent.childCount - index;

         for(; node != null && index != 0; --index) {
            node = node.prevSibling;
         }

         if (node != null) {
            node.position = last;
         }
      }

      return node;
   }

   /**
    * "@" and "$" stand for this node and ".." yields null. A numeric predicate counts from 0 among
    * children whose name matches, and "last()-k" skips k matching children from the end; a
    * predicate on a node without children gives null. Without a predicate the first matching child
    * is taken.
    */
   public PathNode select(TokenPath tokenPath) {
      PathNode node = null;
      String expression = tokenPath.nextToken();
      if (!expression.equals("@") && !expression.equals("$")) {
         if (expression.equals("..")) {
            return null;
         }

         int last = 0;
         String[] predicate = new String[]{""};
         expression = splitPredicate(expression, predicate);
         String expr;
         if ((expr = predicate[0]).length() > 0 && this.firstChild != null) {
            if (isNumber(expr)) {
               int remaining = parseInt(expr);
               // The range check uses the total child count, not the number of matches; if fewer
               // children match, the loop runs off the end and node is null. Children a, b, a with
               // "a[1]": remaining goes from 1 to 0 at the first a and to -1 at the second, which
               // is returned with position 1.
               if (remaining >= 0 && remaining < this.childCount) {
                  for(node = this.firstChild; node != null; node = node.nextSibling) {
                     if (node.matches(expression)) {
                        --remaining;
                     }

                     if (remaining < 0) {
                        break;
                     }
                  }

                  if (node != null) {
                     node.position = parseInt(expr);
                  }
               } else {
                  node = null;
               }
            } else if (expr.startsWith("last()")) {
               int skip = 0;
               int index;
               if ((index = expr.indexOf("-")) > -1) {
                  expr = expr.substring(index + 1).trim();
                  if (!isNumber(expr)) {
                     return null;
                  }

                  skip = parseInt(expr);
               }

               node = this.lastChild;
               // lastChild is not null here because firstChild was checked above; position becomes
               // childCount minus skip, counted over all children whether they match or not.
               last = node.parent.childCount - skip;

               for(; node != null; node = node.prevSibling) {
                  if (node.matches(expression)) {
                     if (skip == 0) {
                        break;
                     }

                     --skip;
                  }
               }

               if (node != null) {
                  node.position = last;
               }
            } else {
               node = null;
            }
         } else {
            for(node = this.firstChild; node != null && !node.matches(expression); node = node.nextSibling) {
               ;
            }
         }
      } else {
         node = this;
      }

      if (tokenPath.hasMoreTokens() && node != null) {
         node = node.select(tokenPath);
      }

      return node;
   }

   /**
    * An empty name or "*" matches any node; other names compare case-insensitively, so "Item"
    * matches a node named "item".
    */
   public boolean matches(String name) {
      boolean matches = false;
      if (name.length() != 0 && !name.equals("*")) {
         matches = this.name.equalsIgnoreCase(name);
      } else {
         matches = true;
      }

      return matches;
   }

   /**
    * Splits a step such as "item[2]" into the returned name "item" and the predicate "2" placed in
    * expression[0]. Text after the closing ']' is dropped; without a ']' after the '[' the token
    * comes back unchanged and expression[0] is left as it was.
    */
   private static String splitPredicate(String token, String[] expression) {
      // With backslashes, \[, \] and \\ become literal characters in the name before the first
      // unescaped '['; "a\[b\][2]" returns "a[b]" with predicate "2". Other backslashes are kept.
      if (token.contains("\\")) {
         StringBuffer result = new StringBuffer();

         for(int i = 0; i < token.length(); ++i) {
            char ch = token.charAt(i);
            if (ch == 92 && i + 1 < token.length()) {
               char next = token.charAt(i + 1);
               if (next == 91 || next == 93 || next == 92) {
                  ch = token.charAt(++i);
                  result.append(ch);
                  continue;
               }
            }

            if (ch == 91) {
               int close = token.indexOf("]", i);
               if (close > i) {
                  expression[0] = token.substring(i + 1, close);
                  break;
               }
            }

            result.append(ch);
         }

         return result.toString();
      } else if (token.contains("[")) {
         int open = token.indexOf("[");
         int close = token.indexOf("]", open);
         if (close > open) {
            expression[0] = token.substring(open + 1, close);
            token = token.substring(0, open);
         }

         return token;
      } else {
         return token;
      }
   }

   /**
    * Also true for the empty string, since no character fails the digit test.
    */
   private static boolean isNumber(String name) {
      boolean isNumber = true;

      for(int i = 0; i < name.length(); ++i) {
         if (!Character.isDigit(name.charAt(i))) {
            return false;
         }
      }

      return isNumber;
   }

   /**
    * Reads digits left to right with no sign; callers check isNumber first, and "" gives 0.
    */
   private static int parseInt(String s) {
      int i = 0;

      for(int index = 0; index < s.length(); ++index) {
         i = i * 10 + (s.charAt(index) - 48);
      }

      return i;
   }

   /**
    * Always appends at the end; when the list is empty, insertAfter falls back to prependChild so
    * firstChild and lastChild are both set.
    */
   public void addChild(PathNode newChild) {
      newChild.parent = this;
      this.insertAfter(this.lastChild, newChild);
   }

   private void insertAfter(PathNode node, PathNode newChild) {
      // childCount rises before either branch, so the node is counted whichever way it is linked.
      ++this.childCount;
      if (this.firstChild != null && this.lastChild != null && node != null) {
         PathNode next = node.nextSibling;
         node.nextSibling = newChild;
         newChild.prevSibling = node;
         newChild.nextSibling = next;
         if (next == null) {
            this.lastChild = newChild;
         }
      } else {
         this.prependChild(newChild);
      }

   }

   /**
    * On an empty list the node becomes both first and last child; otherwise it is linked in front
    * of the current first child.
    */
   private void prependChild(PathNode newChild) {
      if (this.firstChild == null) {
         this.lastChild = this.firstChild = newChild;
         newChild.prevSibling = null;
         newChild.nextSibling = null;
      } else {
         newChild.nextSibling = this.firstChild;
         this.firstChild.prevSibling = newChild;
         this.firstChild = newChild;
      }

   }

   /**
    * Returns the first child whose name matches case-insensitively, the first child for "" or "*",
    * and null when none matches.
    */
   public PathNode findChild(String name) {
      for(PathNode child = this.firstChild; child != null; child = child.nextSibling) {
         if (child.matches(name)) {
            return child;
         }
      }

      return null;
   }

   /**
    * Zero-based: childAt(0) is the first child, an index past the end gives null, and a negative
    * index returns the first child because the loop never advances.
    */
   public PathNode childAt(int index) {
      PathNode child;
      for(child = this.firstChild; index-- > 0 && child != null; child = child.nextSibling) {
         ;
      }

      return child;
   }

   public String getText() {
      return this.text.toString();
   }

   public void setText(String text) {
      this.text.setLength(0);
      this.text.append(text);
   }

   @Override
   public Object clone() throws CloneNotSupportedException {
      return super.clone();
   }
}
