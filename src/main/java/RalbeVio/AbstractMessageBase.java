/*
 * Abstract subclass of Message that adds no members of its own.
 */
package RalbeVio;

public abstract class AbstractMessageBase extends Message
{
}
