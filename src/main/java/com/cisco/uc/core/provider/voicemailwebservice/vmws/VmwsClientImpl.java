/*
 * Implements a voicemail web service client that keeps a per-account connection context, runs
 * probe, login, logout and key-decryption calls through VmwsServiceClient, and passes each outcome
 * to listeners. A client needs a service location and credentials, in either order; whichever of
 * the two calls completes the pair registers the context in a static map keyed by account id.
 * Clients for the same account therefore share one context object and serialize their service
 * calls by locking on it. Probe, login and logout first push a connection status to the built-in
 * VmwsClientConnection, then call the service under the context lock, turn any exception into a
 * failed VmwsResult, and fire that result to the connection manager and the result listeners.
 * Status getters and the API support check read the state held by that connection manager.
 */
package com.cisco.uc.core.provider.voicemailwebservice.vmws;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;
import com.cisco.uc.core.common.voicemail.unity.utils.SecureMessageUtils;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCredentials;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCryptData;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsCryptStream;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsResult;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.types.VmwsServiceEndPoint;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

public class VmwsClientImpl implements VmwsClient, VmwsClientStatusProducer
{
   /**
    * Set once setServiceLocation succeeds; a second location call is rejected while it is true,
    * and together with _isCredentialSet it decides when registerContext runs.
    */
   boolean _isLocationSet;
   /**
    * Set by each successful setServiceCredentials call; unlike the location flag it does not block
    * repeated calls.
    */
   boolean _isCredentialSet;
   boolean _isContextDenied;
   boolean _isContextShared;

   /**
    * Starts as this client's own context but may be swapped for a shared one from __contexes
    * during registration; the service operations lock on whichever object it holds when they run.
    */
   VmwsClientContext _context = null;

   /**
    * Built-in listener whose connection status, service status, cause code and previous status
    * feed the getters, toString and isVmwsApiSupported.
    */
   VmwsClientConnection _connectionManager;

   /**
    * Null after reset; the add methods recreate these lists on demand, and the fire methods treat
    * null or empty as having no listeners.
    */
   List _resultListeners = null;
   List _statusListeners = null;

   /**
    * Lock held by login, logout and the key-array decryptKeys while they fire events; the second
    * constructor lets several clients share it, and getProviderSync hands it out.
    */
   Object _syncVmwsProvider = null;

   /**
    * Static registry from account id to context, shared by every instance of this class;
    * registerContext adds entries and no shown code removes them.
    */
   static Map __contexes = new HashMap();

   static final Log _LOG = LoggingMgr.getLogger(VmwsClientImpl.class.getName());

   public VmwsClientImpl()
   {
      // reset runs before the fields are built, so construction starts from an all-null, all-false
      // state and then fills in fresh objects.
      reset();

      _resultListeners = new ArrayList();
      _statusListeners = new ArrayList();
      _context = new VmwsClientContext();
      _syncVmwsProvider = new Object();

      // Use the built in connection manager (to maintain state)
      _connectionManager = new VmwsClientConnection(this);
      this.addVmwsClientListener(_connectionManager);
   }

   /**
    * Builds a complete client through the no-argument constructor and then swaps its lock object
    * for the given one; the object must be non-null, because synchronizing on null throws
    * NullPointerException.
    */
   public VmwsClientImpl(Object providerSync)
   {
      this();

      // login(), logout() and the key-array decryptKeys() synchronize on this object. A client
      // made with the no-argument constructor uses a lock object of its own.
      _syncVmwsProvider = providerSync;
   }

   public void finalize() throws Exception
   {
      // The lists are emptied before reset drops the references, so any other holder of those
      // lists also sees them empty; afterwards the client has no context, connection manager or
      // lock object.
      if (_resultListeners != null) _resultListeners.clear();
      if (_statusListeners != null) _statusListeners.clear();

      this.reset();
   }

   private void reset()
   {
      _context = null;
      _connectionManager = null;

      _resultListeners = null;
      _statusListeners = null;

      _syncVmwsProvider = null;

      _isLocationSet = false;
      _isCredentialSet = false;
      _isContextDenied = false;
      _isContextShared = false;
   }

   /**
    * Two clients are equal when both contexts yield the same makeAccountId value. A missing
    * context or a null id on either side makes them unequal. Two clients that share a registered
    * context therefore compare equal.
    */
   public boolean equals(Object cmp)
   {
      if (cmp instanceof VmwsClientImpl)
      {
         VmwsClientImpl vmwsCmp = (VmwsClientImpl) cmp;

         String id1 = null;
         if (vmwsCmp._context != null) id1 = vmwsCmp._context.makeAccountId();
         String id2 = null;
         if (_context != null) id2 = _context.makeAccountId();

         if ((id1 == null) || (id2 == null))
         {
            // Both have to be non-null or not equal
            return false;
         }

         // Check if values match or not
         return id1.equals(id2);
      }

      // Not the same type - not equal
      return false;
   }

   /*
    * VmwsClient Interface Implementation
    */

   public void addVmwsClientListener(VmwsClientListener listener)
   {
      // Lazily recreates the list, which matters once finalize or reset has set it to null.
      if (_resultListeners == null)
      {
         _resultListeners = new ArrayList();
      }

      // Duplicates are found with contains, that is by the listener's equals, so adding the same
      // listener twice still gets it one call per event.
      if (!_resultListeners.contains(listener))
      {

         _resultListeners.add(listener);
      }
   }

   public void removeVmwsClientListener(VmwsClientListener listener)
   {
      if (_resultListeners != null)
         _resultListeners.remove(listener);
   }

