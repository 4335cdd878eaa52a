package RalbeVio;

import java.util.Properties;

// A client's configuration: named settings.
class ClientConfig extends Properties {
}
