/*
 * Fetches a device's phone configuration file over TFTP and parses it into a PhoneConfig, handling
 * the trust list (CTL) and certificate enrollment (CAPF) along the way. onCallback fills the
 * configured TFTP address list from admin config data, and fetchPhoneConfig later uses that list.
 * fetchPhoneConfig refreshes the CTL, and classifyServers then splits the addresses into secure
 * and non-secure lists. It downloads through tftpFetch, parses through parseConfig and
 * generatePhoneConfig, and when a certificate is needed it runs CAPF and downloads again.
 * onCallback and fetchPhoneConfig are both synchronized, so the address lists are never rebuilt
 * while a fetch is running.
 */
package com.cisco.uc.core.broker.config;

import cip.sec.CapfInitReason;
import cip.sec.CtlServerType;
import cip.sec.CtlStatus;
import cip.sec.SoftPhoneSecurity;

import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.config.FailedToGetConfigurationCoreException;
import com.cisco.uc.core.common.exceptions.phone.AdministratorActionRequiredCoreException;
import com.cisco.uc.core.common.exceptions.phone.AuthenticationRequiredCoreException;
import com.cisco.uc.core.common.exceptions.phone.CTLResetRequiredCoreException;
import com.cisco.uc.core.common.exceptions.phone.CertificateEnrollmentFailedCoreException;
import com.cisco.uc.core.common.tftp.TFTPMode;
import com.cisco.uc.core.provider.common.phone.Capf;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;
import com.cisco.uc.core.provider.tftp.TFTPConfigReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.xml.sax.SAXParseException;

public class CUCMConfigSubService implements GenericListener {
	
	/**
	 * Total time one fetch round may spend across all servers; setFetchParameters divides it into
	 * a timeout for each attempt.
	 */
	private static final int TFTP_FETCH_TIME_BUDGET_IN_MILLIS = 18000;
	private static Log logger = LogFactory.getLog("ConfigService");
	/**
	 * Last parsed document and its unmarshalled config; generatePhoneConfig overwrites both on
	 * every parse.
	 */
	private Document xmlDocument = null;
	private PhoneConfig phoneConfig = null;
	private File tftpPath;
	private int tftpTimer;
	private int tftpAttempts;
	/**
	 * Addresses from admin config, in the order primary, backup 1, backup 2; classifyServers
	 * copies them into the secure or non-secure list below, or into neither.
	 */
	private Vector<String> tftpAddresses = new Vector<String>();
	private Vector<String> secureAddresses = new Vector<String>();
	private Vector<String> nonSecureAddresses = new Vector<String>();
	/**
	 * Used by CAPF enrollment; auth mode 1 refuses to enroll while this is blank.
	 */
	private String authString = null;

	
	public CUCMConfigSubService() {
	}
	
	public void setAuthString(String authString) {
		this.authString = authString;
	}
	
	protected PhoneConfig generatePhoneConfig(Document xmlDoc) throws NoSuchElementException {
		logger.debug("Entering generatePhoneConfig");
		xmlDocument = xmlDoc;
		try {
			// A new JAXB context is built on every call, so no unmarshaller is shared between
			// calls.
			JAXBContext jc = JAXBContext.newInstance(PhoneConfig.class);
			Unmarshaller u = jc.createUnmarshaller();
			if (logger.isDebugEnabled()) {
				logger.debug("unmarshaling XML data into PhoneConfig");
			}
			phoneConfig = (PhoneConfig) u.unmarshal(xmlDocument);
			
			if (phoneConfig == null) {
				// If no phone config was found, then report a problem
				// and dump the XML doc to the logs if debug is enabled.
				logger.warn("There was a problem unmarshaling the xml doc containing the tftp PHONE configuration");
				if (logger.isDebugEnabled()) {
					logger.debug("XML document:\n" + xmlDocument.toString());
				}
			}
		} catch (JAXBException ex) {
			logger.error("JAXB marshal error!", ex);
			// A JAXB failure leaves both the return value and the cached field null, so callers
			// see the same result as an empty unmarshal.
			phoneConfig = null;
		}
		return phoneConfig;
	}
	
	Document getXmlDocument() {
		return xmlDocument;
	}