   public void addVmwsClientStatusListener(VmwsClientStatusListener listener)
   {
      if (_statusListeners == null)
      {
         _statusListeners = new ArrayList();
      }

      // Same lazy creation and duplicate check as for result listeners.
      if (!_statusListeners.contains(listener))
      {
         _statusListeners.add(listener);
      }
   }

   public void removeVmwsClientStatusListener(VmwsClientStatusListener listener)
   {
      if (_statusListeners != null)
         _statusListeners.remove(listener);
   }

   /*
    * Synthesized Events
    */

   private synchronized void fireResultEvent(VmwsResult resultEvent)
   {
      // Runs under this client's monitor. The connection manager is handed the result before the
      // listener list, and the listeners are then called in the order they were added.
      if (_LOG.isDebugEnabled())
         _LOG.debug("fireResultEvent() - in - Firing event to result listeners resultEvent=" + resultEvent.toString());

      // Pass event to the connection manager
      if (_connectionManager != null)
         _connectionManager.onVmwsEvent(this, resultEvent);
      else
         _LOG.warn("fireResultEvent() - - No default connection manager to notify of result");

      // Returning here happens after the manager has been notified, so the manager sees results
      // even when no listener is registered.
      if ((_resultListeners == null) || (_resultListeners.size() < 1))
      {
         if (_LOG.isDebugEnabled())
            _LOG.debug("fireResultEvent() - out - No result listeners to notify of result");
         return;
      }

      // Listeners run on the calling thread while this client's monitor is held; an exception from
      // one ends the loop and propagates to the operation that fired the event.
      Iterator lIt = _resultListeners.iterator();
      while (lIt.hasNext())
      {
         VmwsClientListener listener = (VmwsClientListener) lIt.next();
         listener.onVmwsEvent(this, resultEvent);
      }

      if (_LOG.isDebugEnabled())
         _LOG.debug("fireResultEvent() - out - Fired event to result listeners " + resultEvent.toString());
      return;
   }

   private synchronized void fireConnectionStatusEvent()
   {
      // Re-broadcasts the manager's current connection status and cause to the status listeners
      // only; fireLocal is false, so the manager is not handed back a value it already holds.
      if (_statusListeners == null || _statusListeners.size() < 1)
      {

         if (_LOG.isDebugEnabled())
            _LOG.debug("fireConnectionStatusEvent() - out - No connection status listeners to notify");
         return;
      }

      // Get default from the (default) connection manager
      if (_connectionManager == null)
      {
         _LOG.warn("fireConnectionStatusEvent() - out - No default connection manager source");
         return;
      }

      fireConnectionStatusEvent(_connectionManager.getConStatus(), _connectionManager.getCauseCode(), false);

      return;
   }

   /**
    * With fireLocal true the new status reaches the connection manager before the status
    * listeners; probe, login and logout call this form with fireLocal true and a fixed status
    * value.
    */
   private synchronized void fireConnectionStatusEvent(int status, int causeCode, boolean fireLocal)
   {
      // Events parms passed directly to connection manager (if specified)
      if (fireLocal && _connectionManager != null)
         _connectionManager.onVmwsConnectionStatusEvent(this, status, causeCode);
      else
         _LOG.warn("fireConnectionStatusEvent() - - No default connection manager to notify of connection status");

      // Fire the client status event
      fireVmwsClientStatusConnectionStatusEvent(status, causeCode);

      return;
   }

   /**
    * Sends a connection status to this client's status listeners with this client as the source;
    * it does not pass the status to the connection manager.
    */
   public synchronized void fireVmwsClientStatusConnectionStatusEvent(int status, int causeCode)
   {
      if (_statusListeners == null || _statusListeners.size() < 1)
      {
         if (_LOG.isDebugEnabled())
            _LOG.debug("fireVmwsClientStatusConnectionStatusEvent() - out - No connection status listeners to notify");
         return;
      }

      Iterator lIt = _statusListeners.iterator();

      if (_LOG.isDebugEnabled())
      {
         _LOG.debug("firing onVmwsConnectionStatusEvent [client new connection status:"
            + VmwsConstantsUtils.vmwsConnectionStatusToString(status) + ", cause:"
            + VmwsCodes.toString(causeCode) + "]");
      }

      // Listeners are called in registration order; an exception from one skips the rest.
      while (lIt.hasNext())
      {
         VmwsClientStatusListener listener = (VmwsClientStatusListener) lIt.next();
         listener.onVmwsConnectionStatusEvent(this, status, causeCode);
      }

      return;
   }

   private synchronized void fireServiceStatusEvent()
   {
      // Same pattern as the connection-status form: the manager's current service status and cause
      // go to the status listeners with fireLocal false.
      if (_statusListeners == null || _statusListeners.size() < 1)
      {
         if (_LOG.isDebugEnabled())
            _LOG.debug("fireServiceStatusEvent() - out - No service status listeners to notify");
         return;
      }

      if (_connectionManager == null)
      {
         _LOG.warn("fireServiceStatusEvent() - out - No default connection manager source");
         return;
      }

      fireServiceStatusEvent(_connectionManager.getSvcStatus(), _connectionManager.getCauseCode(), false);

      return;
   }

   /**
    * Service-status counterpart of the three-argument connection-status method: manager first when
    * fireLocal is true, then the status listeners.
    */
   private synchronized void fireServiceStatusEvent(int status, int causeCode, boolean fireLocal)
   {
      // Events parms passed directly to connection manager (if specified)
      if (fireLocal && _connectionManager != null)
         _connectionManager.onVmwsServiceStatusEvent(this, status, causeCode);
      else
         _LOG.warn("fireServiceStatusEvent() - - No default connection manager to notify of service status");

      // Fire the client status event
      this.fireVmwsClientStatusServiceStatusEvent(status, causeCode);

      return;
   }

