/*
 * Declares the abstract factory that PMStartup hands to ProviderManager through
 * setProviderFactory, with one method per provider kind and one for the softphone
 * ProviderController. Each method only fixes a return type, and concrete subclasses such as
 * ProviderFactoryImpl decide which class is built. The methods are protected, so only subclasses
 * and classes in this package can call them.
 */
package com.cisco.uc.core.provider.manager;

import com.cisco.uc.core.provider.common.DeviceProvider;
import com.cisco.uc.core.provider.common.Provider;
import com.cisco.uc.core.provider.common.communicationhistory.interfaces.CommunicationHistoryProvider;
import com.cisco.uc.core.provider.common.ldap.ContactDAO;
import com.cisco.uc.core.provider.common.phone.DeskphoneProvider;
import com.cisco.uc.core.provider.common.phone.SoftPhoneProvider;
import com.cisco.uc.core.provider.common.webconf.WebConfProvider;
import com.cisco.uc.core.provider.config.CDSConfigProvider;
import com.cisco.uc.core.provider.config.LocalFileConfigProvider;
import com.cisco.uc.core.provider.cup.CupProvider;
import com.cisco.uc.core.provider.cup.soap.CUPSoapProvider;
import com.cisco.uc.core.provider.instantmessage.transcript.InstantMessageTranscriptProvider;
import com.cisco.uc.core.provider.sso.SSOProvider;
import com.cisco.uc.core.provider.system.SystemProvider;
import com.cisco.uc.core.provider.video.VideoProvider;
import com.cisco.uc.core.provider.voicemail.VoicemailProvider;
import com.cisco.uc.core.provider.voicemailwebservice.VmwsProvider;

public abstract class ProviderFactory {

/**
 * The following createXXX() methods are factory methods. They create the Provider instances.
 * If we add a new provider to the Provider Manager:<br>
 * 1. Add a createXXProvider method<br>
 * 2. Implement the new method in the various sub-classes<br>
 *
 */

	protected   abstract SystemProvider         createSystemProvider();    
    protected   abstract CDSConfigProvider      createCDSConfigProvider(); 
    protected   abstract LocalFileConfigProvider   createLocalFileConfigProvider(); 
    /**
     * TFTP and registry config providers are typed only as the base Provider, so this signature
     * gives callers no config-specific methods.
     */
    protected   abstract Provider               createTFTPConfigProvider();
    protected   abstract Provider               createRegistryConfigProvider();
    protected   abstract SoftPhoneProvider       createSoftPhoneProvider();
    protected   abstract CommunicationHistoryProvider    createCommunicationHistoryProvider();
    protected   abstract DeskphoneProvider       createDeskphoneProvider();
    protected   abstract SSOProvider            createSSOProvider();
    /**
     * LDAP, RTX and Active Directory contacts all come back as ContactDAO rather than a Provider
     * subtype, so one ContactDAO reference can hold any of the three contact sources.
     */
    protected   abstract ContactDAO             createLdapProvider(); 
    /**
     * CCMCIP and UDS share the DeviceProvider return type, so callers can hold either through one
     * type.
     */
    protected   abstract DeviceProvider          createCCMCIPProvider();
    protected   abstract DeviceProvider          createUDSProvider();
    protected   abstract VideoProvider          createVideoProvider();
    protected   abstract VoicemailProvider       createVoiceMailProvider();
    protected   abstract VmwsProvider            createVoiceMailWebServiceProvider();
    protected   abstract CupProvider            createCUPProvider();
    /**
     * MP and WebEx conferencing both return WebConfProvider, so the method name tells them apart,
     * not the type.
     */
    protected   abstract WebConfProvider          createMPWebConfProvider();
    protected   abstract CUPSoapProvider            createCUPSoapProvider();
    							
	protected   abstract InstantMessageTranscriptProvider 
							createInstantMessageTranscriptProvider();

	/**
	 * Unlike the others, this returns a state-machine controller, not a provider.
	 */
	protected   abstract ProviderController    createSoftphoneProviderController();
	protected   abstract ContactDAO           createRTXProvider();

    protected   abstract WebConfProvider       createWebExConfProvider();
    protected   abstract ContactDAO            createActiveDirectoryProvider();
}
