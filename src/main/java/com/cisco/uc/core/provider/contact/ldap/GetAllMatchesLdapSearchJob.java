package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.provider.common.ldap.LdapCredentials;
import com.cisco.uc.core.provider.common.ldap.LdapException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.springframework.ldap.filter.Filter;

/**
 * This class is a encapsulates the execution of a search for LDAP contacts. <br/>
 * It uses a time-out and will wait for a response from all LDAP servers until that timeout expires and will return whatever responses the LDAP servers successfully returned
 * before that timeout expires. <br\>
 * It collects matches from all search base DNs, up to the given upper limit.
 * <p/>
 **/
class GetAllMatchesLdapSearchJob extends AbstractLdapSearchJob {

    /**
     * Caps the total contacts collected across all base DNs; the same value is also passed to each
     * search task.
     */
    private int upperLimit;


    GetAllMatchesLdapSearchJob(CDSConfigData configurationData,
                               LdapServerHealthData serverHealthTask,
                               LdapCredentials ldapCredentials,
                               LdapSearchTaskFactory ldapSearchTaskFactory,
                               ExecutorService executorService,
                               Filter filter,
                               int upperLimit) {
        super(configurationData, serverHealthTask, ldapCredentials, ldapSearchTaskFactory, executorService, filter);
        this.upperLimit = upperLimit;
    }

    /**
     * {@inheritDoc}
     *
     * @throws LdapException
     */
    @Override
    public Set<ContactDataCore> getContacts() throws LdapException {
        return getContactsFromLdap();
    }

    /**
     * Synchronized, so one job instance runs one collection at a time; the server health update
     * runs only after the results loop has finished.
     */
    private synchronized Set<ContactDataCore> getContactsFromLdap() {
        LOGGER.debug("Getting a maximum of " + upperLimit + " contacts from LDAP.");

        Set<ContactDataCore> contacts = Collections.synchronizedSet(new TreeSet<ContactDataCore>());

        // Create a task for each search DN
        Set<Callable<Set<ContactDataCore>>> tasks = getTaskForEachSearchDN(filter, upperLimit);

        contacts = getResultsFromAllTasksThatComplete(tasks);

        // Runs after all results were taken, so it sees whatever the tasks recorded in
        // serverHealthTask during this search.
        handleServerHealthUpdate(serverHealthTask.getServerHealthInformation());

        return contacts;
    }


    /**
     * One task per configured base DN. The HashSet gives no defined order, so tasks are not
     * submitted in base DN order.
     */
    private Set<Callable<Set<ContactDataCore>>> getTaskForEachSearchDN(Filter filter, int upperLimit) {
        Set<Callable<Set<ContactDataCore>>> tasks = new HashSet<Callable<Set<ContactDataCore>>>();

        for (String baseDN : searchBaseDNs) {

            AbstractLdapSearchTask task = ldapSearchTaskFactory.makeStringMatchingSearchTask(filter,
                                                                                             baseDN,
                                                                                             configurationData,
                                                                                             ldapCredentials,
                                                                                             serverHealthTask,
                                                                                             upperLimit);
            tasks.add(task);
        }
        return tasks;
    }

    private Set<ContactDataCore> getResultsFromAllTasksThatComplete(Set<Callable<Set<ContactDataCore>>> searchTasks) {
        Set<ContactDataCore> contactsFromLdap = new HashSet<ContactDataCore>();

        // Go ahead and submit all the threads
        for (Callable<Set<ContactDataCore>> task : searchTasks) {
            // All tasks are submitted before any result is taken, so the base DNs are searched
            // concurrently and results arrive in completion order.
            executorCompletionService.submit(task);
        }

        // Go ahead and get results until we've gotten results from all
        // the base search DNs or
        // until we've collected enough contacts
        // The configured search time limit; 0 or less means no limit, as for the search itself.
        int timeLimit = LdapUtils.getActualTimeLimit(configurationData);
        for (int taskIndex = 0; (taskIndex < searchTasks.size()) && (contactsFromLdap.size() < upperLimit); taskIndex++) {
            try {
                // poll() waits up to the time limit for the next finished task, whichever base DN it searched.
                Future<Set<ContactDataCore>> future = (timeLimit > 0)
                        ? executorCompletionService.poll(timeLimit, TimeUnit.MILLISECONDS)
                        : executorCompletionService.take();
                if (future == null) {
                    throw new TimeoutException("No LDAP search task finished within the time limit.");
                }
                Set<ContactDataCore> results = future.get();

                if ((results != null) && (results.size() > 0) && (contactsFromLdap.size() < upperLimit)) {

                    // Adds one by one so the total never passes upperLimit; a contact already
                    // present from another base DN does not raise the count.
                    for (ContactDataCore contact : results) {
                        if (contactsFromLdap.size() < upperLimit) {
                            contactsFromLdap.add(contact);
                        } else {
                            break;
                        }
                    }
                }
            }
            /**
             * Futures will throw exception when the LDAP operation failed
             **/
            catch (ExecutionException e) {
                // A failed task still uses up one iteration, so the loop moves on to the next
                // finished task.
                LOGGER.trace("Encountered execution exception while executing LDAP search task. Safe to ignore and continue. ",
                             e);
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
                LOGGER.warn("Unknown error while executing LDAP search Job. " + t.getMessage() + "; Cause = " + t.getCause());
            }
        }

        LOGGER.debug("Contacts size = " + contactsFromLdap.size());
        return contactsFromLdap;
    }
}
