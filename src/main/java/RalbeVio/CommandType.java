package RalbeVio;

// Commands whose use a grant can allow.
enum CommandType {
	COM_FIELD_LIST, COM_STMT_PREPARE
}
