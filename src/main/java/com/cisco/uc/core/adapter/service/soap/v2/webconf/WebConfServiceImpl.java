/*
 * Exposes web-conference operations as a SOAP service by translating between string client IDs and
 * SOAP types on one side and a WebConfServiceCore on the other. Each operation first turns the
 * client ID string into a ClientID through parseClientID, then calls the core object injected
 * through setWebConfServiceCore, then copies any core result field by field into SOAP types such
 * as MeetingSummary, MeetingDetail and MeetingInfo. In most operations a failure of the core call
 * is logged and rethrown as that operation's own SOAP exception, carrying an Error built by
 * BaseConversions according to whether the failure was a CoreException, RuntimeException or Error.
 * Subscription handling and the callback marshaller come from SubscriptionBasedWebService, and
 * init, subscribe and initialize are bracketed by TimeTracker start and end marks.
 */
package com.cisco.uc.core.adapter.service.soap.v2.webconf;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.SubscriptionBasedWebService;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.webconf.WebConfServiceCore;
import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.InvalidClientIDCoreException;
import com.cisco.uc.core.common.webconf.MeetingDetailsCore;
import com.cisco.uc.core.common.webconf.MeetingDetailsCoreAdapter;
import com.cisco.uc.core.common.webconf.MeetingInfoCore;
import com.cisco.uc.core.common.webconf.MeetingSummaryCore;
import com.cisco.uc.core.common.webconf.MeetingSummaryCoreAdapter;
import com.cisco.uc.core.logging.TimeTracker;
import com.cisco.uc.soap.v2.webconf.service.CreateWebConferenceException;
import com.cisco.uc.soap.v2.webconf.service.GetCurrentHostedMeetingException;
import com.cisco.uc.soap.v2.webconf.service.GetMeetingDetailsException;
import com.cisco.uc.soap.v2.webconf.service.GetMeetingListException;
import com.cisco.uc.soap.v2.webconf.service.GetMeetingURLException;
import com.cisco.uc.soap.v2.webconf.service.InitializeException;
import com.cisco.uc.soap.v2.webconf.service.SubscribeException;
import com.cisco.uc.soap.v2.webconf.service.UnsubscribeException;
import com.cisco.uc.soap.v2.webconf.service.WebConfService;
import com.cisco.uc.soap.v2.webconf.types.MeetingDetail;
import com.cisco.uc.soap.v2.webconf.types.MeetingInfo;
import com.cisco.uc.soap.v2.webconf.types.MeetingSummary;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Implementation of the WebConfService.
 *
 */
public class WebConfServiceImpl extends SubscriptionBasedWebService implements WebConfService {

   /**
    * Logs under the fixed category name "WebConfAdapter" rather than the class name, so logging
    * configuration must target that name to control this output.
    */
   private static final Logger logger = Logger.getLogger("WebConfAdapter");

   /**
    * Core broker that does the real work; it must be set through the setter before any service
    * operation runs, because every operation calls it without a null check.
    */
   private WebConfServiceCore webConfServiceCore;

   /**
    * Gets the webConfServiceCore.
    *
    * @return Returns the webConfServiceCore.
    */
   public WebConfServiceCore getWebConfServiceCore() {
      return this.webConfServiceCore;
   }

   /**
    * Sets the webConfServiceCore
    *
    * @param webConfServiceCore
    *           The webConfServiceCore to set.
    */
   public void setWebConfServiceCore(final WebConfServiceCore webConfServiceCore) {
      this.webConfServiceCore = webConfServiceCore;
   }

   /**
    * Unlike subscribe and initialize there is no finally block here, so the end mark is written
    * only when super.init returns normally.
    */
   @Override
   public void init() {
      TimeTracker.logStart(TimeTracker.WEB_CONF_SERVICE_INIT);
      super.init();
      TimeTracker.logEnd(TimeTracker.WEB_CONF_SERVICE_INIT);
   }

