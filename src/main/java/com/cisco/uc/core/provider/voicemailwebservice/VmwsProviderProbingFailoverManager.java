/*
 * Handles failover bookkeeping for server probing. It turns a probe result from a VmwsClient into
 * a ServerHealthInfoCore and reports it to the base FailoverManager as connected or disconnected.
 * When the manager asks for a retry, it schedules a one-shot timer that calls back into the
 * provider to probe again. init must run first so that this object is registered as its own
 * callback handler with the retry-forever policy, and updateConfig supplies the primary and backup
 * servers; failover requests are only logged.
 */
package com.cisco.uc.core.provider.voicemailwebservice;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.provider.common.BaseServerConfigData;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerInfoKeyCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.core.provider.common.system.failover.FailoverCallbackHandler;
import com.cisco.uc.core.provider.common.system.failover.FailoverManager;
import com.cisco.uc.core.provider.common.system.failover.RetryForeverPolicy;
import com.cisco.uc.core.provider.common.voicemailwebservice.config.VmwsConfigData;
import com.cisco.uc.core.provider.common.voicemailwebservice.config.VmwsServerConfigData;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsClient;
import com.cisco.uc.core.provider.voicemailwebservice.vmws.VmwsCodes;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/********************************************************************************************************
 * The VmwsProviderProbingFailoverManager class implements the Failover operation for the VMWS Provider
 * when probing the server.
 ********************************************************************************************************/
public class VmwsProviderProbingFailoverManager extends FailoverManager implements FailoverCallbackHandler {
	private static Log _log = LogFactory.getLog(VmwsProviderProbingFailoverManager.class.getSimpleName());
	/**
	 * Owning provider, used for the provider ID, for mapping causes to errors and for the retry
	 * callback.
	 */
	private VmwsProviderImpl _provider = null;

	public VmwsProviderProbingFailoverManager(VmwsProviderImpl provider) {
		super();
		this.name = "VmwsProbingFailoverManager";
		this._provider = provider;
	}

	public void init() {
		// Registers itself as handler so the base manager can call onConnectionFailover and
		// onConnectionRetry on this object.
		super.setCallbackHandler(this);

		// Use the retry-forever policy for probing.
		if (_log.isDebugEnabled())
			_log.debug(" - " + this.name + " - Init() - Using The Retry Policy.");
		super.setPolicy(new RetryForeverPolicy());
	}

	public void updateConfig(VmwsConfigData vmwsConfig) {
		if ( vmwsConfig == null ) {
			_log.warn(" - " + this.name + " - updateConfig() - No server configuration data."); 
			return;
		}
		List<VmwsServerConfigData> serverList = vmwsConfig.getServerList();
		if ( serverList == null || serverList.size() < 1) { 
			_log.warn(" - " + this.name + " - updateConfig() - No server configuration data."); 			
			return;
		}
		VmwsServerConfigData primary = null;
		VmwsServerConfigData backup = null;
		// Scans every entry: null entries and entries with other key IDs are skipped, a later
		// PRIMARY or BACKUP replaces an earlier one, and a role that is never found is passed to
		// setServerConfig as null.
		for ( int i = 0; i < serverList.size(); i++ ) {
			VmwsServerConfigData server = serverList.get(i);
			if ( server != null && server.getKeyId() == BaseServerConfigData.KeyID.PRIMARY )
				primary = server;
			else if ( server != null && server.getKeyId() == BaseServerConfigData.KeyID.BACKUP )
				backup = server;
		}
		setServerConfig(primary, backup);	
	}

