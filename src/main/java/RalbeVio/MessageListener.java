package RalbeVio;

/**
 * Receives ranked text items, and numbers that carry a content address and a length.
 */
public interface MessageListener {
   void onText(int rank, String text);

   void onNumber(long contentAddress, int length);
}
