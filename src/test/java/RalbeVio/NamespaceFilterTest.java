package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;
import org.junit.jupiter.api.Test;

class NamespaceFilterTest {
	static final String XML = "<root xmlns:a='urn:a'><a:item id='1'>x<b/></a:item><other>y</other><a:item id='2'/></root>";

	static class Recorder extends DefaultHandler {
		final List<String> seen = new ArrayList<>();
		NamespaceFilter filter;
		String prefixOfA;

		@Override
		public void startElement(String uri, String local, String qname, Attributes atts) {
			seen.add("<" + qname + (atts.getValue("id") == null ? "" : "@" + atts.getValue("id")));
			if (qname.equals("b")) {
				prefixOfA = filter.resolvePrefix("urn:a", true) + "@" + filter.getDepth();
			}
		}

		@Override
		public void endElement(String uri, String local, String qname) {
			seen.add("/" + qname);
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			seen.add(new String(ch, start, length));
		}
	}

	List<String> run(int mode, Recorder recorder) {
		NamespaceFilter filter = new NamespaceFilter(recorder, null);
		recorder.filter = filter;
		filter.setFilterPatterns("a:item, /root/missing");
		filter.setMode(mode);
		filter.parse(XML);
		assertEquals(0, filter.getDepth());
		return recorder.seen;
	}

	@Test
	void keepsOrDropsMatchedElementsWithTheirContent() {
		Recorder keep = new Recorder();
		assertEquals(List.of("<a:item@1", "x", "<b", "/b", "/a:item", "<a:item@2", "/a:item"), run(0, keep));
		assertEquals("a@3", keep.prefixOfA);
		assertEquals(List.of("<root", "<other", "y", "/other", "/root"), run(1, new Recorder()));
		assertEquals(12, run(2, new Recorder()).size());
	}
}
