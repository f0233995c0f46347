/*
 * Lists every error code an exception in this module can carry, each constant bound to a fixed
 * integer through the constructor below. Codes are grouped into numeric blocks by area, each block
 * opening on a round number, and CoreException exposes either a constant's name or its integer.
 * Nothing checks that values are unique or in order, and no lookup maps an integer back to a
 * constant, so that conversion has to scan values().
 */
package com.cisco.uc.core.common.exceptions;

public enum CoreExceptionErrorCode {
	/**
	 * Only this constant has the value zero, and the general block steps by ten up to 50 rather
	 * than by one.
	 */
	NoError(0),
	SeriousError(10),
	RuntimeError(20),
	IOError(30),
	JDOMError(40),
	/**
	 * UserMovedToAnotherServer closes the general block at 50; the next block starts at 100, so 51
	 * to 99 go unused.
	 */
	UserMovedToAnotherServer(50),

	// Service Errors (100)
	ServiceNotInitialized(100),
	ServiceInternalError(101),
	/**
	 * CapabilityUnavailableCoreException always carries this constant, so that exception reports
	 * 102 from getCodeAsInteger.
	 */
	CapabilityUnavailable(102),
	InvalidClientID(103),
	InvalidConversationId(104),
	FeatureNotSupported(105),
	/**
	 * ClientNotSubscribedCoreException always carries this constant, so its integer form is 106.
	 */
	ClientNotSubscribed(106),
	XCPStreamError(107),

	// Parameter errors (200)
	InvalidParameter(200),
	// Callback errors (300)
	FailedToSendCallback(300),
	/**
	 * The callback block holds only two values, 300 and 301.
	 */
	FailedHeartbeat(301),

	// Configuration Error (400)
	FailedToGetConfiguration(400),
	/**
	 * Values 400 to 405 come in get/set pairs for configuration, calendaring and phone presence.
	 */
	FailedToSetConfiguration(401),
	FailedToGetCalendaring(402),
	FailedToSetCalendaring(403),
	FailedToGetPhonePresence(404),
	FailedToSetPhonePresence(405),

	// Subscription Error (500)
	SubscriptionAlreadyExists(500),
	/**
	 * The subscription block ends at 501, and no constant uses 700 to 799, so the 600 block is
	 * followed directly by the 800 block.
	 */
	SubscriptionDoesNotExist(501),

	// CollaborationService Error (600)
	InvalidLocalParticipant(600),
	/**
	 * The collaboration block runs without gaps from 600 to 626.
	 */
	InvalidConversationType(601),
	InvalidContactId(602),
	StartAudioConversationCapabilityNotAvailable(603),
	InvalidMerge(604),
	CannotSubcribeToService(605),
	NoCallbackClientExists(606),
	EndConversationCapabilityNotAvailable(607),
	MergeConversationCapabilityNotAvailable(608),
	AcceptConversationCapabilityNotAvailable(609),
	StartVideoConversationCapabilityNotAvailable(610),
	VideoSpecifiedWithoutAudio(611),
	AddVideoMediaCapabilityNotAvailable(612),
	RemoveVideoMediaCapabilityNotAvailable(613),
	StartInstantMessageConversationCapabilityNotAvailable(614),
	MuteVideoCapabilityNotAvailable(615),
	UnMuteVideoCapabilityNotAvailable(616),
	NotSupportedMediaType(617),
	InvalidRemoteParticipant(618),
	AddParticipantsCapabilityNotAvailable(619),
	RemoveParticipantsCapabilityNotAvailable(620),
	InstantMessageConversationAlreadyInProgress(621),
	RejectConversationCapabilityNotAvailable(622),
	InvalidMediaState(623),
	MuteAudioCapabilityNotAvailable(624),
	UnMuteAudioCapabilityNotAvailable(625),
	UpdateIMConfigCapabilityNotAvailable(626),

	// ConnectionService Error (800)
	DifferentCredentials(800),
	/**
	 * Connection errors run from 800 to 813 with no gaps.
	 */
	InvalidCredentials(801),
	FailedToConnect(802),
	UserProfileNotMatching(803),
	UserProfileInvalid(804),
	NoClientRegisteredWithProfile(805),
	SecurityKeyInvalid(806),
	CoreAlreadyRunning(807),
	InvalidLogLevel(808),
	FailedToConnectInvalidServerVersion(809),
	FailToRetrivedConfigurationFromServer(810),
	SingleSignOnTGTSessionKeyNotAvailable(811),
	InvalidSynchedCredentialForSSODeployment(812),
	CannotSetCredentialsForSSOEnabledService(813),

