/*
 * Decrypts the passwords in a connection string read from the ini file. No encrypted format is
 * given anywhere in the files, so every string is returned as it is.
 */
package RalbeVio;

public class PasswordDecryptor {
	public static String a(String connection) {
		return connection;
	}
}
