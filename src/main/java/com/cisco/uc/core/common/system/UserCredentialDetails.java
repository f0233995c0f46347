package com.cisco.uc.core.common.system;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang.StringUtils;

@XmlRootElement(name = "UserCredentialDetails" )
@XmlAccessorType(XmlAccessType.FIELD)
public final class UserCredentialDetails implements Serializable {
	static final long serialVersionUID = 1206882801434453468L;

	@XmlElement(name = "profileName")
    private String profileName = "";

	/**
	 * Any iteration over this list must hold its lock, as toString and getCredentials do.
	 */
	@XmlElement(name = "credentials")
	List<CredentialsDataCore> credentials = Collections.synchronizedList(new LinkedList<CredentialsDataCore>());

	/**
	 * Default constructor
	 */
	public UserCredentialDetails(){
	    // Empty default constructor
	}

    /**
     * Constructor
     * @param profileName
     * @param credentials
     */
    public UserCredentialDetails(final String profileName, final List<CredentialsDataCore> credentials) {
        this(profileName);

        if (credentials != null) {
            // Copies the given list, so later edits to the caller's list do not reach this object;
            // a null list keeps the empty one.
            this.credentials = Collections.synchronizedList(new LinkedList<CredentialsDataCore>(credentials));
        }
    }

    /**
     * Constructor
     * @param profileName
     */
    public UserCredentialDetails(final String profileName) {

        // A blank or null name leaves profileName as "".
        if (StringUtils.isNotBlank(profileName)) { // Handle null and " " values
            this.profileName = profileName;
        }
    }

    /**
     * @return the profileName
     */
    public String getProfileName() {
        return profileName;
    }

    /**
     * Returns String representation of UserCredentialDetails
     */
    @Override
    public String toString() {
        String retValue = "UserCredentialDetails [ProfileName: "+ profileName + "]";

        // Holding the list's lock keeps concurrent updates from changing it during the loop.
        synchronized (this.credentials) {
            for (CredentialsDataCore creds : this.credentials) {
                retValue += "[" + creds.toString() + "]";
            }
        }

        return retValue;
    }

    /**
     * Returns the live synchronized list; a caller that iterates it must synchronize on it.
     */
    public List<CredentialsDataCore> getCredentials() {
        return this.credentials;
    }

    /**
     * Get the credentials of the specified type
     * @param credentialsType
     * @return
     */
    public CredentialsDataCore getCredentials(final CredentialsType credentialsType) {
        // Returns the first entry of that type, or null when none matches.
        CredentialsDataCore credentials = null;

        synchronized (this.credentials) {
            for (CredentialsDataCore c : this.credentials) {
                if (c.getCredentialsType() == credentialsType) {
                    credentials = c;
                    break;
                }
            }
        }
        return credentials;
    }

    /**
     * Update the list of credentials with the given set of credentials.
     * @param newCredentials
     * @return    true if at least one user credential is modified; false if no credential has been modified. 
     */
    public boolean updateCredentials(List<CredentialsDataCore> newCredentials) {
        if (newCredentials == null)
            return false;    // Nothing to modify

        boolean isUpdated = false;
        for (CredentialsDataCore cred : newCredentials) {
            if (cred == null)
                continue;    // Nothing to modify

            // The lock is taken once per entry, so another thread may see some of newCredentials
            // applied but not yet all. getCredentials re-enters the same lock.
            synchronized (this.credentials) {
                CredentialsDataCore foundCred = this.getCredentials(cred.getCredentialsType());
                if (foundCred != null) {
                    // The old entry is removed before the new one is added, so a type never ends
                    // up with two entries; the replacement goes to the end of the list.
                    this.credentials.remove(foundCred);
                    isUpdated = true;
                }

                // A blank username only removes. For example, a PHONE_SERVICE entry with "" drops
                // the stored phone credentials and returns true if any existed. When a type
                // repeats in newCredentials, the last entry wins.
                if (StringUtils.isNotBlank(cred.getUsername())) {        // Never save empty credentials, but clear them
                    this.credentials.add(cred);
                    isUpdated = true;
                }
            }
        }

        return isUpdated;
    }
}
