package RalbeVio;

/**
 * Base of the tagged (field id + type) schemes.
 */
public abstract class StandardSchemeBase<T extends StructBase> extends SchemeBase<T> {
}
