package com.cisco.uc.core.broker.phone;

/**
 * Softphone variant of <code>BaseCallConversationManagerImpl</code>, adding
 * nothing of its own.
 */
class SoftphoneCallConversationManager extends BaseCallConversationManagerImpl {

}
