package RalbeVio;

public enum SortDirection {
    Asc, Desc
}
