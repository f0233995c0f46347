package com.cisco.uc.core.provider.cup.entitycapabilities;

import com.cisco.uc.core.common.presence.EntityCaps;
import com.cisco.uc.core.provider.cup.addressutils.JID;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.packet.DiscoverInfo;

/**
 * Listener for Entity capabilities, listens for entity capabilities extensions
 * in presence packets, performs remote caps requests if necessary, and informs
 * the clients of updates. Also contains logic for using old fashioned 
 * disco info if entity caps are not supported.
 */
public class EntityCapsPacketListener implements PacketListener {

	private final Log logger = LogFactory.getLog("CUPProvider");

	private CacheManager cache;
	private XMPPConnection connection;
	private CapsUpdateListener callback;
	private List<String> multiUserChatServiceNames;

	public EntityCapsPacketListener(CacheManager cache, XMPPConnection connection, CapsUpdateListener callback, List<String> multiUserChatServiceNames) {
		this.cache = cache;
		this.connection = connection;
		this.callback = callback;
		this.multiUserChatServiceNames = multiUserChatServiceNames;
	}

	/**
	 * Listen for Entity Capabilities (XEP-0115) extensions on presence packets
	 * coming from other clients
	 */
	public void processPacket(Packet packet) {
        // Every failure, including the blocking disco round trips below, is caught and logged here
        // rather than thrown out of processPacket, so one bad presence cannot stop later packets
        // being handled.
        try {
    		if(connection == null) {
    			logger.error("connection is null");
    			return ;
    		} 
    		if(connection.getUser() == null) { //maybe never happen to this point, but just for crash prevety
    			logger.error("There is no valid user connected");
    			return ;
    		}
    		
    		// Own-user check runs before the type check; a null sender never equals the user, so
    		// it falls through to the later checks.
    		if (connection.getUser().equals(packet.getFrom())) {
    			//no need to install entityCaps searcher for local user
    			return;
    		} else if (! (packet instanceof Presence)) {
    			// packet is not a presence stanza and can be ignored.
    			return;
    		}
    		
    		Presence pres = (Presence) packet;
    		
    		// Only available and unavailable pass. Unavailable must get through so
    		// checkResourceGoingOffline can clear the resource's cache entry.
    		if (pres.getType() != Presence.Type.available
    				&& pres.getType() != Presence.Type.unavailable) {
    			return;
    		}
    		
            // Ignore presence coming from multi-user chat services.
            if (multiUserChatServiceNames != null && multiUserChatServiceNames.contains(StringUtils.parseServer(packet.getFrom())))
            {
                return;
            }
    		
    		// Senders without '@' (bare server or component addresses) are neither queried nor
    		// tracked.
    		if (packet.getFrom() != null && packet.getFrom().contains("@")) {
    			// this is a JID message and should be processed

    			EntityCapsExtension entityCaps = (EntityCapsExtension) packet.getExtension("http://jabber.org/protocol/caps");
	
    			if (isValidEntityCapsExtension(entityCaps)) {
    				//Here is the section that deal with the registered packet, which includes the entity caps extension.
    				//This is the entry method for dealing with the packet that id follows the existing entity caps standard.
    				performEntityCaps(pres, entityCaps); 
    			} else {
    				// An unavailable presence without caps also lands here, but performDiscoInfo
    				// returns early when the resource already has a node.
    				performDiscoInfo(JID.create(pres.getFrom()));
    			}
    			
    			// Runs after the caps handling, so an unavailable presence that carried caps still
    			// ends with the entry cleared and a null update sent.
    			checkResourceGoingOffline(pres);
    		}
        }
        catch(Throwable t) {
            // We need to catch all exceptions.
            logger.error("Error encountered while processing Entity Capabilities", t);
        }
	}

	/**
	 * Nicer than checking for nulls all the time
	 * 
	 * @param entityCaps
	 */
	private boolean isValidEntityCapsExtension(EntityCapsExtension entityCaps) {
		// All three attributes are required; a caps element missing any of them is treated as no
		// caps and falls back to disco info.
		return entityCaps != null
				&& entityCaps.getHash() != null
				&& entityCaps.getNode() != null
				&& entityCaps.getVersion() != null;
	}