   /**
    * Parses and validates the client ID, then registers it with the core; every failure, including
    * a bad ID, surfaces as a SubscribeException.
    */
   @Override
   public void subscribe(final String clientId) throws SubscribeException {
      // The outer try exists only for its finally block, so the timing end mark is logged on every
      // exit path, including the invalid-ID path that throws before the core is reached.
      try {
         TimeTracker.logStart(TimeTracker.WEB_CONF_SERVICE_SUBSCRIBE);

         // Starts as null and is only read after parseClientID returns, since every failure branch
         // of the inner try throws.
         ClientID coreClientId = null;
         try {
            coreClientId = parseClientID(clientId);
         } catch (final CoreException cEx) {
            // The stack trace was already logged inside parseClientID, so this line logs only the
            // exception text to avoid printing the trace twice.
            WebConfServiceImpl.logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
            final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
            throw new SubscribeException("Client ID is Invalid - Cause: " + cEx, soapError);
         }
         WebConfServiceImpl.logger.info("Received subscribe request for Client " + coreClientId);

         try {
            this.webConfServiceCore.subscribe(coreClientId);
         } catch (final CoreException ce) {
            // The three catch blocks map failures by kind: a CoreException goes through
            // convertCoreFault, any other unchecked exception through convertJavaRuntimeException,
            // and a JVM Error through convertJavaErrorException, so the SOAP caller always
            // receives a SubscribeException with a structured fault instead of a raw Java
            // throwable.
            final String message = "Problem subscribing to the WebConf service. " + ce.getMessage();
            WebConfServiceImpl.logger.error(message, ce);
            final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(ce);
            throw new SubscribeException(ce.getMessage(), soapError);
         } catch (final RuntimeException rt) {
            WebConfServiceImpl.logger.error("Run time exception: ", rt);
            final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new SubscribeException(rt.getMessage(), soapError);
         } catch (final Error err) {
            // Catching Error means even conditions such as an OutOfMemoryError raised inside the
            // core are turned into a SOAP fault rather than escaping the service call.
            WebConfServiceImpl.logger.error("Error exception: ", err);
            final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new SubscribeException(err.getMessage(), soapError);
         }
      } finally {
         // Pairs with the logStart at the top of the try; because logStart runs before parsing,
         // the measured time includes client ID validation.
         TimeTracker.logEnd(TimeTracker.WEB_CONF_SERVICE_SUBSCRIBE);
      }
   }

   /**
    * Same parse, call and map flow as subscribe, but without TimeTracker marks.
    */
   @Override
   public void unsubscribe(final String clientId) throws UnsubscribeException {

      ClientID coreClientId = null;
      try {
         coreClientId = parseClientID(clientId);
      } catch (final CoreException cEx) {
         WebConfServiceImpl.logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
         throw new UnsubscribeException("Client ID is Invalid - Cause: " + cEx, soapError);
      }
      WebConfServiceImpl.logger.info("Request received to unsubscribe client with ID " + coreClientId);
      try {
         // A null webConfServiceCore shows up here as a NullPointerException, which the
         // RuntimeException branch converts into an UnsubscribeException.
         this.webConfServiceCore.unsubscribe(coreClientId);
      } catch (final CoreException ce) {
         final String message = "Problem unsubscribing to the WebConf service. " + ce.getMessage();
         WebConfServiceImpl.logger.error(message, ce);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(ce);
         throw new UnsubscribeException(ce.getMessage(), soapError);
      } catch (final RuntimeException rt) {
         WebConfServiceImpl.logger.error("Run time exception: ", rt);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
         throw new UnsubscribeException(rt.getMessage(), soapError);
      } catch (final Error err) {
         WebConfServiceImpl.logger.error("Error exception: ", err);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
         throw new UnsubscribeException(err.getMessage(), soapError);
      }
   }

   /**
    * Each call builds a new WebConfCallback around the marshaller held by the superclass, so no
    * callback instance is shared between callers.
    */
   @Override
   public BaseCallback getCallback() {
      return new WebConfCallback(this.getCallbackMarshaller());
   }

   /**
    * Follows the same timed pattern as subscribe, with the end mark in a finally block so it runs
    * whether initialization succeeds or throws.
    */
   @Override
   public void initialize(final String clientId) throws InitializeException {
      try {
         TimeTracker.logStart(TimeTracker.WEB_CONF_SERVICE_INITIALIZE);

         ClientID coreClientId = null;
         try {
            coreClientId = parseClientID(clientId);
         } catch (final CoreException cEx) {
            WebConfServiceImpl.logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
            final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
            throw new InitializeException("Client ID is Invalid - Cause: " + cEx, soapError);
         }
         // Logged at debug level, unlike the info-level request lines in the other operations, so
         // it is hidden under a default info threshold.
         WebConfServiceImpl.logger.debug("Received request from client '" + coreClientId + "' to initialize the WebConf Service.");

         try {
            this.webConfServiceCore.initialize(coreClientId);
         } catch (final CoreException ce) {
            final String message = "Problem initializing to the WebConf service. " + ce.getMessage();
            WebConfServiceImpl.logger.error(message, ce);
            final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(ce);
            throw new InitializeException(ce.getMessage(), soapError);
         } catch (final RuntimeException rt) {
            WebConfServiceImpl.logger.error("Run time exception: ", rt);
            final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
            throw new InitializeException(rt.getMessage(), soapError);
         } catch (final Error err) {
            WebConfServiceImpl.logger.error("Error exception: ", err);
            final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
            throw new InitializeException(err.getMessage(), soapError);
         }
      } finally {
         TimeTracker.logEnd(TimeTracker.WEB_CONF_SERVICE_INITIALIZE);
      }
   }