	void setXmlDocument(Document xmlDocument) {
		this.xmlDocument = xmlDocument;
	}

	PhoneConfig getPhoneConfig() {
		return phoneConfig;
	}

	void setPhoneConfig(PhoneConfig phoneConfig) {
		this.phoneConfig = phoneConfig;
	}
	
	void setTftpPath(File path) {
		this.tftpPath = path;
	}
	
	void setTftpTimer(int timer) {
		this.tftpTimer = timer;
	}

	void setTftpAttempts(int numAttempts) {
		this.tftpAttempts = numAttempts;
	}
	
	@Override
	public synchronized void onCallback(Object data) {
		logger.debug("Got admin config data update");
		
		if (null == data) {
			logger.error("Admin config data was null...please check user config data");
			return;
		}
		// Any non-null data that is not CDSConfigData fails this cast with a ClassCastException.
		CDSConfigData cdsConfigData = (CDSConfigData) data;
		
		// The list is cleared first, so addresses removed from admin config stop being used; a
		// blank primary still lets the backups be added.
		tftpAddresses.clear();
		String tftpAddress = cdsConfigData.getAdminValue(AdminDataKeys.TFTP_ADDRESS_KEY);
		if (StringUtils.isNotBlank(tftpAddress)) {
			tftpAddresses.add(tftpAddress);
			logger.info("TFTP primary address " + tftpAddress);
		}
		else
			logger.info("TFTP primary address not set in config!");
		
		tftpAddress = cdsConfigData.getAdminValue(AdminDataKeys.TFTP_ADDRESS_BACKUP1_KEY);
		if (StringUtils.isNotBlank(tftpAddress)) {
			tftpAddresses.add(tftpAddress);
			logger.info("TFTP backup address 1 " + tftpAddress);
		}
		tftpAddress = cdsConfigData.getAdminValue(AdminDataKeys.TFTP_ADDRESS_BACKUP2_KEY);
		if (StringUtils.isNotBlank(tftpAddress)) {
			tftpAddresses.add(tftpAddress);			
			logger.info("TFTP backup address 2 " + tftpAddress);
		}
	}
	
	private boolean tftpFetch(String tftpServerName, String fileName, boolean lastServerToBeAttempted) {
		if (fileName == null || tftpServerName == null) {
			logger.debug("A null parameter was passed to method tftpFetch()");
			throw new IllegalArgumentException("fileName or tftpServerName == NULL");
		}
		TFTPConfigReader tftpConfigReader = new TFTPConfigReader();
		try {
			// The file name is passed as both the remote and the local name, so the download lands
			// in tftpPath under fileName, which is where parseConfig reads it from. The timer and
			// attempt count come from the most recent setFetchParameters call.
			if(!tftpConfigReader.getFile(TFTPMode.SECURITY, tftpServerName, tftpPath, fileName, fileName, tftpTimer, tftpAttempts, false, lastServerToBeAttempted, false)) {
				return false;
			}
		} catch (IOException ex) {
			logger.error(ex.toString());
			return false;
		} catch (Exception ex) {
			logger.error(ex.toString());
			return false;
		}
		return true;
	}
	
	PhoneConfig parseConfig(String configFile) {
		logger.debug("Entering parseConfig");
		try {
			// Reads the file that tftpFetch saved under the same name in tftpPath.
			File inputFile = new File(tftpPath, configFile);
			try (FileInputStream fis = new FileInputStream(inputFile)) {
				DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
				// Do not resolve external entities or DTDs from the downloaded file
				docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				docBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
				Document xmlDocument = docBuilder.parse(fis);
				// Besides returning the config, this stores the document and the config in the
				// fields, and fetchPhoneConfig reads the phoneConfig field afterwards.
				return generatePhoneConfig(xmlDocument);
			}
		} catch(SAXParseException ex) {
			logger.error(ex.toString());
		} catch (IOException ex) {
			logger.error(ex.toString());
		} catch (Exception ex) {
			logger.error(ex.toString());
		}
		// Any parse or read error ends up here, so callers receive null rather than an exception.
		return null;
	}
	