	// CallService Error (900)
	InvalidLine(900),
	/**
	 * Call errors run in an unbroken sequence from 900 to 930.
	 */
	InvalidDivert(901),
	InvalidIDivert(902),
	FailedToSendDTMF(903),
	ActiveCall(904),
	IncompatibleJtapiVersion(905),
	CallError(906),
	NoDeviceSelected(907),
	MobilityFailure(908),
	FailedToDivert(909),
	FailedToIDivert(910),
	FailedToHold(911),
	FailedToResume(912),
	FailedToPark(913),
	ParkNumberUnavailable(914),
	FailedToCompleteTransfer(915),
	FailedToCancelTransfer(916),
	FailedToUnattendedTransfer(917),
	FailedToMerge(918),
	MaxCallLimit(919),
	CallPreservation(920),
	ConferenceResourceUnavailable(921),
	ConferencePartyLimitReached(922),
	InvalidConferenceParticipant(923),
	JtapiError(924),
	InvalidCallForward(925),
	CallSetupAudioError(926),
	SoftphoneFeatureOnly(927),
	CallStatisticsError(928),
	CallStatisticsInvalidState(929),
	BusyCall(930),

	// DeviceService Error (1000)
	AuthenticationRequired(1000),
	/**
	 * Device service codes take 1000 to 1003, and the file transfer block after them holds 1100
	 * alone.
	 */
	AdministratorActionRequired(1001),
	CTLResetRequired(1002),
	CertificateEnrollmentFailed(1003),

	// File transfer errors (1100)
	FileCouldNotBeRead(1100),

	// device provider errors (1200)
	InvalidDeviceProviderConfig(1200),
	/**
	 * Device provider errors run from 1200 to 1208; from DeviceNotSelectable on, a new range
	 * starts at 1300 with no header comment of its own and runs to 1307.
	 */
	DeviceProviderConnectFailure(1201),
	DeviceProviderUnexpectedHttpResponseCode(1202),
	DeviceProviderHttpHeaderError(1203),
	InvalidDeviceProviderType(1204),
	DeviceProviderSSOServerUnreachable(1205),
	DeviceProviderUnreachableAfterSSORedirect(1206),
	DeviceProviderFailedToReadResponse(1207),
	DeviceProviderSSOEnabledError(1208),
	DeviceNotSelectable(1300),
	UnknownSelectedDevice(1301),
	LineNotSelectable(1302),
	CtiNotAllowed(1303),
	UnknownDevice(1304),
	UnknownLine(1305),
	CtiSSODisabled(1306),
	CtiSSOTokenExpired(1307),

	// HistoryService Error (1400)
	HistoryEventsNotLoaded(1400),
	/**
	 * History errors take 1400 to 1403.
	 */
	HistoryEventInvalidID(1401),
	HistoryEventOperationFailed(1402),
	HistoryEventCannotBePurged(1403),

	// ConfigurationService errors (1500)
	ConfigKeyInvalid(1500),
	ConfigRegistryKeyInvalid(1501),
	CUPConfigLoginFailed(1502),
	CUPGetAllConfigRequestFailed(1503),

	// SearchService errors (1600)
	LdapAuthenticationFailed(1600),
	/**
	 * Search errors use 1600 to 1603, which lets the contact block start halfway through the
	 * hundred, at 1650.
	 */
	LdapTimeLimitExceeded(1601),
	LdapSizeLimitExceeded(1602),
	LdapSearchFailed(1603),

	// ContactService errors (1650)
	AddContactToGroupsFailed(1650),
	/**
	 * Contact errors run one by one from 1650 to 1679, just below the voice messaging block at
	 * 1700.
	 */
	RemoveContactFromGroupFailed(1651),
	AddGroupFailed(1652),
	ContactAlreadyInGroup(1653),
	GroupNotFound(1654),
	ContactNotPartOfGroup(1655),
	ContactNotFound(1656),
	RemoveGroupFailed(1657),
	RenameGroupFailed(1658),
	RenameGroupFailedNewNameInvalid(1659),
	InvalidContactUri(1660),
	EditContactFailed(1661),
	EditContactFailedNewContactNull(1662),
	ModifyContactFailed(1663),
	ModifyContactFailedUriCannotBeModified(1664),
	CreateNewContactFailedNewContactDataIsNull(1665),
	CreateNewContactFailed(1666),
	CreateNewContactFailedCannotAddDirectoryContact(1667),
	RenameGroupFailedNewNameSameAsOldName(1668),
	SetPreferredNumberDataIsNull(1669),
	SetPreferredNumberFailed(1670),
	SetPreferredNumberFailedNumberIsEmptyInLDAPField(1671),
	ClearSearchResultsFailedSearchIdIsEmpty(1672),
	ClearSearchResultsFailed(1673),
	EditContactFailedInvalidImage(1674),
	BlockContactFailed(1675),
	RemoveContactsFromCacheContactIdIsEmpty(1676),
	RemoveContactsFromCacheErrory(1677),
	CannotAddYourselfToOwnContactList(1678),
	ContactAlreadyExistsInCache(1679),