   /**
    * Service-status counterpart of fireVmwsClientStatusConnectionStatusEvent; it formats both
    * status and cause through VmwsCodes when logging.
    */
   public synchronized void fireVmwsClientStatusServiceStatusEvent(int status, int causeCode)
   {
      if (_statusListeners == null || _statusListeners.size() < 1)
      {
         if (_LOG.isDebugEnabled())
            _LOG.debug("fireVmwsClientStatusServiceStatusEvent() - out - No service status listeners to notify");
         return;
      }

      Iterator lIt = _statusListeners.iterator();
      if (_LOG.isDebugEnabled())
      {
         _LOG.debug("fireVmwsClientStatusServiceStatusEvent() [service status:" + VmwsCodes.toString(status)
            + ", cause:" + VmwsCodes.toString(causeCode) + "]");
      }

      while (lIt.hasNext())
      {
         VmwsClientStatusListener listener = (VmwsClientStatusListener) lIt.next();
         listener.onVmwsServiceStatusEvent(this, status, causeCode);
      }

      return;
   }

   /*
    * VmwsClient - Interface Client Implementation
    */

   public String getServiceType()
   {
      // Falls back to the literal "Unknown", the same value isVmwsApiSupported treats as a service
      // whose type is not known.
      if (_context != null)
         return _context.getServiceType();

      return "Unknown";
   }

   public int getServiceStatus()
   {
      // These status getters dereference the connection manager directly, so they need a client on
      // which finalize has not run.
      return _connectionManager.getSvcStatus();
   }

   public int getServiceCause()
   {
      return _connectionManager.getCauseCode();
   }

   public Object getServiceCapabilities()
   {
      return null;
   }

   public boolean isVmwsApiSupported(String vmwsApiId)
   {
      // Names shorter than four characters fail fast. A longer name that matches none of the four
      // literals, such as "Auth", leaves the id at 0 and the int overload judges it.
      if (vmwsApiId == null || vmwsApiId.length() < 4) return false;

      int vmwsApiIntId = 0;

      if ("Authentication".equals(vmwsApiId))
         vmwsApiIntId = VmwsConstants.VMWS_APIID_AUTH;
      else if ("CallControl".equals(vmwsApiId))
         vmwsApiIntId = VmwsConstants.VMWS_APIID_CALLCONTROL;
      else if ("MessageEncryption".equals(vmwsApiId))
         vmwsApiIntId = VmwsConstants.VMWS_APIID_MESSAGEENCRYPTION;
      else if ("Messaging".equals(vmwsApiId))
         vmwsApiIntId = VmwsConstants.VMWS_APIID_MESSAGING;

      return this.isVmwsApiSupported(vmwsApiIntId);
   }

   /**
    * Decides in three stages: probe ids pass at once; next the context must be probed with a known
    * service type and the service status must be 602; last the id itself is looked up.
    */
   public boolean isVmwsApiSupported(int vmwsApiId)
   {
      // Probe/Type is always supported
      if (vmwsApiId == VmwsConstants.VMWS_APIID_PROBE || vmwsApiId == VmwsConstants.VMWS_OPID_PROBE_PROBE)
      {
         if (_LOG.isDebugEnabled()) _LOG.debug("- out - Probe supported (always)");

         return true;
      }

      // If the service has not been locked down, return unknown state
      if (_context == null || !_context.isProbed()
         || _context.getServiceType() == null || _context.getServiceType().equals("Unknown"))
      {

         if (_LOG.isDebugEnabled()) _LOG.debug("- out - Service not probed or unknown server type, unknown support level");

         return false;
      }

      // Check the global connection state based on the server support level
      if (_connectionManager.getSvcStatus() != 602)
      {

         // Reached only for statuses other than 602, so each case that can run here ends in return
         // false with its own log line; a status of 602 skips this block.
         switch (_connectionManager.getSvcStatus())
         {
            case -1:
               if (_LOG.isDebugEnabled()) _LOG.debug("- out - Service status: no support");
               return false;

            case 602:
               if (_LOG.isDebugEnabled()) _LOG.debug("- out - Service status: probe reports support");
               break;

            case 603:
               if (_LOG.isDebugEnabled()) _LOG.debug("- out - Service status: probe failed due to network issues");
               return false;

            case 604:
               if (_LOG.isDebugEnabled()) _LOG.debug("- out - Service status: administratively down");
               return false;

            case 608:
               if (_LOG.isDebugEnabled()) _LOG.debug("- out - Service status: probe reports no support");
               return false;

            default:
               if (_LOG.isDebugEnabled())
                  _LOG.debug("- out - Service status: unexpected status: " + _connectionManager.getSvcStatus());
               return false;
         }
      }

      // Determine based on uses API a potential support level
      boolean apiSupported = false;
      // Authentication ids report support. Call control, messaging and key encryption report none,
      // and key decryption depends on the service type. Any other id returns false from the
      // default branch, including the 0 from an unmatched name unless 0 equals one of the case
      // constants.
      switch (vmwsApiId)
      {
         case VmwsConstants.VMWS_APIID_AUTH:
         case VmwsConstants.VMWS_OPID_AUTH_LOGON:
         case VmwsConstants.VMWS_OPID_AUTH_RELOGON:
         case VmwsConstants.VMWS_OPID_AUTH_LOGOFF:
            // Authentication operations
            apiSupported = true;
            break;

         case VmwsConstants.VMWS_APIID_CALLCONTROL:
         case VmwsConstants.VMWS_OPID_CALLCONTROL_GETCALLID:
         case VmwsConstants.VMWS_OPID_CALLCONTROL_STOP:
         case VmwsConstants.VMWS_OPID_CALLCONTROL_PLAY:
         case VmwsConstants.VMWS_OPID_CALLCONTROL_RECORD:
            // Call Control operations
            apiSupported = false;
            break;

         case VmwsConstants.VMWS_APIID_MESSAGING:
            // Messaging
            apiSupported = false;
            break;

         // Decryption counts as supported just when the context's service type equals the literal
         // tested below; the null check comes first so equals is never called on null.
         case VmwsConstants.VMWS_APIID_MESSAGEENCRYPTION:
         case VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_DECRYPTKEYS:
            // Message Encryption operations
            if (_context.getServiceType() != null && _context.getServiceType().equals("CiscoUnity"))
               apiSupported = true;
            else
               apiSupported = false;
            break;

         case VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_ENCRYPTKEYS:
            // Message Encryption operations
            apiSupported = false;
            break;

         // Unknown ids return here, without the summary log line below.
         default:
            if (_LOG.isDebugEnabled())
               _LOG.debug("- - Unknown API Id: " + vmwsApiId);
            return false;
      }

      if (_LOG.isDebugEnabled())
      {
         _LOG.debug("- out - Service API: " + VmwsConstantsUtils.vmwsApiOrOperationToString(vmwsApiId) + " ("
            + vmwsApiId + "), Supported: " + apiSupported);
      }

      return apiSupported;
   }

