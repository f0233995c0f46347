/*
 * Bridges callbacks from the native call-control stack to the Java softphone layer. Each static
 * entry point takes plain ints and byte arrays and logs them. It then converts codes into enum
 * values through the various get lookups, packs call data into a fresh SoftPhoneCallInfo, and
 * forwards the event to the ConnectionManagement, NativeStackListener or MediaManager instance
 * stored earlier by the setters. Text arrives as UTF-8 bytes that may start with a two-byte
 * dictionary escape, which is turned into an EscapeCode and its phrase. Reset, config-sync,
 * failover, fallback, shutdown and XSI events are handed to a new thread so the native caller
 * returns at once. Many other methods catch every Throwable, and the media methods report failure
 * as -1.
 */
package cip.sipcc;

import cip.mmgr.MediaTermination;
import cip.mmgr.ToneDirection;
import cip.mmgr.ToneType;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.provider.common.audio.AudioDeviceStatus;
import com.cisco.uc.core.provider.common.audio.AudioDeviceType;
import com.cisco.uc.core.provider.common.audio.MediaManager;
import com.cisco.uc.core.provider.softphone.cm.NativeStackListener;
import com.cisco.uc.core.provider.softphone.cm.SoftPhoneCallInfo;
import com.cisco.uc.core.provider.softphone.connection.ConnectionManagement;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JPlatUi {
	/**
	 * Target for registration, configuration, reset, failover and shutdown events; stays null
	 * until setConnectionManagementListener runs, so earlier callbacks throw NullPointerException
	 * (logged where a catch surrounds the call, propagated to the native caller where none does).
	 */
	private static ConnectionManagement connectionManager = null;
	/**
	 * Receives call-state, call-info, status text, DTMF, XSI and every media RX/TX/tone/ring
	 * request; set through setNativeStackListener.
	 */
	private static NativeStackListener nativeStackListener = null;
	private static Log logger = LogFactory.getLog("SoftPhoneProvider");
	/**
	 * Read only by mediaGetAudioDeviceStatus.
	 */
	private static MediaManager mediaMgr = null;

    public static final  int RSP_TYPE_PROVISIONAL = 1;
    public static final  int RSP_TYPE_COMPLETE = 2;

    /**
     * A text array whose first byte equals either tag holds a dictionary reference: the tag plus
     * the next byte, which EscapeCode.get resolves to a phrase. The cast is required because the
     * literal 0x80 lies outside byte range; stored as a byte, it compares directly with array
     * elements.
     */
    private static final byte CM_DICTIONARY_ESCAPE_TAG = (byte)0x80;
    private static final byte NEW_CM_DICTIONARY_ESCAPE_TAG = (byte)0x1E;

    static {
    	// Runs once at class load, before any callback, so MediaTermination is set up with the log
    	// directory first. The default charset is logged because uiInfoReceived encodes phrases
    	// with it, while all decoding here uses explicit UTF-8.
    	final String TRACE_DIR = FileUtilities.cscLogDirectory;
    	MediaTermination.getInstance(TRACE_DIR);
    	logger.info("System default charset is " + Charset.defaultCharset().toString());
    }

    public static void setMediaManager(MediaManager mgr) {
    	// Replaces any earlier manager; only the audio-device status query reads it.
    	mediaMgr = mgr;
    }

    public static void setConnectionManagementListener(ConnectionManagement connectionMgr) {
    	connectionManager = connectionMgr;
    }

    public static void setNativeStackListener(NativeStackListener nativeStackListener) {
    	JPlatUi.nativeStackListener = nativeStackListener;
    }

    static void uiAllLinesRegState(boolean registered) {
    	try {
    		if (logger.isDebugEnabled()) {
    			logger.debug("Registration status for all lines:" + registered);
    		}
    		// Catching Throwable keeps a listener failure from propagating back into the native
    		// stack; the same pattern recurs throughout.
    		connectionManager.updateRegStateAllLines(registered);
		} catch (Throwable t) {
			logger.error("Error while calling updateRegStateAllLines.", t);
		}
    }

    static void uiUpdateLabelNSpeeddial(int line, int speeddial, String value, String label) {
    	//do nothing
    }
    
    static void uiLineRegState(int line, boolean registered) {
    	try {
    		if ( logger.isDebugEnabled() ) {
    			logger.debug("Registration status for line:" + line + " is:" + registered);
    		}
    		connectionManager.lineNotify(line, registered);
		} catch (Throwable t) {
			logger.error("Error while calling lineNotify.", t);
		}
    }

    static void uiRegAllFailed() {		
    	try {
    		if ( logger.isDebugEnabled() ) {
    			logger.debug("Registration failed for all lines:");
    		}
    		connectionManager.regAllFailed();
		} catch (Throwable t) {
			logger.error("Error while calling regAllFailed.", t);
		}

    }

    static void uiSipCfgDone() {
    	//call ready
    	try {
    		if ( logger.isDebugEnabled() ) {
    			logger.debug("SIP config is complete.");
    		}
    		connectionManager.ccReady();
		} catch (Throwable t) {
			logger.error("Error while calling ccReady.", t);
		}
    }

    static void uiSetCcmConnStatus(String ccmHostNameOrAddress, int status) {
    	// No try/catch here, so an exception from CcmStatus.get or the manager reaches the native
    	// caller; CcmStatus.get is evaluated twice, once for the log and once for the call.
    	logger.debug("Status of CCM '" + ccmHostNameOrAddress + "' is " + CcmStatus.get(status));
    	connectionManager.setCcmConnStatus(ccmHostNameOrAddress, CcmStatus.get(status));
    }

    static void uiSelectFeatureKeySet(int callHandle,
    		int reason,
    		String featureNameID,
    		int[] featureRighVec,
    		int status) {
    	//do nothing as of now
    }

    static void uiSelectFeatureKeySet(int callHandle,
    		int reason,
    		String featureNameID,
    		int hiddenFunctionEnableMask) {
    	//do nothing as of now
    }

    static void uiControlFeaturekeyBksp(int lineInst, int callHandle, boolean enable) {
    	try {
    		logger.info("uiControlFeaturekeyBksp invoked, callid:" + lineInst + ", lineid:" + callHandle + " enable:" + enable);
    		// Both ints are passed through unchanged in their original order.
    		nativeStackListener.uiControlFeaturekeyBksp(lineInst, callHandle, enable);
		} catch (Throwable t) {
			logger.error("Error while calling uiControlFeaturekeyBksp.", t);
		}
    }

    static void uiDeleteLastDigit(int lineInst, int callHandle) {
    }

    
    static void uiNewCall(int callHandle,
                   int line,
                   int splxType,
                   int callFlags,
                   int policy,
                   int fsmSecurity) {
    	try {
    		logger.info("uiNewCall invoked, callid:" + callHandle + ", lineid:" + line
    				+ ", state:" + splxType + ", attr:" + callFlags + ", instanceId:" + policy + ", dialedDigits:" + fsmSecurity);

    		// A new info object keyed by handle and line is built on each call; splxType becomes
    		// the LSM state, callFlags the FSM attribute, policy the instance id, and fsmSecurity
    		// is logged but not stored.
    		SoftPhoneCallInfo call = new SoftPhoneCallInfo(callHandle, line);
    		call.setLsmCallState(LsmCallState.get(splxType));
			call.setFsmCallAttribute(FsmCallAttribute.get(callFlags));
			call.setInstanceId(policy);
	    	nativeStackListener.newCallCreated(call);
		} catch (Throwable t) {
			logger.error("Error while calling newCallCreated.", t);
		}
   }

    
    static void uiCallState(int callHandle,
    		int line,
    		int splxType,
    		int privacySetting) {
    	try {
    		logger.info("uiCallState invoked, callid:" + callHandle + ", lineid:" + line
    				+ ", state:" + splxType + ", privacySetting:" + privacySetting);
    		SoftPhoneCallInfo callInfo = new SoftPhoneCallInfo(callHandle, line);
    		callInfo.setLsmCallState(LsmCallState.get(splxType));
    		// Any nonzero value counts as private, so 1 and 2 both give setPrivateCall(true); only
    		// 0 gives false.
    		if ( privacySetting == 0) {
    			callInfo.setPrivateCall(false);
    		} else {
    			callInfo.setPrivateCall(true);
    		}
    		nativeStackListener.updateCallState(callInfo);
		} catch (Throwable t) {
			logger.error("Error while calling updateCallState.", t);
		}
    }

    
    static void uiSetCallAttr( int callHandle,
    		int line,
    		int callAttr) {
    	logger.info("uiSetCallAttr invoked, callid:" + callHandle + ", lineid:" + line + ", callAttr" + callAttr);
    }

    static void uiLogDisposition(int callHandle,
                          int  disposition) {
    }

    static void uiCallInfo(int callHandle,
                    int  line,
                    int  callType,
                    byte[]  callingName,
                    byte[]  callingNumber,
                    byte[]  alternateCallingNumber,
                    byte[]  calledName,
                    byte[]  calledNumber,
                    byte[]  originalCalledName,
                    byte[]  originalCalledNumber,
                    byte[]  lastRedirectingCalledName,
                    byte[]  lastRedirectingCalledNumber,
                    byte[]  huntPilotName,
                    byte[]  huntPilotNumber,
                    int  policy,
                    int  fsmCallSecurity, 
                    int callPolicy) {
    	try {
    		logger.info("uiCallInfo invoked, callid:" + callHandle + ", lineid:" + line);

    		// Names go through bytesToPhraseString so a leading dictionary escape becomes phrase
    		// text, while numbers are decoded as plain UTF-8. Hunt-pilot fields, alternate and
    		// call policy are not copied. A null array throws inside the try, so no update is sent
    		// and the error is logged.
    		SoftPhoneCallInfo callInfo = new SoftPhoneCallInfo(callHandle, line);
    		callInfo.setCallType(FsmCallType.get(callType));
    		callInfo.setCallingPartyName(bytesToPhraseString(callingName));
    		callInfo.setCallingPartyNumber(bytesToString(callingNumber));
    		callInfo.setAltClngNumber(bytesToString(alternateCallingNumber));
    		callInfo.setCalledPartyName(bytesToPhraseString(calledName));
    		callInfo.setCalledPartyNumber(bytesToString(calledNumber));
    		callInfo.setOriginalCalledName(bytesToPhraseString(originalCalledName));
    		callInfo.setOriginalCalledNumber(bytesToString(originalCalledNumber));
    		callInfo.setLastRedirectingName(bytesToPhraseString(lastRedirectingCalledName));
    		callInfo.setLastRedirectingNumber(bytesToString(lastRedirectingCalledNumber));
    		callInfo.setInstanceId(policy);
    		callInfo.setCallSecurity(FsmCallSecurity.get(fsmCallSecurity));
    		nativeStackListener.updateCallInfo(callInfo);
    	} catch (Throwable t) {
			logger.error("Error while calling updateCallInfo.", t);
		}
    }
 
    
    static void uiUpdatePlacedCall(int  callHandle,
                   int  line,
                   byte[]  callingNam,
                   byte[]  callingNumber) {
    	// Only logs; the arrays are decoded even when info logging is off, and there is no catch,
    	// so a null array throws to the caller.
    	logger.info("uiUpdatePlacedCall invoked, callid:" + callHandle + ", lineid:" + line 
    			+ ", calledName:"  + bytesToPhraseString(callingNam) + ", calledNumber:" + bytesToString(callingNumber));
    }


    private static String bytesToPhraseString (byte[] text) {
        // Fewer than two bytes cannot hold tag plus index, so such arrays (including empty) are
        // decoded whole.
        if ( text.length < 2 ) return bytesToString(text);
        // Only the first byte is examined; an escape later in the array stays as raw bytes in the
        // decoded text, unlike the full scan in uiInfoReceived.
        if ( text[0] != CM_DICTIONARY_ESCAPE_TAG &&  text[0] != NEW_CM_DICTIONARY_ESCAPE_TAG) return bytesToString(text);

    	// Example: {tag, index, 'A', 'B'} yields the phrase for that tag/index pair followed by
    	// "AB", because decoding resumes at offset 2 for length 4-2=2.
    	EscapeCode e = EscapeCode.get(text[0], text[1]);
    	return e.getPhrase() + bytesToString(text, 2, text.length-2);
    }
    
    private static String bytesToString (byte[] byteArray, int offset, int length) {
    	String ret = null;

    	try {
    		// Malformed UTF-8 sequences are replaced with the replacement character rather than
    		// raising an error.
    		ret =  new String(byteArray, offset, length, "UTF-8");
    	} catch (UnsupportedEncodingException e) {
    		// Every Java platform is required to support UTF-8, so this fallback marker is not
    		// expected in practice.
    		return "ENC-ERR?" ;
    	}

    	return ret;
    }
    
    private static String bytesToString (byte[] byteArray) {
    	// A null array throws NullPointerException here, which each caller's catch (where present)
    	// turns into a logged error.
    	return bytesToString(byteArray, 0, byteArray.length);
    }

    static void uiSetCallStatus(int lineInst,
                         int callHandle,
                         byte[] statusMsg) {
    	try {
    		// The text is decoded once for the log and again below for the listener.
    		logger.info("uiSetCallStatus invoked, text:" + bytesToPhraseString(statusMsg) 
    				+ ", callId:" + lineInst + ", lineId:" + callHandle);
    		// statusMsg[0] is read without a length check: an empty array throws
    		// ArrayIndexOutOfBoundsException, and a one-byte array holding only a tag throws at
    		// statusMsg[1]; both end in the catch below without reaching the listener.
    		if ( statusMsg[0] != CM_DICTIONARY_ESCAPE_TAG && statusMsg[0] != NEW_CM_DICTIONARY_ESCAPE_TAG) {
    			nativeStackListener.uiSetCallStatus(lineInst, callHandle, EscapeCode.None, bytesToString(statusMsg));
    		} else {
    			// Unlike bytesToPhraseString, the escape code and the remaining text are passed
    			// separately, so the listener receives the code rather than its phrase.
    			EscapeCode e = EscapeCode.get(statusMsg[0], statusMsg[1]);
    			nativeStackListener.uiSetCallStatus(lineInst, callHandle, e,
    					bytesToString(statusMsg, 2, statusMsg.length-2));
    		}
		} catch (Throwable t) {
			logger.error("Error while calling uiSetCallStatus.", t);
		}
    }

    static void uiSetIdleStatusPrompt( byte[] statusPrompt,
    		                     int line) {
        //do nothing
    }

    static void uiSetHLogStatus(boolean hLogStatus) {
        //do nothing
    }

    static void uiSetNotification( byte[] message,
                            int timeout,
                            boolean bCallProgress,
                            short priority ) {
    	try {
    		logger.info("uiSetNotification invoked, text:" + bytesToPhraseString(message) + ", timeout:" 
    				+ timeout + ", progress:" + bCallProgress + ", priority:" + priority);
    		// Same split as uiSetCallStatus, with the same empty and one-byte behaviour; timeout,
    		// progress and priority are only logged.
    		if ( message[0] != CM_DICTIONARY_ESCAPE_TAG && message[0] != NEW_CM_DICTIONARY_ESCAPE_TAG) {
    			nativeStackListener.uiSetNotification(EscapeCode.None, bytesToString(message));
    		} else {
    			EscapeCode e = EscapeCode.get(message[0], message[1]); 
    			nativeStackListener.uiSetNotification(e, bytesToString(message, 2, message.length-2));
    		}
		} catch (Throwable t) {
			logger.error("Error while calling uiSetNotification.", t);
		}
    }

    static void uiClearNotification( short priority ) {
        //do nothing as of now
    }

    static void uiCallInPreservation( int  callHandle,
    		int  line) {
    	logger.info("uiCallInPreservation invoked, callid:" + callHandle + ", lineid:" + line);
    	// No surrounding catch, so a missing listener or a listener exception propagates to the
    	// native caller.
    	nativeStackListener.callPreservationActive(callHandle, line);
    }

    
    static void uiCfwdStatus(int  callHandle,
                      boolean cfa,
                      String  cfa_number,
                      boolean lclFwd) {
    	try {
    		logger.info("uiCfwdStatus invoked, lineid:" + callHandle + " cfa:" + cfa 
    				+ " cfa_num:" + cfa_number + " lclFwd:" + lclFwd);
    		// The first argument, logged as the line id, is passed straight through as the line
    		// for the forwarding update.
    		connectionManager.updateCfwdStatus(callHandle, cfa, cfa_number, lclFwd);
		} catch (Throwable t) {
			logger.error("Error while calling updateCfwdStatus.", t);
		}
    }

    
    static void uiChangeMwiLamp(int mwiLampStatus) {
        // do nothing as of now
    }

    static void uiMwiStatus(int  callHandle,
                     int  newMsg) {
    	try {
    		logger.info("uiMwiStatus invoked, lineid:" + callHandle + ", Message Count:" + newMsg);
    		// newMsg is forwarded as the message count with no range check.
    		nativeStackListener.updateMWI(callHandle, newMsg);
		} catch (Throwable t) {
			logger.error("Error while calling updateMWI.", t);
		}
    }

    
    static boolean uiIsMwiActive(int  callHandle) {
    	return false;
    }

    static void uiMncReached(int callHandle, boolean status) {
    	//do nothing
    }
    

    
    static void uiCallSelected(int  callHandle,
                        int  line,
                        boolean selected) {
    	try {
    		logger.info("uiCallSelected invoked, callid:" + callHandle + ", lineid:" + line + ", selected:" + selected);

    		// Only the selection flag is set on the new info object; other fields keep the
    		// SoftPhoneCallInfo constructor's values.
    		SoftPhoneCallInfo callInfo = new SoftPhoneCallInfo(callHandle, line);
    		callInfo.setSelected(selected);
    		nativeStackListener.updateCallSelected(callInfo);
    	} catch(Throwable t) {
    		logger.error("Error while calling uiCallSelected.", t);
    	}
    }

    static void uiSetPrivacy( int  callHandle,
                       boolean call_privacy  
                     ) {
    	//do nothing
    }

    static void uiSetDND(boolean dndMode, boolean bUserTriggered) {
    	try {
    		logger.info("DND state set to " + dndMode + ", dndReject=" + bUserTriggered);
			// The second flag is logged under the dndReject label and forwarded unchanged.
			nativeStackListener.updateDND(dndMode, bUserTriggered);
		} catch (Throwable t) {
			logger.error("Error while calling updateDND.", t);
		}

    }
 
    static void uiExecuteUri(String uri) {
        //do nothing as of now
    }

    static void uiLogStatusMsg(String logStr) {
        //do nothing as of now
    }
    
    static void uiUpdateCallSecurity( int callHandle,
    		int  line,
    		int fsmSecurity ) {
    	try {
    		// The lookup sits inside the try, so a failure to map the security code is logged
    		// instead of propagating.
    		FsmCallSecurity callSecurity = FsmCallSecurity.get(fsmSecurity);
    		logger.info("uiUpdateCallSecurity invoked, callid:" + callHandle
    				+ ", lineid:" + line + ", media security:" + callSecurity);
    		nativeStackListener.updateCallSecurity(callHandle, line, callSecurity);
    	} catch (Throwable t) {
			logger.error("Error while calling uiUpdateCallSecurity.", t);
		}
    }

    static void uiCcCapability(int  callHandle,
    		int  line,
    		boolean rosterList ) {
    	try {
    		logger.info("uiCcCapability invoked, callid:" + callHandle + ", lineid:" + line + ", capability:" + rosterList);
    		// rosterList is forwarded as the conference-roster capability flag.
    		nativeStackListener.updateConfRosterCapability(callHandle, line, rosterList);
		} catch (Throwable t) {
			logger.error("Error while calling updateConfRosterCapability.", t);
		}
    }

    static void uiInfoReceived( int  callHandle,
    		int  line,
    		byte[]  infoMessage) {
    	try {
    		logger.info("uiInfoReceived invoked, callid:" + callHandle + ", lineid:" + line);
    		
        	int i = 0;
        	byte b = 0;
        	
        	// Sized to the input length as a starting capacity; the stream grows when phrases are
        	// longer than the two bytes they replace.
        	ByteArrayOutputStream infoMessageStream = new ByteArrayOutputStream(infoMessage.length);

        	// replace each two-byte dictionary escape with its phrase text
        	while ( i < infoMessage.length ) {
        		b = infoMessage[i];
        		// The length test keeps a tag in the final byte from indexing past the end; such a
        		// trailing tag is copied as a literal byte.
        		if ( (infoMessage.length - i >= 2) && (b == CM_DICTIONARY_ESCAPE_TAG || b == NEW_CM_DICTIONARY_ESCAPE_TAG) ) {
        			// Example: {'x', tag, index, 'y'} gives 'x', then at i=1 the pair is consumed
        			// (i moves to 2 and then 3), the phrase bytes are written, and 'y' follows.
        			i++;
        			b = infoMessage[i];
					EscapeCode e = EscapeCode.get(infoMessage[i-1], b);
					// getBytes() here uses the platform default charset, not UTF-8, so the
					// listener receives phrase bytes in that charset mixed with the original UTF-8
					// bytes.
					infoMessageStream.write(e.getPhrase().getBytes()); 
        		} else {
        			infoMessageStream.write(b);
        		}
        		i++;
        	}
        	
    		nativeStackListener.uiInfoReceived(callHandle, line, infoMessageStream.toByteArray());
		} catch( Throwable t) {
			logger.error("Error while calling uiInfoReceived.", t);
		}
    }

    
    static String platformGetPhraseText(int phraseIndex) {
        return null;
    }
    
    static void platformResetReq(int resetType ) {
    	// The reset type is looked up outside the try, so a lookup failure propagates; it is
    	// looked up again below for the thread.
    	logger.debug("reset type: " + DeviceResetType.get(resetType));
    	try {
    		// The local thread class carries the mapped reset type so resetRequest runs off the
    		// native caller's thread; the catch below covers only creating and starting it, and an
    		// exception inside run goes to the thread's uncaught-exception handler.
    		class ResetThread extends Thread {
    			DeviceResetType resetType = null;
    			ResetThread(DeviceResetType resetType) {
    				this.resetType = resetType;
    			}
    			@Override
    			public void run() {
    				connectionManager.resetRequest(resetType);
    			}
    		}
    		new ResetThread(DeviceResetType.get(resetType)).start();
    	} catch (Throwable t) {
			logger.error("Error while starting reset thread.", t);
    	}
    	
    }

    /**
     * syncCfgVers runs on its own thread, so exceptions thrown there are not logged by the catch
     * below.
     */
    static void platformSyncCfgVers( String cfgVer,  String dpVer,  String softkeyVer) {
    	logger.debug("cfgVer:" + cfgVer + " dpVer:" + dpVer + " softkeyVer:" + softkeyVer);
    	
    	try {
    		// Fields copy the three version strings so they are captured for the run method on the
    		// new thread.
    		class SyncVersionThread extends Thread {
    			String cfgVer = null;
    			String dpVer = null;
    			String softkeyVer = null;
    			SyncVersionThread(String cfgVer, String dpVer, String softkeyVer) {
    				this.cfgVer = cfgVer;
    				this.dpVer = dpVer;
    				this.softkeyVer = softkeyVer;
    			}
    			@Override
    			public void run() {
    				connectionManager.syncCfgVers(cfgVer, dpVer, softkeyVer);
    			}
    		}
    		new SyncVersionThread(cfgVer, dpVer, softkeyVer).start();
    	} catch (Throwable t) {
			logger.error("Error while starting SyncVersion thread.", t);
    	}
    }

    static void platformRegFailoverInd(int failTo) {
    	try {
    		// The indicator is mapped on the caller's thread inside the try, while the debug log
    		// and regFailoverInd run later on the new thread.
    		class FoIndThread extends Thread {
    			CcmFailoverIndicator failoverTo;
    			FoIndThread(CcmFailoverIndicator failoverTo) {
    				this.failoverTo = failoverTo;
    			}
    			@Override
    			public void run() {
    				logger.debug("fail over to " +  failoverTo);
    				connectionManager.regFailoverInd(failoverTo);
    			}
    		}
    		new FoIndThread(CcmFailoverIndicator.get(failTo)).start();
		} catch (Throwable t) {
			logger.error("Error while calling regFailoverInd.", t);
		}
    }

    static void platformRegFallbackInd(int fallbackTo) {
    	try {
    		// Mirrors the failover path, reusing the same CcmFailoverIndicator type for the
    		// fallback target.
    		class FbIndThread extends Thread {
    			CcmFailoverIndicator fallbackTo;
    			FbIndThread(CcmFailoverIndicator fallbackTo) {
    				this.fallbackTo = fallbackTo;
    			}
    			@Override
    			public void run() {
    				logger.debug("fall back to " +  fallbackTo);
    				connectionManager.regFallbackInd(fallbackTo);
    			}
    		}
    		new FbIndThread(CcmFailoverIndicator.get(fallbackTo)).start();
		} catch (Throwable t) {
			logger.error("Error while calling regFallbackInd.", t);
		}
    }

    static void platformRegFailoverCfm() {
    	logger.debug("failover confirmed");
    	// Failover and fallback confirmations both end in the same regFoFbCfm call, synchronously
    	// and without a catch.
    	connectionManager.regFoFbCfm();
     }
    
    static void platformRegFallbackCfm() {
    	logger.debug("fallback confirmed");
    	connectionManager.regFoFbCfm();
    }
    
    static void platformSetTime(long time) {
        //do nothing as of now
    }    


    static void platformCcModeNotify(int ccMode) {
    	logger.debug("ccMode: " + ccMode);
    	// Synchronous and unguarded; a lookup or manager exception reaches the native caller.
    	connectionManager.setCCMode(CcmRegMode.get(ccMode));
    }

    static void platformSetSISVersion(int major, int minor, int bld ) {
    	logger.debug("SIS version: " + major + "." + minor + "." + bld);
    	// The three version parts are forwarded unchanged.
    	connectionManager.setSISVersion(major, minor, bld);
    }

    static void shutdownCCAck() {
    	try {
    		logger.debug("shutdownCCAck");
    		try {
    			// The thread is named "Stack Unload" so it can be identified among running
    			// threads; shutdownAck runs there after this method returns.
    			class UnloadThread extends Thread {
    				UnloadThread() {
    					super("Stack Unload");
    				}

    				@Override
    				public void run() {
    					connectionManager.shutdownAck();
    				}
    			}
    			new UnloadThread().start();
    		} catch (Throwable t) {
    			logger.error("Error while starting unload thread.", t);
    		}
        } catch (Throwable t) {
			logger.error("Error while calling shutdownAck.", t);
		}
    }
    
    static void platformUpdateKpml(int kpml) {
        //do nothing as of now
    }

    static boolean platformCheckSpeakerHeadset() {
        // Returns true unconditionally.
        return true;
    }

    //Media Interface
    
    static boolean mediaIsNewAudioPortNeeded(int needVideoOrAudioPort) {
		// No try/catch here, so a listener failure propagates instead of being turned into a
		// return value as the other media methods do.
		logger.debug("isNewPortNeeded @Param : needVideoOrAudioPort=" + needVideoOrAudioPort);
        boolean ret = nativeStackListener.mediaIsNewAudioPortNeeded(needVideoOrAudioPort);
		logger.debug("Returning " + ret);
		
		return ret;
    }
    
    static int mediaRxOpen(int rxTxPartyId, int remoteCallReference, int localPort,
        int localInterface, boolean thisPrimaryGroupCall, int requireNewPort) {
    	try {
    		logger.debug("mediaRxOpen groupId=" + rxTxPartyId
    				+ " callId=" + remoteCallReference
    				+ " listenIp=" + localInterface 
    				+ " portRequested=" + localPort
    				+ " isMcast=" + thisPrimaryGroupCall
    				+ " RequireNewPort=" + requireNewPort);

    		// The listener's result is returned as-is; -1 signals any Throwable. Unlike start and
    		// close, open does not screen non-positive ids.
    		int ret = nativeStackListener.mediaRxOpen(rxTxPartyId, remoteCallReference, localPort,
    				localInterface, thisPrimaryGroupCall, requireNewPort);
    		logger.debug("returning " + ret);

    		return ret;
		} catch (Throwable t) {
			logger.error("Error while calling mediaRxopen.", t);
			return -1;
		}
    }
    
    static int mediaRxStart(int rxTxPartyId, int sessionId, int payloadType, int packPeriod,
    		int localIPAddress, int dTMFPayloadType, int cryptoAlg, byte[] key, int keyLen,    
    		byte[] salt, int saltLen, int ccmAddressingMode, int vlanTag) {
    	try {
    		logger.debug("mediaRxStart(): groupid=" + rxTxPartyId
    				+ " callId=" + sessionId
    				+ " pt=" + payloadType 
    				+ " pkperiod=" + packPeriod
    				+ " lclport=" + localIPAddress
    				+ " rfc2833pt=" + dTMFPayloadType
    				+ " mode=" + ccmAddressingMode
    				+ " party=" + vlanTag);

    		// A non-positive session id returns 0 after logging, without contacting the listener;
    		// e.g. sessionId 0 never reaches mediaRxStart. Key and salt bytes are passed on but
    		// not logged.
    		if (sessionId <= 0) {
    			return 0;
    		}
			
    		int ret = nativeStackListener.mediaRxStart(rxTxPartyId, sessionId, payloadType, packPeriod, 
    				localIPAddress, dTMFPayloadType, cryptoAlg, key, keyLen,
    				salt, saltLen, ccmAddressingMode, vlanTag);
    		logger.debug("returning " + ret);

    		return ret;
		} catch (Throwable t) {
			logger.error("Error while calling mediaRxStart.", t);
			return -1;
		}
    }

    static int mediaRxClose(int rxTxPartyId, int sessionId) {
    	try {
    		logger.debug("mediaRxClose():callid=" + sessionId);

    		// Same short-circuit as mediaRxStart: ids of 0 or less return 0 without a listener
    		// call.
    		if (sessionId <= 0) {
    			return 0;
    		}
			
    		int ret = nativeStackListener.mediaRxClose(rxTxPartyId, sessionId);
    		logger.debug("returning " + ret);
    		return ret;
    	} catch (Throwable t) {
			logger.error("Error while calling mediaRxClose.", t);
			return -1;
		}
    }

    static int mediaTxOpen(int rxTxPartyId, int remoteCallReference) {
    	try {
    		logger.info("mediaTxOpen()");

    		// No session-id screening here, in contrast to the start and close methods.
    		int ret = nativeStackListener.mediaTxOpen(rxTxPartyId, remoteCallReference);
    		logger.debug("returning " + ret);
    		return ret;
    	} catch (Throwable t) {
			logger.error("Error while calling mediaTxopen.", t);
			return -1;
		}
    }

    static int mediaTxStart(int rxTxPartyId, int sessionId, int payloadType,
    		int packPeriod, boolean silenceSuppression, short tos,
    		long destinationAddress, int sourcePort, int dTMFPayloadType,
    		int cryptoAlg, byte[] key, int keyLen, byte[] salt, int saltLen,
    		int ccmAddressingMode, int vlanTag ) {
    	try {
    		logger.debug("mediaTxStart():groupid=" + rxTxPartyId
    				+ " callid=" + sessionId
    				+ " pt=" + payloadType
    				+ " frm=" + packPeriod 
    				+ " vad=" + silenceSuppression 
    				+ " tos=" + tos 
    				+ " remip=" + destinationAddress 
    				+ " remport=" + sourcePort 
    				+ " rfc2833pt=" + dTMFPayloadType
    				+ " mode=" + ccmAddressingMode 
    				+ " party=" + vlanTag); 

    		// Same non-positive session-id short-circuit as mediaRxStart, returning 0 before the
    		// listener is called.
    		if (sessionId <= 0) {
    			return 0;
    		}
			
    		int ret = nativeStackListener.mediaTxStart(rxTxPartyId, sessionId, payloadType,
    				packPeriod, silenceSuppression, tos, 
    				destinationAddress, sourcePort, dTMFPayloadType,
    				cryptoAlg, key, keyLen, salt, saltLen, 
    				ccmAddressingMode, vlanTag);
    		logger.debug("returning " + ret);
    		return ret;
    	} catch (Throwable t) {
			logger.error("Error while calling mediaTxStart.", t);
			return -1;
		}
    }
    
    static int mediaTxClose(int rxTxPartyId, int sessionId ) {
    	try {
    		logger.info("mediaTxClose()");

    		// Ids of 0 or less return 0 without closing anything on the listener side.
    		if (sessionId <= 0) {
    			return 0;
    		}
			
    		int ret = nativeStackListener.mediaTxClose(rxTxPartyId, sessionId);
    		logger.debug("returning " + ret);
    		return ret;
    	} catch (Throwable t) {
			logger.error("Error while calling mediaTxClose.", t);
			return -1;
		}
    }

    static ToneType mapToneType (int toneType) {
    	// Codes 0 and 2 both map to INSIDE_DIALTONE_TONE; 22, negatives and anything above 23 fall
    	// to the default and become STOP, the same as code 17.
    	switch (toneType) {
    	case 0:
    		return ToneType.INSIDE_DIALTONE_TONE;
    	case 1:
    		return ToneType.OUTSIDE_DIALTONE_TONE;
    	case 2:
    		return ToneType.INSIDE_DIALTONE_TONE;
    	case 3:
    		return ToneType.BUSY_TONE;
    	case 4:
    		return ToneType.ALERTING_TONE;
    	case 5:
    		return ToneType.BUSY_VERIFICATION_TONE;
    	case 6:
    		return ToneType.STUTTER_TONE;
    	case 7:
    		return ToneType.MESSAGE_WAITING_TONE;
    	case 8:
    		return ToneType.REORDER_TONE;
    	case 9:
    		return ToneType.CALL_WAITING_TONE;
    	case 10:
    		return ToneType.CALL_WAITING2_TONE;
    	case 11:
    		return ToneType.CALL_WAITING3_TONE;
    	case 12:
    		return ToneType.CALL_WAITING4_TONE;
    	case 13:
    		return ToneType.HOLD_TONE;
    	case 14:
    		return ToneType.CONFIRMATION_TONE;
    	case 15:
    		return ToneType.PERMANENT_TONE;
    	case 16:
    		return ToneType.REMINDER_TONE;
    	case 17:
    		return ToneType.STOP; 
    	case 18:
    		return ToneType.ZIP_ZIP_TONE;
    	case 19:
    		return ToneType.ZIP_TONE; 
    	case 20:
    		return ToneType.BEEP_BONK_TONE;
    	case 21:
    		return ToneType.RECORDING_TONE;
    	case 23:
    		return ToneType.MONITORING_TONE;
		default:
			return ToneType.STOP;
    	}
    }

    static int mediaToneStart(int callHandle, int stToneId, int direction, int stMaxDur, int toneStreamId, boolean backgroundLocal) {
    	try {
    		logger.info("mediaToneStart():callid=" + callHandle
        			+ " ttype=" + stToneId
        			+ " direction=" + direction
        			+ " streamID=" + toneStreamId);

    		// The tone id goes through mapToneType and the direction through ToneDirection.get;
    		// the maximum duration and the backgroundLocal flag are forwarded but not logged.
    		int ret = nativeStackListener.mediaToneStart(callHandle, JPlatUi.mapToneType(stToneId), ToneDirection.get(direction), stMaxDur, toneStreamId, backgroundLocal);
    		logger.debug("returning " + ret);
    		return ret;
    	} catch (Throwable t) {
			logger.error("Error while calling mediaToneStart.", t);
			return -1;
		}
    }


    static int mediaToneStop(int stToneId, int toneStreamId) {
    	try {
    		logger.info("mediaToneStop(): ttype=" + stToneId + " streamID=" + toneStreamId);
    		
    		// The tone id is mapped the same way as in mediaToneStart, so an unmapped id stops as
    		// STOP.
    		int ret = nativeStackListener.mediaToneStop(JPlatUi.mapToneType(stToneId), toneStreamId);
    		logger.debug("returning " + ret);
    		return ret;
    	} catch (Throwable t) {
			logger.error("Error while calling mediaToneStop.", t);
			return -1;
		}
    }

    static int mediaRingStart( int line, int stCadId, int stDur) {
    	try {
    		if ( logger.isInfoEnabled() ) {
    			logger.info("mediaStartRing() lineId=" + line + " ringMode=" + stCadId + " ringDur=" + stDur);
    		}

    		// The cadence id and duration are passed raw, with no mapping like the tone path.
    		int ret = nativeStackListener.mediaRingStart(line, stCadId, stDur);
    		logger.debug("returning " + ret);
    		return ret;
    	} catch (Throwable t) {
			logger.error("Error while calling mediaRingStart.", t);
			return -1;
		}
    }


    static int mediaRingStop(int line) {
    	try {
    		if (logger.isInfoEnabled()) {
    			logger.info("mediaStopRing() line=" + line);
    		}

    		int ret = nativeStackListener.mediaRingStop(line);
    		logger.debug("returning " + ret);
    		return ret;
    	} catch (Throwable t) {
			logger.error("Error while calling mediaRingStop.", t);
			return -1;
		}
    }
 
    static void mediaGetStatistics() {
        //do nothing as of now
    }

    static int mediaGetAudioDeviceStatus(int stDevType) {
    	try {
    		// The int is mapped to AudioDeviceType and the status's numeric code is returned; an
    		// unset manager or null status throws and yields -1.
    		AudioDeviceStatus status = mediaMgr.getAudioDeviceStatus(AudioDeviceType.get(stDevType));
    		return status.getCode();
    	} catch (Throwable t) {
			logger.error("Error while calling mediaGetAudioDeviceStatus.", t);
			return -1;
		}
    }

	static void mediaSetSpeakerMode(boolean state) {
		try {
			logger.info("mediaSetSpeakerMode(): state=" + state);
			// The listener's result is only logged, since this method returns nothing.
			int ret = nativeStackListener.mediaSetSpeakerMode(state);
			logger.debug("returning " + ret);
		} catch (Throwable t) {
			logger.error("Error while calling mediaSetSpeakerMode.", t);
		}
	}

   static int mediaGetCodecList(int mode) {
	   try {
		   logger.info("mediaGetCodecList(): requestType= " + mode);
		   
		   // The listener's result is returned unchanged; -1 on any Throwable.
		   int ret = nativeStackListener.mediaGetCodecList(mode);
		   logger.debug("returning " + ret);
		return ret;
		} catch (Throwable t) {
			logger.error("Error while calling mediaGetCodecList.", t);
			return -1;
		}
	}

    static String getXSIVersion() {
        // Returns the same fixed version string on every call.
        return "6.0.1";
    }

	static void uiXsiReq(int appId, int dialogId, int behavior, int lineId, int requestType, int transactionIndex,
			 int critical, int identifier, String data) {
		try {
    		// Copies all nine arguments into fields so the request can be delivered on a new
    		// thread and the native caller returns immediately; exceptions inside run are not
    		// caught by the catch below.
    		class XsiThread extends Thread {
    			int appId;
    			int dialogId; 
    			int behavior; 
    			int lineId; 
    			int requestType; 
    			int transactionIndex; 
    			int critical; 
    			int identifier; 
    			String data;
    			
    			XsiThread(int appId,
    	    			int dialogId,
    	    			int behavior,
    	    			int lineId,
    	    			int requestType,
    	    			int transactionIndex,
    	    			int critical,
    	    			int identifier,
    	    			String data) {
    				this.appId = appId;
    				this.dialogId = dialogId;
    				this.behavior = behavior;
    				this.lineId = lineId;
    				this.requestType = requestType;
    				this.transactionIndex = transactionIndex;
    				this.critical = critical;
    				this.identifier = identifier;
    				this.data = data;
    			}
    			
    			@Override
    			public void run() {
    				// Thread.yield is only a scheduling hint, so it does not ensure the caller
    				// finishes first.
    				yield();
					nativeStackListener.uiXsiReq(appId, dialogId, behavior, lineId,
							requestType, transactionIndex, critical, identifier, data);
    			}
    		}
    		new XsiThread(appId, dialogId, behavior, lineId, requestType, transactionIndex, critical, identifier, data).start();
		} catch (Throwable t) {
			logger.error("Error while calling uiXsiReq.", t);
		}
	}

	static void uiKeypadButton(String digits, int direction) {
    	logger.info("digitstr:" + digits + ", direction:" + direction);
    	try {
    		// The digit string and direction are forwarded unchanged for DTMF playback.
    		nativeStackListener.playDTMF(digits, direction);
    	} catch (Throwable t) {
			logger.error("Error while calling playDTMF.", t);
		}
	}
	
	static void blfNotification(int lineId, int blfType, int status) {
		return;
	}
	

	/**
	 * Returns 0 whatever has been passed to setUnregReason, which discards its argument.
	 */
	static int getUnregReason() {
		return 0;
	}

	static void setUnregReason(int val) {
		return;
	}

	static void setLastResetCause(int val) {
		return;
	}
	/**
	 * Returns false for every input; setMncReached likewise stores nothing.
	 */
	static boolean getMncReached (int val) {
		return false;
	}
	
	static void setMncReached (int val, boolean val2) {
		return;
	}
	
}
