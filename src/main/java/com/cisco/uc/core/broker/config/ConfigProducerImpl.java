/*
 * Publishes config service events to subscribed clients. setProducer wraps the given Producer with
 * PublisherProxy, and that one object is used both as the ConfigServiceCallback that events are
 * sent on and as the Publisher that holds the subscriber set. Every operation other than init,
 * destroy and isInitialized first passes checkInit, which needs setProducer to have run with no
 * destroy since. Snapshot subscribe, refresh and single-client data changes lock the callback, so
 * a subscriber change or filter stays paired with the publish that follows it.
 */
package com.cisco.uc.core.broker.config;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.config.ConfigCRUDDataCore;
import com.cisco.uc.core.common.config.NetworkUserConfigDataCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.ServiceInternalErrorCoreException;
import com.cisco.uc.core.common.exceptions.ServiceNotInitializedCoreException;
import com.cisco.uc.core.pubsub.publisher.Producer;
import com.cisco.uc.core.pubsub.publisher.Publisher;
import com.cisco.uc.core.pubsub.publisher.PublisherProxy;

import java.util.List;

import org.apache.log4j.Logger;

public class ConfigProducerImpl implements ConfigProducerCore {
    private static final Logger LOG = Logger.getLogger("ConfigService");

    /**
     * Same object as _publisher, seen through the callback interface; it also serves as the lock
     * for the paired publishes.
     */
    private ConfigServiceCallback _publishCallback = null;

    private Publisher _publisher = null;

    private boolean _initialized = false;

    @Override
    public void init() {
        LOG.debug("ConfigProducerImpl init called");

        // Nothing to do.

        LOG.debug("ConfigProducerImpl init completed");

    }

    /**
     * The cast to Publisher needs the proxy to implement that interface too, or it fails here with
     * ClassCastException. A second call replaces both references.
     */
    public void setProducer(Producer producer) {
        _publishCallback = (ConfigServiceCallback) PublisherProxy.newInstance(ConfigServiceCallback.class, producer);
        _publisher = (Publisher) _publishCallback;

        _initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return _initialized;
    }

    @Override
    public void destroy() {
        LOG.debug("Entering destroy");

        _initialized = false;
    }

    /**
     * An uninitialized producer is reported before a null publisher is. The method returns true or
     * throws, never false.
     */
    private boolean checkInit() throws CoreException {
    	
        if (!_initialized) {
        	String msg = "not initialized!"; 
        	LOG.error(msg);
            throw new ServiceNotInitializedCoreException("Config Producer is not initialized properly");
        }

        if (null == _publisher) {
        	String msg = "publisher is null!"; 
        	LOG.error(msg);
            throw new ServiceInternalErrorCoreException("Config producer's publisher was null");
        }

        return true;
    }

    @Override
    public void subscribe(ClientID clientId) {
        LOG.debug("Entering subscribe");

        checkInit();
        _publisher.addSubscriber(clientId, true);
    }

    @Override
    public void subscribe(ClientID clientId, List<ConfigServiceSnapshot> snapshots, List<ConfigServiceCapabilities> currentCaps) {
        LOG.debug("Entering subscribe");

        checkInit();

        // Add subscription and deliver snapshot data atomically
        synchronized (_publishCallback) {
            _publisher.addSubscriber(clientId, true);

            _publishCallback.onConfigSnapshot(snapshots, currentCaps);
        }
    }

    @Override
    public void unsubscribe(ClientID clientId) {
        LOG.debug("Entering unsubscribe");

        checkInit();
        _publisher.removeSubscriber(clientId);
    }

    @Override
    public boolean isSubscribed(ClientID clientId) {
        LOG.debug("Entering isSubscribed");

        checkInit();
        return _publisher.isSubscribed(clientId);
    }

    @Override
    public void notifyError(String logMsg, CoreExceptionErrorCode errCode, String errMsg) {
        LOG.debug("Entering onError");

        checkInit();

        ServiceInternalErrorCoreException tempError = new ServiceInternalErrorCoreException(errMsg);
        tempError.getDetails().put(CoreExceptionDetailKey.ParameterName, errMsg);
        tempError.getDetails().put(CoreExceptionDetailKey.CapabilityName, errCode.name());
        tempError.getDetails().put(CoreExceptionDetailKey.ClientID, logMsg);

        _publishCallback.onError(tempError);
    }

    /**
     * The filter is set and the publish made under the same lock, so this filter is applied to
     * this publish and not to another locked one.
     */
    private void notifySingleClientOfLUDChange(ClientID clientId, ConfigCRUDDataCore dataObj) {
        LOG.debug("Entering notifySingleClientOfLUDChange");

        synchronized (_publishCallback) {
            _publisher.filterNextPublish(clientId);
            _publishCallback.onLocalUserDataChange(dataObj);
        }
        
        if (LOG.isDebugEnabled()) {
        	LOG.debug("Single client ["+ clientId.toString() + "] notified of data change: " + dataObj.toString());
        }
    }

    /**
     * No filter and no lock, so the change goes to every subscriber.
     */
    private void notifyAllClientsOfLUDChange(ConfigCRUDDataCore dataObj) {
        LOG.debug("Entering notifyAllClientsOfLUDChange");
        _publishCallback.onLocalUserDataChange(dataObj);
        
        if (LOG.isDebugEnabled()) {
        	LOG.debug("All clients notified of data change: " + dataObj.toString());
        }
    }

    @Override
    public void notifyLocalUserDataChange(ConfigCRUDDataCore dataObj) {
        LOG.debug("Entering onLocalUserDataChange");

        checkInit();

        ClientID dataOwner = dataObj.getClientId();

        // If the owner is currently subscribed, pass the data ONLY to the owner.
        boolean isSubscribed = _publisher.isSubscribed(dataOwner);

        if (isSubscribed) {
            LOG.debug("notifying just a single client: " + dataOwner.toString() + " of the data change");

            // a) notify just the instance indicated
            notifySingleClientOfLUDChange(dataOwner, dataObj);
        }

        // If the owner is 'ANY_CLIENT', notify the world
        if (dataOwner.equals(ClientID.ANY_CLIENT_CLIENTID)) {
            LOG.debug("notifying ALL clients of the data change");

            // b) notify all listeners
            notifyAllClientsOfLUDChange(dataObj);
        }
    }

    @Override
    public void notifyLocalFileCapsChange(List<ConfigServiceCapabilities> newCaps) {
        LOG.debug("Entering notifyLocalFileCapsChange");

        checkInit();

        _publishCallback.onConfigServiceCapsChanged(newCaps);
    }

    @Override
    public void notifyNetworkUserDataChange(NetworkUserConfigDataCore networkUserData) {
        LOG.debug("Entering onNetworkUserDataChange");

        checkInit();

        _publishCallback.onNetworkUserDataChange(networkUserData);
    }

    @Override
    public void refresh(ClientID clientId, List<ConfigServiceSnapshot> snapshots, List<ConfigServiceCapabilities> currentCaps) {
        LOG.debug("Entering refresh");

        checkInit();

        // Filter next notification for a single client and deliver snapshot data atomically
        synchronized (_publishCallback) {
            _publisher.filterNextPublish(clientId);

            _publishCallback.onConfigSnapshot(snapshots, currentCaps);
        }
    }
}