   /**
    * Passes all meeting parameters to the core unchanged; no range or null checks are done here,
    * so a zero or negative participant count or duration reaches the core as given.
    */
   @Override
   public String createWebConference(final String clientId, final int numParticipants, final int duration,
            final String meetingPassword, final String preferredMeetingId, final String meetingTitle)
            throws CreateWebConferenceException {
      ClientID coreClientId = null;
      try {
         coreClientId = parseClientID(clientId);
      } catch (final CoreException cEx) {
         WebConfServiceImpl.logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
         throw new CreateWebConferenceException("Client ID is Invalid - Cause: " + cEx, soapError);
      }
      WebConfServiceImpl.logger.info("Received createWebConference request for Client " + coreClientId);
      try {
         // The returned string is whatever the core produces and is handed back to the SOAP caller
         // without change.
         return this.webConfServiceCore.createWebConference(coreClientId, numParticipants, duration, meetingPassword, preferredMeetingId,
                  meetingTitle);
      } catch (final CoreException ce) {
         final String message = "Problem createWebConference to the WebConf service. " + ce.getMessage();
         WebConfServiceImpl.logger.error(message, ce);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(ce);
         throw new CreateWebConferenceException(ce.getMessage(), soapError);
      } catch (final RuntimeException rt) {
         WebConfServiceImpl.logger.error("Run time exception: ", rt);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
         throw new CreateWebConferenceException(rt.getMessage(), soapError);
      } catch (final Error err) {
         WebConfServiceImpl.logger.error("Error exception: ", err);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
         throw new CreateWebConferenceException(err.getMessage(), soapError);
      }
   }

   /**
    * Normalises every parse failure into a CoreException so the callers need only one catch: a
    * CoreException is logged with its trace and rethrown as is, and anything else is wrapped in an
    * InvalidClientIDCoreException with the original as its cause.
    */
   private ClientID parseClientID(final String clientId) throws CoreException {
      try {
         return ClientID.parseClientID(clientId);
      } catch (final CoreException cEx) {
         // The trace is logged here with the exception object, which is why the callers log only
         // the message text afterwards.
         WebConfServiceImpl.logger.error("Invalid ClientID - Exception: " + cEx, cEx);
         throw cEx;
      } catch (final Exception ex) {
         // Any checked or unchecked exception other than a CoreException, for example one thrown
         // for a malformed or null string, ends up here and is wrapped.
         WebConfServiceImpl.logger.error("Problem parsing ClientID - Exception: " + ex, ex);
         throw new InvalidClientIDCoreException("Problem parsing ClientID - Exception:", ex);
      } catch (final Throwable t) {
         // The Throwable branch also turns JVM Errors raised during parsing into an
         // InvalidClientIDCoreException, so the method never lets anything but a CoreException
         // escape.
         WebConfServiceImpl.logger.error("Problem parsing ClientID - Throwable: " + t, t);
         throw new InvalidClientIDCoreException("Problem parsing ClientID - Throwable:", t);
      }
   }

   /**
    * Returns the URL string produced by the core for the given meeting key; the isHost flag is
    * passed through so the core can choose a host or attendee URL.
    */
   @Override
   public String getMeetingURL(final String clientId, final String meetingKey, final boolean isHost) throws GetMeetingURLException {
      ClientID coreClientId = null;
      try {
         coreClientId = parseClientID(clientId);
      } catch (final CoreException cEx) {
         WebConfServiceImpl.logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
         throw new GetMeetingURLException("Client ID is Invalid - Cause: " + cEx, soapError);
      }
      WebConfServiceImpl.logger.info("Received getMeetingURL request for Client " + coreClientId);
      try {
         return this.webConfServiceCore.getMeetingURL(coreClientId, meetingKey, isHost);
      } catch (final CoreException ce) {
         final String message = "Problem createWebConference to the WebConf service. " + ce.getMessage();
         WebConfServiceImpl.logger.error(message, ce);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(ce);
         throw new GetMeetingURLException(ce.getMessage(), soapError);
      } catch (final RuntimeException rt) {
         WebConfServiceImpl.logger.error("Run time exception: ", rt);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
         throw new GetMeetingURLException(rt.getMessage(), soapError);
      } catch (final Error err) {
         WebConfServiceImpl.logger.error("Error exception: ", err);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
         throw new GetMeetingURLException(err.getMessage(), soapError);
      }
   }

