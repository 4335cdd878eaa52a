package RalbeVio;

/**
 * A response that carries a TStatus.
 */
public interface StructLike {

  TStatus getStatus();
}
