/*
 * Builds each provider by constructing its concrete implementation with a fresh ProviderID for its
 * own ProviderType. Every call returns a new object, and nothing is cached. The 22 provider
 * methods use 22 distinct ProviderType values, so no two providers built here share an ID type.
 * The softphone controller is the one product built without an ID. PMStartup creates one instance
 * of this class and hands it to ProviderManager.
 */
package com.cisco.uc.core.provider.manager;

import com.cisco.uc.core.provider.ccmcip.CCMCIPProviderImpl;
import com.cisco.uc.core.provider.common.DeviceProvider;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.ProviderID;
import com.cisco.uc.core.provider.common.ProviderType;
import com.cisco.uc.core.provider.common.communicationhistory.interfaces.CommunicationHistoryProvider;
import com.cisco.uc.core.provider.common.ldap.ContactDAO;
import com.cisco.uc.core.provider.common.phone.DeskphoneProvider;
import com.cisco.uc.core.provider.common.phone.SoftPhoneProvider;
import com.cisco.uc.core.provider.common.webconf.WebConfProvider;
import com.cisco.uc.core.provider.communicationhistory.localfile.CommunicationHistoryLocalProvider;
import com.cisco.uc.core.provider.config.CDSConfigProvider;
import com.cisco.uc.core.provider.config.CDSConfigProviderImpl;
import com.cisco.uc.core.provider.config.LocalFileConfigProvider;
import com.cisco.uc.core.provider.config.LocalFileConfigProviderImpl;
import com.cisco.uc.core.provider.config.RegistryConfigProviderImpl;
import com.cisco.uc.core.provider.contact.activedirectory.ActiveDirectoryContactDAO;
import com.cisco.uc.core.provider.contact.ldap.LDAPContactDAO;
import com.cisco.uc.core.provider.contact.rtx.RTXContactDAO;
import com.cisco.uc.core.provider.cup.CupProvider;
import com.cisco.uc.core.provider.cup.CupProviderImpl;
import com.cisco.uc.core.provider.cup.soap.CUPSoapProvider;
import com.cisco.uc.core.provider.cup.soap.CUPSoapProviderImpl;
import com.cisco.uc.core.provider.deskphone.DeskphoneProviderImpl;
import com.cisco.uc.core.provider.instantmessage.transcript.InstantMessageTranscriptProvider;
import com.cisco.uc.core.provider.instantmessage.transcript.InstantMessageTranscriptProviderImpl;
import com.cisco.uc.core.provider.softphone.cm.SoftPhoneProviderImpl;
import com.cisco.uc.core.provider.sso.SSOProvider;
import com.cisco.uc.core.provider.sso.SSOProviderImpl;
import com.cisco.uc.core.provider.system.SystemProvider;
import com.cisco.uc.core.provider.system.SystemProviderImpl;
import com.cisco.uc.core.provider.tftp.TFTPConfigProviderImpl;
import com.cisco.uc.core.provider.uds.UDSProviderImpl;
import com.cisco.uc.core.provider.video.VideoProvider;
import com.cisco.uc.core.provider.video.VideoProviderImpl;
import com.cisco.uc.core.provider.voicemail.VoicemailProvider;
import com.cisco.uc.core.provider.voicemail.VoicemailProviderImpl;
import com.cisco.uc.core.provider.voicemailwebservice.VmwsProvider;
import com.cisco.uc.core.provider.voicemailwebservice.VmwsProviderImpl;
import com.cisco.uc.core.provider.webconf.WebConfMPProviderImpl;
import com.cisco.uc.core.provider.webexconf.WebConfWebExProviderImpl;

/**
 * Has no fields, so it keeps no state between calls and one instance can serve any number of them.
 */
public class ProviderFactoryImpl extends ProviderFactory {

    @Override
	protected DeviceProvider createCCMCIPProvider() {
		// CCMCIP and UDS both satisfy DeviceProvider but are tagged with different ProviderType
		// values, so the ID records which device source was built.
		return new CCMCIPProviderImpl(new ProviderID(ProviderType.CCMCIPProviderType));
	}

    @Override
    protected DeviceProvider createUDSProvider() {
        return new UDSProviderImpl(new ProviderID(ProviderType.UDSProviderType));
    }

    @Override
	protected CDSConfigProvider createCDSConfigProvider() {
		return new CDSConfigProviderImpl(new ProviderID(ProviderType.CDSConfigProviderType));
	}