   /*
    * VmwsClient - Interface Context Implementation
    */

   public int getConnectionStatus()
   {
      return _connectionManager.getConStatus();
   }

   public int getConnectionStatusPrevious()
   {
      // The previous status is whatever the connection manager recorded before its current one.
      return _connectionManager.getOldStatus();
   }

   public int getConnectionCause()
   {
      return _connectionManager.getCauseCode();
   }

   /**
    * The location can be set once per client. Protocol and host must contain non-whitespace text
    * and are stored untrimmed, and a blank or missing port is stored as null. Registration happens
    * here when credentials came first; otherwise setServiceCredentials does it. Each path that
    * does not throw returns null.
    */
   public String setServiceLocation(String protocol, String host, String port)
   {
      if (_isLocationSet)
         throw new IllegalStateException("Invalid client state - location already set");

      if (protocol == null || protocol.trim().length() == 0)
         throw new IllegalArgumentException("Missing/Invalid argument 'protocol' value: " + protocol);

      if (host == null || host.trim().length() == 0)
         throw new IllegalArgumentException("Missing/Invalid argument 'host' value: " + host);

      if (port == null || port.trim().length() == 0) port = null;

      if (_context == null)
         throw new IllegalStateException("Invalid client state - no context object");

      _context.setProtocol(protocol);
      _context.setHost(host);
      _context.setPort(port);

      // The flag is set before registration so that registerContext's precondition holds.
      _isLocationSet = true;

      _LOG.info("setServiceLocation() - - Proto: " + protocol + ", Host: " + host + ", Port: " + port);

      if (_isCredentialSet) registerContext();

      return null;
   }

   /**
    * Credentials may be set more than once; each call made after the location is set runs
    * registerContext again, using the account id that the context now produces.
    */
   public String setServiceCredentials(VmwsCredentials credentials)
   {
      if (credentials == null)
         throw new IllegalArgumentException("Missing/Invalid argument 'credentials', value: " + credentials);

      if (_context == null)
         throw new IllegalStateException("Invalid client state - no context object");

      // Only username and password come from the argument; the other four arguments are the same
      // on every call.
      _context.setCredentials(credentials.getUsername(), credentials.getPassword(), false, null, "\\", true);

      _isCredentialSet = true;

      if (_LOG.isInfoEnabled())
      {
         // The password itself is never written to the log, only whether it is null.
         String password = credentials.getPassword();
         _LOG.info("setServiceCredentials() - - username: " + credentials.getUsername() + ", password: "
            + (password == null ? "null" : "<stripped>"));
      }

      if (_isLocationSet)
         registerContext();

      return null;
   }

   public VmwsClientContext getContext()
   {
      return _context;
   }

   public void resetContext()
   {
      // Clears the session id, sets the session timeout to -1 and drops the last result. When the
      // context is shared through __contexes, this affects every client that uses it.
      if (_context != null)
      {
         _context.setAuthenticatedSessionId(null);
         _context.setAuthenticatedSessionTimeout(-1);
         _context.setLastResult(null);
         // Remember to add other values as they come in ...
      }
   }

   public boolean isSelf(String host)
   {
      // Exact, case-sensitive comparison with the host stored by setServiceLocation; a null
      // context yields false.
      if (_context != null && _context.getHost().equals(host))
         return true;

      return false;
   }

   /*
    * Private Helper Methods
    */

