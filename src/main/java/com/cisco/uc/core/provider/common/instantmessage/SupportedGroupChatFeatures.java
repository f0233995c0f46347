/*
 * Group chat feature kinds, passed as a collection to onGroupChatSupportedFeaturesUpdated.
 */
package com.cisco.uc.core.provider.common.instantmessage;

public enum SupportedGroupChatFeatures {

    AD_HOC_GROUP_CHAT, PERSISTENT_GROUP_CHAT, PERSISTENT_GROUP_CHAT_HISTORY
}
