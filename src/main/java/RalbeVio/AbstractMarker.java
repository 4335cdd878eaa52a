/*
 * Empty abstract base type that declares no state or behavior.
 */
package RalbeVio;

abstract class AbstractMarker {
}
