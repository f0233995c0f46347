package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.config.CDSConfigData;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.ldap.InitialLdapContext;
import javax.naming.ldap.LdapContext;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 *class for queries of LDAP attributes defined within the LDAP 'Root DSE'.
 *this class caches the LDAP rootDSE attributes of the configured server
 */
public class LDAPAttributeManager
{
    /**
     * isActiveDirectoryServer returns true when supportedCapabilities holds either of these two
     * values.
     */
    protected static final String LDAP_CAP_ACTIVE_DIRECTORY_OID = "1.2.840.113556.1.4.800";
    protected static final String LDAP_CAP_ACTIVE_DIRECTORY_LDAP_INTEG_OID = "1.2.840.113556.1.4.1791";
    /**
     * logger variable
     */
    private static final Logger logger = Logger.getLogger("ContactLdapProvider");
    
    /**
     * ldap root dse attributes - internally synchronized 
     */
    private Attributes rootDSEAttributes;
    
    /**
     * current configuration data
     */
    private CDSConfigData configurationData;
    
    /**
     * sets the configuration data
     * @param configData
     */
    synchronized void setConfigData(CDSConfigData configData)
    {
        // Clears any cached Root DSE attributes; they are fetched only while the cache is
        // null, so the configured server is queried again on the next check.
        configurationData = configData;
        rootDSEAttributes = null;
    }
    
    /**
     * queries the Root DSE attributes of the ldap server and stores them
     */
    protected void queryLDAPRootDSEAttributes() 
    {
        // Returns without querying when no configuration or server is set; the cache stays null,
        // so the next check tries again.
        if (configurationData == null)
        {
           logger.warn("configuration data was null");
           return;
        }
        if (StringUtils.isBlank(configurationData.getLdapServer()))
        {
            logger.warn("ldap server not set");
            return;
        }
        Hashtable<String, String> env = new Hashtable<String, String>();
   
        // Uses the JNDI LDAP provider with the configured server string as the URL and follows
        // referrals.
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, configurationData.getLdapServer());
        env.put(Context.REFERRAL, "follow");
          
        try
        {      
            // No principal or credentials are put in the environment, so the read uses an
            // anonymous bind.
            LdapContext context = getLdapContext(env);
        
            // On failure the cache keeps its previous value, which is null when called from the
            // checks below.
            rootDSEAttributes = context.getAttributes(StringUtils.EMPTY);
            
            if (logger.isDebugEnabled())
            {   
                logger.debug("updated Root DSE attributes : " + rootDSEAttributes);
            }
        }
        catch (NamingException ex)
        {
            logger.error("Naming exception when querying Root DSE attributes", ex);
        }
        catch (Exception ex)
        {
            logger.error("an error occurred when querying Root DSE attributes", ex);
        }
    }
    
    /**
     * checks if supported SASL mechanisms include 'GSSAPI' authentication.  query ldap rootDSE attributes if needed
     * @return true if the supported SASL mechanism for the configured server contains GSSAPI, otherwise false
     */
    synchronized boolean isGSSAPIAuthenticationSupported()
    {
        // False when the attributes could not be read or carry no supportedSASLMechanisms; the
        // value must match exactly.
        boolean result = false;
        
        //has root DSE been successfully queried?
        if (rootDSEAttributes == null)
        {
            queryLDAPRootDSEAttributes();
        }
        
        //attribute retrieved?
        if (rootDSEAttributes != null)
        {    
            Attribute supportedSASLMechanismsAttribute = rootDSEAttributes.get("supportedSASLMechanisms");
            
            if (supportedSASLMechanismsAttribute != null)
            {
                result = supportedSASLMechanismsAttribute.contains("GSSAPI");
            }
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("result: " + result);
        }

        return result;
    }
    
    /**
     * checks if supported Capabilities includes AD object identifier, if so than AD server is being used.  queries ldap rootDSE attributes if needed 
     * @return true if the supported capabilities the ldap integration is enabled or the AD is being used, otherwise false
     */
    synchronized boolean isActiveDirectoryServer()
    {
        // False when the attributes could not be read or carry no supportedCapabilities.
        boolean result = false;
        
        //has root DSE been successfully queried?
        if (rootDSEAttributes == null)
        {
            queryLDAPRootDSEAttributes();
        }
        
        //attribute retrieved?
        if (rootDSEAttributes != null)
        {            
            Attribute supportedCapabilitiesAttribute = rootDSEAttributes.get("supportedCapabilities");
            
            if (supportedCapabilitiesAttribute != null)
            {
                result = (supportedCapabilitiesAttribute.contains(LDAP_CAP_ACTIVE_DIRECTORY_LDAP_INTEG_OID)
                        || supportedCapabilitiesAttribute.contains(LDAP_CAP_ACTIVE_DIRECTORY_OID));
            }
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("result: " + result);
        }
        
        return result;
    }
    
    /**
     * gets the ldap servers Root DSE domain hostname - queries ldap rootDSE attributes if needed
     * @return dns hostname
     */
    public synchronized String getDNSHostname()
    {
        // Returns an empty string, never null, when the host name is unavailable.
        String result = StringUtils.EMPTY;
        //has root DSE been successfully queried?
        if (rootDSEAttributes == null)
        {
            queryLDAPRootDSEAttributes();
        }
        
        //attribute retrieved?
        if (rootDSEAttributes != null)
        {           
            Attribute dnsHostNameAttribute = rootDSEAttributes.get("dnsHostName");
            
            if (dnsHostNameAttribute != null)
            {
                try{
                    // Only the first value of dnsHostName is used.
                    String dnsHostName = (String)dnsHostNameAttribute.get();
                    
                    if (dnsHostName != null)
                    {
                        result = dnsHostName;
                    }
                }
                catch(NamingException ex)
                {
                    logger.error("a naming exception occurred when trying to get the DNS hostname", ex);
                }
                
            }
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("result: " + result);
        }

        return result;
    }
    
    /*
     * creates the LDAP context for the given environment; can be overridden in subclasses
     */
    protected LdapContext getLdapContext(Hashtable<String, String> env) throws NamingException
    {
      // queryLDAPRootDSEAttributes catches any Exception thrown here, so a failing context leaves
      // the cache unchanged.
      return new InitialLdapContext(env, null);
    }
    
}
