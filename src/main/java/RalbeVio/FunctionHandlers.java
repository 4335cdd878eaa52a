package RalbeVio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// The sets of built-in functions the driver can evaluate; SparkSqlConfig adds them when it loads.
public class FunctionHandlers {
	public static final List<FunctionHandler> handlers = new CopyOnWriteArrayList<>();
}
