package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ldap.LdapCredentials;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;

import org.apache.log4j.Logger;
import org.springframework.ldap.filter.Filter;

/**
 * Component responsible for spawning the LDAP search tasks and merging their results.<br>
 * INTERNAL component. Subclass for different use cases.
 * 
 */
abstract class AbstractLdapSearchJob implements LdapSearchJob
{
	/**
	 * Logger for contact operations.
	 */
	protected static final Logger LOGGER = Logger.getLogger("ContactLdapProvider");

	/**
	 * Base DN root(s).
	 */
	protected Set<String> searchBaseDNs;
	
	/**
	 * Related configuration data.
	 */
	protected CDSConfigData configurationData;

	/**
	 * Server health lookup task.
	 */
	protected LdapServerHealthData serverHealthTask;

	/**
	 * Credentials for accessing the server.
	 */
	protected LdapCredentials ldapCredentials;

	/**
	 * Ldap search tasks factory.
	 */
	protected LdapSearchTaskFactory ldapSearchTaskFactory;

	/**
	 * Time LIMIT per LDAP operation.
	 */
	protected static int LPAP_TIME_LIMIT_PER_OPERATION;

	/**
	 * Executor service instance for managing search tasks.
	 */
	protected ExecutorService executorService;

	/**
	 * Completion service instance for wrapping search tasks.
	 */
	protected CompletionService<Set<ContactDataCore>> executorCompletionService;

	/**
	 * Filter instance for search parameters.
	 */
	protected Filter filter;

	/**
	 * A set of Server Health Subscribers 
	 */
	private Set<LdapServerHealthSubscriber> serverHealthSubscribers;
	
	/**
	 * Constructor.
	 * 
	 * @param configurationData
	 *            - related configuration data.
	 * @param serverHealthTask
	 *            - health update task.
	 * @param ldapCredentials
	 * @param ldapSearchTaskFactory
	 *            - search task factory.
	 * @param executorService
	 *            - related executor service.
	 * @param filter
	 *            - filter instance.
	 */
	public AbstractLdapSearchJob(CDSConfigData configurationData, LdapServerHealthData serverHealthTask, LdapCredentials ldapCredentials, 
			LdapSearchTaskFactory ldapSearchTaskFactory, ExecutorService executorService, Filter filter)
	{
		super();
		this.configurationData = configurationData;
		this.serverHealthTask = serverHealthTask;
		this.ldapCredentials = ldapCredentials;
		this.ldapSearchTaskFactory = ldapSearchTaskFactory;
		this.executorService = executorService;
		// Built from this.executorService, so it must follow that assignment; finished search
		// tasks are taken from it in completion order, not submission order.
		this.executorCompletionService = new ExecutorCompletionService<Set<ContactDataCore>>(this.executorService);
		this.filter = filter;
		// Reads the base DNs from the configuration assigned above, so this must stay after that
		// line.
		this.searchBaseDNs = LdapUtils.getSearchDNs(this.configurationData);
		// Subscribers need not be Comparable; each distinct subscriber is kept once.
		this.serverHealthSubscribers = new HashSet<LdapServerHealthSubscriber>();
	}

	/**
	 * @see com.cisco.uc.core.provider.contact.ldap.LdapServerHealthPublisher#addServerHealthSubscriber(com.cisco.uc.core.provider.contact.ldap.LdapServerHealthSubscriber)
	 */
	public void addServerHealthSubscriber(LdapServerHealthSubscriber subscriber)
	{
		this.serverHealthSubscribers.add(subscriber);
	}

	/**
	 * Mutator
	 */
	public void setServerHelathSubscribers(Set<LdapServerHealthSubscriber> serverHelathSubscribers)
	{
		// Replaces the whole set, dropping subscribers added before; a null set makes the next
		// health update throw NullPointerException.
		this.serverHealthSubscribers = serverHelathSubscribers;
	}

	/**
	 * Publishes a server health update event to all current subscribers.
	 * @param serverHealthInformation
	 */
	protected void handleServerHealthUpdate(ServerHealthInfoCore serverHealthInformation)
	{
		// Subscribers are notified in set order on the caller's thread; an exception from one
		// stops delivery to the rest.
		for (LdapServerHealthSubscriber subscriber : serverHealthSubscribers)
		{
			subscriber.onLdapServerHealthUpdated(serverHealthInformation);
		}
	}
}
