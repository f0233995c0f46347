package cip.sec;

import com.cisco.uc.core.provider.tftp.TFTPConfigReader;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

/*
 * Static entry point to the native security functions.
 */
public class SoftPhoneSecurity  {

    private static String deviceName;
    private static String authHost;
    /** Additional String used to authenticate the CAPF server. */
    public final static int CAPF_AUTH_NONE    = 0;  // Use device name
    public final static int CAPF_AUTH_STR     = 1;  // Exact string
    public final static int CAPF_AUTH_NULL_STR= 2;  // NULL String
    public final static int CAPF_AUTH_LSC_MIC = 3;  // Exact string using LSC
    public final static int CAPF_AUTH_MIC_LSC = 4;  // 1st LSC then MIC
    
    private static final Logger logger = Logger.getLogger("SoftPhoneSecurity");
    
    /*
     * The device name is set and the native layer security application instantiated.
     * The device name is used when communicating with the CAPF server as well as
     * the default additional String to authenticate the CAPF server.
     */
    public static void init(String deviceName) {
        // A null name is rejected before any state changes or the native app starts.
        if (deviceName == null)
            throw new IllegalArgumentException("Device name is null");
        SoftPhoneSecurity.deviceName = deviceName;
        // The name is stored first, so it is already set when native initialisation runs.
        NativeSecurity.initNativeSecurityApp();
    }
    
    /**
     * @return the deviceName
     */
    public static String getDeviceName() {
    	if (logger.isDebugEnabled())
    		logger.debug("returning device name: " + deviceName);
        // Still null if init has not been called.
        return deviceName;
    }
   
    /*
     * Disconnects from the security application.
     */
    public static void reset() {
    	NativeSecurity.disposeNativeSecurityApp();
    }
    
    /*
     * Set the application's security mode.
     * @return true if successful
     */
    public static boolean setDeviceSecurityMode(int mode)
    {
    	// Like the other native calls in this class, 0 means success.
    	return NativeSecurity.setSecureMode(mode) == 0;
    }
    
    /*
     * Request a CTLInfo object.  Returns null if the device name or the auth host
     * is not set, or if no CTLInfo object was returned.
     */
    public static CtlInfoObject getCTLInfo() {
        // Both init and updateCTL must have run first. Otherwise the native layer is never asked.
        if ((deviceName != null) && (authHost != null)) {
            Object result = NativeSecurity.getCTLInfo();
            
            // Any result that is not a CtlInfoObject, including null, becomes a null return.
            if (result instanceof CtlInfoObject) 
                return (CtlInfoObject) result;
        }  
        return null;
    }
    
    /*
     * Request an update of the CTL, remembering the given address as the
     * TFTP server that hosts the CTL file.
     * 
     * The resulting status is returned.
     */
    public static CtlStatus updateCTL(String authHost) {
    	
    	if (authHost != null) {
    		// The host is kept even if the update fails. getCTLInfo and tftpRead use it
    		// afterwards.
    		SoftPhoneSecurity.authHost = authHost;
    		// A native code outside 0, 1, 2 and 5 is returned as null.
    		return CtlStatus.get(NativeSecurity.updateCTL());
    	}
    	else {
            throw new IllegalArgumentException("TFTP address is null");
    	}
    }
    
    /**
     * Erase the CTL
     * @return boolean
     */
    public static boolean eraseCTL() {
    	//first need to erase the certs
    	NativeSecurity.clearCapf();
    	//then the CTL
    	return NativeSecurity.eraseCTL() == 0;
    }
    
    /*
     * Return the current CTL entry for a specific host and server type.
     * NOT_FOUND is returned if the host cannot be resolved.
     */
    public static CtlLookupStatus lookupCTL(String host4LookUp, CtlServerType type) {
    	InetAddress addr = null;
    	try {
    		// This may block on DNS. A numeric address is parsed without a lookup.
    		addr = InetAddress.getByName(host4LookUp);
    	} catch (UnknownHostException e) {
    		//ignore
    	}
    	if (addr == null) {
    		return CtlLookupStatus.NOT_FOUND;
    	}
    	else {
    		// The resolved numeric address is sent, not the host name. A code outside 1..3 is
    		// returned as null.
    		return CtlLookupStatus.get(NativeSecurity.lookupCTL(addr.getHostAddress(), type.getCode()));
    	}
    }
    