   /**
    * The core call and the mapping below sit outside any try block, so unlike the other operations
    * any runtime exception from the core, or a null adapter or details object, propagates to the
    * caller unconverted rather than as a GetMeetingDetailsException.
    */
   @Override
   public MeetingDetail getMeetingDetails(final String clientId, final String meetingKey) throws GetMeetingDetailsException {
      ClientID coreClientId = null;
      try {
         coreClientId = parseClientID(clientId);
      } catch (final CoreException cEx) {
         WebConfServiceImpl.logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
         throw new GetMeetingDetailsException("Client ID is Invalid - Cause: " + cEx, soapError);
      }
      // The core result is mapped into a MeetingSummary, which is nested inside a MeetingDetail.
      // The password, toll numbers, recurrence flag and attendee ids go on the outer object.
      final MeetingDetailsCoreAdapter meetingDetailsCoreAdapter = this.webConfServiceCore.getMeetingDetails(coreClientId, meetingKey);

      final MeetingDetailsCore meetingDetailsCore = meetingDetailsCoreAdapter.getMeetingDetailsCore();
      final MeetingSummary meetingSummary = new MeetingSummary();
      meetingSummary.setConfName(meetingDetailsCore.getConfName());
      meetingSummary.setDuration(meetingDetailsCore.getDuration());
      meetingSummary.setHostEmail(meetingDetailsCore.getHostEmail());
      meetingSummary.setIsHost(meetingDetailsCore.isHost());
      // The capability is fixed to UNKNOWN because the core details object supplies no capability
      // value to copy.
      meetingSummary.setMeetingCapability(com.cisco.uc.soap.v2.webconf.types.MeetingCapability.UNKNOWN);
      meetingSummary.setMeetingKey(meetingDetailsCore.getMeetingKey());
      // Unlike getMeetingList, no contact id is set on this summary, so that field keeps whatever
      // default the SOAP type gives it.
      meetingSummary.setStartDateTime(meetingDetailsCore.getStartDate());

      final MeetingDetail meetingDetails = new MeetingDetail();
      meetingDetails.setIsRecurring(meetingDetailsCore.isRecurring());
      meetingDetails.setMeetingPassword(meetingDetailsCore.getMeetingPassword());
      meetingDetails.setTollFreeNum(meetingDetailsCore.getTollFreeNum());
      meetingDetails.setTollNum(meetingDetailsCore.getTollNum());
      // Attendee IDs are appended into the list held by the freshly created MeetingDetail, since
      // the type is filled through its getter's list rather than through a setter.
      meetingDetails.getAttendeeId().addAll(meetingDetailsCoreAdapter.getAttendeeClientIds());
      meetingDetails.setMeetingSummary(meetingSummary);
      return meetingDetails;
   }

