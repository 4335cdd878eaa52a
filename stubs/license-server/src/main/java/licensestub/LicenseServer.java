/*
 * STAND-IN for the licence server, which is not rebuilt here. It has issued no licence to any
 * machine, so the installed edition is always absent, and it refuses every request (installing a
 * licence or a trial, a key, a node id). Nothing here can make it answer otherwise.
 */
package licensestub;

public final class LicenseServer {
	private LicenseServer() {
	}

	/** The edition of the licence installed on this machine for the product: none. */
	public static String installedEdition(String productName) {
		return null;
	}

	/** Sends a request (license, trial, key, nodeid) to the licence server, which refuses it. */
	public static String request(String action, String productName) throws Exception {
		throw new Exception("The license server refused the " + action + " request for " + productName
				+ ": no license can be issued to this machine.");
	}
}
