package com.cisco.uc.core.common.conversation;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * Conversation settings for IM and group chat privacy, plus a conference flag. Either nested
 * object may be null.
 */
public class ConversationConfigCore implements Serializable {

    private static final long serialVersionUID = -8392321024302710162L;

    private boolean isConference;

    private IMConfigCore imConfig;

    private GroupChatPrivacyInfoCore groupChatPrivacyInfo;

    public ConversationConfigCore() {}

    public void setImConfig(IMConfigCore imConfig) {
        this.imConfig = imConfig;

    }

    public IMConfigCore getImConfig() {
        return imConfig;
    }

    public void setGroupChatPrivacyInfo(GroupChatPrivacyInfoCore groupChatPrivacyInfo) {
        this.groupChatPrivacyInfo = groupChatPrivacyInfo;

    }

    public GroupChatPrivacyInfoCore getGroupChatPrivacyInfo() {
        return groupChatPrivacyInfo;
    }

    @Override
    public String toString() {
        // isConference is printed here even though equals ignores it.
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
                .append("imConfig", imConfig)
                .append("groupChatPrivacyInfo", groupChatPrivacyInfo)
                .append("isConference", isConference)
                .toString();
    }

    @Override
    public boolean equals(Object obj) {

        // Both nested objects go through their static null-safe equals, so two null imConfig
        // fields count as equal. isConference is not compared, so configs differing only in that
        // flag compare equal.
        if (obj instanceof ConversationConfigCore) {
            ConversationConfigCore other = (ConversationConfigCore) obj;

            return IMConfigCore.equals(imConfig, other.imConfig) &&
                    GroupChatPrivacyInfoCore.equals(groupChatPrivacyInfo,
                            other.groupChatPrivacyInfo);
        } else {
            return false;
        }
    }

    /**
     * When an incoming media initiation request is received the Core layer calls the CB informing
     * them of the request. At this point if the a Conversation is created for this Media request
     * the core layer can inform the UI and the UI can get the Conversation to get additional
     * information of the media initiation. One of the pieces of information of interest is whether
     * this initiation request was for an ad-hoc or meet-me style conference. This flag indicates
     * that.
     */
    public boolean isConference() {
        return isConference;
    }

    public void setConference(boolean isConference) {
        this.isConference = isConference;
    }
}
