/*
 * Routes configuration change events from the config service to the code that consumes them. Local
 * user data (LUD) listeners are kept in a list, and each one is called on its own executor task.
 * LUD changes and capability changes are also published to subscribed clients through a
 * ConfigProducerImpl bound to the owning service. Network admin, config data and both dial rule
 * listener kinds go to separate managers, one per kind. The PM user data, PM admin data, line and
 * phone listeners are single slots, called on the caller's thread. Client subscribe, unsubscribe
 * and refresh calls are forwarded to the producer unchanged.
 */
package com.cisco.uc.core.broker.config;

import com.cisco.uc.core.broker.phone.LineConfigListener;
import com.cisco.uc.core.common.CSFThreadFactory;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.GenericListener;
import com.cisco.uc.core.common.config.ConfigCRUDDataCore;
import com.cisco.uc.core.common.config.LocalFileConfigError;
import com.cisco.uc.core.common.config.NetworkAdminConfigDataChangeListener;
import com.cisco.uc.core.common.config.NetworkUserConfigDataChangeListener;
import com.cisco.uc.core.common.config.NetworkUserConfigDataCore;
import com.cisco.uc.core.common.config.UserPreferenceChangeListener;
import com.cisco.uc.core.common.phone.LineInfo;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.apache.log4j.Logger;

public class ConfigListenerManager {

    private static final Logger log = Logger .getLogger("ConfigService");

    // Manage local user data subscribers
    private List<UserPreferenceChangeListener>_ludListeners = Collections.synchronizedList(new ArrayList<UserPreferenceChangeListener>());

    // Notify listeners of provisioned Admin data changes
    private NetworkAdminConfigListenerManager nadListenerMgr = null;

    /**
     * Single slot: addPMNUDListener replaces any earlier listener rather than keeping both.
     */
    private NetworkUserConfigDataChangeListener pmNUDlistener = null; // Updated user data

    private NetworkAdminConfigDataChangeListener pmNADlistener = null;

    private PhoneConfigListener phoneConfigListener = null;

    private LineConfigListener lineConfigListener = null;

    private DirLookupDialRulesChangeListenerManager dirLookupDialRulesListenerMgr = null;

    private  AppDialRulesChangeListenerManager appDialRulesListenerMgr = null;

    private ConfigProducerImpl _configProducer = null;

    /**
     * Set by init and cleared by destroy; callers read it through isInitialized.
     */
    private boolean _initialized = false;

    /**
     * Passed to CSFThreadFactory.newThreadExecutor together with KEEP_ALIVE when the executor
     * below is created.
     */
    private static final int POOL_SIZE = 8;

    private static final int KEEP_ALIVE = 10;

    // create executor for handling Config notifications
    private ExecutorService _executor = CSFThreadFactory.newThreadExecutor("config", POOL_SIZE, KEEP_ALIVE);

    /**
     * Built in the owner constructor and handles add, remove and notify for config data listeners.
     */
    private ConfigDataListenerManager configDataListenerMgr;

    /**
     * One queued delivery of a data change to one listener. The catch logs any Exception, so a
     * listener that throws ends only its own task and the other queued notifications still run.
     */
    private class ConfigLUDNotifier implements Runnable {
        private UserPreferenceChangeListener _listener = null;

        private ConfigCRUDDataCore _data = null;

        public ConfigLUDNotifier(UserPreferenceChangeListener listener, ConfigCRUDDataCore dataObj) {
            _listener = listener;
            _data = dataObj;
        }

        @Override
        public void run() {
            try {
                log.debug("Notifying Local User Data (LUD) listener about data change..." + getListenerDetails(_listener));
                _listener.onUserPrefDataChange(_data);
            } catch (Exception e) {
                log.error("Local User Data (LUD) notifier thread error", e);
            }
        }

    }

    /**
     * Same pattern as ConfigLUDNotifier, but it passes a LocalFileConfigError to onUserPrefError.
     */
    private class ConfigLUDErrorNotifier implements Runnable {
        private UserPreferenceChangeListener _listener = null;

