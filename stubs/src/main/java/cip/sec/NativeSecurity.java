// Stand-in for the native security engine behind SoftPhoneSecurity: not the real engine. It reaches
// no CAPF server and checks no server signature. Its certificate trust list (CTL) is the list of
// secure servers in the system property security.standin.ctl; the certificate authority's record is
// the system property security.standin.capf (DEVICE=AUTHSTRING,...: the auth string of the install
// pending for each device). What it makes is kept in the "security" folder of the program's data
// folder: the CTL it holds (CTLFile.tlv, one address a line) and each device's key pair and
// self-signed certificate, made by the JDK's keytool (DEVICE.p12, password changeit, and DEVICE.pem).
//
// Files of the secure path: a signed file is taken as signed by a server of the CTL held (read as it
// is, refused without a CTL); an encrypted file is the AES-128 key encrypted with the device
// certificate's RSA key (PKCS#1 v1.5, as long as the key's modulus), a 16-byte IV, then the file
// encrypted with AES-128-CBC (PKCS#5 padding).
package cip.sec;

import com.cisco.uc.core.common.FileUtilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;

/**
 * Return codes follow SoftPhoneSecurity: 0 is success, and the status codes are those of
 * CtlStatus, CtlLookupStatus, VerifyFileStatus and CapfStatus.
 */
public class NativeSecurity {
	private static final Logger logger = Logger.getLogger("SoftPhoneSecurity");

	private static final int OK = 0;
	private static final int NOT_AVAILABLE = -1;
	private static final int CTL_FAILED_OLD_CTL = 1;	// CtlStatus.FAILED_OLD_CTL
	private static final int CTL_FAILED_NO_CTL = 2;		// CtlStatus.FAILED_NO_CTL
	private static final int CTL_LOOKUP_NOT_FOUND = 1;	// CtlLookupStatus.NOT_FOUND
	private static final int CTL_LOOKUP_NONSECURE = 2;	// CtlLookupStatus.NONSECURE
	private static final int CTL_LOOKUP_SECURE = 3;		// CtlLookupStatus.SECURE
	private static final int VERIFY_SUCCESS = 12;		// VerifyFileStatus.SUCCESS
	private static final int VERIFY_FAILED = 13;		// VerifyFileStatus.FAILED
	private static final int DECR_SUCCESS = 14;			// VerifyFileStatus.DECR_SUCCESS
	private static final int FILE_NOT_ENCR = 15;		// VerifyFileStatus.FILE_NOT_ENCR
	private static final int PKEY_MISMATCH = 16;		// VerifyFileStatus.PKEY_MISMATCH
	private static final int DECR_FAILED = 17;			// VerifyFileStatus.DECR_FAILED
	private static final int CAPF_AUTH_FAILED = 6;		// CapfStatus.AUTH_FAILED
	private static final int CAPF_KEYGEN_FAILED = 8;	// CapfStatus.KEYGEN_FAILED
	private static final int CAPF_FAILED = 14;			// CapfStatus.FAILED
	private static final int CAPF_LSC_INSTALLED = 16;	// CapfStatus.LSC_INSTALLED
	private static final int CAPF_NO_ACTION = 0;		// CapfStatusReason.NO_ACTION
	private static final int CAPF_CERT_UPDATE = 1;		// CapfStatusReason.CERT_UPDATE
	private static final int CAPF_UNEXPECTED = 2;		// CapfStatusReason.UNEXPECTED
	private static final String PASSWORD = "changeit";
	private static final File DIR = new File(FileUtilities.getCscAppDataBaseDirectory(), "security");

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

	/** No CTL info object is made. */
	public static Object getCTLInfo() {
		return null;
	}

