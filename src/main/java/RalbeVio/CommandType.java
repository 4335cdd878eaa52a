package RalbeVio;

// The commands whose permission a QueryKey names.
enum CommandType {
	COM_FIELD_LIST, COM_STMT_PREPARE
}
