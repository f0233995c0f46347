package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Set;
import java.util.TreeSet;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

/**
 * Utilities for the LDAP dependencies 
 *
 */
class LdapUtils {
	//logger
	private static final Logger LOGGER = Logger.getLogger("ContactLdapProvider");
	
	//Search Constants	
	private static final Integer DEFAULT_TIMEOUT = new Integer(5000); 		//5 seconds
	private static final boolean IS_OK_TO_INTERRUPT_RUNNING_TASKS_DURING_CANCEL = false;

	private static final int MAX_ALLOWED_SEARCH_SUBSTRINGS = 4;
	
	//Connection Constants
	private static final int DEFAULT_LDAP_PORT = 389;
	private static final int SECURE_LDAP_PORT = 636;
	/**
	 * Port bounds used by updateLdapServerEntryInConfigData; a URI with no port reports -1, which
	 * falls below this range and triggers the default-port choice.
	 */
	private static final int MIN_ASSIGNABLE_PORT = 0;
	private static final int MAX_ASSIGNABLE_PORT = 65535;
	private static final String DEFAULT_LDAP_PROTOCOL = "ldap";
	private static final String SECURE_LDAP_PROTOCOL = "ldaps";

	static int DEFAULT_TIMEOUT() {
		return DEFAULT_TIMEOUT;
	}

	/**
	 * Collects the five configured base DNs, skipping any that are blank or fail LdapName parsing.
	 * The TreeSet drops exact duplicates and returns DNs in natural string order rather than slot
	 * order; the comparison is case-sensitive, so "ou=People" and "ou=people" both stay.
	 */
	static Set<String> getSearchDNs(CDSConfigData configurationData) {
		Set<String> searchBaseDNs = new TreeSet<String>();

		if (StringUtils.isNotBlank(configurationData.getLdapBaseDN1()) && isValidDistinguishedName(configurationData.getLdapBaseDN1())) {
			searchBaseDNs.add(configurationData.getLdapBaseDN1());
		}
		if (StringUtils.isNotBlank(configurationData.getLdapBaseDN2())&& isValidDistinguishedName(configurationData.getLdapBaseDN2())){
			searchBaseDNs.add(configurationData.getLdapBaseDN2());
		}
		if (StringUtils.isNotBlank(configurationData.getLdapBaseDN3()) && isValidDistinguishedName(configurationData.getLdapBaseDN3())){
			searchBaseDNs.add(configurationData.getLdapBaseDN3());
		}
		if (StringUtils.isNotBlank(configurationData.getLdapBaseDN4()) && isValidDistinguishedName(configurationData.getLdapBaseDN4())){
			searchBaseDNs.add(configurationData.getLdapBaseDN4());
		}
		if (StringUtils.isNotBlank(configurationData.getLdapBaseDN5()) && isValidDistinguishedName(configurationData.getLdapBaseDN5())){
			searchBaseDNs.add(configurationData.getLdapBaseDN5());
		}
		return searchBaseDNs;	    
	}
	
	/**
	 * Validity means only that LdapName can parse the string; no directory lookup is made.
	 */
	static boolean isValidDistinguishedName(String distinguishedName){
		boolean isValid = false;
		
		try{
			new LdapName(distinguishedName);
			isValid = true;
		}catch(InvalidNameException e){
			isValid = false;
		}
		return isValid;
	}

	/**
	 * NumberUtils.toInt falls back to the default when the configured value is null or not an
	 * integer: "8000" gives 8000, "8s" gives 5000.
	 */
	static Integer getActualTimeLimit(CDSConfigData configurationData) {
		return NumberUtils.toInt(configurationData.getLdapSearchTimeLimit(), DEFAULT_TIMEOUT());
	}
	
	static String DEFAULT_LDAP_PROTOCOL(){
		return DEFAULT_LDAP_PROTOCOL;
	}
	
	static String SECURE_LDAP_PROTOCOL(){
		return SECURE_LDAP_PROTOCOL;
	}
	
	static int DEFAULT_LDAP_PORT(){
		return DEFAULT_LDAP_PORT;
	}
	
