/*
 * String keys for two user configuration settings, shared as public constants.
 */
package com.cisco.uc.core.broker.presence;

public class CustomUserConfigKeys {
    public static final String ENABLE_DND_NO_NOTIFY = "enableDNDNoNotify";
    public static final String CUP_PREFERRED_DEFAULT_GROUP_KEY = "cupPreferredDefaultGroup";
}
