/*
 * Runs one LDAP search with the task's base DN, filter and search controls, and maps each returned
 * entry into a contact. search() calls getContacts with the upper limit, catches each kind of
 * Spring LDAP failure, records a connection status and error code through updateServerHealth, and
 * stores the outcome in the shared resultSet field. Authentication failures are rethrown as this
 * module's checked exceptions, while other failures leave an empty set.
 */
package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ldap.LdapAuthenticationException;
import com.cisco.uc.core.provider.common.ldap.LdapAuthenticationNotSupportedException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.naming.NameClassPair;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.SearchResult;

import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.ldap.AuthenticationException;
import org.springframework.ldap.AuthenticationNotSupportedException;
import org.springframework.ldap.CommunicationException;
import org.springframework.ldap.ServiceUnavailableException;
import org.springframework.ldap.SizeLimitExceededException;
import org.springframework.ldap.TimeLimitExceededException;
import org.springframework.ldap.core.NameClassPairCallbackHandler;

/**
 * Uses inherited state (baseDN, filter, searchControls, ldapService, contactAttributesMapper,
 * configurationData), which must be set before search() runs, since filter.encode() is called at
 * once.
 */
public class SearchLdapBySearchStringTask extends AbstractLdapSearchTask {

    /**
     * Being protected, this constructor can only be called by subclasses or code in the same
     * package.
     */
    protected SearchLdapBySearchStringTask() {
    }

    /**
     * synchronized stops two calls on one task from interleaving their writes to searchControls
     * and resultSet.
     */
    @Override
    public synchronized Set<ContactDataCore> search() throws LdapAuthenticationException,
            LdapAuthenticationNotSupportedException {
        LOGGER.trace("Searching LDAP. BaseDN = " + baseDN + " Filter = " + filter.encode());

        // This empty set is what gets returned when getContacts throws; on success it is replaced
        // by the plain HashSet that getContacts builds.
        Set<ContactDataCore> contacts = Collections.synchronizedSet(new HashSet<ContactDataCore>());

        try {
            // upperLimit becomes the server-side count limit in getContacts.
            contacts = this.getContacts(this.upperLimit);
        } catch (CommunicationException ex) {
            LOGGER.error("Failed to communicate with LDAP server. " + ex.getMessage());
            // The server can't be reached, so it is marked Disconnected; nothing is rethrown and
            // the caller gets an empty set.
            updateServerHealth(ServerConnectionStatusCore.Disconnected, CoreExceptionErrorCode.ServiceNetworkServerUnavailable,
                    this.configurationData.getLdapServer());
        } catch (ServiceUnavailableException e) {
            LOGGER.error("LDAP service is unavailable. ", e);
            updateServerHealth(ServerConnectionStatusCore.Disconnected, CoreExceptionErrorCode.ServiceNetworkServerUnavailable,
                    this.configurationData.getLdapServer());
        } catch (AuthenticationException e) {
            String message = "Authentication failed with LDAP server. Username='"
                    + this.ldapCredentials.getUsername() + "'.";
            LOGGER.error(message + e.getMessage());
            // The server answered but rejected the credentials, so it stays Connected with a
            // credentials error.
            updateServerHealth(ServerConnectionStatusCore.Connected, CoreExceptionErrorCode.ServiceCredentialsRejected,
                    this.configurationData
                            .getLdapServer());
            // The thrown exception carries only the username message; the cause's detail goes to
            // the log alone.
            throw new LdapAuthenticationException(message);
        } catch (AuthenticationNotSupportedException e) {
            String message = "LDAP server does not support authentication. ";
            LOGGER.error(message + e.getMessage());
            updateServerHealth(ServerConnectionStatusCore.Connected, CoreExceptionErrorCode.ServiceConfigInvalid,
                    this.configurationData.getLdapServer());
            throw new LdapAuthenticationNotSupportedException(message);
        } catch (DataAccessResourceFailureException e) {
            LOGGER.warn("Problem getting a LDAP connection", e);
            // An authentication failure wrapped inside a connection failure is handled like a
            // direct one. For any other cause, only the warning is logged, the health is not
            // updated, and an empty set is returned.
            if (e.getCause() instanceof org.springframework.ldap.AuthenticationException) {
                String message = "Authentication failed with LDAP server. Username='"
                        + this.ldapCredentials.getUsername() + "'.";
                LOGGER.error(message);
                updateServerHealth(ServerConnectionStatusCore.Connected,
                        CoreExceptionErrorCode.ServiceCredentialsRejected,
                        this.configurationData.getLdapServer());

                throw new LdapAuthenticationException(message);
            }
        } catch (Throwable t) {
            // If the LDAP server does not support the operation requested we may get this exception.
            if (t.getCause() != null && t.getCause() instanceof OperationNotSupportedException) {
                // OperationNotSupportedException is a subclass of NamingException, so this test
                // must come first, or such causes would be reported as Disconnected.
                LOGGER.warn("Operation not supported by LDAP server. " + t.getMessage());
                updateServerHealth(ServerConnectionStatusCore.Unknown, CoreExceptionErrorCode.ServiceUnexpectedError,
                        this.configurationData.getLdapServer());
            } else if (t.getCause() != null && t.getCause() instanceof NamingException) {
                LOGGER.error("Problem connecting to LDAP. " + t.getMessage());
                updateServerHealth(ServerConnectionStatusCore.Disconnected,
                        CoreExceptionErrorCode.ServiceNetworkServerUnavailable,
                        this.configurationData.getLdapServer());
            } else {
                LOGGER.error("Problem communicating with LDAP. ", t);
                updateServerHealth(ServerConnectionStatusCore.Unknown, CoreExceptionErrorCode.ServiceUnexpectedError,
                        this.configurationData.getLdapServer());
            }
        }

        // resultSet is overwritten on every call, including with an empty set after a failure.
        resultSet = contacts;
        return resultSet;
    }