   private void registerContext()
   {
      // Both flags must be true, so this runs from whichever of setServiceLocation or
      // setServiceCredentials completes the pair.
      if (!_isLocationSet || !_isCredentialSet)
         throw new IllegalStateException("Invalid client state - Location or credentials not set - Location["
            + _isLocationSet + "], Credentials[ " + _isCredentialSet + "]");

      if (_context == null)
         throw new IllegalStateException("Invalid client state - no context object");

      // Determine if there is an existing context that can be reused based on common credentials and host

      String accountKey = _context.makeAccountId();
      // The map is keyed by makeAccountId, while printAccountId gives the form written to the log.
      String accountKeyStr = _context.printAccountId();

      // Get the registered context for this account

      VmwsClientContext matchCtx = (VmwsClientContext) __contexes.get(accountKey);

      // The first client for an account stores its own context. A later client whose context
      // yields the same account id drops its fresh context and adopts the stored one. From then on
      // both clients lock on, read and update the same session state.
      if (matchCtx == null)
      {
         __contexes.put(accountKey, _context);

         if (_LOG.isInfoEnabled())
            _LOG.info("registerContext() - - AccountLockoutId: " + accountKeyStr + " - ADDED");
      }
      else
      {
         _context = matchCtx;

         if (_LOG.isInfoEnabled())
            _LOG.info("registerContext() - - AccountLockoutId: " + accountKeyStr + " - REUSED");
      }

      return;
   }

   /*
    * VmwsClient - Interface Synchronous Operation Implementation
    */

   public synchronized void probe()
   {
      VmwsResult result = null;
      VmwsServiceEndPoint svcEp = null;
      boolean opException = false;

      // Announces connection status 1 to the connection manager and the status listeners before
      // the service call; the whole of probe runs under this client's monitor.
      fireConnectionStatusEvent(1, 0, true);

      try
      {
         synchronized (_context)
         {
            // VmwsServiceClient.probe returns nothing here. The result is read back from the
            // context inside the same lock, so another client sharing the context cannot replace
            // the last result between the call and the read.
            VmwsServiceClient.probe(_context);

            result = _context.getLastResult();
         }
      }
      catch (Exception opEx)
      {
         // An exception becomes a synthetic failed result, with operationResult -1, resultCode
         // E_CLIENT_EXCEPTION and both SOAP codes 0, so listeners still receive an event.
         opException = true;

         result = new VmwsResult();

         result.operationId = VmwsConstants.VMWS_OPID_PROBE_PROBE;
         result.operationResult = -1;

         result.resultCode = "E_CLIENT_EXCEPTION";
         result.soapFault = 0;
         result.soapResult = 0;

         result.data = null;
         result.extra = new String("Exception: " + opEx.getMessage());
      }

      // fireResultEvent needs this client's monitor, which probe already holds.
      fireResultEvent(result);
   }

   /**
    * Not synchronized on the client. The status event and the result event each take the provider
    * lock, and the service call takes the context lock, so other operations can interleave between
    * these steps. Returns 0 when operationResult is 1 and otherwise a code chosen from the result.
    */
   public int login()
   {
      if (_LOG.isInfoEnabled())
         _LOG.info("login() - in");

      VmwsResult result = null;
      boolean opException = false;
      int returnCode = -1;

      synchronized (_syncVmwsProvider)
      {
         // Status 4 goes to the manager and the status listeners before the service call.
         fireConnectionStatusEvent(4, 0, true);
      }

      try {
         synchronized ( this._context )
            {
               result = VmwsServiceClient.login(this._context);
            }
      }
      catch ( Exception opEx) {
         opException = true;
         _LOG.warn("login() - Exception during login: " +opEx, opEx);

         result = new VmwsResult();

         result.operationId = VmwsConstants.VMWS_OPID_AUTH_LOGON;
         result.operationResult = -1;

         result.resultCode = "E_CLIENT_EXCEPTION";
         result.soapFault = 0;
         result.soapResult = 0;

         result.data = null;
         result.extra = new String("Exception: " +opEx.getMessage());
      }

      // On failure, a soapResult other than 0 or -1 is used first, then a soapFault other than 0
      // or -1, then the integer form of resultCode; if all three are absent the code stays -1.
      // Example: soapResult 0, soapFault 401 and any resultCode give 401.
      if ( result != null ) {
         if ( result.operationResult == 1 ) {
            if ( _LOG.isInfoEnabled() )
               _LOG.info("login() - out - Succes - Result Data: " + result.data);
            returnCode = 0;
         }
         else {
            _LOG.warn("login() - out - Failed - Result Op: " + result.operationId+", OpRes: " + result.operationResult + ", OpCode: " + result.resultCode+", SoapRes: " + result.soapResult+", SoapFlt: " + result.soapFault);
            if ( result.soapResult != -1 && result.soapResult != 0) {
               returnCode =  result.soapResult;
            }
            else if ( result.soapFault != -1 && result.soapFault != 0) {
               returnCode = result.soapFault;
            }
            else if ( result.resultCode != null) {
               returnCode = VmwsCodes.intValue(result.resultCode);
            }
         }
      }
      else {
         // A null result from the service is replaced by a placeholder with operationResult 0 and
         // resultCode "unknown", so listeners get a non-null event while the method returns -1.
         _LOG.warn("login() - out - Failed - Result: "+ result );
         result = new VmwsResult();

         result.operationId = VmwsConstants.VMWS_OPID_AUTH_LOGON;
         result.operationResult = 0;

         result.resultCode = "unknown";
         result.soapFault = 0;
         result.soapResult = 0;
         result.data = null;
         result.extra = null;

      }
      
      // Firing under the provider lock and then, inside fireResultEvent, this client's monitor
      // orders the two locks the same way for login, logout and the key-array decryptKeys.
      synchronized (_syncVmwsProvider) 
      {
         fireResultEvent(result);
      }
      
      return returnCode;
   }
   /**
    * Same three-step locking as login, using connection status 16.
    */
   public boolean logout()
   {
      VmwsResult result = null;
      boolean opException = false;
      
      synchronized (_syncVmwsProvider) 
      {
         fireConnectionStatusEvent(16, 0, true);
      }
      
      try 
      {
         synchronized (_context) 
         {
            result = VmwsServiceClient.logout(_context);
         }
      }
      catch (Exception opEx) 
      {
         opException = true;
         _LOG.error("logout() - out - Exception during operation: " + opEx, opEx);
         
         result = new VmwsResult();
         
         result.operationId = VmwsConstants.VMWS_OPID_AUTH_LOGOFF;
         result.operationResult = -1;
         
         result.resultCode = "E_CLIENT_EXCEPTION";
         result.soapFault = 0;
         result.soapResult = 0;
         
         result.data = null;
         result.extra = new String("Exception: " + opEx.getMessage());
      }
      
      
      synchronized (_syncVmwsProvider) 
      {
         fireResultEvent(result);
      }
      
      // Returns true only when the service reported operationResult 1; the exception path and any
      // other result give false.
      if (result != null && result.operationResult == 1) 
      {
         return true;
      }
      
      return false;
   }
   
