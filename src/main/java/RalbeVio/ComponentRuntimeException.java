package RalbeVio;

// Carries a ComponentException out of a method that declares none.
public class ComponentRuntimeException extends ProviderException {
	public ComponentRuntimeException(ComponentException cause) {
		super(cause);
	}
}