        private LocalFileConfigError _error = null;

        public ConfigLUDErrorNotifier(UserPreferenceChangeListener listener, LocalFileConfigError error) {
            _listener = listener;
            _error = error;
        }

        @Override
        public void run() {
            try {
                log.debug("Notifying Local User Data (LUD) listener about Error..." + getListenerDetails(_listener));
                _listener.onUserPrefError(_error);
            } catch (Exception e) {
                log.error("Local User Data (LUD) error notifier thread error", e);
            }
        }

    }

    /**
     * Leaves the managers and the producer null, so usable instances come only from the owner
     * constructor.
     */
    @SuppressWarnings("unused")
    private ConfigListenerManager() {

    }

    /**
     * Every delegated manager and the producer are bound to the same owning service.
     */
    public ConfigListenerManager(ConfigServiceCoreImpl svcOwner) {

        nadListenerMgr = new NetworkAdminConfigListenerManager(svcOwner);

        dirLookupDialRulesListenerMgr = new DirLookupDialRulesChangeListenerManager(svcOwner);

        appDialRulesListenerMgr = new AppDialRulesChangeListenerManager(svcOwner);

        configDataListenerMgr = new ConfigDataListenerManager(svcOwner);

        // init runs before setProducer. setProducer binds the publisher and marks the producer
        // initialized, so the producer's checkInit passes only after this constructor has
        // finished.
        _configProducer = new ConfigProducerImpl();
        _configProducer.init();
        _configProducer.setProducer(svcOwner);
    }

    public void init() {
        _initialized = true;
    }

    public boolean isInitialized() {
        return _initialized;
    }

    /**
     * Drops all LUD listeners and both PM slots. The line and phone slots, the delegated managers,
     * the producer and the executor keep their current values.
     */
    public void destroy() {
        _initialized = false;

        _ludListeners.clear();

        this.pmNUDlistener = null;
        this.pmNADlistener = null;
    }

    /**
     * The producer adds the client and publishes the snapshots and capabilities under one lock.
     * Its checkInit exceptions propagate to the caller here.
     */
    public void subscribe(ClientID clientId, List<ConfigServiceSnapshot> snapshots, List<ConfigServiceCapabilities> currentCaps) {
        if (log.isDebugEnabled()) {
            log.debug("Entering subscribe");
        }

        _configProducer.subscribe(clientId, snapshots, currentCaps);
    }

    public void unsubscribe(ClientID clientId) {
        if (log.isDebugEnabled()) {
            log.debug("Entering unsubscribe");
        }

        _configProducer.unsubscribe(clientId);
    }

    /**
     * Publishes the snapshots again under the producer's filter for this client, without adding or
     * removing a subscription.
     */
    public void refresh(ClientID clientId, List<ConfigServiceSnapshot> snapshots, List<ConfigServiceCapabilities> currentCaps) {
        if (log.isDebugEnabled()) {
            log.debug("Entering refresh");
        }

        _configProducer.refresh(clientId, snapshots, currentCaps);
    }

    /**
     * The identity hash tells apart two listener instances of the same class in the logs. The
     * three overloads share this body and differ only in parameter type.
     */
    private String getListenerDetails(UserPreferenceChangeListener listener) {
        String details = "Listener=" + System.identityHashCode(listener) + ", className=" + listener.getClass().getSimpleName();

        return details;
    }

    private String getListenerDetails(NetworkUserConfigDataChangeListener listener) {
        String details = "Listener=" + System.identityHashCode(listener) + ", className=" + listener.getClass().getSimpleName();

        return details;
    }

    @SuppressWarnings("unused")
    private String getListenerDetails(NetworkAdminConfigDataChangeListener listener) {
        String details = "Listener=" + System.identityHashCode(listener) + ", className=" + listener.getClass().getSimpleName();

        return details;
    }

    // Subscribers