    private Set<ContactDataCore> getContacts(int limit) {
        final Set<ContactDataCore> contacts = new HashSet<ContactDataCore>();
        // Mutates the shared controls so that the server stops at the limit. For example, with a
        // limit of 50 and 80 matches, at most 50 entries reach the callback before
        // SizeLimitExceededException.
        searchControls.setCountLimit(limit);

        NameClassPairCallbackHandler callbackHandler = new NameClassPairCallbackHandler() {
            @Override
            public void handleNameClassPair(NameClassPair nameClassPair) {
                // The cast relies on the search returning SearchResult objects, which carry the
                // entry's attributes.
                SearchResult searchResult = (SearchResult) nameClassPair;
                try {
                    ContactDataCore contact = contactAttributesMapper.mapFromAttributes(searchResult.getAttributes());
                    // Entries the mapper rejects are skipped, and equal contacts collapse in the
                    // set, so the result can be smaller than the limit.
                    if (null != contact) {
                        contacts.add(contact);
                    }
                } catch (NamingException e) {
                    // A mapping error drops only this entry; the search goes on with the rest.
                    LOGGER.info(e.getMessage());
                }
            }
        };

        try {
            // The callback fills contacts as entries arrive. Exceptions other than the two limit
            // exceptions propagate to search().
            this.ldapService.search(baseDN, this.filter.encode(), this.searchControls, callbackHandler);
        } catch (SizeLimitExceededException e) {
            // More results exist than requested; keep what was collected.
            LOGGER.info("LDAP result set is larger than we requested returning what we have.");
        } catch (TimeLimitExceededException ex) {
            // Entries collected before the timeout are still returned.
            LOGGER.info("The LDAP search failed to complete within the specified time limit of "
                    + this.configurationData.getLdapSearchTimeLimit()
                    + " milliseconds " + ex.getMessage());
        }

        // Reached only when the search finished or stopped at a size or time limit, so hitting a
        // limit still counts as a healthy connection.
        updateServerHealth(ServerConnectionStatusCore.Connected, CoreExceptionErrorCode.NoError,
                this.configurationData.getLdapServer());

        return contacts;
    }

}
