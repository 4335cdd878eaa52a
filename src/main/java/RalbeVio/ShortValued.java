package RalbeVio;

/**
 * Lets a type expose a short code through a single getter.
 */
public interface ShortValued {

	public short getCode();

}
