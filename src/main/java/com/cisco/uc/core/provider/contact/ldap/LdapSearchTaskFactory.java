/*
 * Builds LDAP search tasks and configures each one from settings held by the factory plus
 * per-search arguments. Callers inject the template, context source and single sign-on flag
 * through the setters first. Each make method then creates a concrete task, sets its own extra
 * option and hands it to setCommonTaskProperties, which copies the shared settings and runs the
 * task's init last. A failed init is only logged, so the task is returned either way.
 */
package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.provider.common.ldap.LdapCredentials;

import javax.naming.InvalidNameException;

import org.apache.log4j.Logger;
import org.springframework.ldap.core.LdapTemplate;
import org.springframework.ldap.core.support.LdapContextSource;
import org.springframework.ldap.filter.Filter;
import org.springframework.ldap.pool.factory.PoolingContextSource;

/**
 * Class allowing LDAP Search Tasks to be created with the correct settings.
 */
class LdapSearchTaskFactory
{
    // Logger
    protected static final Logger LOGGER = Logger.getLogger("ContactLdapProvider");

    // LDAP data
    private LdapTemplate ldapService;
    /**
     * Injected once and passed by reference to every task built afterwards, so all tasks share the
     * same context source and template.
     */
    private LdapContextSource ldapContextSource;
    private PoolingContextSource poolingContextSource;
    /**
     * Defaults to false until setLdapSingleSignOnAvailable is called; the value is copied into
     * each task when it is built, so a later change does not reach tasks already made.
     */
    private boolean ldapSingleSignOnEnabled = false;

    /**
     * Getters / setters
     */
    public void setLdapService(LdapTemplate ldapService)
    {
        this.ldapService = ldapService;
    }

    public void setLdapContextSource(LdapContextSource ldapContextSource)
    {
        this.ldapContextSource = ldapContextSource;
    }

    public void setPoolingContextSource(PoolingContextSource poolingContextSource)
    {
        this.poolingContextSource = poolingContextSource;
    }

    public void setLdapSingleSignOnAvailable(boolean ldapSingleSignOnAvailable)
    {
        this.ldapSingleSignOnEnabled = ldapSingleSignOnAvailable;
    }

    public boolean isLdapSingleSignOnEnabled()
    {
        return ldapSingleSignOnEnabled;
    }

    /**
     * Constructor
     */
    public LdapSearchTaskFactory()
    {
        // Nothing to do
    }

    /**
     * Get an AbstractLdapSearchTask setup to return a GetContactsFromLdapTask object
     */
    public synchronized AbstractLdapSearchTask makeSimpleSearchTask(Filter filter, String baseDN,
            CDSConfigData configurationData, LdapCredentials ldapCredentials, LdapServerHealthData serverHealthUpdateTask)
    {
        // The make methods are synchronized on the factory, so two builds never interleave their
        // configuration steps.
        GetContactsFromLdapTask getContactsTask = new GetContactsFromLdapTask();

        setCommonTaskProperties(filter, baseDN, configurationData, ldapCredentials, serverHealthUpdateTask, getContactsTask);

        return getContactsTask;
    }

    /**
     * Get an AbstractLdapSearchTask setup to return a SearchLdapBySearchStringTask object
     */
    public synchronized AbstractLdapSearchTask makeStringMatchingSearchTask(Filter filter, String baseDN,
            CDSConfigData configurationData, LdapCredentials ldapCredentials, LdapServerHealthData serverHealthUpdateTask,
            int upperLimit)
    {
        SearchLdapBySearchStringTask searchBySubstringTask = new SearchLdapBySearchStringTask();
        // The limit is set before the common properties and passed through unchanged; no range
        // check is applied here.
        searchBySubstringTask.setUpperLimit(upperLimit);

        setCommonTaskProperties(filter, baseDN, configurationData, ldapCredentials, serverHealthUpdateTask, searchBySubstringTask);

        return searchBySubstringTask;
    }

    /**
     * Set the properties common across all AbstractLdapSearchTask objects created using the different make methods in this class
     */
    private void setCommonTaskProperties(Filter filter, String baseDN, CDSConfigData configurationData,
            LdapCredentials ldapCredentials, LdapServerHealthData serverHealthUpdateTask, AbstractLdapSearchTask abstractLdapSearchTask)
    {
        abstractLdapSearchTask.setFilter(filter);
        // A new ContactAttributesMapper is built from this call's configuration for every task, so
        // tasks do not share a mapper.
        abstractLdapSearchTask.setContactAttributesMapper(new ContactAttributesMapper(configurationData));
        abstractLdapSearchTask.setConfigurationData(configurationData);
        abstractLdapSearchTask.setLdapCredentials(ldapCredentials);
        abstractLdapSearchTask.setServerHealthTask(serverHealthUpdateTask);
        abstractLdapSearchTask.setBaseDN(baseDN);
        abstractLdapSearchTask.setLDAPSingleSignOnEnabled(ldapSingleSignOnEnabled);
        abstractLdapSearchTask.setLdapContextSource(ldapContextSource);
        abstractLdapSearchTask.setLdapService(ldapService);

        try
        {
            // init is called only after every setter above, so it runs on a fully configured task.
            abstractLdapSearchTask.init(configurationData);
        } catch (InvalidNameException e)
        {
            // On InvalidNameException the message is logged and the method returns normally, so
            // the caller still gets the task in whatever state init left it.
            LOGGER.warn("LDAP Naming Exception: " + e.getMessage());
        }
    }
}