	static int SECURE_LDAP_PORT(){
		return SECURE_LDAP_PORT;
	}
	
	static int MIN_ASSIGNABLE_PORT(){
		return MIN_ASSIGNABLE_PORT;
	}
	
	static int MAX_ASSIGNABLE_PORT(){
		return MAX_ASSIGNABLE_PORT;
	}

	static CDSConfigData updateLdapServerEntryInConfigData(CDSConfigData configData) throws URISyntaxException {
		String ldapServerAddress = configData.getLdapServer().trim();		
				
		// verify that the url ends with a slash, if not add one
		if (!ldapServerAddress.endsWith("/")) {
			ldapServerAddress = ldapServerAddress.concat("/");
		}
				
		// check if "ldap://" exists at the beginning of the ldap server address
		if(!ldapServerAddress.startsWith(LdapUtils.DEFAULT_LDAP_PROTOCOL() + "://") && !ldapServerAddress.contains("://")){
			ldapServerAddress = LdapUtils.DEFAULT_LDAP_PROTOCOL() + "://" + ldapServerAddress;
		}
		
		//java.net.URI will parse out the hostname, machine, protocol and query string portions of a URI
		URI url = new URI(ldapServerAddress);
		
		int port = url.getPort();
		String protocol = url.getScheme();
		String host = url.getHost();
				
		//protocol was not set, default to LdapUtils.DEFAULT_LDAP_PROTOCOL()
		if(StringUtils.isBlank(protocol)){
			LOGGER.warn("LDAP protocol was not specified in Admin Config Data. Setting to "+LdapUtils.DEFAULT_LDAP_PROTOCOL());
			protocol = LdapUtils.DEFAULT_LDAP_PROTOCOL();
		}
		
		// Only ldap and ldaps get a default port; any other scheme keeps the port value it parsed.
		if(port < LdapUtils.MIN_ASSIGNABLE_PORT() || port > LdapUtils.MAX_ASSIGNABLE_PORT()){
			if(StringUtils.equalsIgnoreCase(protocol, LdapUtils.DEFAULT_LDAP_PROTOCOL())){
				LOGGER.warn("LDAP port was not specified in Admin Config Data. Using default LDAP protocol. Setting port to "+ LdapUtils.DEFAULT_LDAP_PORT());
				port = LdapUtils.DEFAULT_LDAP_PORT();
			}else if(StringUtils.equalsIgnoreCase(protocol, LdapUtils.SECURE_LDAP_PROTOCOL())){
				LOGGER.warn("LDAP port was not specified in Admin Config Data. Using secure LDAP protocol. Setting port to "+ LdapUtils.SECURE_LDAP_PORT());
				port = LdapUtils.SECURE_LDAP_PORT();
			}
		}
		
		configData.setAdminValue(AdminDataKeys.LDAP_SERVER_1, new URI(protocol+"://"+host+":"+port+"/").toString());
		
		return configData;
	}

	/**
	 * Returns the trimmed primary-phone attribute only when it matches, ignoring case, one of the
	 * business, mobile, home or other phone attribute names; otherwise it falls back to the
	 * business phone attribute name. For example "Mobile" with a mobile attribute of "mobile"
	 * yields "Mobile", while "fax" yields the business attribute. The match uses the untrimmed
	 * value, and a null configuration gives an empty string.
	 */
	static String getPrimaryPhoneNumberAttributeForSearches(
			CDSConfigData configurationData) {
		String attributeName = StringUtils.EMPTY;

		if (configurationData == null) {
			return attributeName;
		}

		String primaryPhone = configurationData.getAttributeNamePrimaryPhoneNumberForSearches();
	
		if (StringUtils.isNotBlank(primaryPhone)) {
			attributeName = primaryPhone.trim();			
		}

		if (!StringUtils.equalsIgnoreCase(primaryPhone, configurationData.getAttributeNameBusinessPhone())
				&& !StringUtils.equalsIgnoreCase(primaryPhone, configurationData.getAttributeNameMobilePhone()) 
				&& !StringUtils.equalsIgnoreCase(primaryPhone, configurationData.getAttributeNameHomePhone())
				&& !StringUtils.equalsIgnoreCase(primaryPhone, configurationData.getAttributeNameOtherPhone())) {
			attributeName = configurationData.getAttributeNameBusinessPhone();
		}

		return attributeName;
	}
	
