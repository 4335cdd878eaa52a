/*
 * A name and value pair of an admin statement (CREATE DATABASE options, WITH options, a password).
 */
package RalbeVio;

public class Option {
    public String name;
    public Object value;
}