	// Voice Messaging errors (1700)
	InvalidVoiceMessageId(1700),
	/**
	 * Voice messaging values are not consecutive: 1702 and 1704 are skipped, and 1710 and 1720
	 * below stand apart from the rest.
	 */
	VoiceMailServerError(1701),
	InvalidVoiceMessageIdForPurge(1703),
	InvalidMessagePlayerSessionId(1705),

	VoiceMailServerNotSupported(1710),
	VoiceMailServerNoFolder(1720),

	// MessagePlayer errors (1750)
	MessagePlayerError(1750),
	/**
	 * Message player values run from 1750 to 1779, except 1778, which no constant uses.
	 */
	MessagePlayerOpenFailed(1751),
	MessagePlayerOpenNoSecureSupport(1752),
	MessagePlayerOpenActiveSession(1753),
	MessagePlayerBufferingFailed(1754),
	MessagePlayerBufferingDownload(1755),
	MessagePlayerBufferingDecrypt(1756),
	MessagePlayerBufferingTranscode(1757),
	MessagePlayerCodecNotSupported(1758),
	MessagePlayerDeviceFailed(1759),
	MessagePlayerDeviceNotSupported(1760),
	MessagePlayerDeviceNotAvailable(1761),
	MessagePlayerLoadFailed(1762),
	MessagePlayerPausePlayFailed(1763),
	MessagePlayerPausePlayNotSupported(1764),
	MessagePlayerPlayFailed(1765),
	MessagePlayerStartPlayFailed(1766),
	MessagePlayerStartPlayVEPlaying(1767),
	MessagePlayerStartPlayVEMaxActive(1768),
	MessagePlayerStartPlaySysError(1769),
	MessagePlayerStartPlayWavError(1770),
	MessagePlayerStartPlaySCardError(1771),
	MessagePlayerStopPlayFailed(1772),
	MessagePlayerCloseFailed(1773),
	MessagePlayerSetVolumeFailed(1774),
	MessagePlayerGetVolumeFailed(1775),
	MessagePlayerSkipPartFailed(1776),
	MessagePlayerSkipTimeFailed(1777),
	MessagePlayerMediaError(1779),

	/**
	 * Video errors have no header comment, but they take 1800 to 1815 in order.
	 */
	VideoError(1800),
	VideoFeatureNotImplemented(1801),
	VideoNotInitialized(1802),
	VideoThreadCreationError(1803),
	VideoResourceAllocationError(1804),
	VideoNotDefaultDevice(1805),
	VideoNoDefaultDevice(1806),
	VideoInvalidRenderCommand(1807),
	VideoInvalidRenderSequence(1808),
	VideoInvalidStreamId(1809),
	VideoInvalidDeviceId(1810),
	VideoFunctionCallPostMessageFailure(1811),
	VideoNoSuchPreference(1812),
	VideoNoSuchWindow(1813),
	VideoCVTARunning(1814),
	VideoExplicitCameraEnabled(1815),

	// cast serice
	CastUnknownError(1850),
	/**
	 * Cast errors run from 1850 to 1859.
	 */
	CastCdpNoPhone(1851),
	CastDownMissedKeepAlives(1852),
	CastDownPrematureClose(1853),
	CastDownReadError(1854),
	CastDownWriteError(1855),
	CastDownConnectionRefused(1856),
	CastDownConnectionDisabled(1857),
	CastDownSocketError(1858),
	CastDownConnectionTimeOut(1859),
	// Corner restricted service credentials (1900)
	ServiceCredentialsInvalid(1900),
	/**
	 * The Corner restricted service codes use sub-blocks of ten: credentials at 1900,
	 * configuration at 1910 and network at 1920.
	 */
	ServiceCredentialsNoUsername(1901),
	ServiceCredentialsNoPassword(1902),
	ServiceCredentialsRejected(1903),

	// Corner restricted service service configuration (1910)
	ServiceConfigInvalid(1910),
	ServiceConfigNoHost(1911),
	ServiceConfigNoPort(1912),
	ServiceConfigNoProtocol(1913),

	// Corner restricted service network errors (1920)
	ServiceNetworkUnavailable(1920),
	/**
	 * Network errors run from 1920 to 1925, and the single fallback code 1999 then closes the 1900
	 * range.
	 */
	ServiceNetworkHostUnknown(1921),
	ServiceNetworkHostUnreachable(1922),
	ServiceNetworkServerUnavailable(1923),
	ServiceNetworkConnectionRefused(1924),
	ServiceNetworkSASLAuthenticationFailed(1925),
	// Fall back error (1999)
	ServiceUnexpectedError(1999),

