/*
 * Turns system-service events from the core layer into SOAP request objects and sends each one
 * through the inherited invoke under a fixed operation name. Each notification method stamps the
 * request with the converted client ID and the next sequence number. It then fills the request
 * with converted data: health info and capabilities come from the private helpers below, and
 * service information comes from SystemDataConverter. heartbeat is the only method that reads a
 * reply, and it returns the client-health flag or false. Missing health string attributes become
 * empty strings and a null error code becomes NoError, so every outgoing health field holds a
 * value.
 */
package com.cisco.uc.core.adapter.service.soap.v2.system;

import com.cisco.uc.core.adapter.service.soap.v2.BaseCallback;
import com.cisco.uc.core.adapter.service.soap.v2.CoreCallback;
import com.cisco.uc.core.adapter.service.soap.v2.base.BaseConversions;
import com.cisco.uc.core.broker.system.SystemServiceCallback;
import com.cisco.uc.core.broker.system.SystemServiceCapabilities;
import com.cisco.uc.core.broker.system.SystemServiceInformationCore;
import com.cisco.uc.core.broker.system.SystemServiceSnapshotCore;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerInfoKeyCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.soap.v2.base.OnError;
import com.cisco.uc.soap.v2.system.client.Heartbeat;
import com.cisco.uc.soap.v2.system.client.HeartbeatResponse;
import com.cisco.uc.soap.v2.system.client.OnCapabilitiesUpdated;
import com.cisco.uc.soap.v2.system.client.OnServerHealthUpdated;
import com.cisco.uc.soap.v2.system.client.OnServiceInformationUpdated;
import com.cisco.uc.soap.v2.system.client.OnSystemSnapshot;
import com.cisco.uc.soap.v2.system.client.SystemCallbackListener;
import com.cisco.uc.soap.v2.system.types.ServerConnectionStatus;
import com.cisco.uc.soap.v2.system.types.ServerHealthInformation;
import com.cisco.uc.soap.v2.system.types.ServerType;
import com.cisco.uc.soap.v2.system.types.ServiceInformation;
import com.cisco.uc.soap.v2.system.types.SystemCapability;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.oxm.Marshaller;