	/** The CTL is taken from the TFTP host SoftPhoneSecurity names, when the setting lists that host. */
	public static int updateCTL() {
		String host = address(authHost());
		List<String> ctl = new ArrayList<String>();
		for (String server : System.getProperty("security.standin.ctl", "").split(",")) {
			if (address(server) != null) {
				ctl.add(address(server));
			}
		}
		if (host == null || !ctl.contains(host)) {
			logger.info("Security stand-in: no CTL from " + authHost());
			return ctlFile().isFile() ? CTL_FAILED_OLD_CTL : CTL_FAILED_NO_CTL;
		}
		try {
			dir().mkdirs();
			Files.write(ctlFile().toPath(), ctl, StandardCharsets.UTF_8);
		} catch (IOException e) {
			logger.error("Security stand-in: can't keep the CTL", e);
			return CTL_FAILED_NO_CTL;
		}
		logger.info("Security stand-in: CTL from " + host + " lists " + ctl);
		return OK;
	}

	public static int eraseCTL() {
		return ctlFile().delete() || !ctlFile().exists() ? OK : NOT_AVAILABLE;
	}

	/** Without a CTL every server is non-secure; with one, the servers it lists are secure. */
	public static int lookupCTL(String address, int serverType) {
		if (!ctlFile().isFile()) {
			return CTL_LOOKUP_NONSECURE;
		}
		try {
			return Files.readAllLines(ctlFile().toPath(), StandardCharsets.UTF_8).contains(address)
					? CTL_LOOKUP_SECURE : CTL_LOOKUP_NOT_FOUND;
		} catch (IOException e) {
			return CTL_LOOKUP_NOT_FOUND;
		}
	}

	/** Removes the devices' key pairs and certificates. */
	public static int clearCapf() {
		File[] files = dir().listFiles();
		int result = OK;
		for (int i = 0; files != null && i < files.length; i++) {
			String name = files[i].getName();
			if ((name.endsWith(".p12") || name.endsWith(".pem")) && !files[i].delete()) {
				result = NOT_AVAILABLE;
			}
		}
		return result;
	}

	public static int setCapf(String issuerName, int operation) {
		capfOperation = operation;
		return OK;
	}

	/**
	 * Enrolls the device when the certificate authority's record holds an install for it and the
	 * auth string matches that record (auth mode 1; mode 2 matches an empty record). The result goes
	 * to CapfStatusObject.
	 */
	public static int startCapf(int authMode, String authString, int reason) {
		String device = SoftPhoneSecurity.getDeviceName();
		String record = null;
		for (String entry : System.getProperty("security.standin.capf", "").split(",")) {
			if (entry.startsWith(device + "=")) {
				record = entry.substring(device.length() + 1);
			}
		}
		String given = authMode == SoftPhoneSecurity.CAPF_AUTH_STR ? authString
				: authMode == SoftPhoneSecurity.CAPF_AUTH_NULL_STR ? "" : null;
		int status = CAPF_LSC_INSTALLED;
		int why = CAPF_CERT_UPDATE;
		if (record == null || keyStore(device).isFile()) {
			status = CAPF_FAILED;
			why = CAPF_NO_ACTION;
		} else if (!record.equals(given)) {
			status = CAPF_AUTH_FAILED;
			why = CAPF_NO_ACTION;
		} else {
			try {
				makeCertificate(device);
				logger.info("Security stand-in: certificate installed for " + device + ", hash " + getCertHash(1));
			} catch (IOException e) {
				logger.error("Security stand-in: key pair for " + device + " not made", e);
				status = CAPF_KEYGEN_FAILED;
				why = CAPF_UNEXPECTED;
			}
		}
		logger.info("Security stand-in: CAPF operation " + capfOperation + " (secure mode " + secureMode + ", auth mode "
				+ authMode + ", reason " + reason + ") for " + device + ": status " + status);
		CapfStatusObject.setValue(authHost() == null ? "" : authHost(), status, why);
		return status == CAPF_LSC_INSTALLED ? OK : NOT_AVAILABLE;
	}

	public static int getCapfStatus() {
		return OK;
	}

	public static int cancelCapf() {
		return OK;
	}