	/**
	 * Returns the health record it reported, which is the same object passed to onConnected or
	 * onDisconnected; it returns null only for a null client.
	 */
	public ServerHealthInfoCore fireOnVmwsProbeResponse(VmwsClient client) {
		if (client == null) {
			_log.warn(" - " + this.name + " - fireOnVmwsProbeResponse() - out - Null VMWS client.");
			return null;
		}

    	int serviceStatus = client.getServiceStatus();
        int cause = client.getServiceCause();
		if (_log.isDebugEnabled())
			_log.debug(" - " + this.name + " - Update Vmws Probe response on host: " 
				+ client.getContext().getHost() + " - status = " + serviceStatus + " - cause = " + cause);


		// Friendly name and address are both the probed host, so the record identifies the server
		// by host and port alone.
		ServerHealthInfoCore serverHealthInfoCore = new ServerHealthInfoCore(_provider.getProviderID(), ServerTypeCore.VMWSServer);
		serverHealthInfoCore.setValue(ServerInfoKeyCore.serverFriendlyName, client.getContext().getHost());
		serverHealthInfoCore.setValue(ServerInfoKeyCore.serverAddress, client.getContext().getHost());
		serverHealthInfoCore.setValue(ServerInfoKeyCore.serverPort, client.getContext().getPort());
		
		String transportProtocol = client.getContext().getProtocol();
		// The protocol key is set only when the context has a protocol; otherwise it stays unset
		// on the record.
		if(transportProtocol!=null){
			serverHealthInfoCore.setValue(ServerInfoKeyCore.transportProtocol, transportProtocol);
		}
		// The success path keeps these defaults for the error, and every failure branch below
		// assigns both values.
		ServerConnectionStatusCore status = ServerConnectionStatusCore.Unknown;
		CoreExceptionErrorCode error = CoreExceptionErrorCode.NoError;

		// if the status code is a (in / range) success code.
		if (VmwsCodes.isSuccessCode(serviceStatus)) {
			status = ServerConnectionStatusCore.Connected;
	        serverHealthInfoCore.setStatus(status);
	        serverHealthInfoCore.setErrorCode(error);
	        // A success code returns straight after onConnected, skipping the switch and
	        // onDisconnected.
	        onConnected(serverHealthInfoCore);		    
	    	return serverHealthInfoCore;
		}

		// Use the response code (603, 604, 608, etc.) to determine the status and the ServerHealth Error (if any).
        switch (serviceStatus) 	
        {
        	// 603 or 604: the service is not running / not active, so the server is reported as not available.
        	case 603 :
        	case 604 : 
        	{
        		if (_log.isDebugEnabled())
	    			_log.debug(" - " + this.name + " - Probe result (not running / active) --> server status = VmwsProviderListener.VMWS_STATUS_SERVICE_NOT_AVAILABLE ");        		
	        	status = ServerConnectionStatusCore.Disconnected;
	        	// Here the status code only selects the branch; the error comes from the client's
	        	// cause through the provider's mapping.
	        	error = _provider.convertConnectionStatusReasonToCoreExceptionErrorCode(cause);
	        	break;
	    	}
        	// Get the response code of 608 (not implemented) then we set the status of server = VMWS_STATUS_SERVICE_NOT_SUPPORTED
        	case 608 : {
        		if (_log.isDebugEnabled())
	    			_log.debug(" - " + this.name + " - Probe result (not implemented) --> server status = VmwsProviderListener.VMWS_STATUS_SERVICE_NOT_SUPPORTED");        		
	        	// Unlike the other failures, 608 leaves the status Unknown rather than
	        	// Disconnected, yet the record still goes to onDisconnected below.
	        	status = ServerConnectionStatusCore.Unknown;
	        	// No service on the server port (connection refused - port has no listening application).
	        	error = CoreExceptionErrorCode.ServiceNetworkConnectionRefused;
	        	break;
	    	}        	
	        // Map the connection status reason to the error code.
        	default: {
	    			// There was some other generic failure !
	    			if (_log.isDebugEnabled())
	    				_log.debug(" - " + this.name + " - Probe result (unknown fault) --> cause is : " + cause);
	    			status = ServerConnectionStatusCore.Disconnected;
	    			// Any non-success status other than 603, 604 and 608 is handled the same way
	    			// as 603 and 604.
	    			error = _provider.convertConnectionStatusReasonToCoreExceptionErrorCode(cause);	    			
	    			break;
        	}
        }
        serverHealthInfoCore.setStatus(status);
        serverHealthInfoCore.setErrorCode(error);
        // All three failure branches converge here, so each non-success probe is reported as a
        // disconnection, whatever status was chosen.
        onDisconnected(serverHealthInfoCore);		    
    	return serverHealthInfoCore;
	}

	/*---------------------------------------------------*
	 * Failover Callback Handler interface implementation.
	 *---------------------------------------------------*/
	/** Called by the failover manager to start connection failover; not supported when probing */
	public void onConnectionFailover(String newHost) {
		// Probing never switches host: the request is only logged and the host argument is
		// ignored.
		if (_log.isDebugEnabled())
			_log.debug(" - " + this.name + " - onConnectionFailover() - not supported.");	
	}

	/** Called by the failover manager to start connection retry */
	public void onConnectionRetry(int delayedTimer, final String host) {
		if (_log.isDebugEnabled())
			_log.debug(" - " + this.name + " - onConnectionRetry() - in - delayedTimer = " + delayedTimer + " ; host = " + host);
		// Each retry creates its own Timer and task, and the host is stored in the task before
		// scheduling so the callback probes the host the manager named.
		TimerTask delayedTimerTask = new DelayedTimerTask();
		((DelayedTimerTask)delayedTimerTask).setNewHost(host);
		// delayedTimer is in seconds, so 5 schedules the task after 5000 ms, and the task runs
		// only once.
		new Timer().schedule(delayedTimerTask, (delayedTimer * 1000));
	}

	/*-----------------------------------------------------------------------*
	 * Timer Task for the connection retry with Delayed timer of seconds.
	 *-----------------------------------------------------------------------*/
	private class DelayedTimerTask extends TimerTask {
		String host = null;
		public void setNewHost(String host) { this.host = host; }
		public void run() {
			if (_log.isInfoEnabled())
				_log.info(" - " + VmwsProviderProbingFailoverManager.this.name + " - DelayedTimerTask expired.  Start retry the probing now.");
			// Runs on the timer's thread, not on the thread that requested the retry.
			_provider.onProbingConnectionRetry(this.host);
		}
	}
}
