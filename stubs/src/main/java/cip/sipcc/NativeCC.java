// Stand-in for the native SIP call-control stack behind NativeCC: not the real stack. It speaks
// no SIP and reaches no call manager; it only answers the requests below by calling back JPlatUi
// in the order the stack would, using what the caller put in the property cache and passed in.
package cip.sipcc;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

/**
 * Registration: initCC and restartCC report the configuration as done, the mode as registered
 * to a call manager, the first configured call manager address as ACTIVE and every configured
 * line as registered. Without a call manager address they report that all registrations failed.
 * shutdownCC ends the open calls, unregisters the lines and acknowledges the shutdown.
 *
 * Calls: a dial string runs the call through OFFHOOK, DIALING, PROCEED, RINGOUT and CONNECTED,
 * with the far end taken as answering at once. HOLD, RESUME, ENDCALL, SELECT, the
 * do-not-disturb toggle and call forward all are served locally; softkeys that need the call
 * manager (transfer, join, conference, park, pickup, divert, mobility) are only logged.
 *
 * Callbacks run in order on one stack thread, as the stack's own thread would deliver them.
 */
public class NativeCC {
	private static final Logger logger = Logger.getLogger("SoftPhoneProvider");

	// Property ids the adaptor writes (SipCallControlAdaptor.setConfig)
	private static final int CFGID_LINE1_NAME = 45;
	private static final int CFGID_LINE1_DISPLAYNAME = 153;
	private static final int CFGID_LINE1_INDEX = 665;
	private static final int CFGID_CCM1_ADDR = 576;
	private static final int MAX_LINES = 36;
	private static final int MAX_CCMS = 3;
	// Tone code JPlatUi.mapToneType reads as ZIP_TONE, and tone direction 0 (local)
	private static final int ZIP_TONE_ID = 19;
	private static final int TONE_DIRECTION_LOCAL = 0;

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final byte[] EMPTY = new byte[0];

	private static final Map<Integer, Object> properties = new ConcurrentHashMap<Integer, Object>();
	private static final Map<Integer, StandInCall> calls = new ConcurrentHashMap<Integer, StandInCall>();
	private static final Map<Integer, String> forwards = new ConcurrentHashMap<Integer, String>();
	private static final AtomicInteger lastCallId = new AtomicInteger(0);
	private static final List<Integer> registeredLines = new ArrayList<Integer>();
	private static String registeredCcm = null;
	private static boolean dnd = false;
	private static ExecutorService stackThread = null;

	private static class StandInCall {
		final int line;
		LsmCallState state = LsmCallState.OFFHOOK;
		boolean selected = false;
		boolean forwardFeature = false;

		StandInCall(int line) {
			this.line = line;
		}
	}

	private NativeCC() {
	}

