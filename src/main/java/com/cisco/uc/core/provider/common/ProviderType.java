/*
 * Names each kind of provider. ProviderID pairs one of these with its counter and puts the
 * constant name in its string form, so renaming a constant changes the logged IDs.
 */
package com.cisco.uc.core.provider.common;

public enum ProviderType
{
	LocalFileConfigProviderType,
	CDSConfigProviderType,
	RegistryConfigProviderType,
	SystemProviderType,
	PresenceProviderType,
	MediaProviderType,
	SoftPhoneProviderType,
	TFTPConfigProviderType,
	MocConfigProviderType,
	CommunicationHistoryProviderType,
	DeskphoneProviderType,
	LdapProviderType,
	CCMCIPProviderType,
    StatsProviderType,
    VideoProviderType,
    VoiceMailProviderType,
    VoiceMailWebServiceProviderType,
    CUPProviderType,
    WebConfProviderType,
    CUPSoapProviderType,
    InstantMessageTranscriptProviderType,
    RTXProviderType,
    UDSProviderType,
    SSOProviderType,
    WebExConfProviderType,
    ActiveDirectoryProviderType
}
