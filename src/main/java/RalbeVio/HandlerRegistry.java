package RalbeVio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// The handlers of the providers, registered when a provider's configuration loads.
public class HandlerRegistry {
	private static final List<SparkSqlHandler> handlers = new CopyOnWriteArrayList<>();

	public static void register(SparkSqlHandler handler) {
		handlers.add(handler);
	}
}
