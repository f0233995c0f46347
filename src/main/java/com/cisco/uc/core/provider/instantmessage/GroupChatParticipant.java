/*
 * Holds one group chat participant: a fixed JID plus a nickname and status that can change. The
 * constructor is package-private, so instances are created within this package. toString prints
 * the three values as [uri,nick,status].
 */
package com.cisco.uc.core.provider.instantmessage;

import com.cisco.uc.core.common.instantmessage.ParticipantStatus;
import com.cisco.uc.core.provider.cup.addressutils.JID;

public class GroupChatParticipant {
	private JID uri;
	private String nickName;
	private ParticipantStatus status;

	GroupChatParticipant(JID uri, String nickName, ParticipantStatus status) {
		this.uri = uri;
		this.nickName = nickName;
		this.status = status;
	}

	@Override
	public String toString() {
		return "[" + uri + "," + nickName + "," + status + "]";
	}

	public JID getUri() {
		return uri;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String newNickName) {
		this.nickName = newNickName;
	}

	public ParticipantStatus getStatus() {
		return status;
	}

	public void setStatus(ParticipantStatus status) {
		this.status = status;
	}
}
