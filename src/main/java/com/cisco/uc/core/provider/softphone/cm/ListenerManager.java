package com.cisco.uc.core.provider.softphone.cm;

/**
 * Holder of the provider's listeners. SoftPhoneProviderImpl creates one and offers it through
 * getListenerMgr and setListenerMgr; nothing in the provider reads from it yet, so it has no
 * members.
 */
public class ListenerManager {
}
