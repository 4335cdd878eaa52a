package RalbeVio;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/*
 * A text cipher component: run decrypts Base64 text with the algorithm set through b(String)
 * ("3DES" or "DES", ECB with PKCS#5 padding, over javax.crypto) and the key set through a(byte[]),
 * and reports the outcome to its StatusListener. The other settings are kept as given.
 */
class CipherComponent {
	boolean initializing;
	private final StatusListener listener;
	private final Object subject;
	private final Map<String, String> settings = new HashMap<>();
	private String algorithm = "";
	private byte[] key = new byte[0];
	private int count;

	CipherComponent(StatusListener listener, Object subject) {
		this.listener = listener;
		this.subject = subject;
	}

	public void a(byte[] value) {
		key = value.clone();
	}

	public void a(int value) {
		count = value;
	}

	public void o(String value) {
		settings.put("o", value);
	}

	public void p(String value) {
		settings.put("p", value);
	}

	public void q(String value) {
		settings.put("q", value);
	}

	public void n(String value) {
		settings.put("n", value);
	}

	public void f(String value) {
		settings.put("f", value);
	}

	public void b(String value) {
		algorithm = value;
	}

	public void t(String value) {
		settings.put("t", value);
	}

	public void u(String value) {
		settings.put("u", value);
	}

	public void g(String value) {
		settings.put("g", value);
	}

	public void h(String value) {
		settings.put("h", value);
	}

	public void i(String value) {
		settings.put("i", value);
	}

	public void j(String value) {
		settings.put("j", value);
	}

	public void k(String value) {
		settings.put("k", value);
	}

	public void l(String value) {
		settings.put("l", value);
	}

	public void v(String value) {
		settings.put("v", value);
	}

	public void w(String value) {
		settings.put("w", value);
	}

	public void x(String value) {
		settings.put("x", value);
	}

	public void y(String value) {
		settings.put("y", value);
	}

	public void F(String value) {
		settings.put("F", value);
	}

	public void G(String value) {
		settings.put("G", value);
	}

	public void B(String value) {
		settings.put("B", value);
	}

	public void H(String value) {
		settings.put("H", value);
	}

	public void C(String value) {
		settings.put("C", value);
	}

	public void D(String value) {
		settings.put("D", value);
	}

	public void E(String value) {
		settings.put("E", value);
	}

	public void c(String value) {
		settings.put("c", value);
	}

	public void I(String value) {
		settings.put("I", value);
	}

	public void a(String value) {
		settings.put("a", value);
	}

	public void m(String value) {
		settings.put("m", value);
	}

	public void r(String value) {
		settings.put("r", value);
	}

	public void s(String value) {
		settings.put("s", value);
	}

	public void d(String value) {
		settings.put("d", value);
	}

	public void e(String value) {
		settings.put("e", value);
	}

	public void z(String value) {
		settings.put("z", value);
	}

	public void A(String value) {
		settings.put("A", value);
	}

	public void e(boolean value) {
		settings.put("e:flag", String.valueOf(value));
	}

	public void b(boolean value) {
		settings.put("b:flag", String.valueOf(value));
	}

	public void g(boolean value) {
		settings.put("g:flag", String.valueOf(value));
	}

	public void f(boolean value) {
		settings.put("f:flag", String.valueOf(value));
	}

	public void a(boolean value) {
		settings.put("a:flag", String.valueOf(value));
	}

	public void c(boolean value) {
		settings.put("c:flag", String.valueOf(value));
	}

	public String run(String source) throws ServiceException {
		String name = "3DES".equalsIgnoreCase(algorithm) ? "DESede" : "DES".equalsIgnoreCase(algorithm) ? "DES" : null;
		if (name == null) {
			throw new ServiceException(601, "Unsupported algorithm: " + algorithm);
		}
		if (key.length == 0) {
			throw new ServiceException(602, "No key is set.");
		}
		try {
			Cipher cipher = Cipher.getInstance(name + "/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, name));
			String result = new String(cipher.doFinal(Base64.getDecoder().decode(source)), StandardCharsets.UTF_8);
			listener.reportStatus(0, "Decrypted " + result.length() + " characters.");
			return result;
		} catch (Exception e) {
			listener.reportStatus(603, e.getMessage());
			throw new ServiceException(603, "Decryption failed: " + e.getMessage());
		}
	}
}
