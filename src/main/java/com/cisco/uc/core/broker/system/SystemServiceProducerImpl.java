/*
 * Keeps the latest health record for each server type, the two single-sign-on flags, service
 * information and stored SSO configuration errors, and publishes them to subscribed clients. It
 * does this through one proxy that acts both as the outgoing callback and as the subscriber
 * registry. Health updates are cloned and cached, and the full list is published only when the new
 * record differs from the stored one. Snapshots and capability updates rebuild the capability list
 * from the SSO flags each time they are sent.
 */
package com.cisco.uc.core.broker.system;

import com.cisco.uc.core.common.ClientID;
import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.provider.common.ServerHealthInfoCore;
import com.cisco.uc.core.provider.common.ServerTypeCore;
import com.cisco.uc.core.pubsub.publisher.Publisher;
import com.cisco.uc.core.pubsub.publisher.PublisherProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SystemServiceProducerImpl implements SystemServiceProducer
{
    private static final Logger logger = Logger.getLogger("SystemService");

    private Publisher publisher;
    private SystemServiceCallback callback;
    
    /**
     * Holds one entry per server type, each a private clone of that type's most recent health
     * record; put() returns the previous record, which is used for change detection.
     */
    private Map<ServerTypeCore, ServerHealthInfoCore> healthInfoMap = Collections.synchronizedMap(new HashMap<ServerTypeCore, ServerHealthInfoCore>());


    /**
     * Rebuilt from the SSO flags on every snapshot or capabilities update, with the CUCM entry
     * before the LDAP one; getCapabilities() hands out this live list.
     */
    private List<SystemServiceCapabilities> caps = Collections.synchronizedList(new ArrayList<SystemServiceCapabilities>());
    
    /**
     * Stays null until one of the two setters runs, and is sent as it is in snapshots.
     */
    private List<SystemServiceInformationCore> serviceInformation;
    private boolean                                 cucmSSOEnabled = false;
    private boolean                                 ldapSSOEnabled = false;
    /**
     * Grows over the producer's lifetime because clear() does not empty it; every entry is
     * replayed to each new subscriber while either SSO flag is set.
     */
    private List<CoreException>                     ssoConfigurationErrors = new ArrayList<CoreException>(); 

    public SystemServiceProducerImpl(SystemServiceCoreImpl systemServiceCore)
    {
        // The proxy is cast to both SystemServiceCallback and Publisher, so outgoing notifications
        // and subscriber bookkeeping go through the same object.
        callback = (SystemServiceCallback)PublisherProxy.newInstance(SystemServiceCallback.class, systemServiceCore);
        publisher = (Publisher)callback;
        
        clear();
    }
    
    @Override
    public synchronized void clear()
    {
        logger.debug("Clearing producer data");
        // Only capabilities and health data are reset; SSO flags, service information and
        // configuration errors are kept.
        caps.clear();
        healthInfoMap.clear();
    }
    
    @Override
    public boolean hasSubscriptions()
    {
        return publisher.hasSubscribers();
    }

    @Override
    public void onError(CoreException exception)
    {
        logger.debug("onError called: " + exception.getCodeAsString());
        callback.onError(exception);
    }
    
    @Override
    public synchronized void onServerHealthUpdate(ServerHealthInfoCore newServerData)
    {
        if(newServerData == null)
        {
            logger.error("onServerHealthUpdate() passed null value for ServerHealthInfoCore.");
            return;
        }
        
        // Store a clone so later changes to the caller's object do not affect the cached data.
        ServerHealthInfoCore newCopy = (ServerHealthInfoCore)newServerData.clone();
        
        // Save the old data before updating the new data for comparison purposes.
        ServerTypeCore type = newServerData.getType();
        // The new copy replaces the cached record before the comparison, so the cache holds the
        // newest copy even when nothing is published.
        ServerHealthInfoCore oldServerData = healthInfoMap.put(type, newCopy);
        
        if(oldServerData != null)
        {
            if(logger.isDebugEnabled())
            {
                logger.debug("Updating server health info for server type: " + type);
                logger.debug("Old server health data:\n" + oldServerData);
            }
                
            // A provider change is only logged; the update goes ahead either way.
            if(newCopy.getProviderID() != oldServerData.getProviderID())
            {
                if(logger.isInfoEnabled())
                {
                    StringBuilder sb = new StringBuilder();
                    sb.append("NOTE: Different providers updating info on same server type '").append(type).append("' : ");
                    sb.append("previous=").append(oldServerData.getProviderID().toString()).append(", ");
                    sb.append("current=").append(newCopy.getProviderID().toString());
                    logger.info(sb.toString());
                }
            }
        }
        else
        {
            logger.debug("Adding server health info for server type: " + type);
        }
        
        
        if(logger.isDebugEnabled())
        {
            logger.debug("New server health data:\n" + newCopy);
        }
        
        // make sure we have a change in state
        if(newCopy.equals(oldServerData))
        {
            if(logger.isDebugEnabled())
            {
                logger.debug("new server health is the same as old server health.  Ignore.");
            }
            return;
        }
        
        // Clients receive every cached server type, not only the changed one: with records for two
        // types, an update to one of them publishes a list of two.
        callback.onServerHealthUpdate(getHealthDataList());
    }

    @Override
    public synchronized void refresh(ClientID clientID)
    {
        // The filter is set before the snapshot is built, so it applies to the publish that
        // sendSnapshot triggers next.
        publisher.filterNextPublish( clientID );
        sendSnapshot();
    }

    @Override
    public synchronized void sendSnapshot()
    {
        // The health list is a fresh copy, so later cache updates don't change a snapshot already
        // handed out.
        SystemServiceSnapshotCore snapshot = new SystemServiceSnapshotCore(getHealthDataList());
        
        caps.clear();
        if( cucmSSOEnabled )
        {
            caps.add( SystemServiceCapabilities.CUCM_SINGLE_SIGN_ON );
        }
        if( ldapSSOEnabled )
        {
            caps.add( SystemServiceCapabilities.LDAP_SINGLE_SIGN_ON );
        }
        
        
        callback.onSystemServiceSnapshot(snapshot, caps, serviceInformation);
    }
    
    @Override
    public void sendCapabilitiesUpdate()
    {
        // Rebuilds the capabilities the same way sendSnapshot does, but this method is not
        // synchronized and publishes only the capability list.
        caps.clear();
        if( cucmSSOEnabled )
        {
            caps.add( SystemServiceCapabilities.CUCM_SINGLE_SIGN_ON );
        }
        if( ldapSSOEnabled )
        {
            caps.add( SystemServiceCapabilities.LDAP_SINGLE_SIGN_ON );
        }
        
        callback.onCapabilitiesUpdated(caps);
    }
    
    /**
     * Unlike setServiceInformation, this stores the list and also forwards it to subscribers at
     * once.
     */
    public synchronized void onSystemServiceInformationUpdated(List<SystemServiceInformationCore> servicesInformation)
    {
        serviceInformation = servicesInformation;
        
        callback.onSystemServiceInformationUpdated(serviceInformation);
    }
    
    @Override
    public boolean subscribe(ClientID clientID)
    {
      // The subscriber is registered before the snapshot is sent, and stored SSO errors are then
      // replayed through onError; the method returns true in every case.
      publisher.addSubscriber(clientID, true);
      
      sendSnapshot();
      if(cucmSSOEnabled || ldapSSOEnabled)
      {
          for(CoreException ssoConfigurationError : ssoConfigurationErrors)
          {
              onError(ssoConfigurationError);
          }
      }
      return true;
    }

    @Override
    public boolean unsubscribe(ClientID clientID)
    {
        return publisher.removeSubscriber(clientID);
    }
    
    @Override
    public boolean isSubscribed(ClientID id)
    {
        return publisher.isSubscribed(id);
    }

    private List<ServerHealthInfoCore> getHealthDataList()
    {
        // Copies the map values into a new list; the order follows the hash map and is not
        // defined.
        List<ServerHealthInfoCore> list = new ArrayList<ServerHealthInfoCore>();
        list.addAll(healthInfoMap.values());
        return list;
    }
    
    public void setServiceInformation(List<SystemServiceInformationCore> servicesInformation)
    {
        serviceInformation = servicesInformation;
    }
    
    void setCUCMSSOEnabled( boolean enabled )
    {
        // No capabilities update is sent here, unlike setLDAPSSOEnabled; clients see the change on
        // the next snapshot or capabilities update.
        cucmSSOEnabled = enabled;
        if( logger.isDebugEnabled() )
        {
            logger.debug( "CUCM SSO Enabled : " + cucmSSOEnabled );
        }
    }
    
    void setLDAPSSOEnabled( boolean enabled )
    {
        // Publishing only on a real change means setting the same value again sends no
        // capabilities update.
        if( ldapSSOEnabled != enabled )
        {
            ldapSSOEnabled = enabled;
            //notify clients of the changed capabilities
            sendCapabilitiesUpdate();
        }
        
        if( logger.isDebugEnabled() )
        {
            logger.debug( "LDAP SSO Enabled : " + ldapSSOEnabled );
        }
    }
    
    void addSSOConfigurationError( CoreException configurationError )
    {
        // Null errors are dropped, so the replay in subscribe never passes null to onError.
        if( configurationError == null )
        {
            return;
        }
        if( logger.isDebugEnabled() )
        {
            logger.debug( "adding SSO Configuration error : " + configurationError.getMessage() );
        }
        ssoConfigurationErrors.add( configurationError );
    }
    
    boolean isCucmSSOEnabled()
    {
        return cucmSSOEnabled;
    }
    
    boolean isLdapSSOEnabled()
    {
        return ldapSSOEnabled;
    }
    
    List<SystemServiceCapabilities> getCapabilities()
    {
        return caps;
    }
}
