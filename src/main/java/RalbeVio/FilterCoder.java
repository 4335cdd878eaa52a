package RalbeVio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import org.tukaani.xz.DeltaOptions;
import org.tukaani.xz.FilterOptions;
import org.tukaani.xz.FinishableOutputStream;
import org.tukaani.xz.FinishableWrapperOutputStream;
import org.tukaani.xz.X86Options;

// The BCJ (x86) and Delta filters (xz for Java); Delta's property byte is the distance less one.
class FilterCoder extends StreamCoder {
	private final boolean encode;

	FilterCoder(boolean encode, CoderInfo info) {
		super(info.methodId);
		this.encode = encode;
	}

	@Override
	public void setProperties(byte[] p) {
		getCoderInfo().properties = p;
	}

	@Override
	protected void code(InputStream in, OutputStream out) throws IOException {
		byte[] p = getCoderInfo().properties;
		FilterOptions filter = getCoderInfo().methodId == CoderInfo.DELTA
				? new DeltaOptions(p != null && p.length > 0 ? (p[0] & 0xff) + 1 : 1)
				: new X86Options();
		if (encode) {
			FinishableOutputStream filtered = filter.getOutputStream(new FinishableWrapperOutputStream(out));
			in.transferTo(filtered);
			filtered.finish();
		} else {
			filter.getInputStream(in).transferTo(out);
		}
	}
}
