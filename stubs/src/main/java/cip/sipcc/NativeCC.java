// Stand-in for the native SIP call-control stack behind NativeCC: not the real stack. It speaks
// no SIP and reaches no call manager; it only answers the requests below by calling back JPlatUi
// in the order the stack would, using what the caller put in the property cache and passed in,
// and plays the call manager's part for transfer, park, join, divert and mobility.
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
 * to a call manager, the first configured call manager address as ACTIVE, every configured
 * line as registered with its call forward status. Without a call manager address they report
 * that all registrations failed. shutdownCC ends the open calls, unregisters the lines and
 * acknowledges the shutdown.
 *
 * Calls: a dial string runs the call through OFFHOOK, DIALING, PROCEED, RINGOUT and CONNECTED,
 * with the far end taken as answering at once. HOLD, RESUME, ENDCALL, SELECT, ANS, the
 * do-not-disturb toggle and call forward all are served locally. TRANSFER holds the call and
 * opens a consultation call (attribute XFER_CONSULT; digits dialed on the held call go to it);
 * TRANSFER on either leg completes the transfer and ends both. PARK parks a connected call on the
 * lowest free number from 7001 ("Parked At" status; dialing that number takes it back). B2BCONF
 * and JOIN join calls into one conference call. IDIVERT sends a call to voicemail (the pilot
 * number is the system property cip.sipcc.voicemail; without it the divert fails). MOBILITY
 * answers with the call manager's XSI menu (enable or disable Mobile Connect, or send the call to
 * the mobile), and the XSI event carrying the chosen item applies it. PICKUP is only logged.
 *
 * Far end: with the system property cip.sipcc.farend.port (address cip.sipcc.farend.address,
 * default 127.0.0.1) a control port takes one text command per line and answers one line:
 *   ring DN NUMBER [NAME]   an incoming call from NUMBER on the line with directory number DN
 *                           (refused under do-not-disturb, not offered on a forwarded line)
 *   hangup NUMBER           NUMBER hangs up: it leaves every call it is on
 *   list                    the calls, parked calls, forwards, DND and Mobile Connect state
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
	private static final Map<String, List<String>> parked = new java.util.TreeMap<String, List<String>>();
	private static final java.util.Set<Integer> ended = java.util.Collections.synchronizedSet(new java.util.HashSet<Integer>());
	private static final int FIRST_PARK_NUMBER = 7001;
	private static final int PARK_NUMBERS = 10;
	private static final int APP_ID_MOBILITY = 1;
	private static final AtomicInteger lastTransId = new AtomicInteger(0);
	private static boolean mobileConnect = false;
	private static java.net.ServerSocket farEnd = null;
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
		boolean incoming = false;
		/** Numbers of the far parties; a conference call has several. */
		final List<String> parties = new ArrayList<String>();
		/** The consultation call of a transfer started on this call, or its main call. */
		Integer consult = null;
		Integer consultOf = null;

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
			reportForward(line);
		}
		startFarEnd();
	}

	/** Reports a line's call forward all state as the call manager does; its voicemail pilot as "Voicemail". */
	private static void reportForward(int line) {
		String number = forwards.get(line);
		boolean toVoicemail = number != null && number.equals(System.getProperty("cip.sipcc.voicemail"));
		JPlatUi.uiCfwdStatus(line, number != null, number == null ? "" : toVoicemail ? "Voicemail" : number, false);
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
			ended.add(callId);
			if (call.incoming) {
				JPlatUi.mediaRingStop(call.line);
			}
			StandInCall other = call.consult != null ? calls.get(call.consult)
					: call.consultOf != null ? calls.get(call.consultOf) : null;
			if (other != null) {
				other.consult = null;
				other.consultOf = null;
			}
		}
		media(callId, state);
		JPlatUi.uiCallState(callId, call.line, state.getCode(), 0);
	}

	public static void ccDialStr(final int callId, final int line, final String dialString) {
		post(new Runnable() {
			public void run() {
				StandInCall call = calls.get(callId);
				if (call == null && ended.contains(callId)) {
					logger.info("SIPCC stand-in: dial string for ended call " + callId + " dropped");
					return;
				}
				if (call == null) {
					call = newCall(callId, line);
				}
				// The digits end at the first parameter, as in "1234;video=none".
				String digits = dialString == null ? "" : dialString.split(";", 2)[0];
				if (call.forwardFeature) {
					setForward(callId, call, digits);
					return;
				}
				// Digits dialed on a call whose transfer is being set up go to its consultation call.
				if (call.consult != null && calls.containsKey(call.consult)) {
					dial(call.consult, calls.get(call.consult), digits);
				} else {
					dial(callId, call, digits);
				}
			}
		});
	}

	/** Dials a number (or a park number, which takes the parked call back); the far end answers at once. */
	private static void dial(int callId, StandInCall call, String digits) {
		int line = call.line;
		List<String> retrieved;
		synchronized (parked) {
			retrieved = parked.remove(digits);
		}
		call.parties.addAll(retrieved != null ? retrieved : java.util.Collections.singletonList(digits));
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

	/** Completes a call forward all feature call: the line is forwarded, confirmed by a zip tone. */
	private static void setForward(int callId, StandInCall call, String number) {
		if (number.length() == 0) {
			forwards.remove(call.line);
		} else {
			forwards.put(call.line, number);
		}
		reportForward(call.line);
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
		} else if (event == SoftkeyEvent.MOBILITY) {
			mobilityMenu(callId, line, call);
		} else if (call == null) {
			logger.warn("SIPCC stand-in: softkey " + event + " for unknown call " + callId);
		} else if (event == SoftkeyEvent.ENDCALL) {
			setState(callId, call, LsmCallState.ONHOOK);
		} else if (event == SoftkeyEvent.HOLD && call.state == LsmCallState.CONNECTED) {
			setState(callId, call, LsmCallState.HOLD);
		} else if (event == SoftkeyEvent.RESUME && call.state == LsmCallState.HOLD) {
			setState(callId, call, LsmCallState.CONNECTED);
		} else if (event == SoftkeyEvent.ANS && call.state == LsmCallState.RINGIN) {
			JPlatUi.mediaRingStop(call.line);
			call.incoming = false;
			setState(callId, call, LsmCallState.CONNECTED);
		} else if (event == SoftkeyEvent.TRANSFER) {
			transfer(callId, call);
		} else if (event == SoftkeyEvent.PARK && call.state == LsmCallState.CONNECTED) {
			park(callId, call);
		} else if (event == SoftkeyEvent.B2BCONF || event == SoftkeyEvent.JOIN) {
			join(callId, call, event, data);
		} else if (event == SoftkeyEvent.IDIVERT
				&& (call.state == LsmCallState.RINGIN || call.state == LsmCallState.CONNECTED)) {
			if (System.getProperty("cip.sipcc.voicemail") == null) {
				JPlatUi.uiSetCallStatus(callId, call.line, escape(EscapeCode.Temporary_failure, ""));
			} else {
				setState(callId, call, LsmCallState.ONHOOK);
			}
		} else if (event == SoftkeyEvent.SELECT) {
			call.selected = !call.selected;
			JPlatUi.uiCallSelected(callId, call.line, call.selected);
		} else {
			logger.info("SIPCC stand-in: softkey " + event + " on call " + callId + " in state " + call.state
					+ " is not served without a call manager");
		}
	}

	private static byte[] escape(EscapeCode code, String text) {
		byte[] t = bytes(text);
		byte[] b = new byte[t.length + 2];
		b[0] = (byte) 0x80;
		b[1] = (byte) code.getCode();
		System.arraycopy(t, 0, b, 2, t.length);
		return b;
	}

	/** TRANSFER on a call holds it and opens a consultation call; on either leg of a transfer it completes it. */
	private static void transfer(int callId, StandInCall call) {
		Integer otherId = call.consult != null ? call.consult : call.consultOf;
		StandInCall other = otherId == null ? null : calls.get(otherId);
		if (other != null) {
			StandInCall consult = call.consult != null ? other : call;
			if (consult.state != LsmCallState.CONNECTED && consult.state != LsmCallState.RINGOUT) {
				logger.info("SIPCC stand-in: transfer not completed, consultation call is " + consult.state);
				return;
			}
			logger.info("SIPCC stand-in: transfer completed, " + call.parties + " joined with " + other.parties);
			setState(callId, call, LsmCallState.ONHOOK);
			setState(otherId, other, LsmCallState.ONHOOK);
		} else if (call.state == LsmCallState.CONNECTED || call.state == LsmCallState.HOLD) {
			if (call.state == LsmCallState.CONNECTED) {
				setState(callId, call, LsmCallState.HOLD);
			}
			int consultId = lastCallId.incrementAndGet();
			StandInCall consult = new StandInCall(call.line);
			consult.consultOf = callId;
			call.consult = consultId;
			calls.put(consultId, consult);
			JPlatUi.uiNewCall(consultId, call.line, LsmCallState.OFFHOOK.getCode(), FsmCallAttribute.XFER_CONSULT.getCode(),
					0, FsmCallSecurity.UNKNOWN.getCode());
		} else {
			logger.info("SIPCC stand-in: transfer of call " + callId + " in state " + call.state + " refused");
		}
	}

	/** Parks a connected call on the lowest free park number and releases it from the phone. */
	private static void park(int callId, StandInCall call) {
		String number = null;
		synchronized (parked) {
			for (int n = FIRST_PARK_NUMBER; n < FIRST_PARK_NUMBER + PARK_NUMBERS && number == null; n++) {
				if (!parked.containsKey(String.valueOf(n))) {
					number = String.valueOf(n);
					parked.put(number, new ArrayList<String>(call.parties));
				}
			}
		}
		if (number == null) {
			JPlatUi.uiSetCallStatus(callId, call.line, escape(EscapeCode.No_Park_Number_Available, ""));
			return;
		}
		JPlatUi.uiSetCallStatus(callId, call.line, escape(EscapeCode.Parked_At, " " + number));
		setState(callId, call, LsmCallState.ONHOOK);
	}

	/**
	 * B2BCONF joins the call into the call whose id is the data; JOIN joins the selected calls into
	 * the call. The joined calls end and the remaining one becomes a connected conference.
	 */
	private static void join(int callId, StandInCall call, SoftkeyEvent event, String data) {
		int targetId = callId;
		List<Integer> joined = new ArrayList<Integer>();
		if (event == SoftkeyEvent.B2BCONF) {
			try {
				targetId = Integer.parseInt(data.trim());
			} catch (NumberFormatException e) {
				targetId = -1;
			}
			joined.add(callId);
		} else {
			for (Map.Entry<Integer, StandInCall> e : calls.entrySet()) {
				if (e.getValue().selected && e.getKey() != callId) {
					joined.add(e.getKey());
				}
			}
		}
		StandInCall target = calls.get(targetId);
		boolean ok = target != null && !joined.isEmpty() && !joined.contains(targetId);
		for (Integer id : joined) {
			StandInCall c = calls.get(id);
			ok &= c != null && (c.state == LsmCallState.CONNECTED || c.state == LsmCallState.HOLD);
		}
		if (!ok || (target.state != LsmCallState.CONNECTED && target.state != LsmCallState.HOLD)) {
			JPlatUi.uiSetCallStatus(callId, call.line, escape(EscapeCode.Cannot_Join_Calls, ""));
			return;
		}
		for (Integer id : joined) {
			StandInCall c = calls.get(id);
			target.parties.addAll(c.parties);
			c.parties.clear();
			setState(id, c, LsmCallState.ONHOOK);
		}
		target.selected = false;
		if (target.state == LsmCallState.HOLD) {
			setState(targetId, target, LsmCallState.CONNECTED);
		}
		int slot = lineSlot(target.line);
		JPlatUi.uiCallInfo(targetId, target.line, FsmCallType.OUTGOING.getCode(),
				bytes(slot < 0 ? null : stringProperty(CFGID_LINE1_DISPLAYNAME + slot)),
				bytes(slot < 0 ? null : stringProperty(CFGID_LINE1_NAME + slot)), EMPTY,
				escape(EscapeCode.Conference, ""), EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, EMPTY, 0,
				FsmCallSecurity.UNKNOWN.getCode(), 0);
		logger.info("SIPCC stand-in: conference call " + targetId + " with " + target.parties);
	}

	/** The call manager's XSI menu for the mobility softkey: Mobile Connect on/off, or send the call to the mobile. */
	private static void mobilityMenu(int callId, int line, StandInCall call) {
		String xml;
		if (callId == 0) {
			xml = menuItem(mobileConnect ? "Disable Mobile Connect" : "Enable Mobile Connect", line, 0,
					mobileConnect ? "103" : "102");
		} else if (call != null && call.state == LsmCallState.CONNECTED) {
			xml = menuItem("Send call to mobile", line, callId, "101");
		} else {
			xml = "<CiscoIPPhoneText><Text>Send to mobile needs a connected call</Text></CiscoIPPhoneText>";
		}
		JPlatUi.uiXsiReq(callId, line, APP_ID_MOBILITY, lastTransId.incrementAndGet(), 0, 0, 0, 0, xml);
	}

	private static String menuItem(String name, int line, int callRef, String action) {
		return "<CiscoIPPhoneMenu><Title>Mobility</Title><MenuItem><Name>" + name + "</Name><URL>UserCallData:"
				+ APP_ID_MOBILITY + ":" + line + ":0:" + callRef + ":" + lastTransId.get() + ":" + action
				+ "</URL></MenuItem></CiscoIPPhoneMenu>";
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

	public static void ccXsiEvent(final int callId, int lineId, int appId, int transId, final String data) {
		logger.debug("SIPCC stand-in: XSI event on call " + callId + ": " + data);
		post(new Runnable() {
			public void run() {
				if (data.endsWith("102") || data.endsWith("103")) {
					mobileConnect = data.endsWith("102");
					logger.info("SIPCC stand-in: Mobile Connect " + (mobileConnect ? "enabled" : "disabled"));
				} else if (data.endsWith("101") && calls.containsKey(callId)) {
					logger.info("SIPCC stand-in: call " + callId + " sent to the mobile");
					setState(callId, calls.get(callId), LsmCallState.ONHOOK);
				}
			}
		});
	}

	// --- far end ---

	private static synchronized void startFarEnd() {
		String port = System.getProperty("cip.sipcc.farend.port");
		if (port == null || farEnd != null) {
			return;
		}
		try {
			farEnd = new java.net.ServerSocket(Integer.parseInt(port), 5,
					java.net.InetAddress.getByName(System.getProperty("cip.sipcc.farend.address", "127.0.0.1")));
		} catch (Exception e) {
			logger.error("SIPCC stand-in: far-end control port " + port + " not opened", e);
			return;
		}
		logger.info("SIPCC stand-in: far-end control on " + farEnd.getLocalSocketAddress());
		Thread t = new Thread("SIPCC stand-in far end") {
			public void run() {
				while (true) {
					try {
						final java.net.Socket s = farEnd.accept();
						java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(s.getInputStream(), UTF8));
						java.io.Writer out = new java.io.OutputStreamWriter(s.getOutputStream(), UTF8);
						for (String cmd; (cmd = in.readLine()) != null;) {
							out.write(farEndCommand(cmd.trim()) + "\n");
							out.flush();
						}
						s.close();
					} catch (Exception e) {
						logger.warn("SIPCC stand-in: far-end connection failed: " + e);
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/** Runs one far-end command on the stack thread and returns its answer. */
	private static String farEndCommand(final String cmd) throws Exception {
		final String[] w = cmd.split("\\s+", 4);
		java.util.concurrent.FutureTask<String> task = new java.util.concurrent.FutureTask<String>(
				new java.util.concurrent.Callable<String>() {
					public String call() {
						if (w[0].equals("ring") && w.length >= 3) {
							return ring(w[1], w[2], w.length > 3 ? w[3] : w[2]);
						} else if (w[0].equals("hangup") && w.length == 2) {
							return hangup(w[1]);
						} else if (w[0].equals("list") && w.length == 1) {
							return list();
						}
						return "ERROR commands: ring DN NUMBER [NAME] | hangup NUMBER | list";
					}
				});
		post(task);
		return task.get();
	}

	private static String ring(String dn, String number, String name) {
		int line = -1;
		for (int i = 0; i < MAX_LINES && line < 0; i++) {
			if (dn.equals(stringProperty(CFGID_LINE1_NAME + i)) && properties.get(CFGID_LINE1_INDEX + i) instanceof Integer) {
				line = (Integer) properties.get(CFGID_LINE1_INDEX + i);
			}
		}
		if (line < 0 || !registeredLines.contains(line)) {
			return "ERROR no registered line " + dn;
		}
		if (forwards.containsKey(line)) {
			return "OK forwarded to " + forwards.get(line);
		}
		if (dnd) {
			return "ERROR busy: do not disturb";
		}
		int callId = lastCallId.incrementAndGet();
		StandInCall call = new StandInCall(line);
		call.incoming = true;
		call.parties.add(number);
		calls.put(callId, call);
		int slot = lineSlot(line);
		JPlatUi.uiCallInfo(callId, line, FsmCallType.INCOMING.getCode(), bytes(name), bytes(number), EMPTY,
				bytes(stringProperty(CFGID_LINE1_DISPLAYNAME + slot)), bytes(dn), EMPTY, EMPTY, EMPTY, EMPTY, EMPTY,
				EMPTY, 0, FsmCallSecurity.UNKNOWN.getCode(), 0);
		setState(callId, call, LsmCallState.RINGIN);
		JPlatUi.mediaRingStart(line, 2, 0);
		return "OK " + callId;
	}

	private static String hangup(String number) {
		int n = 0;
		for (Integer callId : new ArrayList<Integer>(calls.keySet())) {
			StandInCall call = calls.get(callId);
			if (call != null && call.parties.remove(number)) {
				n++;
				if (call.parties.isEmpty()) {
					setState(callId, call, LsmCallState.ONHOOK);
				}
			}
		}
		return n == 0 ? "ERROR no call with " + number : "OK " + n;
	}

	private static String list() {
		StringBuilder b = new StringBuilder("OK");
		for (Map.Entry<Integer, StandInCall> e : new java.util.TreeMap<Integer, StandInCall>(calls).entrySet()) {
			b.append("; call ").append(e.getKey()).append(" line ").append(e.getValue().line).append(' ')
					.append(e.getValue().state).append(' ').append(e.getValue().parties);
		}
		synchronized (parked) {
			for (Map.Entry<String, List<String>> e : parked.entrySet()) {
				b.append("; parked ").append(e.getKey()).append(' ').append(e.getValue());
			}
		}
		for (Map.Entry<Integer, String> e : forwards.entrySet()) {
			b.append("; line ").append(e.getKey()).append(" forwarded to ").append(e.getValue());
		}
		return b.append("; dnd ").append(dnd).append("; mobile connect ").append(mobileConnect).toString();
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