public class SystemCallback extends BaseCallback implements CoreCallback,
        SystemServiceCallback {
    /**
     * Logs under the fixed logger name SystemService rather than the class name.
     */
    private static final Logger logger = Logger.getLogger( "SystemService" );

    public SystemCallback( Marshaller marshaller )
    {
        super( marshaller );
    }

    /**
     * This override and the next two return fixed values that identify the listener interface,
     * namespace and service name for this callback.
     */
    @Override
    public Class< ? > getCallbackClass()
    {
        return SystemCallbackListener.class;
    }

    @Override
    public String getNamespace()
    {
        return "http://client.system.v2.soap.uc.cisco.com";
    }

    @Override
    public String getServiceName()
    {
        return "SystemCallbackListener";
    }

    // SystemServiceCallback
    @Override
    public boolean heartbeat( boolean initialHeartbeat )
    {
        // Stays false unless a non-null response says the client is healthy.
        boolean result = false;
        logger.trace( "about to send heartbeat" );

        Heartbeat request = new Heartbeat();
        HeartbeatResponse response;
        // When initialHeartbeat is true the request carries an empty client id instead of
        // getClientID's value. Both branches invoke the same heartbeat operation.
        if ( initialHeartbeat == true )
        {
            request.setClientId( "" );
            response = ( HeartbeatResponse )invoke( request, "heartbeat" );
        }
        else
        {
            request.setClientId( this.getClientID()
                    .convertClientIDToString() );
            response = ( HeartbeatResponse )invoke( request, "heartbeat" );
        }
        // A null response leaves result false, so the caller gets the same answer as for an
        // unhealthy client.
        if ( response != null ) 
        {
            result = response.isIsClientHealthy();
        }

        // The guard avoids building the message string when trace logging is off.
        if ( logger.isTraceEnabled())
        {
            logger.trace( "sent heartbeat, result : " + result );
        }
        
        return result;
    }

    @Override
    public void onError( CoreException CoreError )
    {
        logger.warn( "System Service error: " + CoreError.getMessage() );
        // The CoreException is converted to the SOAP Error type before it is wrapped in the
        // OnError notification.
        com.cisco.uc.soap.v2.base.Error error = BaseConversions.convertCoreFault( CoreError );
        OnError asynchErrorNotification = new OnError();
        // Errors take their number from the same getNextSequenceNumber counter as the other
        // notifications, so they fall into one ordered stream with them.
        asynchErrorNotification.setSequenceNumber( getNextSequenceNumber() );
        asynchErrorNotification.setClientId( getClientID()
                .convertClientIDToString() );
        asynchErrorNotification.setError( error );
        invoke( asynchErrorNotification, "onError" );        
    }

    public void onServerHealthUpdate( List< ServerHealthInfoCore > healthData )
    {
        logger.debug( "System Service server health updated" );

        // Convert health data list before constructing the OnServerHealthUpdated
        // request
        List< ServerHealthInformation > serverHealthInformation = convertServerHealthInfoList( healthData );
        // The health list is converted before the request is built. convertServerHealthInfoList
        // has no null check, so healthData must be non-null.
        OnServerHealthUpdated request = new OnServerHealthUpdated();
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        // Converted items are appended to the list returned by the request's getter, since no
        // setter for the list is used here.
        request.getServerHealthInformation().addAll( serverHealthInformation );
        invoke( request, "onServerHealthUpdated" );        
    }

    public void onSystemServiceInformationUpdated(
            List< SystemServiceInformationCore > sysSvcInfoCoreList )
    {
        OnServiceInformationUpdated request = new OnServiceInformationUpdated();
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );

        // With a null sysSvcInfoCoreList this yields an empty list. With an empty but non-null
        // list it still yields the six client-based entries.
        List< ServiceInformation > serviceInformation = SystemDataConverter
                .convertToSoapServiceInformation( sysSvcInfoCoreList );
        request.getServiceInformations().addAll( serviceInformation );
        invoke( request, "onServiceInformationUpdated" ); 
    }

    public void onSystemServiceSnapshot( SystemServiceSnapshotCore snapshot,
            List< SystemServiceCapabilities > caps,
            List< SystemServiceInformationCore > sysSvcInfoCoreList )
    {
        // One request carries the capabilities, the snapshot's health data and the service
        // information together, each converted the same way as in the single-topic updates.
        logger.debug( "System Service server health snapshot" );

        List< SystemCapability > capabilities = convertSystemCapabilities( caps );

        // Convert snapshotData before constructing the OnSystemSnapshot
        // request
        List< ServerHealthInformation > serverHealthInformation = convertSnapshotData( snapshot );
        OnSystemSnapshot request = new OnSystemSnapshot();
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.getCapabilities().addAll( capabilities );
        request.getServerHealthInformation().addAll( serverHealthInformation );

        List< ServiceInformation > serviceInformation = SystemDataConverter
                .convertToSoapServiceInformation( sysSvcInfoCoreList );
        request.getServiceInformations().addAll( serviceInformation );

        invoke( request, "onSystemSnapshot" ); 
    }

    public void onCapabilitiesUpdated( List< SystemServiceCapabilities > caps )
    {
        logger.debug( "System Service Capabilities Updated" );

        List< SystemCapability > capabilities = convertSystemCapabilities( caps );
        OnCapabilitiesUpdated request = new OnCapabilitiesUpdated();
        request.setClientId( getClientID().convertClientIDToString() );
        request.setSequenceNumber( getNextSequenceNumber() );
        request.getCapabilities().addAll( capabilities );
        invoke( request, "onCapabilitiesUpdated" ); 
    }

    /**
     * The snapshot and its getServerHealthData() result must both be non-null, because neither is
     * checked before iteration.
     */
    private List< ServerHealthInformation > convertSnapshotData(
            SystemServiceSnapshotCore snapshot )
    {
        List< ServerHealthInfoCore > healthDataCore = snapshot
                .getServerHealthData();
        return convertServerHealthInfoList( healthDataCore );
    }

    private List< ServerHealthInformation > convertServerHealthInfoList(
            List< ServerHealthInfoCore > healthData )
    {
        List< ServerHealthInformation > apiHealthDataList = new ArrayList< ServerHealthInformation >();
        // Produces one converted entry per input element in input order, so an empty input gives
        // an empty list.
        for ( ServerHealthInfoCore coreHealthInfo : healthData )
        {
            ServerHealthInformation apiHealthInfo = convertServerHealthInfo( coreHealthInfo );
            apiHealthDataList.add( apiHealthInfo );
        }

        return apiHealthDataList;
    }

    private ServerHealthInformation convertServerHealthInfo(
            ServerHealthInfoCore coreHealthInfo )
    {
        ServerHealthInformation data = new ServerHealthInformation();

        // Both helpers switch on the enum value, so a null type or status throws
        // NullPointerException here.
        data.setServerType( convertServerType( coreHealthInfo.getType() ) );
        data.setStatus( convertServerConnectionStatus( coreHealthInfo
                .getStatus() ) );

        // Get the server attributes from the Core layer
        String serverAddress = coreHealthInfo
                .getValue( ServerInfoKeyCore.serverAddress );

        if ( serverAddress != null )
        {
            data.setServerAddress( serverAddress );
        }
        else
        {
            // Client apps and/or SOAP toolkit cannot handle null for a string
            // type, so in this case, we set it to "".
            data.setServerAddress( "" );
        }

        // The friendly name, port and transport use the same empty-string fallback as the address.
        // The port is passed through as a string, not parsed.
        String friendlyName = coreHealthInfo
                .getValue( ServerInfoKeyCore.serverFriendlyName );
        if ( friendlyName != null )
        {
            data.setServerFriendlyName( friendlyName );
        }
        else
        {
            data.setServerFriendlyName( "" );
        }

        String serverPort = coreHealthInfo
                .getValue( ServerInfoKeyCore.serverPort );
        if ( serverPort != null )
        {
            data.setServerPort( serverPort );
        }
        else
        {
            data.setServerPort( "" );
        }

        String transport = coreHealthInfo
                .getValue( ServerInfoKeyCore.transportProtocol );
        if ( transport != null )
        {
            data.setTransportProtocol( transport );
        }
        else
        {
            data.setTransportProtocol( "" );
        }

        // most of the time "Error code" will be "NoError" unless there is a
        // failure
        CoreExceptionErrorCode errorCode = coreHealthInfo.getErrorCode();
        if ( errorCode == null )
        {
            errorCode = CoreExceptionErrorCode.NoError;
        }

        // Because null was replaced by NoError above, the failure code is always taken from an
        // enum's getValue.
        data.setFailureCode( errorCode.getValue() );

        return data;
    }

    private ServerType convertServerType( ServerTypeCore coreType )
    {
        // This is a one-to-one mapping from the core enum to the SOAP enum; for example,
        // CTIManager becomes CTI_MANAGER and VMWSServer becomes VVM_SYSTEM.
        switch ( coreType )
        {
        case LDAPServer:
            return ServerType.LDAP;

        case CallManager:
            return ServerType.CUCM;

        case CASTServer:
            return ServerType.CAST;

        case CTIManager:
            return ServerType.CTI_MANAGER;

        case Mailstore:
            return ServerType.VVM_MAILSTORE;

        case VMWSServer:
            return ServerType.VVM_SYSTEM;

        case SRST:
            return ServerType.SRST;

        case NotSet:
            return ServerType.NOT_SET;

        case CUPServer:
            return ServerType.CUP;

        case WebConference:
            return ServerType.WEBCONF;

        // Any core value without a case is logged and falls back to NOT_SET, the same result as an
        // explicit NotSet.
        default:
            logger.warn( "Unknown server type: " + coreType.name()
                    + ", using 'not set'" );
            return ServerType.NOT_SET;
        }
    }

    private ServerConnectionStatus convertServerConnectionStatus(
            ServerConnectionStatusCore coreStatus )
    {
        // Each core status maps to the SOAP constant of the same meaning; for example,
        // Disconnected_WaitingToRetry becomes DISCONNECTED_WAITING_TO_RETRY.
        switch ( coreStatus )
        {
        case NotConfigured:
            return ServerConnectionStatus.NOT_CONFIGURED;

        case Started:
            return ServerConnectionStatus.STARTED;

        case Stopped:
            return ServerConnectionStatus.STOPPED;

        case Connecting:
            return ServerConnectionStatus.CONNECTING;

        case Connected:
            return ServerConnectionStatus.CONNECTED;

        case Disconnecting:
            return ServerConnectionStatus.DISCONNECTING;

        case Disconnected:
            return ServerConnectionStatus.DISCONNECTED;

        case ConnectingPrimary:
            return ServerConnectionStatus.CONNECTING_PRIMARY;

        case ConnectedPrimary:
            return ServerConnectionStatus.CONNECTED_PRIMARY;

        case ConnectingBackup:
            return ServerConnectionStatus.CONNECTING_BACKUP;

        case ConnectedBackup:
            return ServerConnectionStatus.CONNECTED_BACKUP;

        case ConnectedVideoDisabled:
            return ServerConnectionStatus.CONNECTED_VIDEO_DISABLED;

        case Disconnected_WaitingToRetry:
            return ServerConnectionStatus.DISCONNECTED_WAITING_TO_RETRY;

        case LastConnectSucceeded:
            return ServerConnectionStatus.LAST_CONNECT_SUCCEEDED;

        case LastConnectFailed:
            return ServerConnectionStatus.LAST_CONNECT_FAILED;

        case Unknown:
            return ServerConnectionStatus.UNKNOWN;

        // Any core value without a case is logged and reported as UNKNOWN.
        default:
            logger.warn( "Unknown server connection status: " + coreStatus
                    .name() + ", using 'unknown'" );
            return ServerConnectionStatus.UNKNOWN;
        }
    }

    /**
     * A null caps gives an empty list. Only the two single-sign-on capabilities are mapped and any
     * other values are ignored. Output order is fixed: for input [LDAP_SINGLE_SIGN_ON,
     * CUCM_SINGLE_SIGN_ON] the result is [CUCM_SINGLE_SIGN_ON, LDAP_SINGLE_SIGN_ON]. Duplicates in
     * caps still yield at most one entry each.
     */
    private List< SystemCapability > convertSystemCapabilities(
            List< SystemServiceCapabilities > caps )
    {
        ArrayList< SystemCapability > apiCaps = new ArrayList< SystemCapability >();

        if ( caps != null )
        {
            if ( caps.contains( SystemServiceCapabilities.CUCM_SINGLE_SIGN_ON ) )
            {
                apiCaps.add( SystemCapability.CUCM_SINGLE_SIGN_ON );
            }

            if ( caps.contains( SystemServiceCapabilities.LDAP_SINGLE_SIGN_ON ) )
            {
                apiCaps.add( SystemCapability.LDAP_SINGLE_SIGN_ON );
            }
        }

        return apiCaps;
    }
}
