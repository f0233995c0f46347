package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ldap.LdapCredentials;
import com.cisco.uc.core.provider.common.ldap.LdapException;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.naming.InvalidNameException;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;
import org.springframework.ldap.core.LdapTemplate;
import org.springframework.ldap.core.support.DirContextAuthenticationStrategy;
import org.springframework.ldap.core.support.LdapContextSource;
import org.springframework.ldap.filter.Filter;
import org.springframework.ldap.filter.OrFilter;
import org.springframework.ldap.pool.validation.DefaultDirContextValidator;

/**
 * Commodity class for LDAP search tasks.
 * 
 */
abstract class AbstractLdapSearchTask implements Callable<Set<ContactDataCore>>, Comparable<AbstractLdapSearchTask>
{
	/**
	 * Logger for contact operations.
	 */
	protected static final Logger LOGGER = Logger.getLogger("ContactLdapProvider");

	/**
	 * LDAP service instance (heavyweight).
	 */
	protected LdapTemplate ldapService;

	/**
	 * Search controls.
	 */
	protected SearchControls searchControls;

	/**
	 * Server health lookup task.
	 */
	protected LdapServerHealthData serverHealthTask;

	/**
	 * Base DN of search operation (root DN for subtree search).
	 */
	protected String baseDN;

	/**
	 * Search filter.
	 */
	protected Filter filter;

	/**
	 * Attribute mapper.
	 */
	protected ContactAttributesMapper contactAttributesMapper;

	/**
	 * Related configuration data.
	 */
	protected CDSConfigData configurationData;

	/**
	 * Credentials for accessing the server.
	 */
	protected LdapCredentials ldapCredentials;

	/**
	 * Result set.
	 */
	protected Set<ContactDataCore> resultSet;

	/**
	 * Result limit for search results.
	 */
	protected Integer upperLimit;

	/**
	 * LDAP context source (heavyweight)
	 */
	private LdapContextSource ldapContextSource;

	/**
	 * LDAP Socket Connection Timeout in ms.
	 */
	private static final String LDAP_CONNECTION_TIMEOUT_MS = "5000";

	/**
	 * Read only by init and only when anonymous authentication is off; it must be set before init
	 * to take effect.
	 */
	private boolean ldapSingleSignOnEnabled = false;

	/**
	 * Setter for the ldapService.
	 * 
	 * @param ldapService
	 *            ldapService to set
	 */
	public void setLdapService(LdapTemplate ldapService)
	{
		this.ldapService = ldapService;
	}

	/**
	 * Accessor for the serverHealthTask.
	 * 
	 * @return the serverHealthTask
	 */
	public LdapServerHealthData getServerHealthTask()
	{
		return serverHealthTask;
	}

	/**
	 * Setter for the serverHealthTask.
	 * 
	 * @param serverHealthTask
	 *            serverHealthTask to set
	 */
	public void setServerHealthTask(LdapServerHealthData serverHealthTask)
	{
		this.serverHealthTask = serverHealthTask;
	}

	/**
	 * Accessor for the ldapService.
	 * 
	 * @return the ldapService
	 */
	public LdapTemplate getLdapService()
	{
		return ldapService;
	}

	/**
	 * Setter for the baseDN.
	 * 
	 * @param baseDN
	 *            baseDN to set
	 */
	public void setBaseDN(String baseDN)
	{
		this.baseDN = baseDN;
	}

	/**
	 * Setter for the filter.
	 * 
	 * @param filter
	 *            filter to set
	 */
	public void setFilter(Filter filter)
	{
		this.filter = filter;
	}

	/**
	 * Setter for the contactAttributesMapper.
	 * 
	 * @param contactAttributesMapper
	 *            contactAttributesMapper to set
	 */
	public void setContactAttributesMapper(ContactAttributesMapper contactAttributesMapper)
	{
		this.contactAttributesMapper = contactAttributesMapper;
	}

	/**
	 * Setter for the configurationData.
	 * 
	 * @param configurationData
	 *            configurationData to set
	 */
	public void setConfigurationData(CDSConfigData configurationData)
	{
		this.configurationData = configurationData;
	}

	/**
	 * Setter for the ldapCredentials.
	 * 
	 * @param ldapCredentials
	 *            ldapCredentials to set
	 */
	public void setLdapCredentials(LdapCredentials ldapCredentials)
	{
		this.ldapCredentials = ldapCredentials;
	}

