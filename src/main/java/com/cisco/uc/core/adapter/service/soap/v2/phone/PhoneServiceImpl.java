/*
 * Exposes the phone operations over SOAP by turning each request's string ids into core types and
 * delegating to an injected PhoneServiceCore. Nearly every operation follows one shape: parse the
 * client id and, where needed, the conversation or line id, log the request, call the core, then
 * convert any CoreException, RuntimeException or Error into a SOAP Error and rethrow it wrapped in
 * that operation's own fault type. The only shared mutable state is phoneServiceCore, which
 * setPhoneServiceCore must fill before any operation runs. The read-only DTMF map is built once
 * when the class loads. convertCallStats builds the nested SOAP statistics tree that
 * getCallStatistics returns, and TimeTracker start and end marks bracket init, subscribe and
 * initialize.
 */
package com.cisco.uc.core.adapter.service.soap.v2.phone;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.SubscriptionBasedWebService;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.phone.PhoneServiceCore;
import com.cisco.uc.core.broker.phone.stats.AudioCallStatisticsCore;
import com.cisco.uc.core.broker.phone.stats.AudioEchoMetricCore;
import com.cisco.uc.core.broker.phone.stats.AudioLevelMetricCore;
import com.cisco.uc.core.broker.phone.stats.CallStatisticsCore;
import com.cisco.uc.core.broker.phone.stats.RTCPStatisticInfoCore;
import com.cisco.uc.core.broker.phone.stats.VideoCallStatisticsCore;
import com.cisco.uc.core.broker.phone.stats.VideoStatsFrameInfoCore;
import com.cisco.uc.core.broker.phone.stats.VideoStatsStreamInfoCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.conversation.ConversationId;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.phone.CallStatisticsInvalidCallStateException;
import com.cisco.uc.core.common.phone.CallForwardCoreState;
import com.cisco.uc.core.common.phone.DtmfChar;
import com.cisco.uc.core.common.phone.LineIdCore;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.soap.v2.base.RTCPStatistics;
import com.cisco.uc.soap.v2.base.RTPStatistics;
import com.cisco.uc.soap.v2.base.VideoFrameInfo;
import com.cisco.uc.soap.v2.base.VideoStreamConnectionInfo;
import com.cisco.uc.soap.v2.phone.service.AttendedTransferToContactException;
import com.cisco.uc.soap.v2.phone.service.AttendedTransferToNumberException;
import com.cisco.uc.soap.v2.phone.service.CallForwardToContactException;
import com.cisco.uc.soap.v2.phone.service.CallForwardToNumberException;
import com.cisco.uc.soap.v2.phone.service.CallForwardToVoiceMailException;
import com.cisco.uc.soap.v2.phone.service.CallParkException;
import com.cisco.uc.soap.v2.phone.service.CancelAttendedTransferException;
import com.cisco.uc.soap.v2.phone.service.CompleteAttendedTransferException;
import com.cisco.uc.soap.v2.phone.service.DeleteCtlFileException;
import com.cisco.uc.soap.v2.phone.service.DisableCallForwardException;
import com.cisco.uc.soap.v2.phone.service.DisableMobilityException;
import com.cisco.uc.soap.v2.phone.service.EnableMobilityException;
import com.cisco.uc.soap.v2.phone.service.EnrollCertificateException;
import com.cisco.uc.soap.v2.phone.service.GetCallStatisticsException;
import com.cisco.uc.soap.v2.phone.service.GetVoicemailPilotNumberException;
import com.cisco.uc.soap.v2.phone.service.HoldException;
import com.cisco.uc.soap.v2.phone.service.IDivertException;
import com.cisco.uc.soap.v2.phone.service.InitializeException;
import com.cisco.uc.soap.v2.phone.service.PhoneService;
import com.cisco.uc.soap.v2.phone.service.ResumeException;
import com.cisco.uc.soap.v2.phone.service.SendDtmfToneException;
import com.cisco.uc.soap.v2.phone.service.SendToMobileException;
import com.cisco.uc.soap.v2.phone.service.SetDoNotDisturbException;
import com.cisco.uc.soap.v2.phone.service.SubscribeException;
import com.cisco.uc.soap.v2.phone.service.UnattendedTransferToContactException;
import com.cisco.uc.soap.v2.phone.service.UnattendedTransferToNumberException;
import com.cisco.uc.soap.v2.phone.service.UnsubscribeException;
import com.cisco.uc.soap.v2.phone.types.AudioCallStatistics;
import com.cisco.uc.soap.v2.phone.types.AudioDiagnosticInfo;
import com.cisco.uc.soap.v2.phone.types.AudioEchoMetric;
import com.cisco.uc.soap.v2.phone.types.AudioLevelMetric;
import com.cisco.uc.soap.v2.phone.types.AudioStreamInfo;
import com.cisco.uc.soap.v2.phone.types.CallStatistics;
import com.cisco.uc.soap.v2.phone.types.DtmfCharacter;
import com.cisco.uc.soap.v2.phone.types.VideoCallStatistics;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * <p>This is an implementation of the PhoneService API. It exposes this
 * service over the SOAP API.</p>
 */
public class PhoneServiceImpl extends SubscriptionBasedWebService implements PhoneService
{
	/**
	 * The logger is named "PhoneService" rather than after the class, so logging configuration has
	 * to target that name.
	 */
	private static final Logger logger = Logger.getLogger("PhoneService");

	/**
	 * The phone service
	 */
	private PhoneServiceCore phoneServiceCore;
	
	/**
	 * This maps all sixteen SOAP DTMF characters (0 through 9, star, pound and A through D) to the
	 * core enum. It is filled once in the static initializer and only read afterwards, so lookups
	 * from concurrent requests need no locking. A character added to the SOAP enum must also be
	 * added here, or it maps to null.
	 */
	private static final HashMap<DtmfCharacter, DtmfChar> DTMF_CHARATER_MAP = new HashMap<DtmfCharacter, DtmfChar>() ; 
	
