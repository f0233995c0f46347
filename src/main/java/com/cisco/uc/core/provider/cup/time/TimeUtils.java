package com.cisco.uc.core.provider.cup.time;

import org.apache.log4j.Logger;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smackx.packet.DiscoverInfo;
import org.jivesoftware.smackx.packet.Time;

/**
 * Utility for obtaining remote entity time
 * 
 * Provides mechanisms for determining local timestamp/perspective using a
 * remote entities clock/sense of time. Currently supports XEP 0202: Entity Time
 * and the legacy jabber:iq:time protocol.
 */
public class TimeUtils 
{
	static final Logger logger = Logger.getLogger("CUPProvider");
	
	private static final String LEGACY_ENTITY_TIME_NAMESPACE = "jabber:iq:time";

	/**
	 * Determine if the domain supports legacy entity time
	 * 
	 * @param domain
	 * @param xmppConnection
	 * @return true if supported, false otherwise (also false if no response)
	 */
	private static boolean isLegacyEntityTimeSupportedOnDomain(String domain, XMPPConnection xmppConnection) 
	{
		return isEntityTimeSupported(domain, LEGACY_ENTITY_TIME_NAMESPACE, xmppConnection);
	}
	
	/**
	 * Determine if XEP-0202 Entity Time is supported by entity
	 *  
	 * @param entity
	 * @param xmppConnection
	 * @return true if supported, false otherwise (also false if no response)
	 */
	private static boolean isEntityTimeSupported(String entity, XMPPConnection xmppConnection) 
	{
		return isEntityTimeSupported(entity, EntityTime.ENTITY_TIME_NAMESPACE, xmppConnection);
	}
	
    /**
     * Sends a disco#info request and waits up to 5000 ms. No reply, an error reply or an absent
     * feature all give false.
     */
    private static boolean isEntityTimeSupported(String entity, String entityTimeNamespace, XMPPConnection xmppConnection) 
    {
        boolean entityTimeSupported = false;

        // Disco entity to see if entity time is supported
        DiscoverInfo discoInfo = new DiscoverInfo();
        discoInfo.setType(IQ.Type.GET);
        discoInfo.setTo(entity);
        
        PacketCollector collector  = xmppConnection.createPacketCollector(new PacketIDFilter(discoInfo.getPacketID()));

        xmppConnection.sendPacket(discoInfo);

        IQ result = (IQ) collector.nextResult(5000);
        // The collector is cancelled whether or not a reply arrived, so it stops gathering
        // packets.
        collector.cancel();

        if (result!= null && result.getType() == IQ.Type.RESULT)
        {
        	 DiscoverInfo discoInfoResult = (DiscoverInfo) result; 
        	
             entityTimeSupported = discoInfoResult.containsFeature(entityTimeNamespace);
        }
        
		if (logger.isDebugEnabled())
		{
			logger.debug(entityTimeNamespace + " supported: " + entityTimeSupported + " entity: " + entity);
		}
        
        return entityTimeSupported;
    }
	
	/**
	 * Determine time offset between a local perspective and domain perspective
	 * 
	 * @param domain
	 * @param xmppConnection
	 * @return offset between local (our perspective) and foreign domain, 0
	 *         otherwise
	 */
	public static long getDomainTimeDiffMs(String domain, XMPPConnection xmppConnection) 
	{
		// Bad arguments, an unsupported feature and a missing reply all return 0, which cannot be
		// told apart from clocks in step.
		if (domain == null || xmppConnection == null) 
		{
			logger.warn("invalid arguments : domain=[" + domain + "]"); 
			return 0;
		}

		// Domains are checked only for legacy jabber:iq:time, never for urn:xmpp:time.
		if (!isLegacyEntityTimeSupportedOnDomain(domain, xmppConnection)) 
		{
			logger.warn("entity time not supported for the domain : "+ domain);
			return 0;
		}

		long timeDiff = 0;

		Time timeRequest = new Time();
		timeRequest.setType(IQ.Type.GET);
		timeRequest.setTo(domain);

		PacketCollector collector = xmppConnection.createPacketCollector(new PacketIDFilter(timeRequest.getPacketID()));
		xmppConnection.sendPacket(timeRequest);

		// Record local timestamp (our perspective) upon sending the request
		long localTimestamp = System.currentTimeMillis();

		IQ result = (IQ) collector.nextResult(5000);
		collector.cancel();

		if (result != null && result.getType() == IQ.Type.RESULT) 
		{
			Time timeResult = (Time) result;
			timeDiff = localTimestamp - timeResult.getTime().getTime();
		}

		if (logger.isDebugEnabled()) 
		{
			logger.debug("time diff is : " + timeDiff + " for domain : "+ domain);
		}

		return timeDiff;
	}

	/**
	 * Determine time offset between local perspective and remote entity
	 * perspective
	 * 
	 * @param entity
	 * @param xmppConnection
	 * @return offset between local (our perspective) and foreign
	 *         domain/multi-user chat room, 0 otherwise
	 */
	public static long getChatRoomTimeDiffMs(String entity, XMPPConnection xmppConnection) 
	{
		if (entity == null || xmppConnection == null) 
		{
			logger.warn("invalid arguments : entity=[" + entity + "]");
			return 0;
		}

		if (!isEntityTimeSupported(entity, xmppConnection)) 
		{
			logger.warn("entity time not supported for : " + entity);
			return 0;
		}

		long timeDiff = 0;

		// No time values are set, so the request is sent as an empty time element.
		EntityTime entityTimeRequest = new EntityTime();
		entityTimeRequest.setType(IQ.Type.GET);
		entityTimeRequest.setTo(entity);

		PacketCollector collector = xmppConnection.createPacketCollector(new PacketIDFilter(entityTimeRequest.getPacketID()));
		xmppConnection.sendPacket(entityTimeRequest);

		// Record local timestamp (our perspective) upon sending the request
		long localTimestamp = System.currentTimeMillis();

		IQ result = (IQ) collector.nextResult(5000);
		collector.cancel();

		// If we did receive a legitimate response then extract its time and
		// determine offset
		if (result != null && result.getType() == IQ.Type.RESULT) 
		{
			EntityTime entityTimeResult = (EntityTime) result;
			// If the reply's utc failed to parse it carries 0, and the difference then equals the
			// full local epoch time.
			timeDiff = localTimestamp - entityTimeResult.getTime();
		}

		if (logger.isDebugEnabled()) 
		{
			logger.debug("time diff is : " + timeDiff + " for entity : " + entity);
		}

		return timeDiff;
	}
}
