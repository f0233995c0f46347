package com.cisco.uc.core.provider.softphone.connection;

import cip.sipcc.CcmFailoverIndicator;
import cip.sipcc.CcmRegMode;
import cip.sipcc.CcmStatus;
import cip.sipcc.DeviceResetType;

/**
 * {@link ConnectionManagement} interface as used by the phone core library to
 * communicate to the application about connection state transition events.
 * <p>
 * The {@link ConnectionManagement} interface represents application callback
 * events that the application must register/implement in order to start a phone
 * subsystem. The {@link ConnectionManagement} callback interface is implemented
 * by the application and the phone core library will make the callback to the
 * application at defined points in the library to notify the application of
 * certain phone events whenever/where/if they occur. These methods are
 * asynchronous events initiated by the phone library, typically on a
 * dedicated/different thread outside of the application thread of control. It
 * is the application's responsibility to synchronize access to Widgets and
 * objects between these various callback threads of control.
 * </p>
 */
public interface ConnectionManagement {

	/**
	 * Notify that the CC (i.e. cc_app_task_thread) is ready for other messages
	 * to be sent to it.
	 * 
	 */
    void ccReady();

    /**
     * Notification of the completion of Softkey definition download
     * <p/>
     */
    void skDnldDone();

    /**
     * Notification of the registration status of the line.
     * 
     * @param lineNum
     *            Line number.
     * @param bRegistered
     *            Registration status.
     */
    void lineNotify(int lineNum, boolean bRegistered);

    /**
     * Notify the UI with the no active call indication.
     * 
     * @param bNoActiveCalls
     *            No active call status.
     */
    void phoneHasNoCalls(boolean bNoActiveCalls);

    /**
     * Notify the UI with the CCM status (connected/disconnected).
     * 
     * @param pwszCcmMsg
     *            CCM message.
     * @param status
     *            Status of CCM.
     */
    void setCcmConnStatus(String pwszCcmMsg, CcmStatus status);

    /**
     * Update the Call Forward status
     * 
     * @param lineNum
     *            Line number.
     * @param bForward
     *            Forward status.
     * @param fwdNum
     *            Forward number.
     * @param bCallerName
     *            Name of the caller.
     */
    void updateCfwdStatus(int lineNum, boolean bForward, String fwdNum, boolean bCallerName);

    /**
     * Set date and time parameters in the GUI
     * 
     * @param millis
     *            Milli seconds
     */
    void setTime(long millis);

    /**
     * Set privacy status of the line
     * 
     * @param lineNum
     *            Line number.
     * @param bPrivacy
     *            Privacy status.
     */
    void setPrivacy(int lineNum, boolean bPrivacy);

    /**
     * Set the DND status of the phone
     * 
     * @param bDND
     *            DND status.
     * @param printLabel
     *            Print DND.
     */
    void setDND(boolean bDND, boolean printLabel);

    /**
     * Call some callbacks when CCM reg mode changed
     * 
     * @param eMode
     *            Registration mode.
     */
    void setCCMode(CcmRegMode eMode);

    /**
     * Indicate that TCP connection failed over
     * 
     * @param eType
     *            Failover indicator.
     * 
     */
    void regFailoverInd(CcmFailoverIndicator eType);

    /**
     * Synchronize the configuration versions.
     * 
     * @param cfgVer
     *            Configuration version.
     * @param dialPlanVer
     *            Dial plan version.
     * @param softkeyVer
     *            Softkey version.
     */
    void syncCfgVers(String cfgVer, String dialPlanVer, String softkeyVer);

    /**
     * Indicate that the connection fell back
     * 
     * @param eType
     *            Failover indicator.
     */
    void regFallbackInd(CcmFailoverIndicator eType);

    /**
     * Trigger phone reset due to config update or reset/restart messages
     * 
     * @param eType
     *            Reset type.
     */
    void resetRequest(DeviceResetType eType);

    /**
     * Call this when connection to both CUCM and SRST fails for Type B keyset
     * phone. This will clean up all SIP calls. Note this API can be used for
     * non Type B keyset phone as well
     */
    void regAllFailed();

    /**
     * The phone is Registered, call this to set rgmd state in PC to
     * registered_oB
     */
    void regFoFbCfm();

    /**
     * assign a port number for media (RTP/RTCP) transmission
     */
    int assignMediaPort();

    /**
     * APP finish the shutdown stuff, can tell CC to wrap up
     * 
     */
    void shutdownAck();

    /**
     * Install idle prompt for SRST
     * 
     * @param sPrompt
     *            idle prompt
     */
    void setIdlePromptSRST(String sPrompt);

    /**
     * Remove idle prompt for SRST
     * 
     */
    void clearIdlePromptSRST();

    /**
     * Turn ON/OFF the KPML feature
     * 
     * @param iKPML
     *            KPML flag.
     */
	void updateKpml(int iKPML);

	/**
	 * Handler for custom timer for end all calls
	 */
	void handleEndAllCallsTimer();

	/**
	 * Update the feature button labels and number
	 * 
	 * @param iButtonType
	 *            Button type
	 * @param iButton
	 *            Button index
	 * @param label
	 *            Line label
	 * @param number
	 *            Line number
	 */
	void updateLabelNSpeedial(int iButtonType, int iButton, String label, String number);

	/**
	 * Update HLog status
	 * 
	 * @param isHLogOn
	 *            HLog status
	 */
	void updateHLogStatus(boolean isHLogOn);

	/**
	 * 
	 * @return true if phone is registered
	 */
	boolean isRegistered();

	/**
	 * Check speaker headset mode
	 * 
	 * @return
	 */
	boolean checkSpeakerHeadsetMode();

	/**
	 * Receives a version triple from the phone core library. Like every method on this interface,
	 * it is called asynchronously on a library thread, so an implementation must synchronize any
	 * state it shares with the application thread.
	 */
	void setSISVersion(int version, int major, int minor);

    /**
     * Sets the registration state of every line in one call, whereas lineNotify reports one line
     * at a time. It also arrives on a library callback thread, so the same synchronization rule
     * applies to anything it touches.
     */
    void updateRegStateAllLines(boolean registered);
}
