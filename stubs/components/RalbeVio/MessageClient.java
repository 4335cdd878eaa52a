// Stand-in (stubs/components) for the message client of EncryptedClientWrapper, from a third-party component library that is not part of this program.
package RalbeVio;

import java.nio.charset.StandardCharsets;

/*
 * A client component that writes messages (ClientMessage) and reports each as a data event to its lwa owner
 * (kind 0, position, length, bytes); aU reads a setting back by name or sets it with "name=value".
 * bW is set while the defaults are applied.
 */
class MessageClient extends SettingsComponent {
	boolean bW;
	private final lwa events;
	private long position;

	MessageClient(lwa events, Object owner) {
		super(owner);
		this.events = events;
	}

	public void e(boolean value) {
		set("e:boolean", value);
	}

	public void g_(int value) {
		set("g_:int", value);
	}

	public void t(String value) {
		set("t:String", value);
	}

	public void s(String value) {
		set("s:String", value);
	}

	public void A(String value) {
		set("A:String", value);
	}

	public void m(String value) {
		set("m:String", value);
	}

	public void q(String value) {
		set("q:String", value);
	}

	public void v(int value) {
		set("v:int", value);
	}

	public void h(boolean value) {
		set("h:boolean", value);
	}

	public void g(boolean value) {
		set("g:boolean", value);
	}

	public void p(String value) {
		set("p:String", value);
	}

	public void j(String value) {
		set("j:String", value);
	}

	public void l(String value) {
		set("l:String", value);
	}

	public void f(boolean value) {
		set("f:boolean", value);
	}

	public void t(int value) {
		set("t:int", value);
	}

	public void B(String value) {
		set("B:String", value);
	}

	public void v(String value) {
		set("v:String", value);
	}

	public void r(String value) {
		set("r:String", value);
	}

	public void u(int value) {
		set("u:int", value);
	}

	public void n(String value) {
		set("n:String", value);
	}

	public void G(int value) {
		set("G:int", value);
	}

	public void c(int value) {
		set("c:int", value);
	}

	public void w(String value) {
		set("w:String", value);
	}

	public void i(int value) {
		set("i:int", value);
	}

	public void a(ClientMessage message) throws ServiceException {
		byte[] data = message.toString().getBytes(StandardCharsets.UTF_8);
		events.a(0, position, data.length, data);
		position += data.length;
	}

	public String aU(String text) throws ServiceException {
		try {
			return config(text);
		} catch (ComponentException e) {
			throw new ServiceException(e.getErrorCode(), e.getMessage());
		}
	}
}