	/** SHA-256 of the device certificate (DER), in lower-case hex; null without one. */
	public static String getCertHash(int certType) {
		try {
			Certificate cert = load(SoftPhoneSecurity.getDeviceName()).getCertificate(SoftPhoneSecurity.getDeviceName());
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(cert.getEncoded())) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return null;
		}
	}

	public static int getCertInfo(int certType) {
		return keyStore(SoftPhoneSecurity.getDeviceName()).isFile() ? OK : NOT_AVAILABLE;
	}

	/** Reads a signed file (decrypt 0) or decrypts an encrypted one (decrypt 1) into outputFile. */
	public static int verifyFile(String inputFile, String outputFile, String signerName, int decrypt) {
		try {
			byte[] data = Files.readAllBytes(new File(inputFile).toPath());
			if (decrypt != 1) {
				if (!ctlFile().isFile()) {
					return VERIFY_FAILED;
				}
				Files.write(new File(outputFile).toPath(), data);
				return VERIFY_SUCCESS;
			}
			String device = SoftPhoneSecurity.getDeviceName();
			if (!keyStore(device).isFile()) {
				return DECR_FAILED;
			}
			RSAPrivateKey key = (RSAPrivateKey) load(device).getKey(device, PASSWORD.toCharArray());
			int n = (key.getModulus().bitLength() + 7) / 8;
			if (data.length < n + 32 || data[0] == '<') {
				return FILE_NOT_ENCR;
			}
			byte[] aesKey;
			try {
				Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				rsa.init(Cipher.DECRYPT_MODE, key);
				aesKey = rsa.doFinal(data, 0, n);
			} catch (GeneralSecurityException e) {
				return PKEY_MISMATCH;
			}
			Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
			aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(data, n, 16));
			Files.write(new File(outputFile).toPath(), aes.doFinal(data, n + 16, data.length - n - 16));
			return DECR_SUCCESS;
		} catch (Exception e) {
			logger.warn("Security stand-in: " + inputFile + " not read: " + e);
			return decrypt == 1 ? DECR_FAILED : VERIFY_FAILED;
		}
	}

	private static File dir() {
		return DIR;
	}

	private static File ctlFile() {
		return new File(dir(), "CTLFile.tlv");
	}

	private static File keyStore(String device) {
		return new File(dir(), device + ".p12");
	}

	/** The TFTP host SoftPhoneSecurity.updateCTL keeps, read as the native engine reads the field. */
	private static String authHost() {
		try {
			Field f = SoftPhoneSecurity.class.getDeclaredField("authHost");
			f.setAccessible(true);
			return (String) f.get(null);
		} catch (Exception e) {
			return null;
		}
	}

	private static String address(String host) {
		try {
			return host == null || host.trim().isEmpty() ? null : InetAddress.getByName(host.trim()).getHostAddress();
		} catch (IOException e) {
			return null;
		}
	}

	private static KeyStore load(String device) throws GeneralSecurityException, IOException {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(keyStore(device));
		try {
			ks.load(in, PASSWORD.toCharArray());
		} finally {
			in.close();
		}
		return ks;
	}

	/** A new RSA key pair and self-signed certificate for the device, made by the JDK's keytool. */
	private static void makeCertificate(String device) throws IOException {
		dir().mkdirs();
		String ks = keyStore(device).getPath();
		keytool("-genkeypair", "-alias", device, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
				"-dname", "CN=" + device, "-storetype", "PKCS12", "-keystore", ks, "-storepass", PASSWORD,
				"-keypass", PASSWORD);
		keytool("-exportcert", "-rfc", "-alias", device, "-keystore", ks, "-storepass", PASSWORD, "-file",
				new File(dir(), device + ".pem").getPath());
	}

	private static void keytool(String... args) throws IOException {
		List<String> cmd = new ArrayList<String>();
		cmd.add(new File(new File(System.getProperty("java.home"), "bin"), "keytool").getPath());
		for (String a : args) {
			cmd.add(a);
		}
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int r; (r = p.getInputStream().read(buf)) > 0;) {
			out.write(buf, 0, r);
		}
		try {
			if (p.waitFor() != 0) {
				throw new IOException("keytool failed: " + new String(out.toByteArray(), StandardCharsets.UTF_8));
			}
		} catch (InterruptedException e) {
			throw new IOException(e);
		}
	}
}