    /*
     * Start the CAPF process.
     * Setting the operation and then starting CAPF
     * @param  operation is passed to NativeSecurity.setCapf
     * @param  authMode is defined in NativeSecurity
     * @param  authStr is the string used to authCAPFserver
     * @param  reqInfo the reason CAPF is started
     */
    public static boolean startCapf(int operation, int authMode, String authStr, CapfInitReason reqInfo) {
    	
    	//note: the issuer name parameter currently isn't used
    	int status  = NativeSecurity.setCapf("", operation);
    	
    	// If setCapf fails, CAPF is never started.
    	if (status != 0) {
            return false;
        }
        status = NativeSecurity.startCapf(authMode, authStr, reqInfo.getCode());

        // Result is ignored; the call attaches the status callback object
        NativeSecurity.getCapfStatus();
        // getCapfStatus has already run by now, whether or not the start succeeded.
        return status == 0;
    }
    
    /*
     * Cancel a CAPF session.
     */
    public static boolean cancelCapf() {
        return NativeSecurity.cancelCapf() == 0;
    }
    
    /*
     * Return the current status of the CAPF module.  This is also received
     * during an callback.
     */
    public static CapfStatus getCapfStatus() {
        // Returns the value last stored by the native callback, not a fresh native query. It is
        // null if the callback sent an unknown code.
        return CapfStatusObject.getStatus();
    }
    
    /**
     * Return the reason the current CAPF session exited. If this is called before
     * a CAPF session has taken place, then NOT_AVAILABLE is returned.
     * @return reason
     */
    public static CapfStatusReason getCapfReason() {
        return CapfStatusObject.getReason();
    }
    
    /*
     * Return the certificate hash.
     * @see NativeSecurity.getCertHash
     */
    public static String getCertHash() {
    	return NativeSecurity.getCertHash(1);
    }
    
    /**  
     * Return whether the local certificate is installed.  This can be used to determine the need of
     * retrieving the local cert.
     * @return true, if installed
     */
    public static boolean isLocalCertInstalled() {
    	return NativeSecurity.getCertInfo(1) == 0;
    }
    
    /*
     * @param inputFile name of input file
     * @param outputFile name of output file
     * @param signerName name of signer of inputFile
     * @return VerifyFileStatus
     */
    public static VerifyFileStatus verifyFile(String inputFile, String outputFile, String signerName) {
    	if (inputFile == null || outputFile == null || signerName == null)
            throw new IllegalArgumentException("Null argument(s)");
    	else {
    		// Flag 0 is the only difference from decryptFile. A native code outside 12..17 is
    		// returned as null.
    		return VerifyFileStatus.get(NativeSecurity.verifyFile(inputFile, outputFile, signerName, 0));
    	}
    }
    
    /*
     * @param inputFile name of input file
     * @param outputFile name of output containing decrypted content
     * @param signerName name of signer of inputFile
     * @return VerifyFileStatus
     */
    public static VerifyFileStatus decryptFile(String inputFile, String outputFile, String signerName) {
    	if (inputFile == null || outputFile == null || signerName == null)
            throw new IllegalArgumentException("Null argument(s)");
    	else {
    		// Same native call as verifyFile, but with the final flag set to 1.
    		return VerifyFileStatus.get(NativeSecurity.verifyFile(inputFile, outputFile, signerName, 1));
    	}
    	
    }
    
    /*
     * Download a file via TFTP from the auth host.
     * @param srcFilename
     * @param destPathAndFilename
     * @param timer currently not used
     * @param numAttempts currently not used
     */
    public static boolean tftpRead(String srcFilename, String destPathAndFilename, int timer, int numAttempts) throws IOException {  
        // Without a host from updateCTL, this returns false and no transfer is attempted.
        if (authHost != null) {
            TFTPConfigReader tftp = new TFTPConfigReader();
            // Fixed values are passed here whatever timer and numAttempts are.
            return tftp.getBinaryFile(authHost, srcFilename, destPathAndFilename, 6000, 1);
        }
        return false;
    }
    
}
