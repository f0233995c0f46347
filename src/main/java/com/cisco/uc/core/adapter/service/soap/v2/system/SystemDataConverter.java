/*
 * Builds the SOAP service-information list from core system-service records. Each record is mapped
 * by its server type to zero, one or two named services, whose state is derived from the record's
 * installed and configured flags. After these server-based entries, six client-based services are
 * appended, always as ENABLED. The result lists server-based entries in input order, followed by
 * the client-based ones in a fixed order.
 */
package com.cisco.uc.core.adapter.service.soap.v2.system;

import com.cisco.uc.core.broker.system.SystemServiceInformationCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.soap.v2.system.types.ServiceInformation;
import com.cisco.uc.soap.v2.system.types.ServiceName;
import com.cisco.uc.soap.v2.system.types.ServiceState;

import java.util.LinkedList;
import java.util.List;

public class SystemDataConverter
{
	public static List< ServiceInformation > convertToSoapServiceInformation( 
	        List< SystemServiceInformationCore > sysInfoList )
	{
		List< ServiceInformation > svcInfoList = new LinkedList< ServiceInformation >();
		
		// A null input returns an empty list early, so in that case even the client-based services
		// are left out.
		if( sysInfoList == null )
			return svcInfoList;
		
		for( SystemServiceInformationCore sysSvcInfoCore : sysInfoList )
		{
		    // Null elements are skipped inside processServerBasedServices.
		    processServerBasedServices( svcInfoList, sysSvcInfoCore );
		}
		
		// Client Based 
        svcInfoList.add( getServiceInformation( 
                ServiceName.AUDIO_SERVICE, ServiceState.ENABLED ) );

        svcInfoList.add( getServiceInformation( 
                ServiceName.COMMUNICATION_HISTORY_SERVICE, ServiceState.ENABLED ) );

        svcInfoList.add( getServiceInformation( 
                ServiceName.CONFIG_SERVICE, ServiceState.ENABLED ) );
        
        svcInfoList.add( getServiceInformation( 
                ServiceName.CONVERSATION_SERVICE, ServiceState.ENABLED ) );

        svcInfoList.add( getServiceInformation( 
                ServiceName.CONTACT_SERVICE, ServiceState.ENABLED ) );        

        svcInfoList.add( getServiceInformation( 
                ServiceName.VIDEO_SERVICE, ServiceState.ENABLED ) );
		
		// For an input holding one installed and configured CallManager record, the result is
		// PHONE and DEVICE (both ENABLED) followed by the six client-based entries, eight in
		// total.
		return svcInfoList;
	}

    public static void processServerBasedServices( 
            List< ServiceInformation > svcInfoList, 
            SystemServiceInformationCore sysSvcInfo )
    {
	    if( sysSvcInfo == null )
	        return;
	    
	    // A null service type throws NullPointerException at the switch below.
	    ServerTypeCore svtc = sysSvcInfo.getServiceType();
	    
	    switch( svtc )
	    {
	    // Both entries added for one record share the same state, since each is derived from the
	    // same installed and configured flags.
	    case CallManager:
	        // Phone Service is synonymous with CUCM Services
            svcInfoList.add( getServiceInformation( 
                    ServiceName.PHONE_SERVICE, sysSvcInfo ) );
            
            // Also CUCM defines DEVICE_SERVICE
            svcInfoList.add( getServiceInformation( 
                    ServiceName.DEVICE_SERVICE, sysSvcInfo ) );
	        
	        break;
	        
        case CUPServer:
            // Presence Service is synonymous with CUP Services
            svcInfoList.add( getServiceInformation( 
                    ServiceName.PRESENCE_SERVICE, sysSvcInfo ) );
            
            // Instant Message Service is synonymous with CUP Services
            svcInfoList.add( getServiceInformation( 
                    ServiceName.INSTANT_MESSAGE_SERVICE, sysSvcInfo ) );        
            
            break;
            
        case WebConference:
            // Web Conference Service is registered against Web Conference Server Type
            svcInfoList.add( getServiceInformation( 
                    ServiceName.WEB_CONF_SERVICE, sysSvcInfo ) );
            
            break;
            
        case Mailstore:
            // Voice Mail Service is registered against Mailstore Server Type
            svcInfoList.add( getServiceInformation( 
                    ServiceName.VOICE_MAIL_SERVICE, sysSvcInfo ) );
            
            break;
            
        // Server types without a case, such as LDAPServer or CTIManager, add no entries.
        default:
            break;	        
	    }
    }											  
	
	// Returns ServiceInformation for Client Based services
	private static ServiceInformation getServiceInformation( 
            ServiceName serviceName, ServiceState serviceState )
	{
		ServiceInformation svcInfo = new ServiceInformation();
		svcInfo.setName( serviceName );
		svcInfo.setState( serviceState );
		
		return svcInfo;
	}

	// Returns ServiceInformation for Server Based services
	private static ServiceInformation getServiceInformation( 
            ServiceName serviceName, SystemServiceInformationCore sysSvcInfo )
	{
		ServiceInformation svcInfo = new ServiceInformation();

		svcInfo.setName( serviceName );
        svcInfo.setState( getState( sysSvcInfo ) );
		
		return svcInfo;
	}
	
	/**
	 * The installed flag is checked first, so a record that is neither installed nor configured
	 * yields DISABLED_NOT_INSTALLED. sysSvcInfo must be non-null, and the only caller shown checks
	 * it before getting here.
	 */
	public static ServiceState getState( SystemServiceInformationCore sysSvcInfo )
	{
		if( !sysSvcInfo.isInstalled() )
			return ServiceState.DISABLED_NOT_INSTALLED;
		else if ( !sysSvcInfo.isConfigured() )
			return ServiceState.DISABLED_NOT_CONFIGURED;
		else
			return ServiceState.ENABLED;
	}
	
}
