/*
 * Turns the results of VMWS client operations into a connection status and a service status, and
 * relays changes to a status producer. onVmwsEvent first derives a connection status from the
 * operation id and lets a result code picked from the result override it. It then maps the same
 * result code to a service status. Each derived value passes through the status-listener methods,
 * which store it while holding this object's lock. Only after both steps are the producer's fire
 * methods called, and both pass the one shared cause code. A successful probe also sets the API
 * support flags.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;

import org.apache.commons.logging.Log;

/**
 * Tracks the connection and service status of a VMWS client from the results
 * of its operations.
 */
public class VmwsClientConnection implements VmwsClientListener, VmwsClientStatusListener {
    /**
     * Shared by all instances; each debug message below is built only when isDebugEnabled is true,
     * so the string joining is skipped otherwise.
     */
    static final Log _LOG = LoggingMgr.getLogger(VmwsClientConnection.class.getName());

    // Status changes made through this object are relayed to the listeners
    // of this producer.
    VmwsClientStatusProducer _changeProducer;

    // Connection status fields.
    int _curConnStatus; // Current connectivity or connection status to VMWS service
    /**
     * Written only by setConnectionStatus, which stores the status being replaced.
     */
    int _oldConnStatus; // previous connectivity or connection status
    /**
     * One cause code serves both connection and service events. Only the connection path writes
     * it, in setConnectionStatus and in the equal-status branch of onVmwsConnectionStatusEvent,
     * yet both fire calls pass it.
     */
    int _causeCode;
    
    /**
     * Starts at -1. onVmwsServiceStatusEvent accepts only -1, 602, 603, 604 and 608 as new values.
     */
    int _curServStatus; // "Current" VMWS service status
    
    // API support flags
    boolean _isAuthenticationSupported;
    /**
     * These flags start false and are written only by updateApiStatuses, which a probe with
     * operationResult 1 calls with all ones, setting each to true.
     */
    boolean _isCallControlSupported;
    boolean _isMessageEncryptionSupported;
    boolean _isMessagingSupported;
    
    /**
     * VmwsClientConnection Constructor
     * @param producer a VmwsClientStatusProducer to which status changes are relayed
     */
    public VmwsClientConnection(VmwsClientStatusProducer producer) {
        // Assign VMWS client status producer
        _changeProducer = producer;

        // Starting values: -1 is in the service accept list, and 0 is a case of the connection
        // switch, so the first derived status of either kind can move away from them.
        _curServStatus = -1;
        _curConnStatus = 0;
        _oldConnStatus = 0;
        _causeCode = 0;
        
        _isAuthenticationSupported = false;
        _isCallControlSupported = false;
        _isMessageEncryptionSupported = false;
        _isMessagingSupported = false;
    }
    
    ///////////////////////////////////////////////////////////////////////
    // State API methods
    
    /**
     * Get the service status.
     * @return service status
     */
    public synchronized int getSvcStatus() {
        // The getters are synchronized so they read values written under the same lock by the
        // status-event methods.
        return _curServStatus;
    }
    
    /**
     * Get the connection status.
     * @return connection status
     */
    public synchronized int getConStatus() {
        return _curConnStatus;
    }
    
    /**
     * Get the old connection status.
     * @return previous connection status
     */
    public synchronized int getOldStatus() {
        return _oldConnStatus;
    }
    
    /**
     * Get the cause code of the last status change.
     * @return cause code
     */
    public synchronized int getCauseCode() {
        return _causeCode;
    }
    
    // State API methods
    ///////////////////////////////////////////////////////////////////////
    
    
    ///////////////////////////////////////////////////////////////////////
    // VmwsClientListener interface
    
    @Override
    public boolean onVmwsEvent(VmwsClient svc, VmwsResult res) {
        boolean conupdate = false;
        boolean svcupdate = false;
        
        // A null result returns false before any state is touched and before any event is fired.
        if (res == null) {
            return false;   // No changes, can't make a change with a null result.
        }
        
        // Change connection state
        conupdate = handleConnectionStatusUpdate(svc, res);
        // Change service state
        svcupdate = handleServiceStatusUpdate(svc, res);
        
        // Generate Connection changes
        if (conupdate) {
            // The connection event is fired after both updates, with the connection status and
            // cause code just stored.
            if (_changeProducer != null) {
                _changeProducer.fireVmwsClientStatusConnectionStatusEvent(_curConnStatus, _causeCode);
            }
        }
        // Generate service update changes
        if (svcupdate) {
            // The service event carries _causeCode, which the connection path wrote; the service
            // path never writes it.
            if (_changeProducer != null) {
                _changeProducer.fireVmwsClientStatusServiceStatusEvent(_curServStatus, _causeCode);
            }
        }
        
        // Reply changes
        return (conupdate || svcupdate);
    }
    
