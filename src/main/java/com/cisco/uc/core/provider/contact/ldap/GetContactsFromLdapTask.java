/*
 * Runs one LDAP search under a single base DN and turns its outcome into a contact set and a
 * server-health update. search() passes the encoded filter, searchControls and
 * contactAttributesMapper to ldapService, copies the returned contacts, and on success marks the
 * configured server Connected with NoError. Each kind of failure is mapped to a connection status
 * and error code through updateServerHealth. Certificate, credential, authentication-support and
 * base-DN problems are rethrown as LdapException types. Time limits, size limits, interruptions
 * and communication failures are only logged. In every case that returns normally, the set is also
 * stored in resultSet.
 */
package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ldap.LdapAuthenticationException;
import com.cisco.uc.core.provider.common.ldap.LdapAuthenticationNotSupportedException;
import com.cisco.uc.core.provider.common.ldap.LdapException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.naming.NamingException;
import javax.net.ssl.SSLHandshakeException;

import org.apache.commons.lang.StringUtils;
import org.springframework.dao.DataAccessResourceFailureException;
import org.springframework.ldap.AuthenticationException;
import org.springframework.ldap.AuthenticationNotSupportedException;
import org.springframework.ldap.CommunicationException;
import org.springframework.ldap.InterruptedNamingException;
import org.springframework.ldap.ServiceUnavailableException;
import org.springframework.ldap.SizeLimitExceededException;
import org.springframework.ldap.TimeLimitExceededException;

/**
 * This Callable class is a LDAP search task to return a list of LDAP contacts matching a search criteria. <br/>
 * <p/>
 **/
class GetContactsFromLdapTask extends AbstractLdapSearchTask {

    /**
     * GetContactsFromLdapTask constructor
     */
    protected GetContactsFromLdapTask() {
    }

