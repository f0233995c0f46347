package com.cisco.uc.core.provider.cup.roster;

import com.cisco.uc.core.common.contact.ContactListCore;
import com.cisco.uc.core.common.presence.PresenceStateCore;
import com.cisco.uc.core.provider.cup.addressutils.JID;

import java.util.List;

/**
 * Roster and own-presence operations of the CUP provider. CUPPresenceChangeHandler treats an own
 * presence that is unavailable, has mode xa and has a non-blank status as out of office.
 */
public interface RosterManager
{
	/**
	 * Create a contact list using contacts tracked internally by the roster manager
	 * @return contact list core object
	 */
	public ContactListCore createContactList();

	/**
	 * Add this user to one or more groups in the roster
	 * @param jid the jid of the contact to add/modify
	 * @param nickname nickname presented in the roster for the user
	 * @param groupNames array of group names to place the contact in
	 */
	public void addEntryToGroups(JID jid, String nickname, String[] groupNames);

	/**
	 * Removes an entry from a group within the roster
	 * @param jid the jid of the contact to update
	 * @param groupName group to remove the user from
	 */
	public void removeEntryFromGroup(JID jid, String groupName);

	/**
	 * Remove entry from entire roster
	 * @param jid the jid of the contact to remove
	 */
	public void removeEntryFromRoster(JID jid);

	/**
	 * Add a new group to the roster
	 * @param groupName name of new group
	 */
	public void addGroup(String groupName);

	/**
	 * Set the presence state of the current user
	 * @param presenceState presence of current user
	 * @param customMessage custom/extended/status message to add to presence
	 * @param updateSelf set to true to trigger the server sending you back a copy of presence
	 */
	public void setPresence(PresenceStateCore presenceState, String customMessage, boolean updateSelf);

	/**
	 * Clears to derived presence if we have a cached one
	 */
	public void clearToDerivedPresence();

	/**
	 * List of contacts to remove .
	 * @param listOfAdhocContacts
	 */
	public void removeAdhocSubscriptions(List<JID> listOfAdhocContacts);

	/**
	 * List of contacts to add .
	 * @param listOfAdhocContacts
	 */
	public void requestAdhocSubscriptions(List<JID> listOfAdhocContacts);

	/**
	 * Sets the idle status on our presence
	 * @param setIdleTrue
	 */
	public void setIdle(boolean setIdleTrue);

	/**
	 * Sets the out of office status
	 * @param message non-blank string message to display in presence
	 */
	public void setOutOfOffice(String message);
}
