package RalbeVio;

// An entry of a ColumnCollection; its callers read no member of it.
class ColumnInfo {
}
