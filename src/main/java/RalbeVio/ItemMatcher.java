/*
 * Tells which items of a list an item walk picks: 0 for a picked item, -1 for the others.
 */
package RalbeVio;

public interface ItemMatcher<T> {
  int isDuplicate(T item);
}