    public synchronized void addLUDListener(UserPreferenceChangeListener listener) {
        if (log.isDebugEnabled()) {
            log.debug("Entering addLUDListener, " + getListenerDetails(listener));
        }

        // A null listener is rejected. A listener already present, compared by equals, is only
        // logged, so each listener gets one task per notification.
        if (null == listener) {
            throw new IllegalArgumentException("Invalid Local User Data (LUD) listener");
        }

        if (_ludListeners.contains(listener)) {
            log.warn("Local User Data (LUD) listener already set as a listener. " + getListenerDetails(listener));
            return;
        }

        _ludListeners.add(listener);

        if (log.isDebugEnabled()) {
            log.debug("Exiting addLUDListener");
        }
    }

    public synchronized void removeLUDListener(UserPreferenceChangeListener listener) {
        if (log.isDebugEnabled()) {
            log.debug("Entering removeLUDListener");
        }

        // Removing a listener that is not present only logs a warning.
        if (null == listener) {
            throw new IllegalArgumentException("Invalid Local User Data (LUD) listener");
        }

        if (!_ludListeners.contains(listener)) {
            log.warn("Local User Data (LUD) listener not found as a current listener. " + getListenerDetails(listener));
            return;
        }

        _ludListeners.remove(listener);

        if (log.isDebugEnabled()) {
            log.debug("Exiting removeLUDListener");
        }
    }

    /**
     * Queues one ConfigLUDNotifier per listener, all sharing the same dataObj, then publishes to
     * the producer whether or not any listener exists. For example, with two listeners, two tasks
     * are queued and one publish follows. The method does not wait for the tasks, so listeners may
     * run after the publish.
     */
    public synchronized void notifyLUDListeners(ConfigCRUDDataCore dataObj) {
        if (log.isDebugEnabled()) {
            log.debug("Entering notifyLUDListeners");
        }

        if (null == _ludListeners || _ludListeners.size() == 0) {
            log.info("No Local User Data (LUD) listeners defined");
        } else {
            if (log.isDebugEnabled()) {
                log.debug("Notifying " + _ludListeners.size() + " Local User Data (LUD) listeners");
                log.debug("Config data is: " + dataObj.toString());
            }

            for (UserPreferenceChangeListener listener : _ludListeners) {
                _executor.execute(new ConfigLUDNotifier(listener, dataObj));
            }
        }
        // publish to the world
        _configProducer.notifyLocalUserDataChange(dataObj);

        if (log.isDebugEnabled()) {
            log.debug("Exiting notifyLUDListeners");
        }
    }

