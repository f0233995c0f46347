package com.cisco.uc.core.provider.system;

import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.system.SystemOSEventTypesCore;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.SystemState;
import com.cisco.uc.core.provider.common.system.interfaces.SystemServiceOSEventListener;

/**
 * The system provider default implementation 
 * This class used to manage and implement OS system events
 * This class implements the {@link SystemProviderOSEventListener}
 * @see {@link SystemProviderOSEventListener}
 */
public class SystemProviderImpl extends SystemProvider implements
        SystemProviderOSEventListener {

    /** The system event manager instance */
    private SystemEventManager _eventManager = null;
    /** The Native log manager instance */
    private NativeLogManager _nativeLogManager = null;
    /** The system service listener */
    private SystemServiceOSEventListener _serviceOSEventListener = null;

    /**
     * Default constructor
     */
    public SystemProviderImpl() {
        super(new ProviderID(ProviderType.SystemProviderType));
    }

    /**
     * Constructor
     * @param id the provider id instance
     */
    public SystemProviderImpl(ProviderID id) {
        super(id);
    }

    /**
     * initialize the system monitoring and listen to event
     */
    @Override
    public void init() {
        LOG.debug("Entering init");
        // Guards against a second init registering with the event manager again; a repeated call
        // only logs a warning and leaves the state unchanged.
        if (this.systemState == SystemState.UNINITIALIZED) {
            LOG.debug("Getting Native Log Manager...");
            _nativeLogManager = NativeLogManager.getInstance();
            
            // the manager gets instantiated here....
            LOG.debug("Getting Native System Event Manager...");
            _eventManager = SystemEventManager.getInstance();
            // Registers this provider before monitoring starts, so the event manager has a
            // listener for the first events it reports.
            _eventManager.setListener(this);
            _eventManager.initializeMonitoring();
        
            this.systemState = SystemState.ACTIVE;
        } else {
            LOG.warn("Expected to be in uninitialized state when init was called!  Actual state = " + this.systemState);
        }
        
        LOG.debug("Exiting init");
    }

    /**
     * Cancel the system monitoring and stop listening
     */
    @Override 
    public void destroy() {
        LOG.debug("Entering destroy");
        
        // Null when init never ran, in which case destroy only resets the state.
        if (null != _eventManager) {
            _eventManager.stopMonitoring();
            _eventManager.removeListener();
        }
        
        this.systemState = SystemState.UNINITIALIZED;
        LOG.debug("Exiting destroy");        
    }

    /**
     * Denies the system suspend request
     * @param deny <code>true</code> to deny the request, a <code>false</code>
     * to accept
     */
    @Override 
    public void denySuspendRequest(boolean deny) {
        LOG.debug("Entering denySuspendRequest: deny=" + deny);
        _eventManager.denySuspendRequest(deny);
    }
    
    /**
     * @see {@link SystemProviderOSEventActions}
     */
    @Override 
    public void setServiceAsOSEventListener(SystemServiceOSEventListener listener) {
        LOG.debug("Entering setServiceAsOSEventListener");
        // Replaces any earlier listener; OS events after this go to the new one.
        _serviceOSEventListener = listener;
    }

    /**
     * @see {@link SystemProviderOSEventActions}
     */
    @Override 
    public void removeServiceAsOSEventListener() {
        LOG.debug("Entering removeServiceAsOSEventListener");
        // Events still update the provider state after removal but are no longer delivered.
        _serviceOSEventListener = null;
    }
    
    /**
     * Converts a provider OS event into the matching core OS event type.
     * @param providerOSEvent the provider OS event
     * @return the core OS event type, UNKNOWN if there is no conversion
     */
    public SystemOSEventTypesCore convertToServiceEventType(SystemOSEventMonitoringTypes providerOSEvent) {
        // UNKNOWN is returned for STOPPED, STARTED and any value without a case; a null event
        // throws NullPointerException at the switch.
        SystemOSEventTypesCore serviceOSEvent = SystemOSEventTypesCore.UNKNOWN;
        
        switch (providerOSEvent) {
            case STOPPED:
                LOG.warn("There is NO conversion for provider STOPPED event to Core OS event!");
                break;
            case STARTED:
                LOG.warn("There is NO conversion for provider STARTED event to Core OS event!");
                break;
            case SUSPEND_QUERY:
               // Both suspend variants collapse to the single core SUSPEND event.
               serviceOSEvent = SystemOSEventTypesCore.SUSPEND;
               break;
            case SUSPEND_APM:
               serviceOSEvent = SystemOSEventTypesCore.SUSPEND;
               break;
            case RESUME_AUTOMATIC:
                serviceOSEvent = SystemOSEventTypesCore.RESUME;
                break;
            case RESUME_CRITICAL:
                serviceOSEvent = SystemOSEventTypesCore.RESUME;
                break;
            case RESUME_SUSPEND:
               serviceOSEvent = SystemOSEventTypesCore.RESUME;
               break;
            // Grouped with the resume events, matching isResumeEvent, so the service sees it as
            // RESUME.
            case QUERY_SUSPEND_FAILED:
               serviceOSEvent = SystemOSEventTypesCore.RESUME;
               break;
            case IPADDRCHG:
                serviceOSEvent = SystemOSEventTypesCore.IPADDRCHG;
                break;
            default:
                // already initialized to unknown before entering switch statement...
                break;
        }
        
        return serviceOSEvent;
    }


    private boolean ignoreInternalEvent(SystemOSEventMonitoringTypes newEvent) {
        if ((newEvent == SystemOSEventMonitoringTypes.STOPPED) || 
            (newEvent == SystemOSEventMonitoringTypes.STARTED)) {
            // This event is used only by this System Provider impl to monitor the suspend/resume events
            return true;
        }
        
        return false;
    }
    
    private boolean isSuspendEvent(SystemOSEventMonitoringTypes newEvent) {
        if ((newEvent == SystemOSEventMonitoringTypes.SUSPEND_QUERY) ||
            (newEvent == SystemOSEventMonitoringTypes.SUSPEND_APM)) {
            return true;
        }
        
        return false;
    }

    private boolean isResumeEvent(SystemOSEventMonitoringTypes newEvent) {
        if ((newEvent == SystemOSEventMonitoringTypes.RESUME_AUTOMATIC) ||
            (newEvent == SystemOSEventMonitoringTypes.RESUME_CRITICAL) ||
            (newEvent == SystemOSEventMonitoringTypes.QUERY_SUSPEND_FAILED) ||
            (newEvent == SystemOSEventMonitoringTypes.RESUME_SUSPEND)) {
            return true;
        }
        
        return false;
    }

    /**
     * Tracks suspend and resume transitions and reports whether an event repeats the current
     * state. For example, with SUSPEND_QUERY then SUSPEND_APM while ACTIVE, the first moves to
     * SUSPENDED and is forwarded, and the second is ignored. Events in neither group, such as
     * IPADDRCHG, leave the state alone and are forwarded.
     */
    private boolean isEventRedundant(SystemOSEventMonitoringTypes newEvent) {
        final boolean IGNORE_EVENT = true;
        final boolean FORWARD_EVENT = false; // event is NOT redundant - therefore should be forwarded...

        synchronized (this.systemState) {
            switch (this.systemState)
            {
               // Before init, the first suspend or resume event sets the state and is always
               // forwarded.
               case UNINITIALIZED:
                  if (isResumeEvent(newEvent)) {
                      this.systemState = SystemState.ACTIVE;
                      LOG.info("new system state = " + this.systemState);
                      return FORWARD_EVENT;
                  }

                  if (isSuspendEvent(newEvent)) {
                      this.systemState = SystemState.SUSPENDED;
                      LOG.info("new system state = " + this.systemState);
                      return FORWARD_EVENT;
                  }
                  
                  break;
               // After init the state is ACTIVE, so a resume arriving before any suspend is
               // dropped as a duplicate.
               case ACTIVE:
                  if (isResumeEvent(newEvent)) {
                      return IGNORE_EVENT;
                  }
                  
                  if (isSuspendEvent(newEvent)) {
                      this.systemState = SystemState.SUSPENDED;
                      LOG.info("new system state = " + this.systemState);
                      return FORWARD_EVENT;
                  }
                  
                  break;
               case SUSPENDED:
                  // Repeated suspend notifications while SUSPENDED are dropped; only the first one
                  // reaches the service.
                  if (isSuspendEvent(newEvent)) {
                      return IGNORE_EVENT;
                  }
                  
                  if (isResumeEvent(newEvent)) {
                      this.systemState = SystemState.ACTIVE;
                      LOG.info("new system state = " + this.systemState);
                      return FORWARD_EVENT;
                  }
                  
                  break;
               default:
                  LOG.error("invalid system state!  state=" + this.systemState);
                  break;
            }
        }
        // Reached for events outside both groups and for states with no case.
        return FORWARD_EVENT;
    }

    /**
     * Forwards an OS event to the service listener unless it is internal or redundant.
     * @param newEvent the provider OS event
     */
    public void notifyServiceOfOSEvent(SystemOSEventMonitoringTypes newEvent) {
        LOG.debug("Entering notifyServiceOfOSEvent, event = " + newEvent);        
 
        // Internal events are filtered before the redundancy check, so STOPPED and STARTED never
        // reach the service and never change the state.
        if (ignoreInternalEvent(newEvent)) {
            LOG.info("Provider specific event (will not be sent to service): " + newEvent);
        }
        else if (isEventRedundant(newEvent)) {
            LOG.info("redundant OS event found (ignoring): " + newEvent);
        }
        else {
            LOG.debug("notifying System Service about new OS event: " + newEvent);
        
            // The redundancy check has already updated the state, so transitions are tracked even
            // while no service listener is set.
            if (null != _serviceOSEventListener) {
                SystemOSEventTypesCore serviceOSEvent = convertToServiceEventType(newEvent);            
                _serviceOSEventListener.onSystemOSEvent(serviceOSEvent);
            } else {            
                LOG.warn("No System Service OS event listener defined!");
            }
        }
    }

    /**
     * @see {@link SystemProviderOSEventListener}
     */
    public void onSystemOSEvent(SystemOSEventMonitoringTypes newEvent) {

        LOG.debug("Entering onSystemOSEvent, newEvent = " + newEvent);
        
        // send the event up to the service
        notifyServiceOfOSEvent(newEvent);
    }

    /**
     * @see {@link Provider}
     */
    @Override
    public void setAdminConfigData(CDSConfigData adminData) {
        LOG.debug("Entering setAdminConfigData");
    }

    /**
     * @see {@link Provider}
     */
    @Override
    public void onAdminConfigDataChange(CDSConfigData adminData) {
        LOG.debug("Entering onAdminConfigDataChange");
    }
}
