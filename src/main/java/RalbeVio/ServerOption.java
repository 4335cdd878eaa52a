package RalbeVio;

// Server settings read from the session's variables.
enum ServerOption {
	PACKET_BUFFER_SIZE("net_buffer_length");

	final String variable;

	ServerOption(String variable) {
		this.variable = variable;
	}
}
