/*
 * Serves every SystemService operation on the server side, with the wire format taken from the
 * interface named in endpointInterface and from the WSDL named in wsdlLocation. Each method logs
 * its operation name at INFO through a shared logger, then writes its parameters to standard
 * output. Methods with a result return a fixed value that does not depend on the input: null for
 * objects and lists, an empty string for String, and false for boolean. No state is kept between
 * calls.
 */
package com.cisco.uc.soap.v2.system.service;

import com.cisco.uc.soap.v2.system.types.Credentials;
import com.cisco.uc.soap.v2.system.types.LogLevel;
import com.cisco.uc.soap.v2.system.types.ProductInformation;
import com.cisco.uc.soap.v2.system.types.ServerAddressType;
import com.cisco.uc.soap.v2.system.types.ServiceCredentials;
import com.cisco.uc.soap.v2.system.types.ServiceInformation;

import java.util.List;
import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * SystemService
 *
 */
@WebService(serviceName = "SystemService", portName = "SystemServiceSOAP", targetNamespace = "http://service.system.v2.soap.uc.cisco.com", endpointInterface = "com.cisco.uc.soap.v2.system.service.SystemService", wsdlLocation = "classpath:SystemService.wsdl")
public class SystemServiceImpl implements SystemService {

	/**
	 * A single logger named after this class serves all fifteen operations, so its log records
	 * carry no clientId; only the standard-output lines that follow show which client called.
	 */
	private static final Logger LOG = Logger.getLogger(SystemServiceImpl.class.getName());

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.system.service.SystemService#getServicesInformation(java.lang.String  clientId )*
     */
    public List<ServiceInformation> getServicesInformation(String clientId) throws GetServicesInformationException { 
        LOG.info("Executing operation getServicesInformation");
        System.out.println(clientId);
        List<ServiceInformation> _return = null;
        // null rather than an empty list; callers inside the same JVM must check for null before
        // iterating.
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.system.service.SystemService#getProfileName(java.lang.String  clientId )*
     */
    public String getProfileName(String clientId) throws GetProfileNameException { 
        LOG.info("Executing operation getProfileName");
        System.out.println(clientId);
        // The profile name returned is always the empty string, whatever clientId is given.
        String _return = "";
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.system.service.SystemService#getCredentials(java.lang.String  clientId )*
     */
    public List<ServiceCredentials> getCredentials(String clientId) throws GetCredentialsException { 
        LOG.info("Executing operation getCredentials");
        System.out.println(clientId);
        // Returns null, so a local caller gets no list to iterate.
        List<ServiceCredentials> _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.system.service.SystemService#heartbeat(java.lang.String  clientId )*
     */
    public boolean heartbeat(String clientId) throws HeartbeatException { 
        LOG.info("Executing operation heartbeat");
        System.out.println(clientId);
        // Always false, so the ok element in every heartbeat response is false.
        boolean _return = false;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.system.service.SystemService#getProductInformation(java.lang.String  clientId )*
     */
    public ProductInformation getProductInformation(String clientId) throws GetProductInformationException { 
        LOG.info("Executing operation getProductInformation");
        System.out.println(clientId);
        // Returns null, which leaves the productInformation element without content.
        ProductInformation _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.system.service.SystemService#unregisterClient(java.lang.String  clientId )*
     */
    public void unregisterClient(String clientId) throws UnregisterClientException { 
        LOG.info("Executing operation unregisterClient");
        System.out.println(clientId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.system.service.SystemService#setCredentials(java.lang.String  clientId ,)java.util.List<com.cisco.uc.soap.v2.system.types.Credentials>  credentials ,)boolean  rememberCredentials )*
     */
    public void setCredentials(String clientId, List<Credentials> credentials, boolean rememberCredentials) throws SetCredentialsException { 
        LOG.info("Executing operation setCredentials");
        System.out.println(clientId);
        // Prints the list through its toString, so the output depends on how Credentials renders
        // itself.
        System.out.println(credentials);
        // Prints true or false.
        System.out.println(rememberCredentials);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.system.service.SystemService#getLogLevel(java.lang.String  clientId )*
     */
    public LogLevel getLogLevel(String clientId) throws GetLogLevelException { 
        LOG.info("Executing operation getLogLevel");
        System.out.println(clientId);
        // Returns null, so a caller cannot read back a level set through setLogLevel.
        LogLevel _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.system.service.SystemService#refreshClient(java.lang.String  clientId )*
     */
    public void refreshClient(String clientId) throws RefreshClientException { 
        LOG.info("Executing operation refreshClient");
        System.out.println(clientId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.system.service.SystemService#setServerAddressTypes(java.lang.String  clientId ,)java.util.List<com.cisco.uc.soap.v2.system.types.ServerAddressType>  serverAddressTypes )*
     */
    public void setServerAddressTypes(String clientId, List<ServerAddressType> serverAddressTypes) throws SetServerAddressTypesException { 
        LOG.info("Executing operation setServerAddressTypes");
        System.out.println(clientId);
        // Prints the list through its toString.
        System.out.println(serverAddressTypes);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.system.service.SystemService#unsubscribe(java.lang.String  clientId )*
     */
    public void unsubscribe(String clientId) throws UnsubscribeException { 
        LOG.info("Executing operation unsubscribe");
        System.out.println(clientId);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.system.service.SystemService#setLogLevel(java.lang.String  clientId ,)com.cisco.uc.soap.v2.system.types.LogLevel  logLevel )*
     */
    public void setLogLevel(String clientId, LogLevel logLevel) throws SetLogLevelException { 
        LOG.info("Executing operation setLogLevel");
        System.out.println(clientId);
        // Prints the LogLevel value through its toString.
        System.out.println(logLevel);
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.system.service.SystemService#registerClient(java.lang.String  clientName ,)java.lang.String  securityKey ,)java.lang.String  profileName ,)java.lang.String  callbackUrl )*
     */
    public String registerClient(String clientName, String securityKey, String profileName, String callbackUrl) throws RegisterClientException { 
        LOG.info("Executing operation registerClient");
        // Three of the four parameters are printed; securityKey is not written to standard output.
        System.out.println(clientName);
        System.out.println(profileName);
        System.out.println(callbackUrl);
        // The clientId handed back is the empty string, so every registration yields the same
        // clientId.
        String _return = "";
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.system.service.SystemService#getServerAddressTypes(java.lang.String  clientId )*
     */
    public List<ServerAddressType> getServerAddressTypes(String clientId) throws GetServerAddressTypesException { 
        LOG.info("Executing operation getServerAddressTypes");
        System.out.println(clientId);
        // Returns null rather than a list.
        List<ServerAddressType> _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see com.cisco.uc.soap.v2.system.service.SystemService#subscribe(java.lang.String  clientId )*
     */
    public void subscribe(String clientId) throws SubscribeException { 
        LOG.info("Executing operation subscribe");
        System.out.println(clientId);
    }

}