	/**
	 * Setter for the upperLimit.
	 * 
	 * @param upperLimit
	 *            upperLimit to set
	 */
	public void setUpperLimit(Integer upperLimit)
	{
		this.upperLimit = upperLimit;
	}

	/**
	 * Setter for the ldapContextSource.
	 * 
	 * @param ldapContextSource
	 *            ldapContextSource to set
	 */
	public void setLdapContextSource(LdapContextSource ldapContextSource)
	{
		this.ldapContextSource = ldapContextSource;
	}

	/**
	 * Default constructor.
	 */
	protected AbstractLdapSearchTask()
	{
		super();

		// Defaults keep init, toString, hashCode and compareTo free of null fields until the
		// setters run; ldapContextSource and ldapService get no default, so both setters must be
		// called before init.
		this.searchControls = new SearchControls();
		this.baseDN = "";
		this.configurationData = new CDSConfigData();
		this.filter = new OrFilter();
		this.ldapCredentials = new LdapCredentials("", "");
		// Each single call on this set is synchronized; iterating it still needs a lock on the set
		// itself.
		this.resultSet = Collections.synchronizedSet(new HashSet<ContactDataCore>());
		this.upperLimit = 0;
	}

	/**
	 * Initializes the search task instance.<br>
	 * This method initializes the necessary attributes based on the provided configuration parameters.
	 * 
	 * @param configurationData
	 *            - configuration parameters instance.
	 * @throws InvalidNameException
	 */
	public void init(CDSConfigData configurationData) throws InvalidNameException
	{
		if (LOGGER.isTraceEnabled())
		{
			LOGGER.trace("Initializing LDAP search task. "
			        + "Username ='" + ldapCredentials.getUsername() + "';"
			        + "URL='" + configurationData.getLdapServer() + "'; "
			        + "DN1='" + configurationData.getLdapBaseDN1() + "'; "
			        + "DN2='" + configurationData.getLdapBaseDN2() + "'; "
			        + "DN3='" + configurationData.getLdapBaseDN3() + "'; "
			        + "DN4='" + configurationData.getLdapBaseDN4() + "'; "
			        + "DN5='" + configurationData.getLdapBaseDN5() + "'; "
			        + "LDAP timeout = '" + LDAP_CONNECTION_TIMEOUT_MS + " milliseconds.'");
		}

		// Setting context source for lookup operations
		ldapContextSource.setPooled(true);
		// Anonymous access takes precedence, so neither the single sign-on flag nor the
		// credentials are applied then.
		if (LdapUtils.isLdapAnonymousAuthenticationEnabled(configurationData)) // anonymous auth - ignore username/password
		{
			ldapContextSource.setAnonymousReadOnly(true);
		}
		else
		{
			if (ldapSingleSignOnEnabled)
			{
				LOGGER.debug("LDAP Single Sign On enabled, using GSSAPI Authentication Strategy");
				// The GSSAPI strategy ignores the user DN and password, so the stored credentials
				// are not sent.
				ldapContextSource.setAuthenticationStrategy(new GSSAPIDirContextAuthenticationStrategy());
			}
			else
			{
				ldapContextSource.setUserDn(this.ldapCredentials.getUsername());
				ldapContextSource.setPassword(this.ldapCredentials.getPassword());
			}
		}

		// With no server configured, the URL is left as it already was on the context source.
		if (configurationData.getLdapServer() != null)
		{
			ldapContextSource.setUrl(configurationData.getLdapServer().toString());
		}

		// Setting connection pool validator
		DefaultDirContextValidator dirContextValidator = new DefaultDirContextValidator();
		dirContextValidator.setBase(this.baseDN);
		dirContextValidator.setFilter(this.filter.toString());
		dirContextValidator.setSearchControls(searchControls);

		// setting LDAP service
		ldapService.setContextSource(ldapContextSource);

		// *** LDAP Socket Connection Timeout ***//
		Map<String, Object> baseEnvironmentProperties = new HashMap<String, Object>();
		// JNDI socket connect timeout in milliseconds; 5000 gives up on an unreachable server
		// after 5 seconds. It bounds connecting only, not the search itself.
		baseEnvironmentProperties.put("com.sun.jndi.ldap.connect.timeout", LDAP_CONNECTION_TIMEOUT_MS);
		// Must be set before afterPropertiesSet below, which completes the context source setup.
		ldapContextSource.setBaseEnvironmentProperties(baseEnvironmentProperties);

		// *** End of LDAP Socket Connection Timeout ***//
		try
		{
			// A failure here is only logged; init still goes on to configure the search controls.
			ldapContextSource.afterPropertiesSet();
		}
		catch (Exception e)
		{
			LOGGER.error("Problem setting LDAP configuration properties. " + e.getMessage());
		}

		// Searches the base DN entry and every entry beneath it.
		this.searchControls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		// Entries come back as attributes only, with no Java objects bound to them.
		this.searchControls.setReturningObjFlag(false);
		// Time limit in milliseconds; a missing or non-numeric value falls back to the default,
		// e.g. "3000" gives 3000 and "abc" gives LdapUtils.DEFAULT_TIMEOUT().
		this.searchControls.setTimeLimit(NumberUtils.toInt(configurationData.getLdapSearchTimeLimit(), LdapUtils.DEFAULT_TIMEOUT()));
	}

