/*
 * Connects the softphone's Java configuration and call actions to the native SIP call-control
 * library (`NativeCC`). `setConfig` reads the device pool, SIP profile, proxies, stack timers,
 * features and line buttons, and writes each value into the native property cache under an integer
 * id. `setLocalIP` picks a network interface and stores its MAC and IP address in static fields
 * and in the cache. `initiateRegister` then passes those same static fields to `initCC`, so
 * `setConfig` or `setLocalIP` must run first. Call actions map to `ccKeypress` or to `ccSkEvent`
 * with a `SoftkeyEvent` code, and `getInstance`/`releaseInstance` bracket native memory setup and
 * unload.
 */
package com.cisco.uc.core.provider.softphone.sipcc;

import cip.sipcc.JPlatUi;
import cip.sipcc.NativeCC;
import cip.sipcc.SoftkeyEvent;

import com.cisco.uc.core.provider.common.phone.CUCMMember;
import com.cisco.uc.core.provider.common.phone.CallManager;
import com.cisco.uc.core.provider.common.phone.PhoneConfig;
import com.cisco.uc.core.provider.common.phone.SRSTInfo;
import com.cisco.uc.core.provider.common.phone.SipCallFeatures;
import com.cisco.uc.core.provider.common.phone.SipLine;
import com.cisco.uc.core.provider.common.phone.SipProfile;
import com.cisco.uc.core.provider.common.phone.SipProxies;
import com.cisco.uc.core.provider.common.phone.SipStack;
import com.cisco.uc.core.provider.network.IPHelper;
import com.cisco.uc.core.provider.softphone.cm.NativeStackListener;
import com.cisco.uc.core.provider.softphone.config.SoftPhoneConfiguration;
import com.cisco.uc.core.provider.softphone.connection.ConnectionManagement;

