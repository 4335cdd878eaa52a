/*
 * A licence gate: checkLicense throws unless the edition of the installed licence grants the
 * feature.
 */
package RalbeVio;

public interface LicenseChecker {
	void checkLicense(String edition, String productName) throws Exception;
}
