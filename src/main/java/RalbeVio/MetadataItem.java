package RalbeVio;

// Base of the items of metadata (such as a column's).
abstract class MetadataItem {
}