    /**
     * Derives the next connection status in two stages: first from the operation id, then from the
     * result code, which can override it. Worked example: a logon with operationResult 1 and code
     * 200 gives 8. The same logon with operationResult 0 and code 401 falls into the failure range
     * and gives 64. Code 632 gives 8 whatever the operation was.
     */
    private boolean handleConnectionStatusUpdate(VmwsClient svc, VmwsResult res) {
        // Repeats the caller's null check, so this method also stands alone when called directly.
        if (res==null) { return false; }
        
        // Derive the next connection status from the operation.
        int newStatus = 0;
        int sc = 0;
        boolean force = false;
        switch (res.operationId) {
            // A probe always proposes status 2, but the API flags are set only when the probe's
            // operationResult is 1.
            case VmwsConstants.VMWS_OPID_PROBE_PROBE:
                newStatus = 2;
                if (res.operationResult == 1) {
                    updateApiStatuses(1, 1, 1, 1);
                }
                break;
            case VmwsConstants.VMWS_OPID_AUTH_LOGON:
            case VmwsConstants.VMWS_OPID_AUTH_RELOGON:
                newStatus = 8;
                break;
            case VmwsConstants.VMWS_OPID_AUTH_LOGOFF:
                newStatus = 32;
                break;
            case VmwsConstants.VMWS_OPID_CALLCONTROL_GETCALLID:
            case VmwsConstants.VMWS_OPID_CALLCONTROL_STOP:
            case VmwsConstants.VMWS_OPID_CALLCONTROL_PLAY:
            case VmwsConstants.VMWS_OPID_CALLCONTROL_RECORD:
                // Call control operations keep the current status, so only the result-code stage
                // below can change it.
                newStatus = _curConnStatus;  // No status change on success or failure
                break;
            // Decrypting keys proposes 8, the same status as a logon.
            case VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_DECRYPTKEYS:
                newStatus = 8;
                break;
            case VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_ENCRYPTKEYS:
                newStatus = _curConnStatus;  // No status change on success or failure
                break;    
            default:
                newStatus = _curConnStatus;  // No status change on success or failure
                break;
        }
        
        // Now, examine the result code of the operation, which may override
        // the connection status derived above.
        sc = selectResultCodeFromVmwsResult(res);
        // Codes 631, 633 and 632 override the operation-based status whether the operation
        // succeeded or not.
        switch (sc) {
            case 631:
            case 633:
                newStatus = 64;
                break;
            case 632:
                newStatus = 8;
                break;
            default:
                // Other codes override only when the operation did not report 1. Codes 1 to 599
                // and codes above 657 then give 64, while codes 600 to 657, 0 and -1 keep the
                // status from the first stage.
                if (res.operationResult != 1) {
                    if (sc >= 1 && sc < 600) {
                        newStatus = 64;
                    } else if (sc > 657) {
                        newStatus = 64;
                    }
                }
                break;
        }
        
        if (_LOG.isDebugEnabled()) {
            _LOG.debug( "[opId=" + 
                        VmwsConstantsUtils.vmwsApiOrOperationToString(res.operationId) +
                        ", currentStatus=" +
                        VmwsConstantsUtils.vmwsConnectionStatusToString(_curConnStatus) + 
                        ", newStatus=" +
                        VmwsConstantsUtils.vmwsConnectionStatusToString(newStatus) + 
                        ", resultCode=" +
                        VmwsCodes.toString(sc) +
                        ", operationResult=" + res.operationResult +
                        " " +
                        VmwsConstantsUtils.vmwsResultToString(res.operationResult) +
                        "]");
        }
        boolean eventResult = false;
        // Only operation results -1, 0 and 1 pass the status on. Any other value leaves all state
        // unchanged and returns false, even though a status was computed.
        switch (res.operationResult) {
            case -1:
            case 0:
                if (force) {
                    newStatus = 64;
                }
                eventResult = onVmwsConnectionStatusEvent(svc, newStatus, sc);
                break;
            case 1:
                eventResult = onVmwsConnectionStatusEvent(svc, newStatus, sc);
                break;
            default: // Unknown operation result
                break;
        }
        
        // Reply with status of VMWS event handling
        return eventResult;
    }
    
