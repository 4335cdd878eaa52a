package RalbeVio;

// Keeps the interrupt of a thread whose wait was interrupted.
public class InterruptUtils {
	public static void restoreInterrupt(InterruptedException e) {
		Thread.currentThread().interrupt();
	}
}