   public boolean isEncryptedVoicemail(InputStream voicemailStream)
   {
      boolean isEncVm = false;
      try 
      {
         // Any exception from the check is logged and reported as not encrypted, so false covers
         // both a plain message and one that could not be examined.
         isEncVm = SecureMessageUtils.isSecureMessage(voicemailStream);
      }
      catch (Exception ex)
      {
         _LOG.warn("- - Exception: " + ex, ex);
      }
      
      return isEncVm;
   }
   
   /**
    * Reports bad arguments with codes instead of throwing: -1 when encryptedKeys is null or empty,
    * -2 when decryptedKeys is null or shorter. A longer decryptedKeys is accepted, and its slots
    * beyond encryptedKeys.length are left untouched.
    */
   public int decryptKeys(VmwsCryptData[] encryptedKeys, VmwsCryptData[] decryptedKeys)
   {
      // Check arguments
      if ((encryptedKeys == null) || (encryptedKeys.length == 0))
      {
         _LOG.error("decryptKeys() - out - Missing required argument: encryptedKeys");
         return -1;
      }
      
      if ((decryptedKeys == null) || (decryptedKeys.length < encryptedKeys.length))
      {
         if (decryptedKeys == null || decryptedKeys.length == 0) 
         {
            _LOG.error("decryptKeys() - out - Missing required argument: decryptedKeys");
         }
         else
         {
            _LOG.error("decryptKeys() - out - Response array size mismatch: encryptedKeys: " + encryptedKeys.length + ", decryptedKeys: " + decryptedKeys.length);
         }
         
         return -2;
      }
      
      int encLength = encryptedKeys.length;
      
      // Init the return values
      for (int i=0; i < encLength; i++)
      {
         // Clearing the output slots first means any slot the service result does not fill reads
         // as null afterwards.
         decryptedKeys[i] = null;
      }
      
      // Call the client operation with keys
      VmwsResult result = null;
      boolean opException = false;

      int returnCode = -1;

      try
      {
         synchronized (_context)
         {
            // Holding the context lock keeps other clients that share this context from running a
            // service call at the same time.
            result = VmwsServiceClient.decryptKeys(_context, encryptedKeys);
         }
      }
      catch (Exception opEx)
      {
         opException = true;
         _LOG.error("decryptKeys() - out - Exception during operation: " + opEx, opEx);
         
         result = new VmwsResult();
         
         result.operationId = VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_DECRYPTKEYS;
         result.operationResult = -1;
         
         result.resultCode = "E_CLIENT_EXCEPTION";
         result.soapFault = 0;
         result.soapResult = 0;
         
         result.data = null;
         result.extra = new String("Exception: " + opEx.getMessage());
      }

      // Processing the key results
      if (result.operationResult == 1)
      {
         // On success the return code comes from resultCode, or is 0 when resultCode is empty, and
         // the returned list is copied into decryptedKeys in order.
         _LOG.info("decryptKeys() - - Success Post-Processing");
         // override is false, so the goodCode and badCode arguments have no effect on the code.
         returnCode = selectIntReturncode(result, false, 0, -1);

         if (result.data != null && result.data instanceof List)
         {
            try 
            {
               Iterator lIt = ((List)result.data).iterator();

               int i = 0;
               // Copies at most encLength entries. With 3 keys sent and 2 entries returned, slot 2
               // stays null; with 4 returned, the fourth is ignored.
               while (lIt.hasNext() && i < encLength)
               {
                  // Get the result of the decryption of this key
                  VmwsCryptData data = (VmwsCryptData) lIt.next();

                  decryptedKeys[i] = data;
                  i++;
               }
            }
            catch (Exception postProcEx)
            {
               // An entry that is not a VmwsCryptData stops the copy with a logged
               // ClassCastException; slots already filled keep their values and the success code
               // is still returned.
               _LOG.error("decryptKeys() - - Exception while performing post processing on the result data: " + postProcEx, postProcEx);
            }
         }
         else
         {
            // Without list data every output slot stays null, yet the success return code computed
            // above is still returned.
            _LOG.warn("decryptKeys() - - No response data to process - failed");
         }
      }
      else
      {
         if (_LOG.isDebugEnabled())
         {
            // These info messages appear only when debug logging is enabled.
            if (result.operationResult == -1)
            {
               _LOG.info("decryptKeys() - - Failure Post-Processing");
            }
            else
            {
               _LOG.info("decryptKeys() - - Unknown Post-Processing");
            }
         }
         
         // Takes the failure branch of selectIntReturncode, the same soapResult, soapFault,
         // resultCode order as login.
         returnCode = selectIntReturncode(result, false, 0, -1);
      }

      synchronized (_syncVmwsProvider)
      {
         fireResultEvent(result);
      }
      
      _LOG.info("decrypKeys() - out - OpException: " + opException + ", Result Code: " + returnCode);
      
      return returnCode;
   }
   
