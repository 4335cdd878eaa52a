package RalbeVio;

// A parameter of a stored procedure or function (Spark SQL reports none).
public class ProcedureColumn {
}
