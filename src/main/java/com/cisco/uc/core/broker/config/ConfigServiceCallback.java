/*
 * Declares the events sent to config service subscribers: snapshots with capabilities, local and
 * network user data changes, errors and capability changes. ConfigProducerImpl sends them through
 * its PublisherProxy.
 */
package com.cisco.uc.core.broker.config;

import com.cisco.uc.core.common.config.ConfigCRUDDataCore;
import com.cisco.uc.core.common.config.NetworkUserConfigDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;

import java.util.List;

public interface ConfigServiceCallback  {

    void onConfigSnapshot(List<ConfigServiceSnapshot> snapshots, List<ConfigServiceCapabilities> currentCaps);

    void onLocalUserDataChange(ConfigCRUDDataCore dataObj);

    void onNetworkUserDataChange(NetworkUserConfigDataCore networkUserData);

    void onError(CoreException error);

    void onConfigServiceCapsChanged(List<ConfigServiceCapabilities> newCaps);

}
