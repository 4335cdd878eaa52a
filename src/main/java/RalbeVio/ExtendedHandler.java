/*
 * Marker interface that adds no members to RequestHandler.
 */
package RalbeVio;

public interface ExtendedHandler extends RequestHandler
{
}
