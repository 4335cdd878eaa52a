package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import org.junit.jupiter.api.Test;

class CallOperationTest {
	static ControlElement call(String base, String password, List<String> rows) throws Exception {
		ControlElement call = new ControlElement(null, "rsb:call", "call");
		call.meta.operationNamespace = base;
		String[][] attributes = {{"op", "items"}, {"in", "query"}, {"format", "json"},
				{"user", "ann"}, {"password", password}, {"authtype", "basic"}};
		for (String[] a : attributes) {
			call.attributes.add(new Attribute("", a[0], "", a[1]));
		}
		ControlElement body = new ControlElement(call, "rsb:set", "set");
		body.value = (ExecutableElement) context -> rows.add(context.getValue(null, "http:content") + " via " + context.getValue(null, "_op"));
		call.appendChild(body);
		call.value = new CallOperation(call);
		return call;
	}

	@Test
	void callsTheOperationWithTheInputItemAndWritesTheFeed() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String expected = "Basic " + Base64.getEncoder().encodeToString("ann:secret".getBytes(StandardCharsets.UTF_8));
		server.createContext("/items", exchange -> {
			byte[] reply = ("hello " + exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
			boolean allowed = expected.equals(exchange.getRequestHeaders().getFirst("Authorization"));
			exchange.sendResponseHeaders(allowed ? 200 : 401, allowed ? reply.length : -1);
			exchange.getResponseBody().write(allowed ? reply : new byte[0]);
			exchange.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			List<String> rows = new ArrayList<>();
			ScriptContext context = new ScriptContext();
			context.getNamedItem("query").set("q", "a b");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			context.setOutputStream(out);
			((CallOperation) call(base, "secret", rows).value).process(context);
			assertEquals(List.of("hello q=a+b via items"), rows);
			assertEquals("{\"operation\":\"items\",\"items\":[{\"http:statuscode\":\"200\",\"http:content\":\"hello q=a+b\"}]}",
					out.toString(StandardCharsets.UTF_8));

			DriverException e = assertThrows(DriverException.class, () -> ((CallOperation) call(base, "wrong", rows).value).process(context));
			assertEquals("http", e.getSource());
			assertEquals(1, rows.size());
		} finally {
			server.stop(0);
		}
	}
}
