package RalbeVio;

// The HttpContext of the current thread, null outside an HTTP exchange.
public final class HttpContextHolder {
	private static final ThreadLocal<HttpContext> CURRENT = new ThreadLocal<>();

	private HttpContextHolder() {
	}

	public static HttpContext current() {
		return CURRENT.get();
	}

	public static void set(HttpContext context) {
		CURRENT.set(context);
	}
}
