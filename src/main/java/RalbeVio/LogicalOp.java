package RalbeVio;

public enum LogicalOp {
    And, Or
}
