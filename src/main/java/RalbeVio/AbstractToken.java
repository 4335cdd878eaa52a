/*
 * Empty abstract class declaring no fields or methods.
 */
package RalbeVio;

public
abstract class AbstractToken
{
}