   // Prosses WAVs synchronously
   public synchronized int decryptKeys(VmwsCryptStream[] secureStreams, VmwsCryptStream[] clearStreams)
   {
      // Check input argument
      if ((secureStreams == null) || (secureStreams.length < 1))
      {
         throw new IllegalArgumentException("Missing or Invalid argument[secureStreams] value: "
            + secureStreams + ", size: " + ((secureStreams == null) ? -1 : secureStreams.length) + " must be at least 1");
      }

      // clearStreams must be exactly as long as secureStreams. Unlike the key-array form, this
      // method throws IllegalArgumentException for bad arguments, and it runs under this client's
      // monitor.
      if ((clearStreams == null) || (clearStreams.length < 1) || (clearStreams.length != secureStreams.length))
      {
         throw new IllegalArgumentException("Missing or Invalid argument[clearStreams] value: "
            + clearStreams + ", size: " + ((clearStreams == null) ? -1 : clearStreams.length)
               + " must be at least 1 and at only as big as secureStreams: " + secureStreams.length);
      }

      // Parallel arrays indexed like secureStreams: cryptData holds the key blobs sent to the
      // service, and srcStreams holds the buffered sources that are rewound later to build the
      // decrypted streams.
      int streamLength = secureStreams.length;
      VmwsCryptData[] cryptData = new VmwsCryptData[streamLength];
      InputStream[] srcStreams = new InputStream[streamLength];

      // Initialize the output streams
      for (int i=0; i < streamLength; i++)
      {
         // Clearing happens before the per-stream checks below, so an exception for a null entry
         // leaves clearStreams all null.
         clearStreams[i] = null;
         cryptData[i] = null;
         srcStreams[i] = null;
      }

      // Extract the keys from the WAVs
      for (int i=0; i < streamLength; i++)
      {
         // Verify the incoming stream
         if (secureStreams[i] == null)
         {
            throw new IllegalArgumentException("Invalid argument[secureStreams] - encountered null at index: " + i);
         }

         if (secureStreams[i].iStream == null)
         {
            throw new IllegalArgumentException("Invalid argument[secureStreams] - no InputStream at index: " + i);
         }

         // Extract keys from the WAVs
         VmwsCryptData data = new VmwsCryptData();

         data.refName = secureStreams[i].refName;
         if (data.refName == null || data.refName.length() < 1)
         {
            data.refName  = "auto-generated-id-" + Integer.toString(i);
         }

         srcStreams[i] = new BufferedInputStream(secureStreams[i].iStream);
         // Marking with the largest possible read limit lets the source be rewound to its start
         // after key extraction has read from it, which the decryption step depends on.
         srcStreams[i].mark(Integer.MAX_VALUE);

         try
         {
            data.blob = SecureMessageUtils.extractSecureMessageSessionKeys(srcStreams[i],
               SecureMessageUtils.KEY_RESOLVE_SKV1_SESK);

            cryptData[i] = data;
         }
         catch (IllegalStateException isEx)
         {
            // State and argument errors from extraction skip only this stream: its cryptData slot
            // stays null and the loop moves on.
            _LOG.warn("- - State Exception while extracting keys from stream with id: "
               + data.refName + ", index: " + i + ", Exception: " + isEx, isEx);
         }
         catch (IllegalArgumentException iaEx)
         {
            _LOG.warn("- - Argument Exception while extracting keys from stream with id: "
               + data.refName + ", index: " + i + ", Exception: " + iaEx, iaEx);
         }
         catch (Exception ex)
         {
            // Any other exception aborts the whole call with -1 before the service is contacted
            // and without firing a result event.
            _LOG.error("- - Exception while extracting keys from stream with id: "
               + data.refName + ", index: " + i + ", Exception: " + ex, ex);

            return -1;
         }
      }

      // Call the client operation with keys
      VmwsResult result = null;
      boolean opException = false;

      int returnCode = -1;

      try
      {
         synchronized (_context)
         {
            result = VmwsServiceClient.decryptKeys(_context, cryptData);
         }
      }
      catch (Exception opEx)
      {
         opException = true;
         _LOG.error("decryptKeys() - out - Exception during operation: " + opEx, opEx);

         result = new VmwsResult();

         result.operationId = VmwsConstants.VMWS_OPID_MESSAGEENCRYPTION_DECRYPTKEYS;
         result.operationResult = -1;

         result.resultCode = "E_CLIENT_EXCEPTION";
         result.soapFault = 0;
         result.soapResult = 0;

         result.data = null;
         result.extra = new String("Exception: " + opEx.getMessage());
      }

      // Processing the key results
      if (result.operationResult == 1)
      {
         _LOG.info("decryptKeys() - - Success Post-Processing");
         returnCode = selectIntReturncode(result, false, 0, -1);

         if (result.data != null && result.data instanceof List)
         {
            try 
            {
               Iterator lIt = ((List)result.data).iterator();

               int i = 0;
               // Returned entries are paired with source streams by position, so the i-th list
               // entry is decrypted using the i-th buffered source.
               while (lIt.hasNext() && i < streamLength)
               {
                  // Get the result of the decryption of this stream
                  VmwsCryptData data = (VmwsCryptData) lIt.next();
                  VmwsCryptStream stream = new VmwsCryptStream();

                  stream.refName = data.refName;
                  // refName and resultId are copied for every returned entry, so a failed stream
                  // still appears in clearStreams with a null iStream.
                  stream.resultId = data.resultId;

                  // Check WS results first
                  if (stream.resultId != null && (stream.resultId.startsWith("S_") || stream.resultId.trim().length() < 1))
                  {
                     // A resultId that starts with S_ or is blank counts as success. The source is
                     // rewound to its mark and then wrapped with the returned key blob to give the
                     // decrypted wave stream; a null resultId takes the warning branch.
                     srcStreams[i].reset();
                     stream.iStream = SecureMessageUtils.getSecureMessageWaveInputStream(data.blob, 0, srcStreams[i]);
                  }
                  else
                  {
                     _LOG.warn("decryptKeys - Stream[" + i + ", " + stream.refName + "] reports issue: " + stream.resultId);
                  }

                  clearStreams[i] = stream;
                  i++;
               }
            }
            catch (Exception postProcEx)
            {
               // An exception here ends the loop; earlier clearStreams entries stay set and later
               // ones stay null.
               _LOG.error("decryptKeys() - Exception while performing post processing on the result data: " + postProcEx, postProcEx);
            }
         }
         else
         {
            _LOG.warn("decryptKeys() - No response data to process - failed");
         }
      }
      else
      {
         if (_LOG.isDebugEnabled())
         {
            if (result.operationResult == -1)
            {
               _LOG.info("decryptKeys() - - Failure Post-Processing");
            }
            else
            {
               _LOG.info("decryptKeys() - - Unknown Post-Processing");
            }
         }

         returnCode = selectIntReturncode(result, false, 0, -1);
      }

      // Fired without the provider lock, unlike the key-array form; this client's monitor is
      // already held by this method.
      fireResultEvent(result);

      _LOG.info("decrypKeys() - out - OpException: " + opException + ", Result Code: " + returnCode);

      return returnCode;
   }

