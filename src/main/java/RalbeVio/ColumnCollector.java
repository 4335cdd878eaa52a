/*
 * Picks items of a select list with an ItemMatcher.
 */
package RalbeVio;

import java.util.List;

final class ColumnCollector {
  private ColumnCollector() {
  }

  /** Adds to into each item of items that matcher picks (isDuplicate gives 0). */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  static void collectInto(List items, List into, ItemMatcher matcher) {
    for (Object item : items) {
      if (matcher.isDuplicate(item) == 0) into.add(item);
    }
  }
}