	/**
	 * Remote party does not support Entity Capabilities, so fall back to
	 * discoinfo.
	 * 
	 * @param from
	 */
	protected void performDiscoInfo(JID from) {

		// A resource mapped to any node, including the failure marker set below, is not queried
		// again until going offline clears it.
		if (cache.getNodeForResource(from) != null) {
			//if the resource already has a node in our cache, do nothing
			return;
		}

		logger.debug("Remote resource : " + from
				+ " does not support XEP115, qurying with discoInfo.");

		DiscoverInfo disco = null;
		ServiceDiscoveryManager serviceDisco = ServiceDiscoveryManager
				.getInstanceFor(connection);
		try {
			// Blocks the calling packet thread until a reply or the timeout.
			disco = serviceDisco.discoverInfo(from.toString());
		} catch (XMPPException e) {
			logger.debug(from
					+ " does not support discoInfo. No entity caps are available.");
			// Records a marker node with empty types so the resource is not re-queried on every
			// presence. No callback is fired.
			cache.updateResource(from, "DoesNotSupportDiscoInfoOrXEP115",
					new HashSet<String>());
			return;
		}

		List<String> features = extractFeaturesFromDiscoInfo(disco);
		List<DiscoverInfo.Identity> idens = extractIdentitiesFromDiscoInfo(disco);
		Set<String> type = extractTypeFromIdentities(idens);
		// Keyed on the full JID plus a fixed marker, so each resource without caps gets its own
		// cache entry.
		String key = CacheManager.generateKey(from.toString(),
				"DoesNotSupportXEP115");

		Set<String> featureSet = new HashSet<String>(features);
		logger.debug("Received disco info entity capabilities response from: "
				+ from + ", features: " + featureSet + " adding to cache");
		cache.addToCache(key, featureSet);

		// The key is passed as the version, so the resource's node becomes this per-JID key.
		versionExistsInCache(from, featureSet, key, type);
	}

	/**
	 * Handles a presence carrying a valid entity capabilities extension.
	 * 
	 * @param packet
	 * @param entityCaps
	 */
	private void performEntityCaps(Presence packet,
			EntityCapsExtension entityCaps) {
		logger.debug("Received Entity Cap from: " + packet.getFrom() + ". "
				+ entityCaps.toXML());
		String key = CacheManager.generateKey(entityCaps.getNode(),
				entityCaps.getVersion());
		// A cache hit on node+version skips the network query entirely.
		Set<String> capabilities = cache.getCapabilitiesFromCache(key);

		//Let's judge if there is cached entity caps which the received entity caps can be found.
		if (capabilities != null) {

			// Types are read back for this JID and may be null if none were recorded.
			Set<String> types = cache.getTypeFromCache(JID.create(packet
					.getFrom()));
			versionExistsInCache(JID.create(packet.getFrom()), capabilities,
					key, types);
		} else {
			// in case of this resource does not have relative query
			versionDoesNotExistInCache(packet, entityCaps);
		}
	}

	/**
	 * Entity Capabilities does not exist in cache, need to query remote client.
	 * 
	 * @param packet
	 * @param entityCaps
	 */
	protected void versionDoesNotExistInCache(Presence packet,
			EntityCapsExtension entityCaps) {
		
		String key = CacheManager.generateKey(entityCaps.getNode(),
				entityCaps.getVersion());
		logger.debug("Entity Capabilities for: " + key
				+ " do not exist in cache already, querying remote party");

		//generate the possible disco query
		IQ discovery = new CapsDiscoveryQuery(JID.create(packet.getFrom()), key);
		// The collector is registered before sending so a fast reply is not missed.
		PacketCollector collector = connection.createPacketCollector(new PacketIDFilter(discovery.getPacketID()));

		connection.sendPacket(discovery);
		// Waits at most the reply timeout. cancel runs before any result check, so the collector
		// is released on every return path.
		IQ result = (IQ) collector.nextResult(SmackConfiguration
				.getPacketReplyTimeout());
		collector.cancel();
		
		//Verify if there is a remote machine reply for this query.
		if (result == null) {
			logger.warn("No response from the server for discoinfo: "
					+ discovery.toXML());
			return;
		} else if (result.getType() == IQ.Type.ERROR) {
			logger.warn("Warning: " + result.getError()
					+ " received from the server for discoinfo: "
					+ discovery.toXML());
			return;
		} else if (! (result instanceof DiscoverInfo)) {
			logger.warn("Warning: " + result.getError()
					+ " unexpected response: " + discovery.toXML());
			return;
		}

		//Extract the identities list and the features list from discoveryIQ
		DiscoverInfo disco = (DiscoverInfo) result;
		List<DiscoverInfo.Identity> idens = extractIdentitiesFromDiscoInfo(disco);
		List<String> features = extractFeaturesFromDiscoInfo(disco);

		//Compare the generated entityCaps version with the query one.
		String version = CacheManager.generateVersionHash(idens, features);
		Set<String> types = extractTypeFromIdentities(idens);			
		Set<String> featureSet = new HashSet<String>(features);
		
		if (version.equals(entityCaps.getVersion())) {
			logger.debug("Received entity capabilities for: "
					+ entityCaps.getVersion() + " adding to cache");
			// Stored under the node echoed in the reply.
			cache.addToCache(disco.getNode(), featureSet);
			versionExistsInCache(JID.create(packet.getFrom()), featureSet,
					disco.getNode(), types);
		} else {
			logger.error("Error encountered while receiving entity capabilities for : "
					+ entityCaps.getVersion() + " " + version);
		}
	}

