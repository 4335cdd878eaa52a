package RalbeVio;

import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Runs XML text through the JDK SAX parser and hands each event to handleEvent (1 start element, 2
 * end element, 3 text); the events a subclass passes to fireEvent go on to the handler when it is a
 * SAX ContentHandler. While a start element is handled, attributes holds its attributes, xmlns
 * declarations included.
 */
abstract class SaxFilterBase {
	protected final Object handler;
	protected final Object errorHandler;
	protected TextBuffer buffer = new TextBuffer();
	protected Vector attributes = new Vector();

	SaxFilterBase(Object handler, Object errorHandler) {
		this.handler = handler;
		this.errorHandler = errorHandler;
	}

	protected abstract void handleEvent(int type, String namespaceURI, String localName, String name, String value);

	public void reset() throws ComponentException {
		buffer.clear();
		attributes.clear();
	}

	public void parse(String xml) throws ComponentException {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			XMLReader reader = factory.newSAXParser().getXMLReader();
			reader.setContentHandler(new Events());
			if (errorHandler instanceof ErrorHandler) {
				reader.setErrorHandler((ErrorHandler) errorHandler);
			}
			reader.parse(new InputSource(new StringReader(xml)));
		} catch (SAXException | IOException | ParserConfigurationException e) {
			throw new ComponentException(101, "Invalid XML: " + e.getMessage());
		}
	}

	protected void fireEvent(int type, String namespaceURI, String localName, String name, String value) {
		if (!(handler instanceof ContentHandler)) {
			return;
		}
		ContentHandler target = (ContentHandler) handler;
		try {
			if (type == 1) {
				AttributesImpl list = new AttributesImpl();
				for (Object o : attributes) {
					Attribute a = (Attribute) o;
					String qname = a.getPrefix().isEmpty() ? a.getLocalName() : a.getPrefix() + ":" + a.getLocalName();
					list.addAttribute(a.getNamespace(), a.getLocalName(), qname, "CDATA", a.getValue());
				}
				target.startElement(namespaceURI, localName, name, list);
			} else if (type == 2) {
				target.endElement(namespaceURI, localName, name);
			} else if (type == 3) {
				target.characters(value.toCharArray(), 0, value.length());
			}
		} catch (SAXException e) {
			throw new ComponentException(102, e.getMessage());
		}
	}

	// True for the name "prefix" itself and for "prefix:..." names.
	protected boolean hasPrefix(String qualifiedName, String prefix) {
		return qualifiedName.equals(prefix) || qualifiedName.startsWith(prefix + ":");
	}

	// Adds the non-empty, trimmed pieces of text between separators to out.
	protected void split(String text, String separator, StringList out) {
		for (String piece : text.split(java.util.regex.Pattern.quote(separator))) {
			if (!piece.trim().isEmpty()) {
				out.add(piece.trim());
			}
		}
	}

	private class Events extends DefaultHandler {
		@Override
		public void startElement(String uri, String localName, String qName, Attributes atts) {
			attributes.clear();
			for (int i = 0; i < atts.getLength(); i++) {
				String q = atts.getQName(i);
				int colon = q.indexOf(':');
				attributes.add(new Attribute(colon < 0 ? "" : q.substring(0, colon), q.substring(colon + 1), atts.getURI(i), atts.getValue(i)));
			}
			handleEvent(1, uri, localName, qName, "");
		}

		@Override
		public void endElement(String uri, String localName, String qName) {
			handleEvent(2, uri, localName, qName, "");
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			handleEvent(3, "", "", "", new String(ch, start, length));
		}
	}
}
