package RalbeVio;

// Extensions a provider may add to a statement's plan; the Spark executor adds none.
public interface PlanHandle {
}