	// audio
	AudioPlaybackError(2000),
	/**
	 * The audio block holds just 2000 and 2001.
	 */
	AudioTuningSettingError(2001),

	// IM service (2100)
	FailedToSendInstantMessage(2100),
	MissingPlainTextPayload(2101),
	InvalidRichTextPayload(2102),
	/**
	 * Declared out of numeric order: this 2129 constant sits between 2102 and 2103, so ordinal()
	 * and the enum's natural ordering put it before codes with smaller values, while sorting by
	 * getValue gives a different order.
	 */
	InitializePresenceServicePriorToInstantMessageServiceCoreException(2129),
	P2PInstantMessagingCapabilityNotAvailableException(2103),
	ConferenceConversationNotAvailable(2104),
	CannotStartInstantMessageConversation(2105),
	InvalidChatRoomConfiguration(2106),
	CreateChatRoomCapabilityNotAvailable(2107),
	FailedToSendIsTypingIndicatorMessage(2108),
	FailedToJoinChatRoom(2109),
	FailedToUpdateChatRoomConfig(2110),
	FailedToGetChatRoomConfig(2111),
	FailedToAddChatRoomBookmark(2112),
	FailedToRemoveChatRoomBookmark(2113),
	FailedToAddChatRoomBookmarkUriInvalid(2114),
	FailedToAddChatRoomBookmarkUriAlreadyExistsInBookmark(2115),
	FailedToRemoveChatRoomBookmarkUriDoesNotExistInBookmarks(2116),
	FailedToDestroyChatRoom(2117),
	DestroyChatRoomCapabilityNotAvailable(2118),
	FailedToSendWebConfInvites(2119),
	FailedToSetCustomUserConfigSetting(2120),
	FailedToUpdateChatRoomSubject(2121),
	ChatRoomNotFound(2122),
	FailedToJoinChatRoomAuthFailure(2123),
	FailedToRemoveChatRoomParticipant(2124),
	FailedToAddChatRoomParticipant(2125),
	ChatRoomHistoryEventNotFound(2126),
	PersistentGroupChatCapabilityNotAvailable(2127),
	/**
	 * 2128 ends the sequential run that starts at 2103, so with the constant above, the IM block
	 * covers 2100 to 2129.
	 */
	AdhocGroupChatCapabilityNotAvailable(2128),

	// Presence service (2150)
	SetPresenceError(2150),
	/**
	 * Presence uses only 2150 and 2160, ten apart, and privacy uses only 2170.
	 */
	RespondToSubscriptionRequestError(2160),

	// Privacy service (2170)
	SetPrivacyListError(2170),

	// Web conferencing Service (2200)
	WebConferenceGenericError(2200),
	/**
	 * Web conferencing errors run from 2200 to 2218 without gaps.
	 */
	WebConferenceInvalidDuration(2201),
	WebConferenceInvalidMtgIdLength(2202),
	WebConferenceMtgIdAlreadyExists(2203),
	WebConferenceMtgPasswordRequired(2204),
	WebConferenceInvalidMtgPassword(2205),
	WebConferenceInvalidMtgPwLength(2206),
	WebConferenceUserNotActive(2207),
	WebConferencePasswordExpired(2208),
	WebConferenceNoPermission(2209),
	WebConferenceNoResources(2210),
	WebConferenceServerNotConnected(2211),
	WebConferenceMeetingInProgress(2212),
	WebConferenceCertValidationError(2213),
	WebConferenceMissingTemplates(2214),
	WebConferenceResourceRequestTooLarge(2215),
	WebConferencePartnerIdInvalid(2216),
	WebConferenceSiteIdInvalid(2217),
	WebConferenceInvalidSessionTicket(2218),
	// SingleSignOnService (2300)
	SSOProviderError(2300),
	SSOProviderGSSAPIError(2301),
	/**
	 * The semicolon after this last constant ends the list ahead of the field and constructor; the
	 * single sign-on block holds 2300 to 2302.
	 */
	SSOFallbackToNonSSOConfig(2302);

	/**
	 * Assigned only in the constructor; this is the number that getValue and
	 * CoreException.getCodeAsInteger return.
	 */
	private int value;

	/**
	 * Enum constructors are implicitly private and run once for each constant when the class is
	 * initialised, binding the number written beside each name.
	 */
	private CoreExceptionErrorCode(int value) {
		this.value = value;
	}

	/**
	 * Returns the number exactly as declared, for example 806 for SecurityKeyInvalid; name() gives
	 * the other form that CoreException exposes.
	 */
	public int getValue() {
		return value;
	}
}
