/*
 * Subclass of ExtensionBase that adds nothing and inherits all behavior.
 */
package RalbeVio;

class ExtensionStub extends ExtensionBase
{
}