	public synchronized PhoneConfig fetchPhoneConfig(String deviceName, boolean enrollOnly) throws CoreException {

		// Don't attempt to fetch the device configuration if 
		// no TFTP servers have been configured
		if (tftpAddresses.size() == 0) {
			logger.error("NO TFTP SERVERS CONFIGURED!");
			throw new FailedToGetConfigurationCoreException("NO TFTP SERVERS CONFIGURED!");
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("deviceName=[" + deviceName + "] enrollOnly=[" + enrollOnly + "]");
		}

		// For example, device name "ABC" gives "ABC.cnf.xml".
		String configFilename = deviceName + ".cnf.xml";
		
		// Security state is set up for this device before the CTL update and CAPF calls below,
		// which work on it.
		SoftPhoneSecurity.init(deviceName);
		
		// update our copy of the CTL file
		updateCTL();
		
		// The branch is chosen from the lists that updateCTL rebuilt; its boolean result is not
		// used.
		if (secureAddresses.size() > 0) {
			// Download the config file from the first available secure TFTP server
			setFetchParameters(secureAddresses.size(), TFTP_FETCH_TIME_BUDGET_IN_MILLIS);

			int lastIndex = secureAddresses.size() - 1;
			int i = 0;				
			// i only advances when a download fails. After a CAPF run that ends with NO_ACTION or
			// CERT_UPDATE, the loop fetches again from the same server so the newly enrolled
			// certificate is applied.
			while(i <= lastIndex) {
				if (tftpFetch(secureAddresses.get(i), configFilename, (i == lastIndex))) {
					PhoneConfig config = parseConfig(configFilename);
					if (config == null) {
						logger.error("Got config file, but parse failed");
						throw new FailedToGetConfigurationCoreException("Got config file, but parse failed");
					} else {
						// AUTO stays the reason when the auth mode is not 0, 1 or 2, and also in
						// mode 0 when no mismatch or decryption failure is found.
						CapfInitReason capfReason = CapfInitReason.AUTO;
						if (config.getCapfAuthMode() == 0) {
							if (config.isFullConfig()) {
								logger.debug("Received full config");
								// The phoneConfig field holds the object parseConfig just
								// produced, so this checks the same config. A full config with
								// native security mode 0 needs no certificate check.
								if (phoneConfig.getNativeDeviceSecurityMode() == 0) {
									return config;
								}
							} else {
								logger.debug("Received minimal config");
							}
							
							boolean isCertValid = false;
							logger.debug("Client certificate is required, checking certificate hash...");
							String certHash = SoftPhoneSecurity.getCertHash();
							if (StringUtils.isEmpty(certHash)) {
								logger.info("No certificate, no CAPF enrollment is pending, contact administrator.");
								throw new AdministratorActionRequiredCoreException("No CAPF enrollment is pending, contact administrator.");
							}
							// A mismatch does not end the fetch; it marks the reason and falls
							// through to CAPF so a new certificate is enrolled.
							if (!certHash.equals(config.getCertHash())) {
								logger.debug("Certificate hash does not match");
								capfReason = CapfInitReason.PKEY_MISMATCH;
							} else {
								logger.debug("Certificate appears valid");
								if (config.isFullConfig()) {
									return config;
								} else {
									isCertValid = true;
								}
							}
					
							// An encrypted config with a mismatched hash skips decryption and goes
							// straight to CAPF with reason PKEY_MISMATCH.
							if (config.isEncrConfig()) {
								if (isCertValid) {
									// For example, "ABC.cnf.xml.enc.sgn"; it is fetched from the
									// same server that served the plain file.
									String tftpFilename = configFilename + ".enc.sgn";
									logger.debug("Config is encrypted, fetch and decrypt...");
									if (!tftpFetch(secureAddresses.get(i), tftpFilename, (i == lastIndex))) {
										logger.error("Can't download encrypted file");
										throw new FailedToGetConfigurationCoreException("Can't download encrypted file");
									} else {
										// The decrypted output overwrites the plain config file,
										// so parseConfig then reads the decrypted content.
										switch (SoftPhoneSecurity.decryptFile(new File(tftpPath, tftpFilename).getPath(), new File(tftpPath, configFilename).getPath(), tftpFilename)) {
										case SUCCESS:
										case DECR_SUCCESS:
											logger.debug("Config successfully decrypted");
											return parseConfig(configFilename);
										case DECR_FAILED:
											logger.error("Decryption failed");
											capfReason = CapfInitReason.DECR_FAILURE;
											// The break leaves only the switch, so decryption
											// failures carry on into a CAPF session with the
											// reason set here.
											break;
										case PKEY_MISMATCH:
											logger.error("Public key mismatch");
											capfReason = CapfInitReason.PKEY_MISMATCH;
											break;
										case FILE_NOT_ENCR:
											logger.error("??? File is not encrypted");
											throw new FailedToGetConfigurationCoreException("File is not encrypted");
										default:
											logger.error("Other failure");
											throw new FailedToGetConfigurationCoreException("Unspecified decryption failure");
										}
									}
								}
							} else if (!config.isFullConfig()) {
								logger.error("Server error? sent minimal config when encrypted == false");
								throw new ServiceInternalErrorCoreException("Server error? sent minimal config when encrypted == false");
							}
						} else if (config.getCapfAuthMode() == 1) {
							if (StringUtils.isBlank(authString)) {
								logger.info("Need authentication string for CAPF enrollment");
								throw new AuthenticationRequiredCoreException("Need authentication string for CAPF enrollment");
							} else {
								capfReason = CapfInitReason.MANUAL;
							}
						} else if (config.getCapfAuthMode() == 2) {
							capfReason = CapfInitReason.MANUAL;
						}

						logger.info("Starting CAPF session, mode " + config.getCapfAuthMode() + ", reason is " + capfReason);
						// Port 0 is passed when the config lists no CAPF server; otherwise the
						// first entry's phone port is used.
						int port = 0;
						List<Capf> capfList = config.getCapfList();
						if (capfList != null && capfList.size() > 0) {
							port = 	capfList.get(0).getPhonePort();
						}
						SoftPhoneSecurity.startCapf(port, config.getCapfAuthMode(), authString, capfReason);
						logger.info("CAPF session result is status:" + SoftPhoneSecurity.getCapfStatus() + " reason:" + SoftPhoneSecurity.getCapfReason());
						
						switch (SoftPhoneSecurity.getCapfStatus()) {
						case SUCCESS:
						case LSC_INSTALLED:
						case LSC_UPDATED:
							// When the caller only wants enrollment, a successful CAPF run ends
							// with null instead of a config.
							if (enrollOnly)
								return null;
							break;
						// A deleted certificate is not an error here; control goes on to the
						// reason check below.
						case LSC_DELETED:
							break;
						default:
							throw new CertificateEnrollmentFailedCoreException("CAPF enrollment failed, status:" + SoftPhoneSecurity.getCapfStatus() + " reason:" + SoftPhoneSecurity.getCapfReason());
						}
						
						// On success, fetch the config again from the same server
						switch (SoftPhoneSecurity.getCapfReason()) {
						case NO_ACTION:
						case CERT_UPDATE:
							break;
						default:
							throw new CertificateEnrollmentFailedCoreException("CAPF enrollment failed, status:" + SoftPhoneSecurity.getCapfStatus() + " reason:" + SoftPhoneSecurity.getCapfReason());
						}
					}
				} else {	// tftpFetch failed
					i++;
				}
			}
			// Reached only after every secure server failed the initial download.
			throw new FailedToGetConfigurationCoreException("Secure download required, but server(s) unavailable");
		} else if (nonSecureAddresses.size() > 0) { 	// TFTP servers are non-secure
			// Download in plain text from the first non-secure TFTP server

			setFetchParameters(nonSecureAddresses.size(), TFTP_FETCH_TIME_BUDGET_IN_MILLIS);
			int lastIndex = nonSecureAddresses.size() - 1;

			for (int i = 0; i < nonSecureAddresses.size(); i++) {
				// The first server that delivers the file wins; parseConfig may still return null,
				// and that null is returned as is.
				if (tftpFetch(nonSecureAddresses.get(i), configFilename, (i == lastIndex)))
					return parseConfig(configFilename);
			}
			throw new FailedToGetConfigurationCoreException("Server(s) unavailable");
		} else { // none of the configured TFTP servers is in the CTL
			// Addresses exist but none of them appeared in the CTL, because classifyServers
			// dropped every one.
			throw new CTLResetRequiredCoreException("TFTP servers are untrusted, CTL reset may be required");
		}
	}

