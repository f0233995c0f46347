package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.provider.common.ldap.LdapAuthenticationException;
import com.cisco.uc.core.provider.common.ldap.LdapCredentials;
import com.cisco.uc.core.provider.common.ldap.LdapException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.commons.lang.StringUtils;
import org.springframework.ldap.filter.Filter;

/**
 * This class is a encapsulates the execution of a search for LDAP contacts. <br/>
 * It queries all search base DNs in parallel and returns the first non-empty response it receives. <br\>
 * <p/>
 **/
class GetFirstMatchLdapSearchJob extends AbstractLdapSearchJob {
    /**
     * A hard-coded limit on the number of results per LDAP query.
     */
    private final static int MAX_RESULT_SET = 50;

    /**
     * GetFirstMatchLdapSearchJob constructor
     */
    GetFirstMatchLdapSearchJob(CDSConfigData configurationData,
                               LdapServerHealthData serverHealthTask,
                               LdapCredentials ldapCredentials,
                               LdapSearchTaskFactory ldapSearchTaskFactory,
                               ExecutorService executorService,
                               Filter filter) {
        // Takes no upper limit; each task is capped at MAX_RESULT_SET instead.
        super(configurationData, serverHealthTask, ldapCredentials, ldapSearchTaskFactory, executorService, filter);
    }


    /**
     * {@inheritDoc}
     *
     * @throws LdapException
     */
    @Override
    public Set<ContactDataCore> getContacts() throws LdapException {
        // An empty filter, such as the phone filter of a number too short to search, matches no
        // contact; the server would reject it as invalid.
        if (StringUtils.isEmpty(filter.encode())) {
            return new HashSet<ContactDataCore>();
        }
        return getContactsFromLdap();
    }

    /**
     * @throws LdapException
     */
    private synchronized Set<ContactDataCore> getContactsFromLdap() throws LdapException {
        Set<ContactDataCore> contacts = Collections.synchronizedSet(new HashSet<ContactDataCore>());

        // Create a task for each search DN
        Set<Callable<Set<ContactDataCore>>> tasks = getTaskForEachSearchDN();

        contacts = getResultsFromFirstTaskThatCompletes(tasks);

        // Not reached when an LdapAuthenticationException is rethrown from a task.
        handleServerHealthUpdate(serverHealthTask.getServerHealthInformation());

        return contacts;
    }

    private Set<Callable<Set<ContactDataCore>>> getTaskForEachSearchDN() {
        Set<Callable<Set<ContactDataCore>>> tasks = new HashSet<Callable<Set<ContactDataCore>>>();

        for (String baseDN : searchBaseDNs) {

            AbstractLdapSearchTask task = ldapSearchTaskFactory.makeSimpleSearchTask(filter,
                                                                                     baseDN,
                                                                                     configurationData,
                                                                                     ldapCredentials,
                                                                                     serverHealthTask);
            // Set after the factory builds the task, so this limit overrides any count limit the
            // factory put on the task's search controls.
            task.searchControls.setCountLimit(MAX_RESULT_SET);
            tasks.add(task);
        }
        return tasks;
    }

    /**
     * Returns the contacts of one base DN only, never merged across base DNs; never returns null.
     */
    private Set<ContactDataCore> getResultsFromFirstTaskThatCompletes(Set<Callable<Set<ContactDataCore>>> searchTasks) throws LdapException {

        List<Future<Set<ContactDataCore>>> futures = new ArrayList<Future<Set<ContactDataCore>>>(searchTasks.size());
        Set<ContactDataCore> contactsFromLdap = new HashSet<ContactDataCore>();

        // Go ahead and submit all the threads
        for (Callable<Set<ContactDataCore>> task : searchTasks) {
            futures.add(executorCompletionService.submit(task));
        }

        // Go ahead and get results until a task returns contacts or
        // all the base search DNs have been tried
        // The configured search time limit; 0 or less means no limit, as for the search itself.
        int timeLimit = LdapUtils.getActualTimeLimit(configurationData);
        for (int i = 0; i < searchTasks.size(); i++) {

            try {
                Future<Set<ContactDataCore>> completed = (timeLimit > 0)
                        ? executorCompletionService.poll(timeLimit, TimeUnit.MILLISECONDS)
                        : executorCompletionService.take();
                if (completed == null) {
                    throw new TimeoutException("No LDAP search task completed in time");
                }
                Set<ContactDataCore> results = completed.get();

                if (results != null) {
                    // Replaces rather than merges, so earlier empty results are discarded.
                    contactsFromLdap = results;
                    if (contactsFromLdap.size() > 0) {
                        // Tasks still running are left running; they are not cancelled here.
                        break;
                    }
                }
            }
            // Futures will throw exception when the LDAP operation failed
            catch (ExecutionException e) {
                LOGGER.trace("Encountered execution exception while executing LDAP search task. Safe to ignore and continue. ",
                             e);
                /**
                 * An LdapAuthenticationException from any one of the tasks is rethrown to the caller instead of waiting for the remaining tasks
                 **/
                if ((e.getCause() != null) && (e.getCause() instanceof LdapAuthenticationException)) {
                    throw (LdapAuthenticationException) e.getCause();
                }
            } catch (TimeoutException e) {
                LOGGER.warn("The specified time-out limit of "
                            + timeLimit
                            + " milliseconds has been exceeded. Perhaps there is a slow network or a particularly large LDAP tree. "
                            + "Try increasing the configured time-out value. " + e.getMessage() + "; Cause = " + e.getCause());
            } catch (InterruptedException e) {
                LOGGER.warn("LDAP search was interrupted, most likely due to another search task satisfying the search request. " + e.getMessage()
                            + "; Cause = " + e.getCause());
            } catch (CancellationException e) {
                LOGGER.warn("LDAP search task was canceled, most likely due to another search task satisfying the search request. " + e.getMessage()
                            + "; Cause = " + e.getCause());
            } catch (Throwable t) {
                // Any other error is logged and the next finished task is taken.
                LOGGER.warn("Unknown error while executing LDAP search Job. " + t.getMessage() + "; Cause = " + t.getCause());
            }
        }

        LOGGER.debug("Contacts size = " + contactsFromLdap.size());
        return contactsFromLdap;
    }

}