	private static synchronized void post(final Runnable task) {
		if (stackThread == null) {
			stackThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "SIPCC stand-in");
					t.setDaemon(true);
					return t;
				}
			});
		}
		stackThread.execute(new Runnable() {
			public void run() {
				try {
					task.run();
				} catch (Throwable t) {
					logger.error("SIPCC stand-in callback failed.", t);
				}
			}
		});
	}

	// --- property cache ---

	public static void initSaMem() {
		logger.debug("SIPCC stand-in: initSaMem");
	}

	public static void setPropertyCacheString(int cfgId, String value) {
		properties.put(cfgId, value);
	}

	public static void setPropertyCacheInteger(int cfgId, int value) {
		properties.put(cfgId, Integer.valueOf(value));
	}

	public static void setPropertyCacheBoolean(int cfgId, boolean value) {
		properties.put(cfgId, Boolean.valueOf(value));
	}

	public static void setPropertyCacheByte(int cfgId, byte value) {
		properties.put(cfgId, Byte.valueOf(value));
	}

	public static void setPropertyCacheByteArray(int cfgId, byte[] value, int length) {
		byte[] copy = new byte[Math.min(length, value.length)];
		System.arraycopy(value, 0, copy, 0, copy.length);
		properties.put(cfgId, copy);
	}

	private static String stringProperty(int cfgId) {
		Object v = properties.get(cfgId);
		return v instanceof String ? (String) v : null;
	}

	/** Line instances of the configured line appearances, in button order. */
	private static List<Integer> configuredLines() {
		List<Integer> lines = new ArrayList<Integer>();
		for (int i = 0; i < MAX_LINES; i++) {
			Object index = properties.get(CFGID_LINE1_INDEX + i);
			if (stringProperty(CFGID_LINE1_NAME + i) != null && index instanceof Integer) {
				lines.add((Integer) index);
			}
		}
		return lines;
	}

	/** Property slot of a line instance, or -1. */
	private static int lineSlot(int line) {
		for (int i = 0; i < MAX_LINES; i++) {
			if (Integer.valueOf(line).equals(properties.get(CFGID_LINE1_INDEX + i))) {
				return i;
			}
		}
		return -1;
	}

	private static byte[] bytes(String s) {
		return s == null ? EMPTY : s.getBytes(UTF8);
	}

	// --- registration ---

	public static void initCC(String localIp, byte[] macAddress) {
		logger.info("SIPCC stand-in: initCC, local address " + localIp);
		post(new Runnable() {
			public void run() {
				register();
			}
		});
	}

	public static void restartCC(boolean restart) {
		logger.info("SIPCC stand-in: restartCC");
		post(new Runnable() {
			public void run() {
				register();
			}
		});
	}

	private static void register() {
		JPlatUi.uiSipCfgDone();
		String ccm = null;
		for (int i = 0; i < MAX_CCMS && ccm == null; i++) {
			ccm = stringProperty(CFGID_CCM1_ADDR + i);
		}
		if (ccm == null) {
			JPlatUi.uiRegAllFailed();
			return;
		}
		registeredCcm = ccm;
		JPlatUi.platformCcModeNotify(CcmRegMode.REG_MODE_CCM.getCode());
		JPlatUi.uiSetCcmConnStatus(ccm, CcmStatus.ACTIVE.getCode());
		for (Integer line : configuredLines()) {
			registeredLines.add(line);
			JPlatUi.uiLineRegState(line, true);
		}
	}

	public static void shutdownCC(int reasonCode, final String reasonInfo) {
		logger.info("SIPCC stand-in: shutdownCC, reason " + reasonCode + " " + reasonInfo);
		post(new Runnable() {
			public void run() {
				for (Integer callId : new ArrayList<Integer>(calls.keySet())) {
					StandInCall call = calls.get(callId);
					if (call != null) {
						setState(callId, call, LsmCallState.ONHOOK);
					}
				}
				for (Integer line : registeredLines) {
					JPlatUi.uiLineRegState(line, false);
				}
				registeredLines.clear();
				if (registeredCcm != null) {
					JPlatUi.uiSetCcmConnStatus(registeredCcm, CcmStatus.NONE.getCode());
					registeredCcm = null;
				}
				JPlatUi.shutdownCCAck();
			}
		});
	}

	public static synchronized void unloadCC() {
		logger.info("SIPCC stand-in: unloadCC");
		calls.clear();
		registeredLines.clear();
		registeredCcm = null;
		if (stackThread != null) {
			stackThread.shutdown();
			stackThread = null;
		}
	}

	public static void ccRegFailoverRsp(int rsp) {
		logger.debug("SIPCC stand-in: failover response " + rsp);
	}

	public static void ccRegFallbackRsp(int rsp, boolean waited) {
		logger.debug("SIPCC stand-in: fallback response " + rsp + ", waited " + waited);
	}

	// --- calls ---

	public static int ccGetNewCallId() {
		return lastCallId.incrementAndGet();
	}

	public static void ccOffhook(final int callId, final int line) {
		post(new Runnable() {
			public void run() {
				newCall(callId, line);
			}
		});
	}

	private static StandInCall newCall(int callId, int line) {
		StandInCall call = new StandInCall(line);
		calls.put(callId, call);
		JPlatUi.uiNewCall(callId, line, LsmCallState.OFFHOOK.getCode(), FsmCallAttribute.NORMAL.getCode(), 0,
				FsmCallSecurity.UNKNOWN.getCode());
		return call;
	}

	private static void setState(int callId, StandInCall call, LsmCallState state) {
		call.state = state;
		if (state == LsmCallState.ONHOOK) {
			calls.remove(callId);
		}
		media(callId, state);
		JPlatUi.uiCallState(callId, call.line, state.getCode(), 0);
	}

	public static void ccDialStr(final int callId, final int line, final String dialString) {
		post(new Runnable() {
			public void run() {
				StandInCall call = calls.get(callId);
				if (call == null) {
					call = newCall(callId, line);
				}
				// The digits end at the first parameter, as in "1234;video=none".
				String digits = dialString == null ? "" : dialString.split(";", 2)[0];
				if (call.forwardFeature) {
					setForward(callId, call, digits);
					return;
				}
				int slot = lineSlot(line);
				String lineName = slot < 0 ? null : stringProperty(CFGID_LINE1_NAME + slot);
				String displayName = slot < 0 ? null : stringProperty(CFGID_LINE1_DISPLAYNAME + slot);
				setState(callId, call, LsmCallState.DIALING);
				JPlatUi.uiCallInfo(callId, line, FsmCallType.OUTGOING.getCode(), bytes(displayName), bytes(lineName),
						EMPTY, EMPTY, bytes(digits), EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, 0,
						FsmCallSecurity.UNKNOWN.getCode(), 0);
				setState(callId, call, LsmCallState.PROCEED);
				setState(callId, call, LsmCallState.RINGOUT);
				setState(callId, call, LsmCallState.CONNECTED);
			}
		});
	}

	/** Completes a call forward all feature call: the line is forwarded, confirmed by a zip tone. */
	private static void setForward(int callId, StandInCall call, String number) {
		if (number.length() == 0) {
			forwards.remove(call.line);
			JPlatUi.uiCfwdStatus(call.line, false, "", false);
		} else {
			forwards.put(call.line, number);
			JPlatUi.uiCfwdStatus(call.line, true, number, false);
		}
		JPlatUi.mediaToneStart(callId, ZIP_TONE_ID, TONE_DIRECTION_LOCAL, 0, 0, false);
		setState(callId, call, LsmCallState.ONHOOK);
	}

	public static void ccSkEvent(final int callId, final int line, final String data, final int code) {
		post(new Runnable() {
			public void run() {
				softkey(callId, line, data, code);
			}
		});
	}

	private static void softkey(int callId, int line, String data, int code) {
		SoftkeyEvent event = null;
		for (SoftkeyEvent e : SoftkeyEvent.values()) {
			if (e.getCode() == code) {
				event = e;
			}
		}
		StandInCall call = calls.get(callId);
		if (event == SoftkeyEvent.IPMA_DND) {
			dnd = !dnd;
			JPlatUi.uiSetDND(dnd, true);
		} else if (event == SoftkeyEvent.CFALL || event == SoftkeyEvent.NONCCM_CFALL) {
			StandInCall feature = newCall(callId, line);
			feature.forwardFeature = true;
			// A forwarded line is cleared at once; otherwise the call waits for the destination.
			if (forwards.containsKey(line)) {
				setForward(callId, feature, "");
			}
		} else if (call == null) {
			logger.warn("SIPCC stand-in: softkey " + event + " for unknown call " + callId);
		} else if (event == SoftkeyEvent.ENDCALL) {
			setState(callId, call, LsmCallState.ONHOOK);
		} else if (event == SoftkeyEvent.HOLD && call.state == LsmCallState.CONNECTED) {
			setState(callId, call, LsmCallState.HOLD);
		} else if (event == SoftkeyEvent.RESUME && call.state == LsmCallState.HOLD) {
			setState(callId, call, LsmCallState.CONNECTED);
		} else if (event == SoftkeyEvent.ANS && call.state == LsmCallState.RINGIN) {
			setState(callId, call, LsmCallState.CONNECTED);
		} else if (event == SoftkeyEvent.SELECT) {
			call.selected = !call.selected;
			JPlatUi.uiCallSelected(callId, call.line, call.selected);
		} else {
			logger.info("SIPCC stand-in: softkey " + event + " on call " + callId + " in state " + call.state
					+ " is not served without a call manager");
		}
	}

	public static void ccKeypress(int callId, int line, char key) {
		logger.debug("SIPCC stand-in: key " + (int) key + " on call " + callId);
	}

	public static void ccSetVideoMode(int callId, int line, String mode) {
		logger.debug("SIPCC stand-in: video mode " + mode + " on call " + callId);
	}

	public static void resetDNDState() {
		post(new Runnable() {
			public void run() {
				if (dnd) {
					dnd = false;
					JPlatUi.uiSetDND(false, false);
				}
			}
		});
	}

	public static void ccXsiResponse(int callId, int lineId, int appId, int transId, int displayPri, int appInst,
			int routId, int confId, String xmlResponse) {
		logger.debug("SIPCC stand-in: XSI response on call " + callId + ": " + xmlResponse);
	}

	public static void ccXsiEvent(int callId, int lineId, int appId, int transId, String data) {
		logger.debug("SIPCC stand-in: XSI event on call " + callId + ": " + data);
	}

	// --- media ---

	private static final java.util.Set<Integer> mediaOpen = java.util.Collections
			.newSetFromMap(new ConcurrentHashMap<Integer, Boolean>());

	/**
	 * A connected call gets its audio media opened (G.711 u-law, 20 ms, the far end at the call
	 * manager's address on the same port); a held or ended one has it closed.
	 */
	private static void media(int callId, LsmCallState state) {
		if (state == LsmCallState.CONNECTED && mediaOpen.add(callId)) {
			int port = JPlatUi.mediaRxOpen(0, callId, 0, 0, false, 0);
			JPlatUi.mediaRxStart(0, callId, 0, 20, port, 101, 0, EMPTY, 0, EMPTY, 0, 0, 0);
			JPlatUi.mediaTxOpen(0, callId);
			long far = cip.mmgr.MediaTermination.stringIpToInt(registeredCcm) & 0xffffffffL;
			JPlatUi.mediaTxStart(0, callId, 0, 20, false, (short) 0xb8, far, port, 101, 0, EMPTY, 0, EMPTY, 0, 0, 0);
		} else if ((state == LsmCallState.HOLD || state == LsmCallState.ONHOOK) && mediaOpen.remove(callId)) {
			JPlatUi.mediaTxClose(0, callId);
			JPlatUi.mediaRxClose(0, callId);
		}
	}
}