    /**
     * Searches the LDAP server specified in the configuration for a single baseDN
     */
    @Override
    public synchronized Set<ContactDataCore> search() throws LdapException {
        // Starts empty, so a failure that is only logged returns an empty set rather than null.
        Set<ContactDataCore> contacts = Collections.synchronizedSet(new HashSet<ContactDataCore>());

        try {
            LOGGER.trace("Searching LDAP. BaseDN = " + baseDN + " Filter = " + filter.encode());

            // Any count or time limit the job placed on searchControls is enforced here; exceeding
            // it is caught below, and nothing from this call is kept.
            List<ContactDataCore> contactList = ldapService.search(baseDN,
                                                                   filter.encode(),
                                                                   searchControls,
                                                                   contactAttributesMapper);

            // Copying into a HashSet drops entries that ContactDataCore.equals treats as equal, so
            // the result can be smaller than contactList.
            Iterator<ContactDataCore> contactIter = contactList.iterator();

            while (contactIter.hasNext()) {
                contacts.add(contactIter.next());
            }

            // Update the health status
            updateServerHealth(ServerConnectionStatusCore.Connected,
                               CoreExceptionErrorCode.NoError,
                               configurationData.getLdapServer());

        } catch (CommunicationException e) {

            // Walks the whole cause chain, not just the direct cause, because an SSL handshake
            // failure can be wrapped several levels deep.
            Throwable cause = e.getCause();

            while (cause != null) {

                if (cause instanceof SSLHandshakeException) {
                    LOGGER.error("SSLHandshakeException communicating with LDAP server. Check that you have the correct certs in the cert directory.");
                    String message = "Unable to establish secure connection to LDAP server. Check your security configuration, and determine if you need to include a valid cert.";
                    LOGGER.error(message, e);
                    updateServerHealth(ServerConnectionStatusCore.NotConfigured,
                                       CoreExceptionErrorCode.ServiceConfigInvalid,
                                       configurationData.getLdapServer());
                    // Thrown as an authentication exception so that GetFirstMatchLdapSearchJob,
                    // which rethrows an LdapAuthenticationException from any task, stops waiting
                    // on the other base DNs.
                    throw new LdapAuthenticationException(CoreExceptionErrorCode.ServiceConfigInvalid, message);
                }
                cause = cause.getCause();
            }

            // The loop above ends only with cause null, since its other exit throws, so this
            // branch runs for every CommunicationException without an SSL handshake failure in its
            // chain.
            if (cause == null) {
                LOGGER.error("Failed to communicate with LDAP server. ", e);
                updateServerHealth(ServerConnectionStatusCore.Disconnected,
                                   CoreExceptionErrorCode.ServiceNetworkServerUnavailable,
                                   configurationData.getLdapServer());
            }
        } catch (ServiceUnavailableException e) {
            LOGGER.error("LDAP service is unavailable. ", e);
            updateServerHealth(ServerConnectionStatusCore.Disconnected,
                               CoreExceptionErrorCode.ServiceNetworkServerUnavailable,
                               configurationData.getLdapServer());
        } catch (TimeLimitExceededException e) {
            // Server health is left unchanged here, so a slow search does not mark the server as
            // down; the empty set is returned.
            LOGGER.warn("The LDAP search failed to complete within the specified time limit of " + configurationData.getLdapSearchTimeLimit()
                        + " milliseconds. " + e.getMessage());

        } catch (AuthenticationException e) {
            String message;
            message = "Authentication failed with LDAP server. Recheck LDAP configuration and credentials.";
            LOGGER.error(message, e);
            updateServerHealth(ServerConnectionStatusCore.NotConfigured,
                               CoreExceptionErrorCode.ServiceCredentialsRejected,
                               configurationData.getLdapServer());
            // Rethrown so the caller sees rejected credentials instead of an empty result.
            throw new LdapAuthenticationException(CoreExceptionErrorCode.ServiceCredentialsRejected, message);
        } catch (AuthenticationNotSupportedException e) {
            String message;
            message = "LDAP server does not support authentication. ";
            LOGGER.error(message, e);
            updateServerHealth(ServerConnectionStatusCore.NotConfigured,
                               CoreExceptionErrorCode.ServiceConfigInvalid,
                               configurationData.getLdapServer());
            throw new LdapAuthenticationNotSupportedException(CoreExceptionErrorCode.ServiceConfigInvalid, message);
        } catch (SizeLimitExceededException e) {
            // Logged only; any partial matches are discarded and server health is left unchanged.
            LOGGER.error("LDAP contains more matches than the Client asked for. ", e);
        } catch (InterruptedNamingException t) {
            // Also raised when the job cancels this task after another base DN has already
            // answered, so it is not treated as a server fault.
            LOGGER.warn("Task cancelled or time-out exceeded for LDAP operation. " + t.getMessage());
        } catch (DataAccessResourceFailureException e) {
            LOGGER.warn("Problem getting a connection from the LDAP connection pool");

            // Only the direct cause is checked; an authentication failure nested deeper falls
            // through, is logged as a pool problem, and the method returns the empty set without
            // any health update.
            if (e.getCause() instanceof AuthenticationException) {
                String message;
                message = "Authentication failed with LDAP server. Please recheck LDAP configuration and credentials.";
                LOGGER.error(message);
                updateServerHealth(ServerConnectionStatusCore.NotConfigured,
                                   CoreExceptionErrorCode.ServiceCredentialsRejected,
                                   configurationData.getLdapServer());
                // This constructor takes only the message; the ServiceCredentialsRejected code is
                // recorded through the health update above.
                throw new LdapAuthenticationException(message);
            }
        } catch (Throwable t) {
            String exceptionMessage = t.getMessage();
            LOGGER.error("Problem connecting to LDAP. " + exceptionMessage);

            // The cases are told apart by text in the exception's own message, not by a typed
            // error code.
            if ((t.getCause() != null) && (t.getCause() instanceof NamingException)) {
                String errorMessage = null;
                /**
                 * LDAP error code 1 together with a blank password is reported as a missing password. Other causes for error code 1 are handled in the else clause below
                 **/
                if ((exceptionMessage != null) && (exceptionMessage.contains("error code 1") && (StringUtils.isBlank(ldapCredentials.getPassword())))) {
                    // Reached only when the password is blank; a message with "error code 1" and a
                    // non-blank password goes to the else branch. Since contains() matches
                    // substrings, a message with "error code 16" and a blank password also lands
                    // here.
                    errorMessage = "Problem connecting to LDAP. LDAP password is null. Please recheck LDAP credentials and configuration.";
                    LOGGER.error(errorMessage);
                    updateServerHealth(ServerConnectionStatusCore.NotConfigured,
                                       CoreExceptionErrorCode.ServiceCredentialsNoPassword,
                                       configurationData.getLdapServer());
                    throw new LdapAuthenticationException(CoreExceptionErrorCode.ServiceCredentialsNoPassword, errorMessage);
                }
                /**
                 * LDAP error code 34 is reported as invalid search base DNs, so the configured search base DNs are added to the logged error message
                 **/
                else if ((exceptionMessage != null) && (exceptionMessage.contains("error code 34"))) {
                    errorMessage = "Problem searching LDAP. Please recheck LDAP search base DNs.";
                    // Logs all four configured base DNs, whichever one this task searched, since
                    // the message does not say which one was invalid.
                    String baseDNs = " Base DN 1 is : " + configurationData.getLdapBaseDN1() + ". Base DN 2 is : " + configurationData.getLdapBaseDN2()
                                     + ". Base DN 3 is : " + configurationData.getLdapBaseDN3() + ". Base DN 4 is : " + configurationData.getLdapBaseDN4();
                    LOGGER.error(errorMessage + baseDNs);
                    updateServerHealth(ServerConnectionStatusCore.NotConfigured,
                                       CoreExceptionErrorCode.LdapSearchFailed,
                                       configurationData.getLdapServer());
                    // Marked NotConfigured rather than Disconnected, because the server answered
                    // and the configuration is at fault.
                    throw new LdapException(CoreExceptionErrorCode.LdapSearchFailed, errorMessage);
                } else {
                    // Catch-all for other naming causes: the server is marked Disconnected and the
                    // error is rethrown.
                    errorMessage = "Problem connecting to LDAP. "
                                   + t.getMessage()
                                   + ". Please recheck LDAP configuration and credentials and LDAP server logs.";
                    LOGGER.error(errorMessage);
                    updateServerHealth(ServerConnectionStatusCore.Disconnected,
                                       CoreExceptionErrorCode.ServiceNetworkServerUnavailable,
                                       configurationData.getLdapServer());
                    throw new LdapException(CoreExceptionErrorCode.ServiceNetworkServerUnavailable, errorMessage);
                }
            } else {
                // A failure without a NamingException cause sets the status to Unknown and is not
                // rethrown, so the caller receives the empty set.
                LOGGER.error("Problem communicating with LDAP. ", t);
                updateServerHealth(ServerConnectionStatusCore.Unknown,
                                   CoreExceptionErrorCode.ServiceUnexpectedError,
                                   configurationData.getLdapServer());
            }
        }

        // Stored in the inherited field as well as returned, so the last result stays readable
        // after the call.
        resultSet = contacts;
        return resultSet;
    }
}