    @Override
	protected CupProvider createCUPProvider() {
		// CupProviderImpl and CUPSoapProviderImpl get separate types, CUPProviderType and
		// CUPSoapProviderType, even though both come from the cup package.
		return new CupProviderImpl(new ProviderID(ProviderType.CUPProviderType));
	}
	
    @Override
    protected CUPSoapProvider createCUPSoapProvider() {
        return new CUPSoapProviderImpl(new ProviderID(ProviderType.CUPSoapProviderType));
    }

    @Override
	protected CommunicationHistoryProvider  createCommunicationHistoryProvider() {
		// Communication history is served by CommunicationHistoryLocalProvider under
		// CommunicationHistoryProviderType.
		return new CommunicationHistoryLocalProvider(new ProviderID(ProviderType.CommunicationHistoryProviderType));
	}

    @Override
	protected DeskphoneProvider createDeskphoneProvider() {
		return new DeskphoneProviderImpl(new ProviderID(ProviderType.DeskphoneProviderType));
	}

    @Override
    protected SSOProvider createSSOProvider() {
        return new SSOProviderImpl(new ProviderID(ProviderType.SSOProviderType));
    }

    @Override
	protected InstantMessageTranscriptProvider createInstantMessageTranscriptProvider() {
		return new InstantMessageTranscriptProviderImpl(new ProviderID(ProviderType.InstantMessageTranscriptProviderType));
	}

    @Override
	protected ContactDAO createLdapProvider() {
		// The LDAP contact source is an LDAPContactDAO tagged LdapProviderType, and RTX and Active
		// Directory below follow the same pattern with their own types.
		return new LDAPContactDAO(new ProviderID(ProviderType.LdapProviderType));
	}

    @Override
	protected LocalFileConfigProvider createLocalFileConfigProvider() {
		return new LocalFileConfigProviderImpl(new ProviderID(ProviderType.LocalFileConfigProviderType));
	}

    @Override
	protected Provider createRegistryConfigProvider() {
		// Registry config is returned only as Provider, matching the base signature, with
		// RegistryConfigProviderType as its ID type.
		return new RegistryConfigProviderImpl( new ProviderID(ProviderType.RegistryConfigProviderType));
	}

    @Override
	protected SoftPhoneProvider createSoftPhoneProvider() {
		return new SoftPhoneProviderImpl(new ProviderID(ProviderType.SoftPhoneProviderType));
	}

    @Override
	protected SystemProvider createSystemProvider() {
		return new SystemProviderImpl(new ProviderID(ProviderType.SystemProviderType));
	}

    @Override
	protected Provider createTFTPConfigProvider() {
		// TFTP config likewise returns a plain Provider, with TFTPConfigProviderType.
		return new TFTPConfigProviderImpl( new ProviderID( ProviderType.TFTPConfigProviderType));
	}

    @Override
	protected VideoProvider createVideoProvider() {
		return new VideoProviderImpl(new ProviderID(ProviderType.VideoProviderType));
	}

    @Override
	protected VoicemailProvider createVoiceMailProvider() {
		return new VoicemailProviderImpl(new ProviderID(ProviderType.VoiceMailProviderType));
	}

    @Override
    protected VmwsProvider createVoiceMailWebServiceProvider() {
    	return new VmwsProviderImpl(new ProviderID(ProviderType.VoiceMailWebServiceProviderType));
    }

    @Override
    protected WebConfProvider createMPWebConfProvider() {
        // The MP conferencing provider takes the general WebConfProviderType, while WebEx below
        // gets WebExConfProviderType, so the two differ by ID.
        return new WebConfMPProviderImpl(new ProviderID(ProviderType.WebConfProviderType));
    }

    @Override
	protected WebConfProvider createWebExConfProvider() {
		return new WebConfWebExProviderImpl(new ProviderID(ProviderType.WebExConfProviderType));
	}

    @Override
	protected ProviderController createSoftphoneProviderController() {
		// Returns a controller in INIT with no transitions registered and no runner thread; its
		// init() adds the tuples and starts the thread. Handlers passed to its setters after
		// init() are not used by tuples already added, so set them first. setProvider also
		// registers the controller as the provider's state listener.
		return new ProviderController();
	}

    @Override
	protected ContactDAO createRTXProvider() {
		return new RTXContactDAO(new ProviderID(ProviderType.RTXProviderType));
	}

    @Override
	protected ContactDAO createActiveDirectoryProvider() {
		// Each call builds a new ActiveDirectoryContactDAO, so a caller that wants one shared
		// instance must keep the first result.
		return new ActiveDirectoryContactDAO(new ProviderID(ProviderType.ActiveDirectoryProviderType));
	}

}