    /**
     * Accepts new statuses from 0 to 64. When the status is unchanged, only a differing cause code
     * is stored, and it still returns true so the caller fires an event with the same status.
     * Otherwise the status is stored only when the current status is one of the listed cases.
     */
    @Override
    public synchronized boolean onVmwsConnectionStatusEvent(VmwsClient svc,
                int newStatus, int causeCode) {
        if (_LOG.isDebugEnabled()) {
            _LOG.debug( "[client current conn status=" + 
                        VmwsConstantsUtils.vmwsConnectionStatusToString(_curConnStatus) +
                        ", client new conn status=" +
                        VmwsConstantsUtils.vmwsConnectionStatusToString(newStatus) +
                        ", causeCode=" +
                        VmwsCodes.toString(causeCode) +
                        "]");
        }
        // Out-of-range values return false and leave the stored status and cause code untouched.
        if (newStatus < 0 || newStatus > 64) {
            // Nothing to update
            return false;
        }
        
        // When this condition is true, only the cause code is a status change.
        if (newStatus == _curConnStatus) {
            if (causeCode != _causeCode) {
                _causeCode = causeCode;
                return true;
            } else {
                return false;
            }
        }
        
        boolean result = true;
        // Every listed current status makes the same call; only an unlisted current value refuses
        // the move and returns false.
        switch (_curConnStatus) {
            case 0:
                setConnectionStatus(_curConnStatus, newStatus, causeCode);
                break;
            case 1:
                setConnectionStatus(_curConnStatus, newStatus, causeCode);
                break;
            case 2:
                if (_oldConnStatus == 1) {
                }
                setConnectionStatus(_curConnStatus, newStatus, causeCode);
                break;
            case 4:
                setConnectionStatus(_curConnStatus, newStatus, causeCode);
                break;
            case 8:
                setConnectionStatus(_curConnStatus, newStatus, causeCode);
                break;
            case 16:
                setConnectionStatus(_curConnStatus, newStatus, causeCode);
                break;
            case 32:
                setConnectionStatus(_curConnStatus, newStatus, causeCode);
                break;
            case 64:
                setConnectionStatus(_curConnStatus, newStatus, causeCode);
                break;
            default: // Unknown current status; no change
                result = false;
                break;
        }
        return result;
    }
    
    /**
     * Saves the replaced status as old and overwrites the status and cause together. It is called
     * from the synchronized listener method, and the reentrant lock allows the nested synchronized
     * call.
     */
    private synchronized void setConnectionStatus(int oldStatus, int curStatus, int causeCode) {
        _oldConnStatus = oldStatus;
        _curConnStatus = curStatus;
        _causeCode = causeCode;
        
        if (_LOG.isDebugEnabled()) {
            _LOG.debug( "[client old conn status=" + 
                        VmwsConstantsUtils.vmwsConnectionStatusToString(oldStatus) +
                        ", client current conn status=" +
                        VmwsConstantsUtils.vmwsConnectionStatusToString(curStatus) +
                        ", causeCode=" + 
                        VmwsCodes.toString(causeCode) +
                        "]");
        }
    }
    