import java.net.InetAddress;
import java.net.NoRouteToHostException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SipCallControlAdaptor {
	/**
	 * Shared lazily created instance: null until `getInstance`, and reset to null by
	 * `releaseInstance` so the next `getInstance` constructs again.
	 */
	private static SipCallControlAdaptor instance = null;
	private static final Logger logger = Logger.getLogger("SoftPhoneProvider");
	/**
	 * Written only by `setLocalIP(int)`. It is read by `getLocalIpAddress` and `initiateRegister`,
	 * and compared on each later `setLocalIP(int)` call to detect an unchanged address.
	 */
	private static String localIP = null;
	/**
	 * Written only by `setLocalIP(int)`, which sets it to a matching interface MAC or to a fixed
	 * fallback. `initiateRegister` hands it to `initCC` and formats it for logging, which throws
	 * `NullPointerException` if it is still null.
	 */
	private static byte[] macAddress = null;
	/**
	 * Sent to the native cache as the user agent string on every `setConfig` call.
	 */
	private static String USER_AGENT = "CiscoCSF";
	/**
	 * Compared case-insensitively with the device pool's SRST option to decide whether the SRST
	 * address comes from the default gateway.
	 */
	private static String USE_DEFAULT_GATEWAY = "Use Default Gateway";
	/**
	 * Private so that construction, and with it `initSaMem`, happens only through `getInstance`.
	 */
	private SipCallControlAdaptor() {
		logger.debug("Calling initSaMem");
		NativeCC.initSaMem();
	}
	
	/**
	 * The first call, and the first after releaseInstance, runs initSaMem through the constructor.
	 */
	public static SipCallControlAdaptor getInstance() {
		if ( instance == null ) {
			logger.debug("Instantiating SipCallControlAdaptor");
			instance = new SipCallControlAdaptor();
		}
		return instance;
	}
	
	/**
	 * Unloads native call control only when an instance exists, so a second call does nothing.
	 * `unLoad` below calls `unloadCC` unconditionally.
	 */
	public static void releaseInstance() {
		if ( instance != null ) {
			logger.debug("Releasing SipCallControlAdaptor");
			NativeCC.unloadCC();
			instance = null;
		}
	}
	
	/**
	 * A null value makes no native call at all. Any getter in `setConfig` that returns null, such
	 * as an unset proxy or URI, therefore writes nothing for that id.
	 */
	public static void setPropertyCacheString(int cfg_id, String str_value ) {
		if ( str_value != null )	{
			NativeCC.setPropertyCacheString(cfg_id, str_value);
		}
	}
	
	public static void setPropertyCacheInteger(int cfg_id, int int_value ) {
		NativeCC.setPropertyCacheInteger(cfg_id, int_value);
	}

	public static void setPropertyCacheBoolean(int cfg_id, boolean bool_value ) {
		NativeCC.setPropertyCacheBoolean(cfg_id, bool_value);
	}
	
	public static void setPropertyCacheByte(int cfg_id, byte byte_value ) {
		NativeCC.setPropertyCacheByte(cfg_id, byte_value);
	}
	
	/**
	 * Skips a null array or a negative length. The length is passed separately from the array, so
	 * a caller may send fewer bytes than the array holds.
	 */
	public static void setPropertyCacheByteArray(int cfg_id, byte [] byte_array, int length ) {
		if ( byte_array != null && length >= 0 ) {
			NativeCC.setPropertyCacheByteArray(cfg_id, byte_array, length);
		}
	}

	/**
	 * Returns null until `setLocalIP(int)` has stored an address.
	 */
	public static String getLocalIpAddress() {
		return localIP ;
	}
	
	/**
	 * Throws `IndexOutOfBoundsException` if the call manager group has no members, because of the
	 * `get(0)` below. An unresolvable CUCM name in the member loop throws `UnknownHostException`
	 * out of this method, leaving the properties already written in place.
	 */
	public static void setConfig(SoftPhoneConfiguration config ) throws NoRouteToHostException, UnknownHostException {
		logger.debug("Setting stack configuration");
		PhoneConfig phoneConfig = config.getPhoneConfig();
		// Uses the first member in list order, not the lowest priority. The boolean that
		// `setLocalIP` returns is ignored, so an unresolvable or unchanged address does not stop
		// configuration.
		String proxy = phoneConfig.getDevicePool().getCallManagerGroup().getMembers().get(0).getCallManager().getProcessNodeName();
		setLocalIP(proxy);
		
		logger.info("Setting Device name to:" + config.getDeviceName());
		setPropertyCacheString(777, config.getDeviceName() );
		
		logger.info("Setting User Agent to:" + USER_AGENT);
		// CFGID_USER_AGENT
		setPropertyCacheString(778,USER_AGENT );
		
		logger.info("Setting Model number to:" + config.getDeviceModel());
		// CFGID_MODEL
		setPropertyCacheString(779, config.getDeviceModel() );

		logger.info("Setting transport layer protocol to:" + phoneConfig.getTransportLayerProtocol());
		// Transport Layer protocol
		// CFGID_TRANSPORT_LAYER_PROT
		setPropertyCacheInteger(608, phoneConfig.getTransportLayerProtocol() );
		
		logger.info("Setting DSCP for call control to:" + phoneConfig.getDscpForCm2Dvce());
		setPropertyCacheInteger(622, phoneConfig.getDscpForCm2Dvce());
		List<CUCMMember> members = phoneConfig.getDevicePool().getCallManagerGroup().getMembers();
		// remove existing addresses
		config.clearCUCMAddresses();
		for(CUCMMember member : members) {
			// Priority is used as an offset from each base id. For example, priority 1 writes the
			// address to 577, the port to 580, the security mode to 583 and the flag to 586. Two
			// members with equal priority write to the same ids, and the later one wins.
			int index = member.getPriority();
			CallManager callManager = member.getCallManager();
			String cucmAddress = callManager.getProcessNodeName();
			logger.info("Setting CCM1 Address to:" + cucmAddress);
			// CFGID_CCM1_ADDR Base
			setPropertyCacheString(576 + index , cucmAddress);
			// Addresses are added in member list order, so `getCUCMAddresses().get(0)` later
			// refers to the same first member as the proxy above.
			config.addCUCMAddress(InetAddress.getByName(cucmAddress));
			
			int securityMode = phoneConfig.getNativeDeviceSecurityMode();
			// Mode 0 selects the plain SIP port. Any other value selects the secured SIP port.
			if(securityMode == 0) {
			//use unsecure sip port
				logger.info("Setting CCM1 port to:" + callManager.getPorts().getSipPort());
				setPropertyCacheInteger(579 + index, callManager.getPorts().getSipPort() );
			} else {
				logger.info("Setting CCM1 port to:" + callManager.getPorts().getSecuredSipPort());
				setPropertyCacheInteger(579 + index, callManager.getPorts().getSecuredSipPort() );
			}
			logger.info("Setting device security mode to:" + securityMode);
			setPropertyCacheInteger(582 + index, securityMode );
			setPropertyCacheBoolean(585 + index, true );

		}
		
		// SRST info
		SRSTInfo srstInfo = phoneConfig.getDevicePool().getSrstInfo();
		
		String srstIpAddress = null;
		
		// The comparison is null-safe: a null SRST option is treated as not equal and falls to the
		// explicit SRST address branch.
		if ( StringUtils.equalsIgnoreCase(USE_DEFAULT_GATEWAY , srstInfo.getSrstOption()) ) {
			logger.info("Using Default Gateway for SRST config.");
			// Get the source ip address the SIP stack would use to route to UCM
			logger.info("Obtaining best interface to route to UCM:" + config.getCUCMAddresses().get(0).toString());
			
			// `getBestInterface` returns -1 when no interface routes to the address, which the
			// check below relies on.
			int ifIndex = IPHelper.getBestInterface(config.getCUCMAddresses().get(0));
			logger.info("Interface index for best route  to UCM:" + ifIndex);
			
			// find the interface and use its default gateway as SRST gateway
			if ( ifIndex != -1 ) {
				srstIpAddress = IPHelper.getDefaultGateway(ifIndex);	
			}
		}
		else {
			srstIpAddress = srstInfo.getSipIpAddr1();
		}
		
		// CFGID_SRST_IPADDR
		logger.info("Setting SRST SIP IP address to:" + srstIpAddress);
		setPropertyCacheString(592 , srstIpAddress);
		
		// CFGID_SRST_PORT
		logger.info("Setting SRST SIP port to:" + srstInfo.getSipPort1());
		setPropertyCacheInteger(593 , srstInfo.getSipPort1());
		// CFGID_SRST_IS_VALID
		// if the ip address is valid set isValid flag
		boolean isValid = srstIpAddress != null && !StringUtils.isBlank(srstIpAddress);
		logger.info("Setting SRST IsValid flag to:" + isValid);
		setPropertyCacheBoolean(594, isValid );
		
		// CFGID_SRST_SEC_MODE
		// always set it to unsecured mode
		int srstSecurityMode = 0;
		setPropertyCacheInteger(595 , srstSecurityMode);
		
		// SipProfile
		SipProfile sipProfile = phoneConfig.getSipProfile();
		// CFGID_VOIP_CONTROL_PORT
		logger.info("Setting VOIP control port to:" + sipProfile.getVoipControlPort());
		setPropertyCacheInteger(612, sipProfile.getVoipControlPort() );
		// CFGID_DSCP_AUDIO
		logger.info("Setting CFGID_DSCP_AUDIO to:" + sipProfile.getDscpForAudio());
		setPropertyCacheInteger(780, sipProfile.getDscpForAudio());
		// CFGID_DSCP_VIDEO
		logger.info("Setting CFGID_DSCP_VIDEO to:" + sipProfile.getDscpVideo());
		setPropertyCacheInteger(781, sipProfile.getDscpVideo ());

		// PreferredCodec
		// CFGID_PREFERRED_CODEC
		logger.info("Setting CFGID_PREFERRED_CODEC to:" + sipProfile.getPreferredCodec());
		setPropertyCacheString(5, sipProfile.getPreferredCodec());
		
		// StartMediaPort
		// CFGID_MEDIA_PORT_RANGE_START
		logger.info("Setting CFGID_MEDIA_PORT_RANGE_START to:" + sipProfile.getStartMediaPort());
		setPropertyCacheInteger(0, sipProfile.getStartMediaPort() );
		
		// StopMediaPort
		// CFGID_MEDIA_PORT_RANGE_END
		logger.info("Setting CFGID_MEDIA_PORT_RANGE_END to:" + sipProfile.getStopMediaPort());
		setPropertyCacheInteger(1, sipProfile.getStopMediaPort() );
		
		// Kpml
		// CFGID_KPML_ENABLED
		logger.info("Setting CFGID_KPML_ENABLED to:" + sipProfile.getKpml());
		setPropertyCacheInteger( 609, sipProfile.getKpml() );
		
		// DtmfOutOfBand
		logger.info("Setting CFGID_DTMF_OUTOFBAND to:" + sipProfile.getDtmfOutOfBand());
		setPropertyCacheString(6, sipProfile.getDtmfOutOfBand());

		// DtmfAvtPayload
		logger.info("Setting CFGID_DTMF_AVT_PAYLOAD to:" + sipProfile.getDtmfAvtPayload());
		setPropertyCacheInteger(7, sipProfile.getDtmfAvtPayload());

		// OffhookToFirstDigitTimer
		logger.info("Setting CFGID_OFFHOOK_TO_FIRST_DIGIT_TIMER to:" + sipProfile.getOffhookToFirstDigitTimer());
		setPropertyCacheInteger(619, sipProfile.getOffhookToFirstDigitTimer());
		
		// SilentPeriodBetweenCallWaitingBursts
		logger.info("Setting CFGID_CALL_WAITING_SILENT_PERIOD to:" + sipProfile.getSilentPeriodBetweenCallWaitingBursts());
		setPropertyCacheInteger(620, sipProfile.getSilentPeriodBetweenCallWaitingBursts());
		
		// RingSettingBusyStationPolicy
		logger.info("Setting CFGID_RING_SETTING_BUSY_POLICY to:" + sipProfile.getRingSettingBusyStationPolicy());
		setPropertyCacheInteger(621 , sipProfile.getRingSettingBusyStationPolicy() );	
		
		// EnableVad
		int vadEnabled = sipProfile.isEnableVad() ? 1 : 0;
		logger.info("Setting CFGID_ENABLE_VAD to:" + vadEnabled);
		setPropertyCacheInteger(615, vadEnabled );	
		
		// SipProxies
		SipProxies sipProxies = sipProfile.getSipProxies();
		// BackupProxy
		logger.info("Setting CFGID_PROXY_BACKUP to:" + sipProxies.getBackupProxy());
		setPropertyCacheString(556, sipProxies.getBackupProxy());
		// BackupProxyPort
		logger.info("Setting CFGID_PROXY_BACKUP_PORT to:" + sipProxies.getBackupProxyPort());
		setPropertyCacheInteger(557, sipProxies.getBackupProxyPort());
		// EmergencyProxy
		logger.info("Setting CFGID_PROXY_EMERGENCY to:" + sipProxies.getEmergencyProxy());
		setPropertyCacheString(558, sipProxies.getEmergencyProxy());
		// EmergencyProxyPort
		logger.info("Setting CFGID_PROXY_EMERGENCY_PORT to:" + sipProxies.getEmergencyProxyPort());
		setPropertyCacheInteger(559, sipProxies.getEmergencyProxyPort());
		// OutboundProxy
		logger.info("Setting CFGID_OUTBOUND_PROXY to:" + sipProxies.getOutboundProxy());
		setPropertyCacheString(560, sipProxies.getOutboundProxy());
		// OutboundProxyPort
		logger.info("Setting CFGID_OUTBOUND_PROXY_PORT to:" + sipProxies.getOutboundProxyPort());
		setPropertyCacheInteger(561, sipProxies.getOutboundProxyPort());
		// RegisterWithProxy
		logger.info("Setting CFGID_PROXY_REGISTER to:" + sipProxies.isRegisterWithProxy());
		setPropertyCacheBoolean(555, sipProxies.isRegisterWithProxy());
		
		// SipStackParams
		SipStack sipStack = sipProfile.getSipStack();
		// SipInviteRetx
		logger.info("Setting CFGID_SIP_INVITE_RETX to:" + sipStack.getSipInviteRetx());
		setPropertyCacheInteger(550, sipStack.getSipInviteRetx() );
		// SipRetx
		logger.info("Setting CFGID_SIP_RETX to:" + sipStack.getSipRetx());
		setPropertyCacheInteger(549, sipStack.getSipRetx() );
		
		// TimerInviteExpires
		logger.info("Setting CFGID_TIMER_INVITE_EXPIRES to:" + sipStack.getTimerInviteExpires());
		setPropertyCacheInteger(553 , sipStack.getTimerInviteExpires() );
		// TimerRegisterExpires
		logger.info("Setting CFGID_TIMER_REGISTER_EXPIRES to:" + sipStack.getTimerRegisterExpires());
		setPropertyCacheInteger(554 , sipStack.getTimerRegisterExpires() );
		// TimerRegisterDelta
		logger.info("Setting CFGID_TIMER_REGISTER_DELTA to:" + sipStack.getTimerRegisterDelta());
		setPropertyCacheInteger(573 , sipStack.getTimerRegisterDelta() );
		// TimerKeepAliveExpires
		logger.info("Setting CFGID_TIMER_KEEPALIVE_EXPIRES to:" + sipStack.getTimerKeepAliveExpires());
		setPropertyCacheInteger(605 , sipStack.getTimerKeepAliveExpires() );
		// TimerSubscribeExpires
		logger.info("Setting CFGID_TIMER_SUBSCRIBE_EXPIRES to:" + sipStack.getTimerSubscribeExpires());
		setPropertyCacheInteger(606 , sipStack.getTimerSubscribeExpires() );
		// TimerSubscribeDelta
		logger.info("Setting CFGID_TIMER_SUBSCRIBE_DELTA to:" + sipStack.getTimerSubscribeDelta());
		setPropertyCacheInteger(607 , sipStack.getTimerSubscribeDelta() );
		// TimerT1
		logger.info("Setting CFGID_TIMER_T1 to:" + sipStack.getTimerT1());
		setPropertyCacheInteger(551 , sipStack.getTimerT1() );
		// TimerT2
		logger.info("Setting CFGID_TIMER_T2 to:" + sipStack.getTimerT2());
		setPropertyCacheInteger(552 , sipStack.getTimerT2() );
		// MaxRedirects
		logger.info("Setting CFGID_SIP_MAX_FORWARDS to:" + sipStack.getMaxRedirects());
		setPropertyCacheInteger(574 , sipStack.getMaxRedirects() );
		// RemotePartyID
		logger.info("Setting CFGID_REMOTE_PARTY_ID to:" + sipStack.isRemotePartyID());
		setPropertyCacheBoolean(565 , sipStack.isRemotePartyID() );
		// UserInfo
		logger.info("Setting CFGID_REG_USER_INFO to:" + sipStack.getUserInfo());
		setPropertyCacheString(563 , sipStack.getUserInfo() );

		// SipCallFeatures
		SipCallFeatures sipCallFeatures = sipProfile.getSipCallFeatures();
		// CnfJoinEnabled
		logger.info("Setting CFGID_CNF_JOIN_ENABLE to:" + sipCallFeatures.isCnfJoinEnabled());
		setPropertyCacheBoolean(564, sipCallFeatures.isCnfJoinEnabled() );
		// Remote CC Enabled
		logger.info("Setting CFGID_REMOTE_CC_ENABLED to:" + sipCallFeatures.isRemoteCcEnable());
		setPropertyCacheBoolean(604, sipCallFeatures.isRemoteCcEnable() );
		// CallerIdBlocking
		logger.info("Setting CFGID_CALLERID_BLOCKING to:" + sipCallFeatures.getCallerIdBlocking());
		setPropertyCacheInteger(2, sipCallFeatures.getCallerIdBlocking() );
		// Rfc2543Hold
		logger.info("Setting CFGID_2543_HOLD to:" + sipCallFeatures.isRfc2543Hold());
		setPropertyCacheBoolean(575, sipCallFeatures.isRfc2543Hold() );
		// CallHoldRingback
		logger.info("Setting CFGID_CALL_HOLD_RINGBACK to:" + sipCallFeatures.getCallHoldRingback());
		setPropertyCacheInteger(567, sipCallFeatures.getCallHoldRingback() );
		// CallForwardURI
		logger.info("Setting CFGID_CALL_FORWARD_URI to:" + sipCallFeatures.getCallForwardURI());
		setPropertyCacheString(601, sipCallFeatures.getCallForwardURI() );
		// CallPickupURI 
		logger.info("Setting CFGID_CALL_PICKUP_URI to:" + sipCallFeatures.getCallPickupURI());
		setPropertyCacheString(597, sipCallFeatures.getCallPickupURI() );
		// CallPickupListURI
		logger.info("Setting CFGID_CALL_PICKUP_LIST_URI to:" + sipCallFeatures.getCallPickupListURI());
		setPropertyCacheString(598, sipCallFeatures.getCallPickupListURI() );
		// CallPickupGroupURI
		logger.info("Setting CFGID_CALL_PICKUP_GROUP_URI to:" + sipCallFeatures.getCallPickupGroupURI());
		setPropertyCacheString(599, sipCallFeatures.getCallPickupGroupURI() );
		// MeetMeServiceURI
		logger.info("Setting CFGID_MEET_ME_SERVICE_URI to:" + sipCallFeatures.getMeetMeServiceURI());
		setPropertyCacheString(600, sipCallFeatures.getMeetMeServiceURI() );
		// AbbreviatedDialURI
		logger.info("Setting CFGID_ABBREVIATED_DIAL_URI to:" + sipCallFeatures.getAbbreviatedDialURI());
		setPropertyCacheString(602, sipCallFeatures.getAbbreviatedDialURI() );

		// buttons are numbered from 1; line config ids are offset from 0

		@SuppressWarnings("unchecked")
		List<SipLine> sipLines = sipProfile.getSipLines();
		for(SipLine sipLine : sipLines ) {
			// Buttons start at 1 while line ids start at offset 0. For example, button 3 gives
			// index 2, so the feature id goes to 11 and the auth name to 83. A button of 0 would
			// give index -1 and write below each base id.
			int index = sipLine.getButton() - 1 ;
			logger.debug("Setting config for Line index:" + index);
			logger.info("Setting CFGID_LINE1_FEATURE_ID to:" + sipLine.getFeatureID());
			setPropertyCacheInteger(9 + index, sipLine.getFeatureID() );
			// Non-line buttons get only the feature id. All credential, proxy, name and ring
			// settings are written only for line appearances.
			if ( sipLine.isLineAppearance() ) {
				// this is a Line - otherwise it might be a button such as softkey which is non-line
				logger.info("Setting CFGID_LINE1_AUTHNAME to:" + sipLine.getAuthName());
				setPropertyCacheString(81 + index, sipLine.getAuthName() );
				// The password value is deliberately kept out of the log line, unlike the other
				// settings.
				logger.info("Setting CFGID_LINE1_PASSWORD");
				setPropertyCacheString(117 + index, sipLine.getAuthPassword() );
				logger.info("Setting CFGID_PROXY1_ADDRESS to:" + sipLine.getProxy());
				setPropertyCacheString(225 + index, sipLine.getProxy() );
				logger.info("Setting CFGID_PROXY1_PORT to:" + sipLine.getPort());
				setPropertyCacheInteger(261 + index, sipLine.getPort() );
				logger.info("Setting CFGID_LINE1_NAME to:" + sipLine.getName());
				setPropertyCacheString(45 + index, sipLine.getName() );
				logger.info("Setting CFGID_LINE1_DISPLAYNAME to:" + sipLine.getDisplayName());
				setPropertyCacheString(153 + index, sipLine.getDisplayName() );
				logger.info("Setting CFGID_LINE1_CONTACT to:" + sipLine.getContact());
				setPropertyCacheString(189 + index, sipLine.getContact() );
				logger.info("Setting CFGID_LINE1_INDEX to:" + sipLine.getLineIndex());
				setPropertyCacheInteger(665 + index, sipLine.getLineIndex() );
				logger.info("Setting CFGID_LINE1_SHARED_LINE to:" + sipLine.isSharedLine());
				setPropertyCacheBoolean(405 + index, sipLine.isSharedLine() );
				logger.info("Setting CFGID_LINE1_CALL_WAITING to:" + sipLine.getCallWaiting());
				setPropertyCacheInteger(369 + index, sipLine.getCallWaiting() );
				logger.info("Setting CFGID_LINE1_MAXNUMCALLS to:" + sipLine.getMaxNumCalls());
				setPropertyCacheInteger(701 + index, sipLine.getMaxNumCalls() );
				logger.info("Setting CFGID_LINE1_BUSY_TRIGGER to:" + sipLine.getBusyTrigger());
				setPropertyCacheInteger(737 + index, sipLine.getBusyTrigger() );
				logger.info("Setting CFGID_LINE1_RING_SETTING_ACTIVE to:" + sipLine.getRingSettingActive());
				setPropertyCacheInteger(513 + index, sipLine.getRingSettingActive() );
				logger.info("Setting CFGID_LINE1_RING_SETTING_IDLE to:" + sipLine.getRingSettingIdle());
				setPropertyCacheInteger(477 + index, sipLine.getRingSettingIdle() );
			}
		}
		
		logger.info("Setting CFGID_DND_CALL_ALERT to:" + phoneConfig.getDndCallAlert());
		setPropertyCacheInteger(4, phoneConfig.getDndCallAlert() );
	}
	
	/**
	 * Uses the static IP and MAC set by a prior `setLocalIP(int)`. If none ran, `initCC` receives
	 * null for both and the hex conversion in the log call throws first.
	 */
	public static void initiateRegister() {
		logger.info("Initializing SIP call control, ipAddress:" + localIP + ", macAddress:" + convertByteArrayToHexString(macAddress));
		NativeCC.initCC(localIP, macAddress);
	}
	
	/**
	 * Passes the reason code and text straight to the native shutdown. The singleton `instance` is
	 * not cleared here.
	 */
	public static void initiateShutdown(int reasonCode, String reasonInfo) {
		NativeCC.shutdownCC(reasonCode, reasonInfo );
	}
	
	public static void unLoad() {
		NativeCC.unloadCC();		
	}
	
	/**
	 * Registers the connection manager with `JPlatUi`, presumably for connection events from the
	 * native stack.
	 */
	public static void setConnectionListener(ConnectionManagement connectionMgr) {
		JPlatUi.setConnectionManagementListener(connectionMgr);
	}
	
	/**
	 * Registers the listener with `JPlatUi` for call status notifications from the native stack.
	 */
	public static void setCallStatusListener(NativeStackListener nativeStackListener) {
		JPlatUi.setNativeStackListener(nativeStackListener);
	}
	
	/**
	 * The id comes from the native allocator alone. Callers then pass it with a line id to
	 * `newCall` and later call actions.
	 */
	public static int allocateCallId(int lineId) {
		return NativeCC.ccGetNewCallId();
	}
	
	/**
	 * Takes the line off-hook for the given call id, before digits are sent with `dialString` or
	 * `keyPress`.
	 */
	public static void newCall(int call_id, int line_id){
		NativeCC.ccOffhook(call_id, line_id);
	}
	
	public static void dialString( int call_id, int line_id, String dialstr ) {
		NativeCC.ccDialStr(call_id, line_id, dialstr);
	}
	
	public static void setVideoMode(int call_id, int line_id, String mode){
		NativeCC.ccSetVideoMode(call_id, line_id, mode);
	}

	public static void keyPress(int call_id, int line_id, char key) {
		NativeCC.ccKeypress(call_id, line_id, key);
	}

	/**
	 * Answer and resume pass the video mode in the string argument of `ccSkEvent`. Every other
	 * soft key action here passes an empty string.
	 */
	public static void answerCall(int call_id, int line_id, String videoMode  ){
		NativeCC.ccSkEvent(call_id, line_id, videoMode, SoftkeyEvent.ANS.getCode());
	}
	
	public static void holdCall(int call_id, int line_id ){
		NativeCC.ccSkEvent(call_id, line_id, "", SoftkeyEvent.HOLD.getCode());
	}

	public static void resumeCall(int call_id, int line_id, String videoMode ){
		NativeCC.ccSkEvent(call_id, line_id, videoMode, SoftkeyEvent.RESUME.getCode());
	}
	
	public static void endCall(int call_id, int line_id ){
		NativeCC.ccSkEvent(call_id, line_id, "", SoftkeyEvent.ENDCALL.getCode());
	}

	/**
	 * Uses call id 0 and line id 0 because the DND toggle is not tied to a specific call.
	 */
	public static void toggleDND(){
		NativeCC.ccSkEvent(0, 0, "", SoftkeyEvent.IPMA_DND.getCode());
	}
	
	public static void resetDND(){
		NativeCC.resetDNDState();
	}
	
	public static void callForwardAll(int call_id, int line_id ){
		NativeCC.ccSkEvent(call_id, line_id, "", SoftkeyEvent.CFALL.getCode());
	}
	
	/**
	 * Same as `callForwardAll` but sends `NONCCM_CFALL`, the forward-all event code used when the
	 * device is operating under SRST.
	 */
	public static void callForwardAllSRST(int call_id, int line_id ){
		NativeCC.ccSkEvent(call_id, line_id, "", SoftkeyEvent.NONCCM_CFALL.getCode());
	}
	
	public static void iDivert(int call_id, int line_id ){
		NativeCC.ccSkEvent(call_id, line_id, "", SoftkeyEvent.IDIVERT.getCode());
	}
	
	public static void parkCall(int call_id, int line_id ){
		NativeCC.ccSkEvent(call_id, line_id, "", SoftkeyEvent.PARK.getCode());
	}
	
	public static void pickUpCall(int call_id, int line_id ){
		NativeCC.ccSkEvent(call_id, line_id, "", SoftkeyEvent.PICKUP.getCode());
	}
	
	/**
	 * Issues exactly the same native call as `keyPress`.
	 */
	public static void sendDtmf(int call_id, int line_id, char key ) {
		NativeCC.ccKeypress(call_id, line_id, key);
	}
	
	public static void transfer(int call_id, int line_id ){
		NativeCC.ccSkEvent(call_id, line_id, "", SoftkeyEvent.TRANSFER.getCode());
	}
	
	public static void select(int call_id, int line_id ){
		NativeCC.ccSkEvent(call_id, line_id, "", SoftkeyEvent.SELECT.getCode());
	}
	
	public static void join(int call_id, int line_id ){
		NativeCC.ccSkEvent(call_id, line_id, "", SoftkeyEvent.JOIN.getCode());
	}
	
	/**
	 * The original call id travels as a decimal string in the string argument. For example,
	 * `orig_call` 12 is sent as "12".
	 */
	public static void b2bconf(int call_id, int line_id, int orig_call ){
		NativeCC.ccSkEvent(call_id, line_id, Integer.toString(orig_call), SoftkeyEvent.B2BCONF.getCode());
	}
	
	public static void mobility(int call_id, int line_id ){
		NativeCC.ccSkEvent(call_id, line_id, "", SoftkeyEvent.MOBILITY.getCode());
	}
	
	/**
	 * Forwards all identifiers and the XML response unchanged to the native stack.
	 */
	public static void xsiResponse(int call_id, int line_id, int app_id, int trans_id, int display_pri, int app_inst, int rout_id, int conf_id, String xml_resp ){
		NativeCC.ccXsiResponse(call_id, line_id, app_id, trans_id, display_pri, app_inst, rout_id, conf_id, xml_resp);
	}

	public static void xsiEvent(int call_id, int line_id, int app_id, int trans_id, String data ){
		NativeCC.ccXsiEvent(call_id, line_id, app_id, trans_id, data);
	}
		
	
	
	/**
	 * Returns false and leaves `localIP` and `macAddress` untouched when no interface routes to
	 * the destination.
	 */
	public static boolean setLocalIP(InetAddress destination ) {
		int ifIndex = IPHelper.getBestInterface(destination);
		if ( ifIndex == -1 ) {
			logger.warn("Cound not find interface for destination:" + destination );
			return false;
		}
		return setLocalIP(ifIndex);		
	}
	
	/**
	 * Resolves the name first. On `UnknownHostException`, the error is logged and false is
	 * returned instead of throwing.
	 */
	public static boolean setLocalIP(String destination ) {
		logger.info("Setting local IP for destination:" + destination );

		InetAddress dest = null;
		try {
			dest = InetAddress.getByName(destination);
		} catch (UnknownHostException e) {
			logger.error("Could not resolve destination:" + destination );
			return false;
		}
		return setLocalIP(dest);		
	}

	/**
	 * Looks up the interface MAC, then the first IP address bound to the same index, writing each
	 * to the cache. Returns true only when the IP differs from the stored one. It returns false
	 * when the IP is unchanged or no local host can be found. The MAC is rewritten even in those
	 * false cases.
	 */
	public static boolean setLocalIP(int ifIndex) {
		IPHelper.MibIfRow[] intfs = IPHelper.getIfTable();
		IPHelper.MibIpAddrRow[] addrs = IPHelper.getIpAddrTable();
		
		// Reset so that a MAC from a previously chosen interface is not kept when this index has
		// no matching row.
		macAddress = null;
		for ( IPHelper.MibIfRow intf : intfs ) {
			if ( ifIndex == intf.getIfIndex() ) {
				macAddress = intf.getMacAddress();
				break;
			}
		}
		
		if ( macAddress == null ) {
			logger.error("Could not find the interface for index:" + Integer.toHexString(ifIndex));
			// Used only when the interface table has no row for the index, so the cache and
			// `initCC` still receive a non-null MAC.
			macAddress = "00ABCD".getBytes();
		}
		logger.info("Setting MAC address to:" + convertByteArrayToHexString(macAddress));
		setPropertyCacheByteArray(614, macAddress, macAddress.length);
		
		// Now correlate it with IP address
		InetAddress inetAddr = null;
		// When an interface has several addresses, the first row in table order wins.
		for ( IPHelper.MibIpAddrRow addr : addrs ) {
			if ( ifIndex == addr.getIfIndex() ) {
				inetAddr = addr.getAddress();
				break;
			}
		}
		
		if ( inetAddr == null ) {
			logger.error("Could not find IP address for index :" + Integer.toHexString(ifIndex) );
			try {
				// Falls back to the host's own address. If that also fails, false is returned
				// after the MAC has already been written.
				inetAddr = InetAddress.getLocalHost();
			} catch (UnknownHostException e) {
				logger.error("Could not find local host.");
				return false;
			}
		}
		
		// When the address is unchanged, 613 is not rewritten and false is returned, so callers
		// can tell that nothing changed.
		if ( localIP != null && localIP.equals(inetAddr.getHostAddress() ) ) {
			logger.info("No change in IP address. Current IP:" + localIP);
			return false;
		}
		localIP = inetAddr.getHostAddress();
		logger.info("Setting local Ip address to:" + localIP );
		setPropertyCacheString(613, localIP);
		return true;
	}
	
	/**
	 * Returns the textual host address of the first address row whose interface index equals
	 * `ifIndex`, or null if none matches. The `int` index from each row is widened to `long` for
	 * the comparison.
	 */
	public static String convertIPToString( long ifIndex ){
		IPHelper.MibIpAddrRow[] addrs = IPHelper.getIpAddrTable();
		
		InetAddress inetAddr = null;
		
		logger.debug("size of addr table = " + addrs.length);
		for ( IPHelper.MibIpAddrRow addr : addrs ) {
			logger.debug("checking addr: " + addr.getAddress().toString() + " vs addr IfIndex: " + addr.getIfIndex());
			
			if ( ifIndex == addr.getIfIndex() ) {
				inetAddr = addr.getAddress();
				logger.debug("found address match! inetAddr = " + inetAddr.toString());
				break;
			}
		}
		
		if ( inetAddr == null ) {
			logger.error("Could not find IP address for index :" + Long.toHexString(ifIndex) );
			return null;
		}
		
		// The guard avoids building the debug string when debug logging is off.
		if (logger.isDebugEnabled())
			logger.debug("inetAddr host address = " + inetAddr.getHostAddress());
		return inetAddr.getHostAddress();
	}
	
	/**
	 * Formats each byte as two lowercase hex digits, with negative bytes shown as their unsigned
	 * value. For example, bytes {0x0a, -1} become "0aff". A null array throws
	 * `NullPointerException`.
	 */
	private static String convertByteArrayToHexString(byte[] bytes ) {
		StringBuilder sb = new StringBuilder( bytes.length * 2 );

		for ( int i = 0; i < bytes.length; i++ ) {
			sb.append(String.format("%02x", bytes[i] ));
		}
		return sb.toString();
	}	
	
	

}
