// Stand-in for the native security engine behind NativeSecurity: not the real engine. It holds
// no certificate trust list (CTL) and no locally significant certificate, and reaches no CAPF
// server, so it answers as an engine in a first, non-secure install would.
package cip.sec;

import org.apache.log4j.Logger;

/**
 * Return codes follow SoftPhoneSecurity: 0 is success, and the status codes are those of
 * CtlStatus, CtlLookupStatus, VerifyFileStatus and CapfStatus.
 */
public class NativeSecurity {
	private static final Logger logger = Logger.getLogger("SoftPhoneSecurity");

	private static final int OK = 0;
	private static final int NOT_AVAILABLE = -1;
	private static final int CTL_FAILED_NO_CTL = 2;		// CtlStatus.FAILED_NO_CTL
	private static final int CTL_LOOKUP_NONSECURE = 2;	// CtlLookupStatus.NONSECURE
	private static final int VERIFY_FAILED = 13;		// VerifyFileStatus.FAILED
	private static final int DECR_FAILED = 17;			// VerifyFileStatus.DECR_FAILED
	private static final int CAPF_FAILED = 14;			// CapfStatus.FAILED
	private static final int CAPF_NO_ACTION = 0;		// CapfStatusReason.NO_ACTION

	private static int secureMode = 0;
	private static int capfOperation = 0;

	private NativeSecurity() {
	}

	public static void initNativeSecurityApp() {
		logger.debug("Security stand-in: init for device " + SoftPhoneSecurity.getDeviceName());
	}

	public static void disposeNativeSecurityApp() {
		logger.debug("Security stand-in: dispose");
	}

	public static int setSecureMode(int mode) {
		secureMode = mode;
		return OK;
	}

	/** No CTL is held, so there is no CTL info object. */
	public static Object getCTLInfo() {
		return null;
	}

	/** A CTL can't be fetched and verified here: reported as a first install that failed. */
	public static int updateCTL() {
		return CTL_FAILED_NO_CTL;
	}

	public static int eraseCTL() {
		return OK;
	}

	/** Without a CTL every server is non-secure. */
	public static int lookupCTL(String address, int serverType) {
		return CTL_LOOKUP_NONSECURE;
	}

	public static int clearCapf() {
		return OK;
	}

	public static int setCapf(String issuerName, int operation) {
		capfOperation = operation;
		return OK;
	}

	/** No CAPF server is reachable: the session fails at once and the status callback says so. */
	public static int startCapf(int authMode, String authString, int reason) {
		logger.info("Security stand-in: CAPF operation " + capfOperation + " (secure mode " + secureMode
				+ ") can't be carried out");
		CapfStatusObject.setValue("", CAPF_FAILED, CAPF_NO_ACTION);
		return NOT_AVAILABLE;
	}

	public static int getCapfStatus() {
		return OK;
	}

	public static int cancelCapf() {
		return OK;
	}

	/** No certificate is installed, so there is no hash. */
	public static String getCertHash(int certType) {
		return null;
	}

	public static int getCertInfo(int certType) {
		return NOT_AVAILABLE;
	}

	/** Without a CTL or a certificate no signature can be checked and nothing decrypted. */
	public static int verifyFile(String inputFile, String outputFile, String signerName, int decrypt) {
		return decrypt == 1 ? DECR_FAILED : VERIFY_FAILED;
	}
}
