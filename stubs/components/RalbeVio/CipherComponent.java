// Stand-in (stubs/components) for the text cipher of TripleDesCipher, from a third-party component library that is not part of this program.
package RalbeVio;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/*
 * A text cipher component: run decrypts Base64 text with the algorithm set through b(String)
 * ("3DES" or "DES", ECB with PKCS#5 padding, over javax.crypto) and the key set through a(byte[]),
 * and reports the outcome to its StatusListener. The other settings are kept as given (see config).
 */
class CipherComponent extends SettingsComponent {
	private final StatusListener listener;
	private String algorithm = "";
	private byte[] key = new byte[0];

	CipherComponent(StatusListener listener, Object subject) {
		super(subject);
		this.listener = listener;
	}

	public void a(byte[] value) {
		key = value.clone();
	}

	public void a(int value) {
		set("a:int", value);
	}

	public void o(String value) {
		set("o", value);
	}

	public void p(String value) {
		set("p", value);
	}

	public void q(String value) {
		set("q", value);
	}

	public void n(String value) {
		set("n", value);
	}

	public void f(String value) {
		set("f", value);
	}

	public void b(String value) {
		algorithm = value;
	}

	public void t(String value) {
		set("t", value);
	}

	public void u(String value) {
		set("u", value);
	}

	public void g(String value) {
		set("g", value);
	}

	public void h(String value) {
		set("h", value);
	}

	public void i(String value) {
		set("i", value);
	}

	public void j(String value) {
		set("j", value);
	}

	public void k(String value) {
		set("k", value);
	}

	public void l(String value) {
		set("l", value);
	}

	public void v(String value) {
		set("v", value);
	}

	public void w(String value) {
		set("w", value);
	}

	public void x(String value) {
		set("x", value);
	}

	public void y(String value) {
		set("y", value);
	}

	public void F(String value) {
		set("F", value);
	}

	public void G(String value) {
		set("G", value);
	}

	public void B(String value) {
		set("B", value);
	}

	public void H(String value) {
		set("H", value);
	}

	public void C(String value) {
		set("C", value);
	}

	public void D(String value) {
		set("D", value);
	}

	public void E(String value) {
		set("E", value);
	}

	public void c(String value) {
		set("c", value);
	}

	public void I(String value) {
		set("I", value);
	}

	public void a(String value) {
		set("a", value);
	}

	public void m(String value) {
		set("m", value);
	}

	public void r(String value) {
		set("r", value);
	}

	public void s(String value) {
		set("s", value);
	}

	public void d(String value) {
		set("d", value);
	}

	public void e(String value) {
		set("e", value);
	}

	public void z(String value) {
		set("z", value);
	}

	public void A(String value) {
		set("A", value);
	}

	public void e(boolean value) {
		set("e:boolean", value);
	}

	public void b(boolean value) {
		set("b:boolean", value);
	}

	public void g(boolean value) {
		set("g:boolean", value);
	}

	public void f(boolean value) {
		set("f:boolean", value);
	}

	public void a(boolean value) {
		set("a:boolean", value);
	}

	public void c(boolean value) {
		set("c:boolean", value);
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