	/**
	 * Entity Capabilities version already exists in cache. Update cache with
	 * new version and inform listeners of new caps.
	 * 
	 * @param from JID of remote resources to associate caps with
	 * @param capabilities set of String capabilities
	 * @param version Entity capabilities version (hash) this resource
	 * @param type resource type
	 */
	protected void versionExistsInCache(JID from, Set<String> capabilities,
			String version, Set<String> type) {
		// No cache write and no callback when the resource already maps to this key. Listeners
		// hear only of changes.
		if (version.equals(cache.getNodeForResource(from))) {
			logger.debug("No change in entity caps for " + from + ": "
					+ version);
			return;
		}
		logger.debug("Entity Caps " + version + " is in cache.");
		cache.updateResource(from, version, type);
		Set<EntityCaps> caps = EntityCaps
				.convertKnownNameSpacesToEntityCapsEnums(capabilities);
		callback.onCapsUpdated(from, caps);
	}

	/**
	 * If a presence packet is sent denoting going offline, remove resource
	 * associations in cache
	 * 
	 * @param packet
	 */
	private void checkResourceGoingOffline(Presence packet) {
		// Null node and types clear the mapping; the callback receives null caps to signal
		// removal.
		if (packet.getType() == Presence.Type.unavailable) {
			//if this resource go to offline, it might be removed from the resource list.
			String version = cache.getNodeForResource(JID.create(packet.getFrom()));
			if (version != null) {
				logger.debug("Resource: " + packet.getFrom()
						+ " is offline, removing from cache");
				cache.updateResource(JID.create(packet.getFrom()), null, null);
				callback.onCapsUpdated(JID.create(packet.getFrom()), null);
			}
		}
	}
	
	private List<String> extractFeaturesFromDiscoInfo(DiscoverInfo disco) {
		// get all the features. The Disco library does not provide an easy way,
		// so using regex to match based on an example from xmpp.org specs
		List<String> features = new ArrayList<String>();
		// Non-greedy group, one whitespace, double quotes only: <feature var="jabber:iq:version"/>
		// yields jabber:iq:version. Single-quoted or reordered attributes are not matched.
		Pattern p = Pattern.compile("<feature\\svar=\"(.+?)\"");
		Matcher m = p.matcher(disco.toXML());
		while (m.find()) {
			features.add(m.group(1));
		}

		return features;
	}

	private List<DiscoverInfo.Identity> extractIdentitiesFromDiscoInfo(DiscoverInfo disco) {
        Iterator<DiscoverInfo.Identity> idenIter = disco.getIdentities();
        List<DiscoverInfo.Identity> idens = new ArrayList<DiscoverInfo.Identity>();
        while (idenIter.hasNext()) {
            idens.add(idenIter.next());
        }		
        return idens;
	}
	
	private Set<String> extractTypeFromIdentities(List<DiscoverInfo.Identity> idens) {
		// No identities gives null, not an empty set.
		if (idens == null || idens.size() == 0)
			return null;
		Set<String> types = new HashSet<String>(4);
		for (Iterator<DiscoverInfo.Identity> iter = idens.iterator(); iter
				.hasNext();) {
			DiscoverInfo.Identity i = iter.next();
			// Null identities are skipped and duplicate types collapse.
			if (i != null)
				types.add(i.getType());
		}
		return types;
	}
}
