/*
 * What an ALTER TABLE action does.
 */
package RalbeVio;

public enum ActionType {
    ADD_COLUMN
}