   /**
    * Maps a result to an int code. A null result gives badCode when override is set, else -1.
    * Success gives resultCode's integer value, or 0 when resultCode is null or empty. Failure
    * tries soapResult, then soapFault, each only when it is not 0 or -1, then resultCode's integer
    * value, else -1. Override replaces these with goodCode or badCode. Example: failure with
    * soapResult -1, soapFault 0 and null resultCode gives -1.
    */
   private int selectIntReturncode(VmwsResult result, boolean override, int goodCode, int badCode)
   {
      // We need a result to process
      if (result == null)
      {
         if (override)
         {
            return badCode;
         }

         return -1;
      }

      // Determine from the servers return codes what the general response was
      boolean success = (result.operationResult == 1);
      int code = -1;

      if (success)
      {
         // Success codes are hidden in weird places depending on the protocol used
         if (_LOG.isDebugEnabled())
            _LOG.debug("selectIntReturnCode() - - Success Code - Result Op: " + result.operationId
               + ", OpRes: " + result.operationResult + ", OpCode: " + result.resultCode + ", SoapRes: " + result.soapResult
               + ", SoapFlt: " + result.soapFault + ", Override[" + override + ", " + goodCode + ", " + badCode+"]");

         if (result.resultCode != null && result.resultCode.length() > 0)
            code = VmwsCodes.intValue(result.resultCode);
         else
            code = 0;
         // Normalize the SUCCESS return code - override allowed
         if (override)
            code = goodCode;
      }
      else
      {
         // Failure codes are hidden in weird places depending on the protocol used
         _LOG.warn("selectIntReturnCode() - - Failure Code - Result Op: " + result.operationId
            + ", OpRes: " + result.operationResult + ", OpCode: " + result.resultCode + ", SoapRes: " + result.soapResult
            + ", SoapFlt: " + result.soapFault + ", Override[" + override + ", " + goodCode + ", " + badCode+"]");

         if (result.soapResult != -1 && result.soapResult != 0)
            code = result.soapResult;
         else if (result.soapFault != -1 && result.soapFault != 0)
            code = result.soapFault;
         else if (result.resultCode != null)
            code = VmwsCodes.intValue(result.resultCode);
         // Normalize the FAILURE return code - override allowed
         if (override)
            code = badCode;
      }

      return code;
   }

   public String toString()
   {
      String vmwsClientString = null;
      // Reads all four values from the connection manager, so it needs a client on which finalize
      // has not run; each value is shown by name, with its number in brackets.
      vmwsClientString = new StringBuilder()
         .append(" [ ")
         .append("serviceStatus=")
         .append(VmwsCodes.toString(this.getServiceStatus()))
         .append("[")
         .append(this.getServiceStatus())
         .append("]")
         .append(", serviceCause=")
         .append(VmwsCodes.toString(this.getServiceCause()))
         .append("[")
         .append(this.getServiceCause())
         .append("]")
         .append(", connectionStatus=")
         .append(VmwsConstantsUtils.vmwsConnectionStatusToString(this.getConnectionStatus()))
         .append("[")
         .append(this.getConnectionStatus())
         .append("]")
         .append(this.getConnectionStatus())
         .append(", connectionCause=")
         .append(VmwsCodes.toString(this.getConnectionCause()))
         .append("[")
         .append(this.getConnectionCause())
         .append("]")
         .toString();
      return vmwsClientString;
   }

   /* (non-Javadoc)
    * @see com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsClient#getProviderSync()
    */
   public Object getProviderSync()
   {
      // Returns the lock used by login, logout and the key-array decryptKeys, so callers can
      // coordinate with those operations on the same object.
      return _syncVmwsProvider;
   }
}