   /**
    * Asks the core for meetings between startTime and endTime and converts each core summary into
    * a SOAP MeetingSummary, preserving the core's order.
    */
   @Override
   public List<MeetingSummary> getMeetingList(final String clientId, final long startTime, final long endTime) throws GetMeetingListException {
      ClientID coreClientId = null;
      try {
         coreClientId = parseClientID(clientId);
      } catch (final CoreException cEx) {
         WebConfServiceImpl.logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
         throw new GetMeetingListException("Client ID is Invalid - Cause: " + cEx, soapError);
      }
      WebConfServiceImpl.logger.info("Received getMeetingList request for Client " + coreClientId);

      try {
         List<MeetingSummaryCoreAdapter> list = null;
         // The time bounds are passed through as given; no check that startTime is not after
         // endTime is done here.
         list = this.webConfServiceCore.getMeetingList(coreClientId, startTime, endTime);
         final List<MeetingSummary> meetingSummaryList = new ArrayList<MeetingSummary>();
         // One output entry is built per core adapter, so a list of two adapters yields two
         // summaries in the same order, and an empty core list yields an empty result.
         for (final MeetingSummaryCoreAdapter adapter : list) {
            final MeetingSummary meetingSummary = new MeetingSummary();
            final String meetingsClientId = adapter.getClientId();
            final MeetingSummaryCore msc = adapter.getMeetingSummaryCore();
            meetingSummary.setConfName(msc.getConfName());
            // The contact id comes from the adapter's own client id rather than from the
            // requesting client, so each summary names the client that the meeting belongs to.
            meetingSummary.setContactId(meetingsClientId);
            meetingSummary.setDuration(msc.getDuration());
            meetingSummary.setHostEmail(msc.getHostEmail());
            // As in getMeetingDetails, the capability is always UNKNOWN because the core summary
            // carries no capability value.
            meetingSummary.setMeetingCapability(com.cisco.uc.soap.v2.webconf.types.MeetingCapability.UNKNOWN);
            meetingSummary.setMeetingKey(msc.getMeetingKey());
            meetingSummary.setStartDateTime(msc.getStartDate());
            meetingSummary.setIsHost(msc.isHost());
            meetingSummaryList.add(meetingSummary);
         }
         // A new list is returned on each call, so callers may change it without affecting the
         // core's data.
         return meetingSummaryList;
      } catch (final CoreException ce) {
         final String message = "Problem getMeetingList to the WebConf service. " + ce.getMessage();
         WebConfServiceImpl.logger.error(message, ce);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(ce);
         throw new GetMeetingListException(ce.getMessage(), soapError);
      } catch (final RuntimeException rt) {
         // A null list from the core would fail in the for loop with a NullPointerException, which
         // this branch turns into a GetMeetingListException.
         WebConfServiceImpl.logger.error("Run time exception: ", rt);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
         throw new GetMeetingListException(rt.getMessage(), soapError);
      } catch (final Error err) {
         WebConfServiceImpl.logger.error("Error exception: ", err);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
         throw new GetMeetingListException(err.getMessage(), soapError);
      }
   }

   /**
    * Validates the client ID and then returns the meetings the core reports as currently hosted,
    * mapped to SOAP MeetingInfo objects.
    */
   @Override
   public List<MeetingInfo> getCurrentHostedMeeting(final String clientId) throws GetCurrentHostedMeetingException {
      ClientID coreClientId = null;
      try {
         coreClientId = parseClientID(clientId);
      } catch (final CoreException cEx) {
         WebConfServiceImpl.logger.error("Invalid ClientID - see previous exception trace - Exception: " + cEx);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(cEx);
         throw new GetCurrentHostedMeetingException("Client ID is Invalid - Cause: " + cEx, soapError);
      }
      WebConfServiceImpl.logger.info("Received getMeetingList request for Client " + coreClientId);
      try {
         List<MeetingInfoCore> list = null;
         // The core call takes no arguments, so the parsed client ID is used here only for
         // validation and for the log line above.
         list = this.webConfServiceCore.getCurrentHostedMeeting();
         final List<MeetingInfo> meetingInfoList = new ArrayList<MeetingInfo>();
         // Copies four fields per meeting, the attend URL, meeting id, title and requested
         // password, and keeps the core's order.
         for (final MeetingInfoCore meetingInfoCore : list) {
            final MeetingInfo meetingInfo = new MeetingInfo();
            meetingInfo.setAttendURL(meetingInfoCore.getAttendURL());
            meetingInfo.setMeetingId(meetingInfoCore.getMeetingId());
            meetingInfo.setMeetingTitle(meetingInfoCore.getMeetingTitle());
            meetingInfo.setRequestedMeetingPassword(meetingInfoCore.getRequestedMeetingPassword());
            meetingInfoList.add(meetingInfo);
         }
         // An empty core list gives an empty result list rather than null.
         return meetingInfoList;
      } catch (final CoreException ce) {
         final String message = "Problem getMeetingList to the WebConf service. " + ce.getMessage();
         WebConfServiceImpl.logger.error(message, ce);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertCoreFault(ce);
         throw new GetCurrentHostedMeetingException(ce.getMessage(), soapError);
      } catch (final RuntimeException rt) {
         WebConfServiceImpl.logger.error("Run time exception: ", rt);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaRuntimeException(rt);
         throw new GetCurrentHostedMeetingException(rt.getMessage(), soapError);
      } catch (final Error err) {
         WebConfServiceImpl.logger.error("Error exception: ", err);
         final com.cisco.uc.soap.v2.base.Error soapError = BaseConversions.convertJavaErrorException(err);
         throw new GetCurrentHostedMeetingException(err.getMessage(), soapError);
      }
   }
}
