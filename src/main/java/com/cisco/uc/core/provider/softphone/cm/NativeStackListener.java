package com.cisco.uc.core.provider.softphone.cm;

import cip.mmgr.ToneDirection;
import cip.mmgr.ToneType;

/**
 * Receives every callback of the SIP call-control stack that JPlatUi passes on: the call events
 * of CallStatusListener, plus line, media and XSI requests. The media methods return the status
 * JPlatUi hands back to the stack.
 */
public interface NativeStackListener extends CallStatusListener {

	void updateDND(boolean dndState, boolean dndReject);

	void updateMWI(int lineId, int msgCount);

	int playDTMF(String digits, int direction);

	void uiXsiReq(int callId, int lineId, int appId, int transId, int displayPri, int appInst, int routId,
			int confId, String xmlData);

	boolean mediaIsNewAudioPortNeeded(int needVideoOrAudioPort);

	int mediaRxOpen(int groupId, int callId, int portRequested, int listenIp, boolean isMulticast, int requireNewPort);

	int mediaRxStart(int groupId, int callId, int payloadType, int packPeriod, int localPort,
			int rfc2833PayloadType, int algorithmID, byte[] key, int keyLen, byte[] salt, int saltLen, int mode, int party);

	int mediaRxClose(int groupId, int callId);

	int mediaTxOpen(int groupId, int callId);

	int mediaTxStart(int groupId, int callId, int payloadType, int packPeriod, boolean vad, short tos,
			long remoteIpAddr, int remotePort, int rfc2833PayloadType, int algorithmID, byte[] key, int keyLen,
			byte[] salt, int saltLen, int mode, int party);

	int mediaTxClose(int groupId, int callId);

	int mediaToneStart(int callId, ToneType toneType, ToneDirection direction, int alertInfo, int streamID,
			boolean useBackup);

	int mediaToneStop(ToneType toneType, int streamID);

	int mediaRingStart(int lineId, int ringMode, int ringDur);

	int mediaRingStop(int lineId);

	int mediaSetSpeakerMode(boolean state);

	int mediaGetCodecList(int requestType);
}
