/*
 * Declares the producer that keeps config service subscribers and publishes snapshots, local user
 * data changes, capability changes, network user data changes and errors to them. Implementations
 * must be initialized before the subscribe, refresh and notify operations are used.
 */
package com.cisco.uc.core.broker.config;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.ConfigCRUDDataCore;
import com.cisco.uc.core.common.config.NetworkUserConfigDataCore;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

import java.util.List;

public interface ConfigProducerCore {

    String ENDED_NORMALLY = "normal termination";

    void init();

    void destroy();

    boolean isInitialized();

    void subscribe(ClientID clientId);

    void subscribe(ClientID clientId, List<ConfigServiceSnapshot> snapshots , List<ConfigServiceCapabilities> currentCaps );

    void unsubscribe(ClientID clientId);

    /**
     * Resends snapshot data to an already subscribed client, rather than adding one.
     */
    void refresh(ClientID clientId, List<ConfigServiceSnapshot> snapshots, List<ConfigServiceCapabilities> currentCaps);

    boolean isSubscribed(ClientID clientId);

    void notifyError(String errMsg, CoreExceptionErrorCode errCode, String param);

    void notifyLocalUserDataChange(ConfigCRUDDataCore dataObj);

    void notifyLocalFileCapsChange(List<ConfigServiceCapabilities> newCaps);

    void notifyNetworkUserDataChange(NetworkUserConfigDataCore networkUserData);
}