    /**
     * Maps the chosen result code to a service status. Worked examples: 0 gives 602, 404 gives
     * 608, 620 gives 602, and 603 stays 603. Exactly 657 and any negative code fall to the last
     * branch and give -1.
     */
    private boolean handleServiceStatusUpdate(VmwsClient svc, VmwsResult res)
    {
        if (res==null) { return false; }
        
        // The service status is derived from the result code of the operation.
        int newStatus = 0;
        int sc = 0;
        sc = selectResultCodeFromVmwsResult(res);
        // Codes 600 to 656: 603 and 604 are kept as they are, and every other code becomes 602.
        if (sc >= 600 && sc < 657) {
            switch (sc) {
                case 603:
                    newStatus = 603;
                    break;
                case 604:
                    newStatus = 604;
                    break;
                default:
                    newStatus = 602;
                    break;
            }
        } else if (sc > 0 && sc < 600) {
            // HTTP status codes
            switch (sc) {
                case 404:
                    newStatus = 608;
                    break;
                case 200:
                    // Code 200 gives 602 only for a probe. For any other operation newStatus stays
                    // 0, which onVmwsServiceStatusEvent rejects, so the status is unchanged and
                    // false is returned.
                    if (res.operationId==VmwsConstants.VMWS_OPID_PROBE_PROBE) {
                        newStatus = 602;
                    }
                    break;
                default:
                    // Other HTTP codes keep the current status, so the equal-status branch decides
                    // whether anything is reported.
                    newStatus = _curServStatus;
                    break;
            }
        } else if (sc > 657) {
            switch (sc) {
                default:
                    newStatus = _curServStatus;
                    break;
            }
        } else if (sc == 0) {
            newStatus = 602;
        } else {
            newStatus = -1;
        }
        
        return onVmwsServiceStatusEvent(svc, newStatus, sc);
    }
    
    /**
     * Rejects any value outside the five accepted statuses. For an unchanged status with a
     * different cause code it returns true but leaves _causeCode as it is. A move is made only
     * from one of the five known current values.
     */
    @Override
    public synchronized boolean onVmwsServiceStatusEvent(VmwsClient svc,
                int newStatus,
                int causeCode) {
        if (newStatus != -1 && 
                newStatus != 602 && 
                newStatus != 608 && 
                newStatus != 603 &&
                newStatus != 604) {
            return false;
        }
        
        // When this condition is true, only the cause code is a status change.
        if (newStatus == _curServStatus) {
            if (causeCode != _causeCode) {
                return true;
            } else {
                // Nothing to update
                return false;
            }
        }
        
        boolean result = true;
        // Every known current status makes the same call; an unknown current value refuses the
        // move.
        switch (_curServStatus) {
            case -1:
                setServiceStatus(_curServStatus, newStatus, causeCode);
                break;
            case 602:
                setServiceStatus(_curServStatus, newStatus, causeCode);
                break;
            case 603:
                setServiceStatus(_curServStatus, newStatus, causeCode);
                break;
            case 604:
                setServiceStatus(_curServStatus, newStatus, causeCode);
                break;
            case 608:
                setServiceStatus(_curServStatus, newStatus, causeCode);
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
    
    /**
     * Stores only the new status; the oldStatus and causeCode arguments are not kept.
     */
    private synchronized void setServiceStatus(int oldStatus, int newStatus, int causeCode) {
        _curServStatus = newStatus;
    }
    
    ///////////////////////////////////////////////////////////////////////
    // Helper methods
    
    private int selectResultCodeFromVmwsResult(VmwsResult res) {
        // Chooses one code by precedence. First comes a resultCode string longer than three
        // characters, then soapFault, then the mapped soapResult, where 0 and -1 mean absent.
        // Failing that, a failed operation gives -1 and a successful one gives 0. A
        // three-character resultCode such as "200" is skipped.
        int sc = 0;
        if (res.resultCode != null && res.resultCode.length() > 3) {
            sc = VmwsCodes.intValue(res.resultCode);
        } else if (res.soapFault != 0 && res.soapFault != -1) {
            sc = res.soapFault;
        } else if (res.soapResult != 0 && res.soapResult != -1) {
            sc = VmwsCodes.mapSoapResultToVmwsResultCode( res.soapResult );
        } else if (res.operationResult != 1) {
            sc = -1;
        }
        return sc;
    }
    
    // Updates the API support flags; a negative value leaves a flag unchanged.
    private void updateApiStatuses(int auth, int trap, int menc, int mesg) {
        // A value of 0 clears a flag and any positive value sets it.
        if (auth > -1) { _isAuthenticationSupported = auth > 0; }
        if (trap > -1) { _isCallControlSupported = trap > 0; }
        if (menc > -1) { _isMessageEncryptionSupported = menc > 0; }
        if (mesg > -1) { _isMessagingSupported = mesg > 0; }
    }
}