	/**
	 * Updates the server health attribute or publishes server health event if the server has been updated.
	 * 
	 * @param connectionStatus
	 *            - connectivity status update.
	 * @param errorCode
	 *            - error code of the LDAP access.
	 * @param ldapServerAddress
	 *            - related server address.
	 */
	protected void updateServerHealth(ServerConnectionStatusCore connectionStatus, CoreExceptionErrorCode errorCode, String ldapServerAddress)
	{
		this.serverHealthTask.setServerHealthInformation(connectionStatus, errorCode, ldapServerAddress);
	}

	/**
	 * Returns the related result set.
	 * 
	 * @return result set.
	 */
	public Set<ContactDataCore> getResultSet()
	{
		return this.resultSet;
	}

	/**
	 * Instance description.
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return "LDAP Search Task for base DN '" + this.baseDN + "'";
	}

	/**
	 * Executes the LDAP lookup operation.
	 * 
	 * @see java.util.concurrent.Callable#call()
	 */
	public Set<ContactDataCore> call() throws Exception
	{
		return search();
	}

	/**
	 * Search implementation method.
	 * 
	 * @return - set of search results.
	 */
	protected abstract Set<ContactDataCore> search() throws LdapException;

	/**
	 * <tt>Comparable</tt> interface implementation.
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(AbstractLdapSearchTask task)
	{
		// A null task or a task with a null base DN compares as 0. The comparison ignores case
		// while equals does not, so "ou=A" and "OU=a" order as equal yet are unequal by equals; a
		// sorted set would keep only one.
		int result = 0;
		if (task != null)
		{
			if (task.baseDN != null)
			{
				result = this.baseDN.compareToIgnoreCase(task.baseDN);
			}
		}

		return result;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Hashes only the base DN, matching the single field equals compares.
		result = prime * result + ((baseDN == null) ? 0 : baseDN.hashCode());
		return result;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so tasks of different subclasses with the same base DN are never
		// equal.
		if (getClass() != obj.getClass())
			return false;
		AbstractLdapSearchTask other = (AbstractLdapSearchTask) obj;
		if (baseDN == null)
		{
			if (other.baseDN != null)
				return false;
		}
		else if (!baseDN.equals(other.baseDN))
			return false;
		return true;
	}

	/**
	 * DirContextAuthenticationStrategy implementation for using GSSAPI-NATIVE Authentication.
	 * 
	 *
	 */
	private class GSSAPIDirContextAuthenticationStrategy implements DirContextAuthenticationStrategy
	{

		public void setupEnvironment(Hashtable env, String userDn, String password) throws NamingException
		{
			// Sets the JNDI authentication mechanism; userDn and password are not used.
			env.put("java.naming.security.authentication", "GSSAPI-NATIVE");
		}

		public DirContext processContextAfterCreation(DirContext ctx, String userDn, String password) throws NamingException
		{
			// The context is returned unchanged; no work is done after creation.
			return ctx;
		}
	}

	/**
	 * Set the LDAP Single Sign on flag
	 * 
	 * @param flag
	 *            <code>true</code> if LDAP SSO is enabled and <code>false</code> otherwise
	 */
	public void setLDAPSingleSignOnEnabled(boolean flag)
	{
		this.ldapSingleSignOnEnabled = flag;
	}
}