	static boolean IS_OK_TO_INTERRUPT_RUNNING_TASKS_DURING_CANCEL()
	{
		return IS_OK_TO_INTERRUPT_RUNNING_TASKS_DURING_CANCEL;
	}
	
	public static int getMaxAllowedSearchSubstrings()
	{
		return MAX_ALLOWED_SEARCH_SUBSTRINGS;
	}

	// Methods to get LDAP server address or LDAP server port information
	public static String getServerAddress(CDSConfigData configurationData)
	{
		// The getServerAddress, getServerPort and getTransportProtocol wrappers return an empty
		// string for a null configuration and otherwise parse the raw configured server string.
		if (configurationData == null)
		{
			return StringUtils.EMPTY;
		}

		return getAddress(configurationData.getLdapServer());
	}
	
	/**
	 * Parses with java.net.URI; a parse error or null input is logged and yields an empty string,
	 * but a string with no authority part, such as "dirhost", parses and yields a null host.
	 */
	public static String getAddress(String ldapServerUrl)
	{
		String address = StringUtils.EMPTY;
		try
		{
			URI url = new URI(ldapServerUrl);
			address = url.getHost();
		} catch (Exception ex)
		{
			LOGGER.warn("Problem reading LDAP host address from URL. " + ex.getMessage());
		}

		return address;
	}

	public static String getServerPort(CDSConfigData configurationData)
	{
		if (configurationData == null)
		{
			return StringUtils.EMPTY;
		}

		return getPort(configurationData.getLdapServer());
	}
	
	public static String getPort(String ldapServerUrl)
	{
		String port = StringUtils.EMPTY;

		try
		{
			URI url = new URI(ldapServerUrl);
			// A URL without an explicit port gives "-1", not an empty string.
			port = Integer.toString(url.getPort());
		} catch (Exception ex)
		{
			LOGGER.warn("Problem reading LDAP port from URL. " + ex.getMessage());
		}

		return port;
	}

	public static String getTransportProtocol(CDSConfigData configurationData)
	{
		if (configurationData == null)
		{
			return StringUtils.EMPTY;
		}

		return getProtocol(configurationData.getLdapServer());
	}
	
	public static String getProtocol(String ldapServerUrl)
	{
		String protocol = StringUtils.EMPTY;

		try
		{
			URI url = new URI(ldapServerUrl);
			protocol = url.getScheme();

			// A missing or unrecognised scheme is reported as ldap; ldap and ldaps are returned
			// with their original case.
			if (StringUtils.isBlank(protocol))
			{
				protocol = LdapUtils.DEFAULT_LDAP_PROTOCOL();
			} else if (!(protocol.equalsIgnoreCase(LdapUtils.DEFAULT_LDAP_PROTOCOL()) || protocol.equalsIgnoreCase(LdapUtils
					.SECURE_LDAP_PROTOCOL())))
			{
				protocol = LdapUtils.DEFAULT_LDAP_PROTOCOL();
			}
		} catch (Exception ex)
		{
			LOGGER.warn("Problem reading LDAP protocol from URL. " + ex.getMessage());
		}

		return protocol;
	}

	public static String getServiceFriendlyName()
	{
		return "LDAP Server";
	}
	
	/**
	 * True only for the literal "true" in any case; "yes", "1", blank or a null configuration give
	 * false.
	 */
	public static boolean isLdapAnonymousAuthenticationEnabled(CDSConfigData configurationData)
	{
		if (configurationData == null)
		{
			return false;
		}

		boolean isLdapAnonymousAuthenticationEnabled = false;

		String anonymousAuthenticationValue = configurationData.getEnableAnonymousLdapAuthentication();
		
		if (StringUtils.isNotBlank(anonymousAuthenticationValue) && anonymousAuthenticationValue.equalsIgnoreCase("true"))
		{
			isLdapAnonymousAuthenticationEnabled = true;
		}
		
		return isLdapAnonymousAuthenticationEnabled;
	}
}
