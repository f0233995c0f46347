/*
 * Holds four strings filled once by the package-private constructor from a list reply and has no
 * setters. Any of the four may be null when the reply item left it out.
 */
package com.cisco.uc.core.provider.instantmessage;

/**
 * One entry of a chat room's affiliation or role list (owners, admins, members, moderators) as the
 * room reports it to GroupChatSignaller. The jid is the user's real address; nick may be null for
 * affiliates that are not in the room.
 */
public class GroupChatUser {
	private String jid;
	private String nick;
	private String affiliation;
	private String role;

	GroupChatUser(String jid, String nick, String affiliation, String role) {
		this.jid = jid;
		this.nick = nick;
		this.affiliation = affiliation;
		this.role = role;
	}

	@Override
	public String toString() {
		// Prints the four fields in brackets, separated by commas; a missing field prints as null.
		return "[" + jid + "," + nick + "," + affiliation + "," + role + "]";
	}

	public String getJid() {
		return jid;
	}

	public String getNick() {
		return nick;
	}

	public String getAffiliation() {
		return affiliation;
	}

	public String getRole() {
		return role;
	}
}
