package com.cisco.uc.core.broker.contact;

/**
 * Values reported through the snapshot and capability-change callbacks.
 */
public enum ContactServiceCapabilities {

	LDAP_AVAILABLE_FOR_SEARCHING,
	USER_AUTHENTICATED_WITH_LDAP,
	CONTACT_MANAGEMENT,
	CONTACT_EDIT_ALL_FIELDS,
	//Allows the user to edit their own nickname, independent from being able to edit other contacts personal information.
	CONTACT_EDIT_NICKNAME
}