	static {
		// Each put pairs a SOAP constant with the core constant of the same name, and every key is
		// distinct, so the map ends with exactly sixteen entries. For example, sendDtmfTone called
		// with DtmfCharacter.STAR looks up this map and hands DtmfChar.STAR to the core.
		DTMF_CHARATER_MAP.put(DtmfCharacter.A, DtmfChar.A);
		DTMF_CHARATER_MAP.put(DtmfCharacter.B, DtmfChar.B);
		DTMF_CHARATER_MAP.put(DtmfCharacter.C, DtmfChar.C);
		DTMF_CHARATER_MAP.put(DtmfCharacter.D, DtmfChar.D);
		DTMF_CHARATER_MAP.put(DtmfCharacter.STAR, DtmfChar.STAR);
		DTMF_CHARATER_MAP.put(DtmfCharacter.POUND, DtmfChar.POUND);
		// The ten digit entries follow the letters and symbols. Insertion order does not matter,
		// because HashMap lookup depends only on the key.
		DTMF_CHARATER_MAP.put(DtmfCharacter.ZERO, DtmfChar.ZERO);
		DTMF_CHARATER_MAP.put(DtmfCharacter.ONE, DtmfChar.ONE);
		DTMF_CHARATER_MAP.put(DtmfCharacter.TWO, DtmfChar.TWO);
		DTMF_CHARATER_MAP.put(DtmfCharacter.THREE, DtmfChar.THREE);
		DTMF_CHARATER_MAP.put(DtmfCharacter.FOUR, DtmfChar.FOUR);
		DTMF_CHARATER_MAP.put(DtmfCharacter.FIVE, DtmfChar.FIVE);
		DTMF_CHARATER_MAP.put(DtmfCharacter.SIX, DtmfChar.SIX);
		DTMF_CHARATER_MAP.put(DtmfCharacter.SEVEN, DtmfChar.SEVEN);
		DTMF_CHARATER_MAP.put(DtmfCharacter.EIGHT, DtmfChar.EIGHT);
		DTMF_CHARATER_MAP.put(DtmfCharacter.NINE, DtmfChar.NINE);
	}
	
	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public void init()
	{
		// This is not wrapped in try/finally, so the end mark is logged only when super.init
		// returns normally.
		TimeTracker.logStart(TimeTracker.PHONE_SERVICE_INIT);
		// Nothing here catches exceptions, so anything super.init throws leaves init unchanged,
		// with no SOAP fault conversion. The wrapping used by the request methods below does not
		// apply to this lifecycle call.
		super.init();
		TimeTracker.logEnd(TimeTracker.PHONE_SERVICE_INIT);
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public void subscribe(final String clientId) throws SubscribeException
	{
		// The catches run in a fixed order: core failures, then unchecked runtime exceptions, then
		// JVM Errors. Each kind goes through its own BaseConversions converter, but every path
		// ends as a SubscribeException, so the client sees one fault type for this operation.
		try
		{
			// The start mark sits inside the try and the end mark sits in finally. This pairs them
			// on every path, including when a wrapped fault is thrown.
			TimeTracker.logStart(TimeTracker.PHONE_SERVICE_SUBSCRIBE);
			// The string id is parsed inside the try, so anything the parser raises is logged and
			// classified by the catches below instead of escaping raw.
			final ClientID coreClientID = ClientID.parseClientID(clientId);

			// If setPhoneServiceCore was never called, this dereference throws
			// NullPointerException. That exception is caught as a RuntimeException and reported as
			// a SubscribeException fault.
			phoneServiceCore.subscribe(coreClientID);
		}
		catch (CoreException t)
		{
			// The "Problem subscribing" prefix goes only to the log. The fault thrown below
			// carries just the core message.
			String message = "Problem subscribing to the Phone service. " + t.getMessage();
			logger.error(message, t);
			// convertCoreFault builds the SOAP Error payload from the core exception, and that
			// payload is attached to the fault so the client receives structured error details as
			// well as the message string.
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			throw new SubscribeException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			// This branch catches unchecked failures such as NullPointerException or
			// IllegalArgumentException from parsing or the core. Throwable.getMessage can return
			// null, and in that case the fault message is null too.
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SubscribeException(rt.getMessage(), soapError);
		} catch (Error err) {
			// Catching Error turns even JVM errors into a SOAP fault, so the caller gets a
			// SubscribeException rather than an unmapped Error.
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SubscribeException(err.getMessage(), soapError);
		}
		finally 
		{
			// Java runs finally after a catch block has thrown, so this end mark is written before
			// the wrapped fault leaves the method.
			TimeTracker.logEnd(TimeTracker.PHONE_SERVICE_SUBSCRIBE);
		}
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public void unsubscribe(final String clientId) throws UnsubscribeException
	{
		// Unlike subscribe, unsubscribe records no TimeTracker marks.
		try
		{
			// Parsing happens inside the try, so a malformed id becomes an UnsubscribeException
			// through the catches below.
			final ClientID coreClientID = ClientID.parseClientID(clientId);

			// The parsed client is handed to the core, which ends its subscription to phone
			// events.
			phoneServiceCore.unsubscribe(coreClientID);
		}
		catch (CoreException t)
		{
			String message = "Problem unsubscribing from the Phone service. " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			throw new UnsubscribeException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new UnsubscribeException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new UnsubscribeException(err.getMessage(), soapError);
		}
	}

	/**
	 * <p>Setter used for dependency injection.</p>
	 * 
	 * @param serviceCore the phone service core
	 */
	public void setPhoneServiceCore(final PhoneServiceCore serviceCore)
	{
		// Every operation in this class dereferences this field, so the injection must happen
		// before the first request is served.
		phoneServiceCore = serviceCore;
	}

	/**
	 * Get the callback object
	 */
	@Override
	public BaseCallback getCallback()
	{
		// Each call builds a new PhoneCallback around the current callback marshaller.
		return new PhoneCallback(getCallbackMarshaller());
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public void hold(final String clientId, final String conversationId)
			throws HoldException
	{
		// This is declared outside the try so the CoreException message can name the parsed
		// client. It is still null in that message if the failure happens before parsing
		// completes.
		ClientID coreClientId = null;
		try
		{
			// The parsed client is assigned before the conversation id is parsed. If conversation
			// parsing later fails with a CoreException, the error message can therefore name the
			// client.
			coreClientId = ClientID.parseClientID(clientId);
			// This info log is built on every call. It records the parsed client form, not the raw
			// input string.
			logger.info("Received request from client "
					+ coreClientId + " to place conversation " + conversationId
					+ " on hold.");

			// The conversation id is parsed only after the client id has parsed successfully. A
			// failure at either step skips the core call.
			final ConversationId coreConversationId = ConversationId
					.parseConversationId(conversationId);

			// Only a call that parsed both ids reaches the core. Any core failure is mapped by the
			// catches below into a HoldException.
			phoneServiceCore.hold(coreClientId, coreConversationId);
		}
		catch (CoreException t)
		{
			// For example, with conversation "c1" and a core message "busy", the message becomes
			// "Problem placing conversation c1 on hold for client <parsed id>. busy". That full
			// text is both logged and placed in the fault.
			String message = "Problem placing conversation " + conversationId
					+ " on hold for client " + coreClientId + ". "
					+ t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			// hold, resume and callPark pass the composed message, which carries context, into the
			// SOAP fault. Most other operations pass only the core message.
			throw new HoldException(message, soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			// Unlike the CoreException branch, runtime failures carry only their own message, with
			// no conversation or client context.
			throw new HoldException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new HoldException(err.getMessage(), soapError);
		}
		
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public void resume(final String clientId, final String conversationId)
			throws ResumeException
	{
		// This stays null if parseClientID fails, but here it feeds only the info log below,
		// because the error message further down uses the raw string.
		ClientID coreClientId = null;
		try
		{
			// Parsing happens inside the try, so a bad client id is mapped to a ResumeException by
			// the catches below.
			coreClientId = ClientID.parseClientID(clientId);
			logger.info("Received request from client "
					+ coreClientId + " to resume conversation "
					+ conversationId);

			final ConversationId coreConversationId = ConversationId
					.parseConversationId(conversationId);

			// The core resumes the conversation for this client. Any failure is wrapped into a
			// ResumeException.
			phoneServiceCore.resume(coreClientId, coreConversationId);
		}
		catch (CoreException t)
		{
			// Unlike hold, this message uses the raw clientId string rather than the parsed
			// ClientID, so it shows exactly what the caller sent.
			String message = "Problem resuming conversation " + conversationId
					+ " for client " + clientId + ". " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			// As in hold, the composed message with conversation and client context goes into the
			// fault, not just the core message.
			throw new ResumeException(message, soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new ResumeException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new ResumeException(err.getMessage(), soapError);
		}
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void setDoNotDisturb(final String clientId, final boolean doNotDisturb)
					throws SetDoNotDisturbException
	{
		try
		{
			// Parsing happens inside the try, so a malformed client id becomes a
			// SetDoNotDisturbException fault.
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			// The string concatenation runs on every call even when debug logging is off, because
			// this call has no isDebugEnabled guard.
			logger.debug("Received request from client '" + coreClientId
					+ "' to set Do Not Disturb to " + doNotDisturb
					+ " on selected device");

			// Do Not Disturb is applied to line index 0
			int lineIndex = 0;
			// Enabling and disabling are separate core calls. Both act on line index 0 only,
			// whatever lines the client has.
			if (doNotDisturb) 
			{
				// The core call is chosen by the flag. For example, doNotDisturb=true calls
				// enableDND(client, 0), and false calls disableDND(client, 0).
				phoneServiceCore.enableDND(coreClientId, lineIndex);
			} 
			else 
			{
				// The same line index 0 is used here as when enabling, so the two branches switch
				// the same setting.
				phoneServiceCore.disableDND(coreClientId, lineIndex);
			}
		}
		catch (CoreException t)
		{
			String message = "Problem setting Do Not Disturb. "
					+ t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			// The log message has a prefix, but the fault carries only the core message.
			throw new SetDoNotDisturbException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SetDoNotDisturbException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SetDoNotDisturbException(err.getMessage(), soapError);
		}
		// This is reached only on success, because every catch above rethrows.
		if (logger.isDebugEnabled()) {
			// This exit trace is guarded, so the string is built only when debug logging is
			// enabled.
			logger.debug("Exiting setDoNotDisturb.");
		}
	}
	
	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void callForwardToContact(final String clientId, final String contactId, final String lineId)
			throws CallForwardToContactException
	{

		try
		{
			// The client id is parsed first, so a bad client id fails before the line id is looked
			// at.
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.debug("Received request for callForwardToContact. Parameter clientId: " + coreClientId + ", contactId: " + contactId + ", lineId: " + lineId);

			// The line id string is converted before the core call, so a malformed line id fails
			// here and is mapped through the same catches.
			LineIdCore lineIdCore = LineIdCore.createLineIdFromString(lineId);
			
			// The contact id is passed to the core as the raw forwarding target string, with no
			// parsing here. FORWARD_TO_CONTACT tells the core how to read that target.
			phoneServiceCore.enableCallForward(coreClientId, CallForwardCoreState.FORWARD_TO_CONTACT, contactId, lineIdCore);
		}
		catch (CoreException t)
		{
			String message = "Problem enabling call forward. " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			// The fault text is the bare core message. "Problem enabling call forward" appears
			// only in the log.
			throw new CallForwardToContactException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new CallForwardToContactException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new CallForwardToContactException(err.getMessage(), soapError);
		}
		if (logger.isDebugEnabled()) {
			// This is reached only when enableCallForward returned normally.
			logger.debug("Exiting callForwardToContact.");
		}
	}
	
	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void callForwardToNumber(final String clientId, final String forwardingPhoneNumber, final String lineId)
			throws CallForwardToNumberException
	{
		try
		{
			// The three call-forward operations share this parse, log, convert and enable
			// sequence. They differ only in the forward state and in the target value.
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.debug("Received request callForwardToNumber. Parameter clientId: " + coreClientId + ", forwardingPhoneNumber: " + forwardingPhoneNumber + ", lineId: " + lineId);

			// The line id is converted exactly as in the contact and voicemail variants, so the
			// same string selects the same line in all three.
			LineIdCore lineIdCore = LineIdCore.createLineIdFromString(lineId);
			
			// The phone number string is handed to the core unchanged as the target, together with
			// FORWARD_TO_NUMBER.
			phoneServiceCore.enableCallForward(coreClientId, CallForwardCoreState.FORWARD_TO_NUMBER, forwardingPhoneNumber, lineIdCore);
		}
		catch (CoreException t)
		{
			String message = "Problem enabling call forward. " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			throw new CallForwardToNumberException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new CallForwardToNumberException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new CallForwardToNumberException(err.getMessage(), soapError);
		}
		if (logger.isDebugEnabled()) {
			// Guarded exit trace. Like the other exit traces, it is skipped on every failure path
			// because each catch rethrows.
			logger.debug("Exiting callForwardToNumber.");
		}
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void callForwardToVoiceMail(final String clientId, final String lineId)
			throws CallForwardToVoiceMailException
	{
		try
		{
			// Parsing happens inside the try, so a bad client id is reported as a
			// CallForwardToVoiceMailException.
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.debug("callForwardToVoiceMail. Parameter clientId: " + coreClientId + ", lineId:" + lineId);

			// A malformed line id fails here, before the core is called.
			LineIdCore lineIdCore = LineIdCore.createLineIdFromString(lineId);
			
			// Unlike the contact and number variants, forwarding to voicemail takes no
			// caller-supplied target, so the target argument is passed as an empty string.
			phoneServiceCore.enableCallForward(coreClientId, CallForwardCoreState.FORWARD_TO_VOICEMAIL, "", lineIdCore);
		}
		catch (CoreException t)
		{
			String message = "Problem enabling call forward. " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			// Only the core message is passed into the fault.
			throw new CallForwardToVoiceMailException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new CallForwardToVoiceMailException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new CallForwardToVoiceMailException(err.getMessage(), soapError);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Exiting callForwardToVoiceMail.");
		}
	}
	
	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void iDivert(final String clientId, final String conversationId)
			throws IDivertException
	{
		try
		{
			// Parsing happens inside the try, so parse failures become an IDivertException.
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.debug("Received request from client '" + coreClientId
					+ "' to divert incoming conversation '" + conversationId
					+ "'");

			// The conversation id identifies the incoming call to divert. It is parsed before the
			// core is invoked.
			final ConversationId coreConversationId = ConversationId
					.parseConversationId(conversationId);

			// The parsed client and conversation are delegated to the core, which performs the
			// divert.
			phoneServiceCore.iDivert(coreClientId, coreConversationId);
		}
		catch (CoreException t)
		{
			String message = "Problem with iDivert. " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			throw new IDivertException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new IDivertException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new IDivertException(err.getMessage(), soapError);
		}
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void callPark(final String clientId, final String conversationId)
			throws CallParkException
	{
		try
		{
			// Parsing happens inside the try, so a bad client id is reported as a
			// CallParkException.
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.info("Received request from client '" + coreClientId
					+ "' to park a call for conversation '" + conversationId
					+ "'");

			// A malformed conversation id fails here, and the core is not called.
			final ConversationId coreConvID = ConversationId
					.parseConversationId(conversationId);

			// The core parks the call for this conversation. Core failures are wrapped below.
			phoneServiceCore.callPark(coreClientId, coreConvID);
		}
		catch (CoreException t)
		{
			String message = "Problem parking call. " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			// Like hold and resume, the fault carries the composed message with its "Problem
			// parking call." prefix, not only the core text.
			throw new CallParkException(message, soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new CallParkException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new CallParkException(err.getMessage(), soapError);
		}
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void disableCallForward(final String clientId, final String lineId)
			throws DisableCallForwardException
	{
		try
		{
			// Parsing happens inside the try, so a bad client id becomes a
			// DisableCallForwardException.
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.info("Received request from client '" + coreClientId
					+ "' to disable call forwarding on line '" + lineId + "'");

					// The disable path converts the line id the same way as the enable paths, so
					// both refer to the same line.
					LineIdCore lineIdCore = LineIdCore.createLineIdFromString(lineId);

			// The core receives only the client and the line. No forward state or target is needed
			// to turn forwarding off.
			phoneServiceCore.disableCallForward(coreClientId, lineIdCore);
		}
		catch (CoreException t)
		{
			String message = "Problem disabling call forward. " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			// The fault carries only the core message.
			throw new DisableCallForwardException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new DisableCallForwardException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new DisableCallForwardException(err.getMessage(), soapError);
		}

	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void unattendedTransferToContact(final String clientId, final String conversationId, final String contactId)
			throws UnattendedTransferToContactException
	{
		try
		{
			// Parsing happens inside the try, so parse failures map to an
			// UnattendedTransferToContactException.
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.info("Received request from client '" + coreClientId
					+ "' to blind transfer an incoming conversation with id '" + conversationId
					+ "' to contact '" + contactId + "'");

			// Only the conversation id is parsed. The contact id stays a plain string.
			final ConversationId coreConversationId = ConversationId
					.parseConversationId(conversationId);

			// The contact id goes to the core unvalidated here, so any checking of it happens in
			// the core.
			phoneServiceCore.unattendedTransferToContact(coreClientId, coreConversationId, contactId);
		}
		catch (CoreException t)
		{
			String message = "Problem performing a blind transfer of  a point-to-point voice conversation to a contact " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			// Only the core message is passed into the fault. The longer description appears only
			// in the log.
			throw new UnattendedTransferToContactException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new UnattendedTransferToContactException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new UnattendedTransferToContactException(err.getMessage(), soapError);
		}
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void unattendedTransferToNumber(final String clientId, final String conversationId, final String directoryNumber)
			throws UnattendedTransferToNumberException
	{
		try
		{
			// Parsing happens inside the try, so parse failures map to an
			// UnattendedTransferToNumberException.
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.info("Received request from client '" + coreClientId
					+ "' to blind transfer an incoming conversation with id '" + conversationId
					+ "' to DN '" + directoryNumber+ "'");

			// The conversation id is parsed before the core is called. The directory number stays
			// a raw string.
			final ConversationId coreConversationId = ConversationId
					.parseConversationId(conversationId);

			// The directory number is forwarded unchanged, so the core decides whether it is
			// valid.
			phoneServiceCore.unattendedTransferToNumber(coreClientId, coreConversationId, directoryNumber);
		}
		catch (CoreException t)
		{
			String message = "Problem performing a blind transfer of  a point-to-point voice conversation to a valid phone number.. " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			throw new UnattendedTransferToNumberException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new UnattendedTransferToNumberException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new UnattendedTransferToNumberException(err.getMessage(), soapError);
		}		
	}

	/**
	 *
	 * {@inheritDoc}
	 */
	@Override
	public String attendedTransferToContact(final String clientId, final String conversationId, final String contactId)
			throws AttendedTransferToContactException
	{
		try
		{
			// Parsing happens inside the try, so parse failures map to an
			// AttendedTransferToContactException.
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.info("Received request from client '" + coreClientId
					+ "' to perform attended transfer for conversation with id '" + conversationId
					+ "' to contact '" + contactId+ "'");

			// The conversation id is parsed inside the try, so a malformed id becomes an
			// AttendedTransferToContactException.
			final ConversationId coreConversationId = ConversationId
					.parseConversationId(conversationId);

			// Unlike the unattended variants, this returns a value. The core hands back a
			// conversation id, and its string form becomes the SOAP response. If the core throws,
			// nothing is returned and the matching fault is thrown instead.
			return phoneServiceCore.attendedTransferToContact(coreClientId, coreConversationId, contactId)
					.convertConversationIdToString();
		}
		catch (CoreException t)
		{
			String message = "Problem performing an attended call transfer to a contact. " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			throw new AttendedTransferToContactException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new AttendedTransferToContactException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new AttendedTransferToContactException(err.getMessage(), soapError);
		}
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public String attendedTransferToNumber(final String clientId, final String conversationId, final String number)
			throws AttendedTransferToNumberException
	{
		try
		{
			// Parsing happens inside the try, so parse failures map to an
			// AttendedTransferToNumberException.
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.info("Received request from client '" + coreClientId
					+ "' to perform attended transfer for conversation with id '" + conversationId
					+ "' to DN '" + number+ "'");

			final ConversationId coreConversationId = ConversationId
					.parseConversationId(conversationId);

			// As with the contact variant, the core's returned conversation id is converted to a
			// string for the response. The number argument passes through unparsed.
			return phoneServiceCore.attendedTransferToNumber(coreClientId, coreConversationId, number)
					.convertConversationIdToString();
		}
		catch (CoreException t)
		{
			String message = "Problem performing an attended call transfer to a phone number. " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			throw new AttendedTransferToNumberException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new AttendedTransferToNumberException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new AttendedTransferToNumberException(err.getMessage(), soapError);
		}
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void cancelAttendedTransfer(final String clientId, final String conversationId)
			throws CancelAttendedTransferException
	{
		try
		{
			// Parsing happens inside the try, so parse failures map to a
			// CancelAttendedTransferException.
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.info("Received request from client '" + coreClientId
					+ "' to cancel attended transfer for conversation with id '" + conversationId
					+ "'");

			final ConversationId coreConversationId = ConversationId
					.parseConversationId(conversationId);

			// The core cancels the attended transfer on this conversation. Nothing is returned on
			// success.
			phoneServiceCore.cancelAttendedTransfer(coreClientId, coreConversationId);
		}
		catch (CoreException t)
		{
			String message = "Problem cancel an attended call transfer to a phone number. " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			throw new CancelAttendedTransferException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new CancelAttendedTransferException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new CancelAttendedTransferException(err.getMessage(), soapError);
		}
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void completeAttendedTransfer(final String clientId, final String conversationId)
			throws CompleteAttendedTransferException
	{
		try
		{
			// Parsing happens inside the try, so parse failures map to a
			// CompleteAttendedTransferException.
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.info("Received request from client '" + coreClientId
					+ "' to complete attended transfer for conversation with id '" + conversationId
					+ "'");

			final ConversationId coreConversationId = ConversationId
					.parseConversationId(conversationId);

			// The core completes the attended transfer on this conversation. Nothing is returned
			// on success.
			phoneServiceCore.completeAttendedTransfer(coreClientId, coreConversationId);
		}
		catch (CoreException t)
		{
			String message = "Problem complete an attended call transfer to a phone number. " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			throw new CompleteAttendedTransferException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new CompleteAttendedTransferException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new CompleteAttendedTransferException(err.getMessage(), soapError);
		}
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void sendDtmfTone(final String clientId, final String conversationId, final DtmfCharacter dtmfCharacter)
			throws SendDtmfToneException
	{
		try
		{
			// Parsing happens inside the try, so parse failures map to a SendDtmfToneException.
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.info("Received request from client '" + coreClientId
					+ "' to send DTMF tone on conversation '"
					+ conversationId + "'");

			// The conversation id is parsed before the DTMF lookup. A bad conversation id
			// therefore fails before any tone is considered.
			final ConversationId coreConversationId = ConversationId
					.parseConversationId(conversationId);

			// HashMap.get returns null for a character with no entry, including a null
			// dtmfCharacter. In that case sendDTMF receives null rather than this method raising a
			// fault of its own.
			phoneServiceCore.sendDTMF(coreClientId, coreConversationId, DTMF_CHARATER_MAP.get(dtmfCharacter));
		}
		catch (CoreException t)
		{
			String message = "Problem sendDtmfTone. " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			throw new SendDtmfToneException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SendDtmfToneException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SendDtmfToneException(err.getMessage(), soapError);
		}

	}

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public String getVoicemailPilotNumber(final String clientId) throws GetVoicemailPilotNumberException
	{
		// This parse runs outside the try, unlike the other operations. Anything it throws leaves
		// the method without being logged here or wrapped into a GetVoicemailPilotNumberException.
		final ClientID coreClientId = ClientID.parseClientID(clientId);
		logger.debug("Received request from client '" + coreClientId
				+ "' to get voicemail pilot number");

		try 
		{
			// The pilot number string from the core is returned unchanged, with no conversion or
			// null check in this method.
			return phoneServiceCore.getVoicemailPilotNumber(coreClientId);
		}
		catch (CoreException t)
		{
			String message = "Problem getting voicemail pilot number." + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			throw new GetVoicemailPilotNumberException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new GetVoicemailPilotNumberException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new GetVoicemailPilotNumberException(err.getMessage(), soapError);
		}
	}

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void enrollCertificate(final String clientId, String authString) throws EnrollCertificateException {
        try {
            // Parsing happens inside the try, so parse failures map to an
            // EnrollCertificateException.
            final ClientID coreClientID = ClientID.parseClientID(clientId);
            logger.info("Received request from client '" + coreClientID + "' to get enroll certificate");

            // The auth string is passed to the core but deliberately left out of the log line
            // above.
            phoneServiceCore.enrollCertificate(coreClientID, authString);            
        } catch (CoreException t) {
            // The log carries the prefix, and the fault carries only the core message.
            String message = "Problem with CAPF enrollment. " + t.getMessage();
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new EnrollCertificateException(t.getMessage(), soapError);
        }
        catch (RuntimeException rt) {
            logger.error("Run time exception: ",rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new EnrollCertificateException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ",err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new EnrollCertificateException(err.getMessage(), soapError);
        }        
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void enableMobility(final String clientId) throws EnableMobilityException
	{
		try
		{
			// Parsing happens inside the try, so parse failures map to an EnableMobilityException.
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.info("Received request from client '" + coreClientId
					+ "' to enable mobility");

			// The core enables mobility for the client. The operation takes no other argument.
			phoneServiceCore.enableMobility(coreClientId);
		}
		catch (CoreException t)
		{
			String message = "Problem enabling Mobile Connect. " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			throw new EnableMobilityException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new EnableMobilityException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new EnableMobilityException(err.getMessage(), soapError);
		}
	}
	
	/**
     * 
     * {@inheritDoc}
     */
	@Override
	public void disableMobility(final String clientId) throws DisableMobilityException
	{
		try
		{
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.info("Received request from client '" + coreClientId
					+ "' to disable mobility");

			// This mirrors enableMobility and wraps failures in DisableMobilityException instead.
			phoneServiceCore.disableMobility(coreClientId);
		}
		catch (CoreException t)
		{
			String message = "Problem disabling Mobile Connect. " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			throw new DisableMobilityException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new DisableMobilityException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new DisableMobilityException(err.getMessage(), soapError);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void sendToMobile(String clientId, String conversationId) throws SendToMobileException {

		try
		{
			final ClientID coreClientId = ClientID.parseClientID(clientId);

			logger.info("Received request from client '" + coreClientId
					+ "' to send conversation '" + conversationId
					+ "' to mobile device");

			// The conversation id is parsed inside the try, so a bad id becomes a
			// SendToMobileException.
			final ConversationId coreConversationId = ConversationId.parseConversationId(conversationId);

			// The core moves this conversation to the mobile device. Nothing is returned on
			// success.
			phoneServiceCore.sendToMobile(coreClientId, coreConversationId);
		}
		catch (CoreException t)
		{
			String message = "Problem sending to mobile. " + t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			throw new SendToMobileException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new SendToMobileException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new SendToMobileException(err.getMessage(), soapError);
		}
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	@Override
	public void initialize (String clientId) throws InitializeException 
	{
		 // Subscribe and initialize both take these start and end timing marks, each with its own
		 // TimeTracker key.
		 try 
		 {
         	// As in subscribe, the finally block closes the timing mark whether initialization
         	// succeeds or fails.
         	TimeTracker.logStart(TimeTracker.PHONE_SERVICE_INITIALIZE);
			 // Parsing happens inside the try, so a bad client id is reported as an
			 // InitializeException, and the finally block still closes the timing mark.
			 final ClientID coreClientID = ClientID.parseClientID(clientId);
			 logger.info("Received request from client '" + coreClientID + "' to initialize the Phone Service");
			 // The core initializes the phone service for this client. Its failures take the same
			 // three-way mapping as the other operations.
			 phoneServiceCore.initialize(coreClientID);
			 
		 } catch (CoreException t) {
			 String message = "Problem initializing the Phone service. " + t.getMessage();
	         logger.error(message, t);
	         com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
	         throw new InitializeException(t.getMessage(), soapError);
		 } catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new InitializeException(rt.getMessage(), soapError);
		 }catch (Error err) {
			 logger.error("Error exception: ",err);
			 com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			 throw new InitializeException(err.getMessage(), soapError);
		 }finally 
		 {
         	// This runs on success and after any catch has thrown, so start and end marks stay
         	// paired for every initialize call.
         	TimeTracker.logEnd(TimeTracker.PHONE_SERVICE_INITIALIZE);
		 }

	}
	
    /**
     * This turns the core call statistics into their SOAP form and copies field by field. It never
     * returns null.
     */
    public CallStatistics convertCallStats(CallStatisticsCore coreStats) {
        // The result object is created before anything else, so even a null coreStats returns a
        // non-null CallStatistics.
        CallStatistics soapCallStats = new CallStatistics();
        // The guard keeps the string form of coreStats from being built unless trace logging is
        // on.
        if (logger.isTraceEnabled()) {
            logger.trace("Core Call Stats object: " + coreStats);
        }

        // A null core object yields a bare CallStatistics with neither audio nor video set. Any
        // non-null core object always gets both members set, even when the core audio or video
        // part is null, and then those members stay empty.
        if (null != coreStats) {
            // All six audio SOAP objects are created up front. If the core has no audio stats,
            // they are never filled, and only the empty soapAudioStats is attached.
            AudioCallStatistics soapAudioStats = new AudioCallStatistics();
            AudioStreamInfo soapTransmitInfo = new AudioStreamInfo();
            AudioStreamInfo soapReceiveInfo = new AudioStreamInfo();
            RTPStatistics soapAudioRTPStats = new RTPStatistics();
            RTCPStatistics soapRTCPStats = new RTCPStatistics();
            AudioDiagnosticInfo soapDiagInfo = new AudioDiagnosticInfo();

            AudioCallStatisticsCore audioCoreStats = coreStats.getAudioStats();
            // Inside this block every audio sub-object is attached, whether or not the core
            // supplied the echo, noise or speech metrics. The diagnostic info is therefore present
            // but may be empty. Video differs: its sub-objects are attached only when the matching
            // core part is non-null.
            if (null != audioCoreStats) {
                //copy audio stream info objects
                
                soapReceiveInfo.setCodec(audioCoreStats.getCodecName(audioCoreStats.getRecvCodec()));
                // The receive side takes the receive bit rate, codec and DSCP value, and the
                // source address and port.
                soapReceiveInfo.setBitrate(audioCoreStats.getRecvBitRate());
                // Receive info describes the far end as the source, so it takes the source address
                // and port. Transmit info below takes the destination address and port. Swapping
                // these would report the two directions backwards.
                soapReceiveInfo.setIpAddress(audioCoreStats.getSourceIPAddr());
                soapReceiveInfo.setIpPort(audioCoreStats.getSourcePort());
                soapReceiveInfo.setDscpTOS(audioCoreStats.getRecvDSCPValue());

            
                // The codec name is looked up on the same core object from its send codec value.
                // The receive side uses its receive codec value the same way.
                soapTransmitInfo.setCodec(audioCoreStats.getCodecName(audioCoreStats.getSendCodec()));
                soapTransmitInfo.setBitrate(audioCoreStats.getSendBitRate());
                soapTransmitInfo.setIpAddress(audioCoreStats.getDestinationIPAddr());
                soapTransmitInfo.setIpPort(audioCoreStats.getDestinationPort());
                // The transmit DSCP comes from getSendDCSPValue, the getter name as the core
                // defines it.
                soapTransmitInfo.setDscpTOS(audioCoreStats.getSendDCSPValue());

                // copy RTP stats objects
                soapAudioRTPStats.setAverageJitter(audioCoreStats.getAverageJitter());
                // Jitter and discarded packets are copied into the RTP statistics without any
                // change of units.
                soapAudioRTPStats.setMaxJitter(audioCoreStats.getMaxJitter());
                soapAudioRTPStats.setDiscardedPackets(audioCoreStats.getDiscardedPackets());

                // copy RTCP stats objects
                soapRTCPStats.setFractionLost(audioCoreStats.getFractionLost());
                // Every RTCP field for audio comes from flat getters on the audio core object, not
                // from a nested RTCP object as on the video side.
                soapRTCPStats.setCumulativeLost(audioCoreStats.getCumulativePacketsLost());
                soapRTCPStats.setExtendedMax(audioCoreStats.getExtendedMax());
                soapRTCPStats.setJitter(audioCoreStats.getJitter());
                soapRTCPStats.setRtt(audioCoreStats.getRtt());
                soapRTCPStats.setBytesSent(audioCoreStats.getTotalBytesSent());
                soapRTCPStats.setPacketsSent(audioCoreStats.getTotalPacketsSent());
                soapRTCPStats.setBytesReceived(audioCoreStats.getTotalBytesReceived());
                soapRTCPStats.setPacketsReceived(audioCoreStats.getTotalPacketsReceived());

                //copy Audio diag info objects
                
                AudioEchoMetricCore coreEcho = audioCoreStats.getEchoMetrics();
                // The echo metrics are copied only when the core provides them. Otherwise the
                // diagnostic info has no echo member.
                if (null != coreEcho) {
                	AudioEchoMetric soapEchoMetric = new AudioEchoMetric();
                    // The four echo values are read into local ints and then set, which copies
                    // them one to one.
                    int anlp = coreEcho.getAnlp();
                    int erl = coreEcho.getErl();
                    int erle = coreEcho.getErle();
                    int rerl = coreEcho.getRerl();
                    soapEchoMetric.setAnlp(anlp);
                    soapEchoMetric.setErl(erl);
                    soapEchoMetric.setErle(erle);
                    soapEchoMetric.setRerl(rerl);
                    soapDiagInfo.setEchoMetrics(soapEchoMetric);
                }
                

                // Noise and speech levels share the AudioLevelMetric type. Each keeps receive and
                // transmit apart.
                AudioLevelMetricCore coreNoise = audioCoreStats.getNoiseLevels();
                if (null != coreNoise) {
                    // A new AudioLevelMetric is created only when noise levels exist, so a missing
                    // core noise object leaves the diagnostic info with no noise member.
                    AudioLevelMetric soapNoiseLevel = new AudioLevelMetric();
                    int recvLevel = coreNoise.getReceiveLevel();
                    int transLevel = coreNoise.getTransmitLevel();
                    soapNoiseLevel.setReceiveLevel(recvLevel);
                    soapNoiseLevel.setTransmitLevel(transLevel);
                    soapDiagInfo.setNoiseLevels(soapNoiseLevel);
                }
                

                // Speech levels are handled the same way as noise levels, each in its own
                // AudioLevelMetric instance.
                AudioLevelMetricCore coreSpeech = audioCoreStats.getSpeechLevels();
                if (null != coreSpeech) {
                    AudioLevelMetric soapSpeechLevel = new AudioLevelMetric();
                    int recvLevel = coreSpeech.getReceiveLevel();
                    int transLevel = coreSpeech.getTransmitLevel();
                    soapSpeechLevel.setReceiveLevel(recvLevel);
                    soapSpeechLevel.setTransmitLevel(transLevel);
                    soapDiagInfo.setSpeechLevels(soapSpeechLevel);
                }
                

                // All five audio parts are attached together, and only inside the non-null audio
                // branch. Without core audio stats, soapAudioStats keeps no transmit, receive,
                // RTP, RTCP or diagnostic member.
                soapAudioStats.setTransmitInfo(soapTransmitInfo);
                soapAudioStats.setReceiveInfo(soapReceiveInfo);
                soapAudioStats.setRtcpStats(soapRTCPStats);
                soapAudioStats.setRtpStats(soapAudioRTPStats);
                soapAudioStats.setDiagnosticStats(soapDiagInfo);

            }
            // This is set even when the core supplied no audio stats, so the audio member is never
            // null for a non-null input.
            soapCallStats.setAudioStats(soapAudioStats);

            // convert video core objects to soap equivalents
            VideoCallStatistics soapVideoStats = new VideoCallStatistics();
            // These video SOAP objects are created before the null checks. Each one is attached
            // only if its matching core part is found below.
            VideoStreamConnectionInfo soapTransmitStreamInfo = new VideoStreamConnectionInfo();
            VideoStreamConnectionInfo soapReceiveStreamInfo = new VideoStreamConnectionInfo();
            VideoFrameInfo soapFrameInfo = new VideoFrameInfo();
            // This is the same type as the imported RTCPStatistics used for audio. The qualified
            // name changes nothing.
            com.cisco.uc.soap.v2.base.RTCPStatistics soapVideoRTCPStats = new com.cisco.uc.soap.v2.base.RTCPStatistics();
            // For example, core video stats holding only frame info produce a VideoCallStatistics
            // whose frame info is set while its transmit, receive and RTCP members stay unset.
            VideoCallStatisticsCore videoCoreStats = coreStats.getVideoStats();
            // Each video sub-object is set on soapVideoStats only if its core counterpart exists.
            // A client can therefore see a VideoCallStatistics with some members missing and
            // others present.
            if (null != videoCoreStats) {
                    
                // copy transmit and receive stream objects
                VideoStatsStreamInfoCore coreTransmitStreamInfo =
                        videoCoreStats.getTransmitInfo();
                // The transmit stream is copied only when the core provides it.
                if (null != coreTransmitStreamInfo) {
                    soapTransmitStreamInfo.setIpAddress(coreTransmitStreamInfo.getIpAddr());
                    soapTransmitStreamInfo.setIpPort(coreTransmitStreamInfo.getIpPort());
                    soapTransmitStreamInfo.setCodec(coreTransmitStreamInfo.getCodec());
                    // Profile levels are the only video fields converted rather than copied
                    // directly. Both the current and the negotiated level go through
                    // BaseConversions.convertProfileLevel.
                    soapTransmitStreamInfo.setProfileLevel(BaseConversions.convertProfileLevel(coreTransmitStreamInfo
                            .getProfileLevel()));
                    // The negotiated level is converted separately from the current level, so the
                    // two can differ in the output.
                    soapTransmitStreamInfo.setNegotiatedProfileLevel(BaseConversions.convertProfileLevel(coreTransmitStreamInfo
                            .getNegotiatedProfileLevel()));
                    // The codec bit rate, frame rate, height, level and width are copied field by
                    // field as given by the core.
                    soapTransmitStreamInfo.setCodecBitrate(coreTransmitStreamInfo.getCodecBitrate());
                    soapTransmitStreamInfo.setCodecFramerate(coreTransmitStreamInfo.getCodecFramerate());
                    soapTransmitStreamInfo.setCodecHeight(coreTransmitStreamInfo.getCodecHeight());
                    soapTransmitStreamInfo.setCodecLevel(coreTransmitStreamInfo.getCodecLevel());
                    soapTransmitStreamInfo.setCodecWidth(coreTransmitStreamInfo.getCodecWidth());
                    soapTransmitStreamInfo.setDscpTOS(coreTransmitStreamInfo.getDscpTos());
                    soapTransmitStreamInfo.setMtu(coreTransmitStreamInfo.getMtu());
                    soapTransmitStreamInfo.setRtpPayloadType(coreTransmitStreamInfo.getRtpPayloadType());
                    
                    // The transmit info is attached only inside this branch, so a null core
                    // transmit stream leaves the SOAP member unset.
                    soapVideoStats.setTransmitInfo(soapTransmitStreamInfo);
                }
                VideoStatsStreamInfoCore coreReceiveStreamInfo =
                        videoCoreStats.getReceiveInfo();
                // The receive stream copies the same thirteen fields as the transmit stream, from
                // the receive-side core object.
                if (null != coreReceiveStreamInfo) {
                    soapReceiveStreamInfo.setIpAddress(coreReceiveStreamInfo.getIpAddr());
                    soapReceiveStreamInfo.setIpPort(coreReceiveStreamInfo.getIpPort());
                    soapReceiveStreamInfo.setCodec(coreReceiveStreamInfo.getCodec());
                    soapReceiveStreamInfo.setProfileLevel(BaseConversions.convertProfileLevel(coreReceiveStreamInfo
                            .getProfileLevel()));
                    soapReceiveStreamInfo.setNegotiatedProfileLevel(BaseConversions.convertProfileLevel(coreReceiveStreamInfo
                            .getNegotiatedProfileLevel()));
                    soapReceiveStreamInfo.setCodecBitrate(coreReceiveStreamInfo.getCodecBitrate());
                    soapReceiveStreamInfo.setCodecFramerate(coreReceiveStreamInfo.getCodecFramerate());
                    soapReceiveStreamInfo.setCodecHeight(coreReceiveStreamInfo.getCodecHeight());
                    soapReceiveStreamInfo.setCodecLevel(coreReceiveStreamInfo.getCodecLevel());
                    soapReceiveStreamInfo.setCodecWidth(coreReceiveStreamInfo.getCodecWidth());
                    soapReceiveStreamInfo.setDscpTOS(coreReceiveStreamInfo.getDscpTos());
                    soapReceiveStreamInfo.setMtu(coreReceiveStreamInfo.getMtu());
                    soapReceiveStreamInfo.setRtpPayloadType(coreReceiveStreamInfo.getRtpPayloadType());
                    soapVideoStats.setReceiveInfo(soapReceiveStreamInfo);
                }
                // copy frame info object
                VideoStatsFrameInfoCore coreFrameInfo = videoCoreStats.getFrameinfo();
                // The frame counters are copied only when the core supplies frame info. This
                // object is then the video stats' frame member.
                if (null != coreFrameInfo) {
                    soapFrameInfo.setErrorDecodeFrames(coreFrameInfo.getErrorDecodeFrames());
                    soapFrameInfo.setReceivedDeltaFrames(coreFrameInfo.getReceivedDeltaFrames());
                    soapFrameInfo.setReceivedKeyFrames(coreFrameInfo.getReceivedKeyFrames());
                    soapFrameInfo.setSentDeltaFrames(coreFrameInfo.getSentDeltaFrames());
                    soapFrameInfo.setSentKeyFrames(coreFrameInfo.getSentKeyFrames());
                    soapFrameInfo.setZeroDecodeFrames(coreFrameInfo.getZeroDecodeFrames());
                    soapFrameInfo.setZeroEncodeFrames(coreFrameInfo.getZeroEncodeFrames());
                    soapVideoStats.setFrameInfo(soapFrameInfo);
                }
                // copy video rtcp stats object
                RTCPStatisticInfoCore coreVideoRTCPStats = videoCoreStats.getRtcpStats();
                // Unlike audio, video RTCP data comes from its own core object and is attached
                // only when that object exists.
                if (null != coreVideoRTCPStats) {
                    soapVideoRTCPStats.setBytesReceived(coreVideoRTCPStats.getBytesReceived());
                    soapVideoRTCPStats.setBytesSent(coreVideoRTCPStats.getBytesSent());
                    soapVideoRTCPStats.setCumulativeLost(coreVideoRTCPStats.getCumulativeLost());
                    // The core's getExtMax fills extendedMax, and getPacketsbReceived fills
                    // packetsReceived, under the getter names the core defines.
                    soapVideoRTCPStats.setExtendedMax(coreVideoRTCPStats.getExtMax());
                    soapVideoRTCPStats.setFractionLost(coreVideoRTCPStats.getFractionLost());
                    soapVideoRTCPStats.setJitter(coreVideoRTCPStats.getJitter());
                    soapVideoRTCPStats.setPacketsReceived(coreVideoRTCPStats.getPacketsbReceived());
                    soapVideoRTCPStats.setPacketsSent(coreVideoRTCPStats.getPacketsSent());
                    soapVideoRTCPStats.setRtt(coreVideoRTCPStats.getRtt());
                    soapVideoStats.setRtcpStats(soapVideoRTCPStats);
                }
            }
            // Likewise, the video member is set whenever coreStats is non-null.
            soapCallStats.setVideoStats(soapVideoStats);
            
        }

        // There are three possible shapes here: a bare object for null input, audio and video
        // members that may be empty, or a fully filled tree.
        return soapCallStats;
    }


    /**
     * The response is built by convertCallStats from the core statistics. An invalid call state is
     * the one core failure answered with a normal response instead of a fault.
     */
    @Override
    public CallStatistics getCallStatistics(String clientId, String conversationId) throws GetCallStatisticsException {

        // Every path that reaches the return assigns this, either from convertCallStats or in the
        // invalid-state branch. All other paths throw.
        CallStatistics soapStats = null;

        try {
            // The parsed client is used only in the log line. The core lookup below is keyed by
            // the raw conversation id string alone.
            final ClientID coreClientId = ClientID.parseClientID(clientId);
            logger.info("Received request from client '" + coreClientId + "' to provide call statistics for conversation " + conversationId);
            // Call into core to get call statistics
            CallStatisticsCore coreStats = phoneServiceCore.getCallStats(conversationId);

            // If the core returns null, convertCallStats yields a CallStatistics with no audio or
            // video member. That differs from the invalid-state branch, which sets both members.
            soapStats = convertCallStats(coreStats);
        }catch (CallStatisticsInvalidCallStateException callStateException) {
            // an invalid call state yields empty stat objects instead of a fault
            logger.info("conversation " + conversationId + " invoked getCallStatistics with invalid call state!  Returning empty stats");
            // An invalid call state is answered with empty statistics instead of a fault. The
            // audio and video members are set but hold no stream, RTP, RTCP or diagnostic objects.
            // This differs from convertCallStats, which fills those objects in whenever the core
            // supplies stats. If CallStatisticsInvalidCallStateException is a CoreException, its
            // place ahead of the CoreException catch is what keeps this case from becoming a
            // GetCallStatisticsException.
            soapStats = new CallStatistics();
            // Empty audio and video objects are attached so the client still gets both members,
            // with no content inside them.
            AudioCallStatistics soapAudioStats = new AudioCallStatistics();
            soapStats.setAudioStats(soapAudioStats);
            VideoCallStatistics soapVideoStats = new VideoCallStatistics();
            soapStats.setVideoStats(soapVideoStats);
        } catch (CoreException t) {
            // Other core failures, apart from the invalid-state case, become
            // GetCallStatisticsException faults.
            String message = "Problem getting call stats " + t.getMessage();
            logger.error(message, t);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
            throw new GetCallStatisticsException(t.getMessage(), soapError);
        } catch (RuntimeException rt) {
            logger.error("Run time exception: ", rt);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new GetCallStatisticsException(rt.getMessage(), soapError);
        } catch (Error err) {
            logger.error("Error exception: ", err);
            com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new GetCallStatisticsException(err.getMessage(), soapError);
        }
        // On success this is the converted tree. After an invalid call state it is the empty
        // placeholder built above.
        return soapStats;
    }
    
	/**
	 * This follows the same pattern as the other operations: parse the client id, log, delegate to
	 * the core, and map every failure to DeleteCtlFileException.
	 */
	@Override
	public void deleteCtlFile(String clientId) throws DeleteCtlFileException {
		
		try {
			// Parsing happens inside the try, so a bad client id becomes a DeleteCtlFileException.
			final ClientID coreClientID = ClientID.parseClientID(clientId);
			logger.info("Received request from client '" + coreClientID + "' to delete CTL File.");
			
			// The core deletes the CTL file for this client. Nothing is returned on success.
			phoneServiceCore.deleteCTLFile(coreClientID);
		} catch (CoreException t) {
			String message = "Problem deleting the CTL file: "	+ t.getMessage();
			logger.error(message, t);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(t);
			throw new DeleteCtlFileException(t.getMessage(), soapError);
		}
		catch (RuntimeException rt) {
			logger.error("Run time exception: ",rt);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
			throw new DeleteCtlFileException(rt.getMessage(), soapError);
		} catch (Error err) {
			logger.error("Error exception: ",err);
			com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
			throw new DeleteCtlFileException(err.getMessage(), soapError);
		}
	}
}
