/*
 * What a DelegatingListener hands the translator's events on to: the same events as its
 * TranslatorCallback.
 */
package RalbeVio;

public interface TranslationListener extends TranslatorCallback {
}
