package com.cisco.uc.core.provider.voicemailwebservice;

import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.provider.common.BaseServerConfigData;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerInfoKeyCore;
import com.cisco.uc.core.provider.common.system.failover.FailoverCallbackHandler;
import com.cisco.uc.core.provider.common.system.failover.FailoverManager;
import com.cisco.uc.core.provider.common.system.failover.FastPacedFailoverPolicy;
import com.cisco.uc.core.provider.common.voicemailwebservice.config.VmwsConfigData;
import com.cisco.uc.core.provider.common.voicemailwebservice.config.VmwsServerConfigData;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/********************************************************************************************************
 * The VmwsProviderFailoverManager class implements the Failover operation for the VMWS Provider
 * appropriate policy and processing.
 ********************************************************************************************************/
public class VmwsProviderFailoverManager extends FailoverManager implements FailoverCallbackHandler {
	private static Log _log = LogFactory.getLog(VmwsProviderFailoverManager.class.getName());
	private VmwsProviderImpl _provider = null;

	/**
	 * name is the prefix of every log line from this manager.
	 */
	public VmwsProviderFailoverManager(VmwsProviderImpl provider) {
		super();
		this.name = "VmwsFailoverManager";
		this._provider = provider;
	}

	public void init() {
		// The base manager calls back into this object for status, failover and retry events.
		super.setCallbackHandler(this);

		// Use the fast-paced failover policy.
		if (_log.isDebugEnabled())
			_log.debug(" - " + this.name + " - Init() - Using The Fast-Paced Failover Policy.");
		super.setPolicy(new FastPacedFailoverPolicy());
	}

	/**
	 * Picks the PRIMARY and BACKUP entries by key id. Null entries and other keys are skipped. If
	 * a key appears twice, the later entry wins. Either side may stay null and is passed on as
	 * null. A null config or empty server list returns early and leaves the current server config
	 * as it was.
	 */
	public void updateConfig(VmwsConfigData vmwsConfig) {
		if ( vmwsConfig == null ) {
			_log.warn("updateConfig() - No server configuration data."); 
			return;
		}
		List<VmwsServerConfigData> serverList = vmwsConfig.getServerList();
		if ( serverList == null || serverList.size() < 1) { 
			_log.warn("updateConfig() - No server configuration data."); 			
			return;
		}
		VmwsServerConfigData primary = null;
		VmwsServerConfigData backup = null;
		for ( int i = 0; i < serverList.size(); i++ ) {
			VmwsServerConfigData server = serverList.get(i);
			if ( server != null && server.getKeyId() == BaseServerConfigData.KeyID.PRIMARY )
				primary = server;
			else if ( server != null && server.getKeyId() == BaseServerConfigData.KeyID.BACKUP )
				backup = server;
		}
		setServerConfig(primary, backup);	
	}

	/*---------------------------------------------------*
	 * Failover Callback Handler interface implementation.
	 *---------------------------------------------------*/
	/** Called by the failover manager to update the connection status */
	public void updateServerConnectionStatusChanged(ServerHealthInfoCore serverHealth) {
		if (serverHealth == null) {
			_log.warn(" - " + this.name + " - updateServerConnectionStatusChanged() - out - Null server health updated.");
			return;
		}
		ServerConnectionStatusCore status = serverHealth.getStatus();
		CoreExceptionErrorCode error = serverHealth.getErrorCode();
		if (_log.isDebugEnabled())
			_log.debug(" - " + this.name + " - Update Vmws connection status on host: " 
				+ serverHealth.getValue(ServerInfoKeyCore.serverAddress) + " - status = " + status + " - cause = " + error);
		
		// Based on the connection status change (triggered by VMWS Client response processing) ...
		if (status == ServerConnectionStatusCore.Connected) {
			// Only Connected, and the two disconnect cases below, reach the base manager. Any
			// other status is only logged.
			super.onConnected(serverHealth);
		} else if ( (status == ServerConnectionStatusCore.Disconnected || status == ServerConnectionStatusCore.Disconnected_WaitingToRetry ) 
				&& ( error == CoreExceptionErrorCode.ServiceNetworkConnectionRefused 
					|| error == CoreExceptionErrorCode.ServiceNetworkServerUnavailable )) {
			// NOTE : have to cover the case when we see Disconnected or we're waiting with a timer to retry after disconnected 
			// we'll check if the server refused the connection OR if the server unavailable 
			_log.debug(" - " + this.name + " - DISCONNECTED event - network connection refused or server unavailable ================================");			
			// Disconnected and Disconnected_WaitingToRetry count only when the cause is connection
			// refused or server unavailable. Other causes do not start failover.
			super.onDisconnected(serverHealth);
		}			
	}

	/** Called by the failover manager to start connection failover */
	public void onConnectionFailover(String newHost) {
		// Null or empty host: there is nothing to fail over to, so the provider is not told.
		if (newHost == null || newHost.length() == 0) {
			_log.warn(" - " + this.name + " - onConnectionFailover() - out - no new host provided.");
			return;
		}
		if (_log.isDebugEnabled())
			_log.debug(" - " + this.name + " - onConnectionFailover() - in - new host : " + newHost);
		_provider.onServerConnectionFailover(newHost);
	}

	/** Called by the failover manager to start connection retry */
	public void onConnectionRetry(int delayedTimer, final String host) {
		if (_log.isDebugEnabled())
			_log.debug(" - " + this.name + " - onConnectionRetry() - in - delayedTimer = " + delayedTimer + " ; host = " + host);
		// delayedTimer is in seconds; 5 schedules the retry 5000 ms from now. Each call creates
		// its own java.util.Timer and background thread.
		TimerTask delayedTimerTask = new DelayedTimerTask();
		((DelayedTimerTask)delayedTimerTask).setNewHost(host);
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
				_log.info(" - " + VmwsProviderFailoverManager.this.name + " - DelayedTimerTask expired.  Start the server connection retry now.");
			// Retries the host captured when the task was scheduled, not the current one.
			_provider.onServerConnectionRetry(this.host);
		}
	}
}