	/**
	 * Splits the given time budget over the given number of TFTP servers
	 * (two attempts when there is only one server, otherwise one) and sets
	 * the per-attempt timeout and the number of attempts accordingly.
	 * @param numServers
	 * @param timeBudgetInMillis
	 */
	private void setFetchParameters(int numServers, int timeBudgetInMillis) {
		if (numServers == 0) {
			logger.warn("Number of servers is zero - ignoring setFetchParameters request");
			return;
		}

		// With one server, two attempts are made on it. For example, 18000 ms with 1 server gives
		// 9000 ms per attempt, and with 3 servers gives 6000 ms each.
		int attempts = 1;
		if (numServers == 1) {
			attempts = 2;
		}
		// Integer division rounds down, so the total can fall short of the budget: 7 servers get
		// 2571 ms each, 17997 ms in all.
		int timeoutInMillis = timeBudgetInMillis / (numServers * attempts);

		setTftpAttempts(attempts);
		setTftpTimer(timeoutInMillis);
		
		if (logger.isDebugEnabled()) {
			logger.debug("Attempting to fetch CTL from secure address: servers = " + numServers + ", attempts/server = " + attempts + ", timeout(ms) = " + timeoutInMillis + ", total time (ms) = " + (numServers * attempts * timeoutInMillis) );
		}
	}

	
	/**
	 * Returns true only when some server delivered a CTL; it then reclassifies, so the lists
	 * reflect the new trust list.
	 */
	private boolean updateCTL() {
		logger.debug("Attempting to classify TFTP servers...");

		// Sort the configured TFTP addresses into secure and
		// non-secure ones according to the CTL.
		classifyServers();
		
		// First see if CTL is up to date:
		for (String secure : secureAddresses) {
			// Stops at the first secure server whose CTL update succeeds; later secure servers are
			// not contacted.
			if (SoftPhoneSecurity.updateCTL(secure) == CtlStatus.SUCCESS) {
				logger.debug("Got latest CTL, re-classifying servers...");
				classifyServers();	// reclassify the new CTL file
				return true;
			}
		}
		
		// Secure addresses exist, but none of them could be reached.
		if (secureAddresses.size() > 0) {
			logger.error("None of the trusted TFTP servers are available");
			return false;
		}
		
		// Non-secure servers are tried only when the current CTL marks none as secure, for example
		// before any CTL has been received.
		if (nonSecureAddresses.size() > 0) {
			for (String nonSecure : nonSecureAddresses) {
				if (SoftPhoneSecurity.updateCTL(nonSecure) == CtlStatus.SUCCESS) {
					logger.debug("Got new CTL, re-classifying servers...");
					classifyServers();	// Reclassify the new CTL file.
					return true;
				}
			}
			logger.info("No CTL found, assuming non-secure environment or first install");
			return false;
		}
		
		// Reached when no configured address is in the CTL, so both lists are empty.
		logger.warn("CTL does not match the configured TFTP servers -- need reset!");
		return false;
	}
	
	private void classifyServers() {
		// Both lists are rebuilt from scratch, so calling this again after a CTL change gives a
		// fresh split rather than duplicates.
		secureAddresses.clear();
		nonSecureAddresses.clear();
		
		for (String addr : tftpAddresses) {		
			switch (SoftPhoneSecurity.lookupCTL(addr, CtlServerType.TFTP)) {
			case SECURE:
				logger.debug("TFTP server is secure: " + addr);
				secureAddresses.add(addr);
				break;
			case NONSECURE:
				logger.debug("TFTP server is non-secure: " + addr);
				nonSecureAddresses.add(addr);
				break;
			// Addresses with any other lookup result go into neither list, so they are never used
			// for downloads.
			default:
				logger.warn("Supplied TFTP address " + addr + " is not in the CTL");
				break;
			}
		}
	}

}