    /**
     * Errors reach LUD listeners only; unlike notifyLUDListeners, nothing is published through the
     * producer.
     */
    public synchronized void notifyLUDListenersOfError(LocalFileConfigError errObj) {
        if (log.isDebugEnabled()) {
            log.debug("Entering notifyLUDListenersOfError");
        }

        if (null == _ludListeners || _ludListeners.size() == 0) {
            log.info("No Local User Data (LUD) listeners defined");
        } else {
            if (log.isDebugEnabled()) {
                log.debug("Notifying " + _ludListeners.size() + " Local User Data (LUD) listeners of ERROR");
            }

            for (UserPreferenceChangeListener listener : _ludListeners) {
                _executor.execute(new ConfigLUDErrorNotifier(listener, errObj));
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("Exiting notifyLUDListenersOfError");
        }
    }

    /**
     * Capability changes go only to the producer. Because the method is synchronized on this
     * manager, this publish does not interleave with the LUD notify methods.
     */
    public synchronized void notifyClientOfCapsChange(List<ConfigServiceCapabilities> newCapabilities) {
        if (log.isDebugEnabled()) {
            log.debug("Entering notifyClientOfCapsChange");
        }

        // publish to the world
        _configProducer.notifyLocalFileCapsChange(newCapabilities);
    }

    /**
     * NAD listeners are kept by nadListenerMgr, which can hold more than one, unlike the single PM
     * NAD slot.
     */
    public void addNADListener(GenericListener listener) {
        nadListenerMgr.addListener(listener);
    }

    public void removeNADListener(GenericListener listener) {
        nadListenerMgr.removeListener(listener);
    }

    public void notifyNADListeners(Object dataObj) {
        nadListenerMgr.notifyListeners(dataObj);
    }

    // User Config data changes
    public void addPMNUDListener(NetworkUserConfigDataChangeListener listener) {
        this.pmNUDlistener = listener;
    }

    public void removePMNUDListener() {
        this.pmNUDlistener = null;
    }

    /**
     * Runs the listener on the caller's thread, so any exception it throws reaches the caller,
     * unlike the executor-based LUD path. With no listener set, the data is dropped after a
     * warning.
     */
    public void notifyPMNUDListener(NetworkUserConfigDataCore data) {
        if (null == pmNUDlistener) {
            log.warn("No PM Network User Data (NUD) listener defined");
        } else {
            pmNUDlistener.onNetworkUserConfigDataChange(data);
        }
    }

    // Admin Config data changes

    public void addPMNADListener(NetworkAdminConfigDataChangeListener listener) {
        this.pmNADlistener = listener;
    }

    public void removePMNADListener() {
        this.pmNADlistener = null;
    }

    /**
     * Same single-slot, caller-thread delivery as notifyPMNUDListener.
     */
    public void notifyPMNADListener(Object data) {
        if (null == pmNADlistener) {
            log.warn("No PM Network Admin Data (NAD) listener defined");
        } else {
            pmNADlistener.onNetworkAdminConfigDataChange(data);
        }
    }

    // line listener
    public void setLineConfigListener(LineConfigListener listener) {
        lineConfigListener = listener;
    }

    public void removeLineConfigListener() {
        lineConfigListener = null;
    }

    /**
     * Calls the line listener directly; with none set, the update is dropped after a warning.
     */
    public void notifyLineConfigListener(LineInfo lineInfo) {
        log.debug("Entering notifyLineConfigListener");
        if (null == lineConfigListener) {
            log.warn("No Line Config listener defined");
        } else {
            lineConfigListener.onLocalParticipantLineStatusUpdate(lineInfo);
        }
    }

    // phone config listener
    public void setPhoneConfigListener(PhoneConfigListener listener) {
        phoneConfigListener = listener;
    }

    public void removePhoneConfigListener() {
        phoneConfigListener = null;
    }

    /**
     * Calls the phone listener directly; with none set, the config is dropped after a warning.
     */
    public void notifyPhoneConfigListener(PhoneConfig phoneConfig) {
        log.debug("Entering notifyPhoneConfigListener");
        if (null == phoneConfigListener) {
            log.warn("No Phone Config listener defined");
        } else {
            phoneConfigListener.onPhoneConfigAvailable(phoneConfig);
        }
    }

    public void addConfigDataListener(GenericListener listener) {
        configDataListenerMgr.addListener(listener);
    }

    public void removeConfigDataListener(GenericListener listener) {
        configDataListenerMgr.removeListener(listener);
    }

    public void notifyConfigDataListeners(Object dataObj) {
        configDataListenerMgr.notifyListeners(dataObj);
    }

    //Dir lookup dial rules
    public void addDirLookupDialRulesListener(GenericListener listener) {
        dirLookupDialRulesListenerMgr.addListener(listener);
    }

    public void removeDirLookupDialRulesListener(GenericListener listener) {
        dirLookupDialRulesListenerMgr.removeListener(listener);
    }

    /**
     * The payload is logged at debug level through its toString before it is handed to the
     * manager.
     */
    public void notifyDirLookupDialRulesListeners(Object dataObj) {
        log.debug(dataObj);
        dirLookupDialRulesListenerMgr.notifyListeners(dataObj);
    }

    //App dial rules
    public void addAppDialRulesListener(GenericListener listener) {
        appDialRulesListenerMgr.addListener(listener);
    }

    public void removeAppDialRulesListener(GenericListener listener) {
        appDialRulesListenerMgr.removeListener(listener);
    }

    /**
     * Same as the directory lookup path, but it uses the application dial rules manager.
     */
    public void notifyAppDialRulesListeners(Object dataObj) {
        log.debug(dataObj);
        appDialRulesListenerMgr.notifyListeners(dataObj);
    }

}
