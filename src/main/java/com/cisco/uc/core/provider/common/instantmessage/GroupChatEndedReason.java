package com.cisco.uc.core.provider.common.instantmessage;

/**
 * The Enum GroupChatEndedReason. Declares the reason for why Group Chat was ended:
 * <ul>
 * <li><b>NORMAL</b> - Normal ending of group chat.</li>
 * <li><b>KICKED</b> - Participant got kicked out of the group chat.</li>
 * <li><b>BANNED</b> - Participant got banned from being in the group chat.</li>
 * <li><b>DESTROYED</b> - Group chat was destroyed.</li>
 * <li><b>NOW_MEMBERS_ONLY</b> - Room change config, which states the room is now members only, so cannot stay in room.</li>
 * <li><b>AFFILIATION_CHANGED</b> - Affiliation changed for a participant.</li>
 * <li><b>SERVER_SHUTDOWN</b> - Server shutdown.</li>
 * </ul>
 */
public enum GroupChatEndedReason {

    /** Normal ending of group chat. */
    NORMAL,
    /** Participant got kicked out of the group chat. */
    KICKED,
    /** Participant got banned from being in the group chat. */
    BANNED,
    /** Group chat was destroyed. */
    DESTROYED,
    /** Room change config, which states the room is now members only, so cannot stay in room. */
    NOW_MEMBERS_ONLY,
    /** Affiliation changed for a participant. */
    AFFILIATION_CHANGED,
    /** Server shutdown. */
    SERVER_SHUTDOWN
}
