package com.cisco.uc.core.provider.cup.entitycapabilities;

import com.cisco.uc.core.common.presence.EntityCaps;
import com.cisco.uc.core.provider.cup.addressutils.JID;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.ServiceDiscoveryManager;

/**
 * @brief This class handles the entity caps registry.
 * It handles the logic for checking, deciding and persisting caps information from:
 * - Entity Caps extensions on received Presence packets.
 * - Disco#Info packets when the endpoint does not include presence extensions
 *
 * It also stores its node/hash version
 *
 *
 */
public class EntityCapsManagerImpl extends EntityCapsManager {
    private final Log logger = LogFactory.getLog("CUPProvider");
    private CacheManager cache;
    private XMPPConnection connection;
    private CapsUpdateListener callback;

    /**
     * @brief Constructor.
     *
     */
    public EntityCapsManagerImpl(CapsUpdateListener callback) {
        logger.debug("Instanciating EntityCapsManager");
        this.callback = callback;
        cache = new CacheManager();
    }

    /**
     * Registers a CAPS presence packet listener. The listener is used to capture presence packets and
     * retrieve the entity caps features for other jids.
     */
    @Override
    public void registerWithConnection(XMPPConnection connection, List<String> multiUserChatServiceNames) {
        // connection and serviceDisco must be set before setDefaultCapabilities, because it
        // regenerates the version using both. entityCapsListener is still null during that call.
        this.connection = connection;
        serviceDisco = ServiceDiscoveryManager.getInstanceFor(this.connection);
        this.setDefaultCapabilities();
        entityCapsListener = new EntityCapsPacketListener(cache, this.connection, this.callback, multiUserChatServiceNames) ;
        PacketFilter entityCapsFilter = new PacketTypeFilter(Presence.class);
        // Only Presence packets reach the caps listener.
        this.connection.addPacketListener(entityCapsListener, entityCapsFilter);
    }

    /**
     * @see EntityCapsManager#updateLocalEntityCapsVersion()
     */
    @Override
    protected void updateLocalEntityCapsVersion() {
        // Unregisters the previous "node#version" so that only the current version is answered.
        // Its cache entry stays in place.
        if (cache.getLocalCurrentNodeVersion() != null) {
            serviceDisco.removeNodeInformationProvider(cache.getLocalCurrentNodeVersion());
        }

        List<String> features = getNodeFeatures();
        String localVer = generateVersionHash(features);// generate the local version based on supported features.

        // For example, the key is identityName + "#" + the 28-character hash.
        String localKey = CacheManager.generateKey(getIdentityName(), localVer);
        HashSet<String> featureSet = new HashSet<String>(features);
        cache.addToCache(localKey, featureSet);
        // The key is kept so the next update can unregister it. The bare hash is kept for
        // createLocalEntityCapsExtension.
        cache.setLocalCurrentNodeVersion(localKey);
        cache.setLocalCurrentVersion(localVer);
        setNodeInformationProvider(localKey, this);
        callback.onCapsUpdated(JID.create(connection.getUser()), EntityCaps.convertKnownNameSpacesToEntityCapsEnums(featureSet));
    }

    /**
     * @see EntityCapsManager#generateVersionHash(List)
     */
    @Override
    public String generateVersionHash(List<String> features) {
        return CacheManager.generateVersionHash(getLocalIdentities(), features);
    }

    /**
     * @see EntityCapsManager#publishLocalCapsToSubscribers()
     */
    @Override
    public void publishLocalCapsToSubscribers() {
        Presence pres = new Presence(Presence.Type.available);
        // Priority 10 is sent on every caps publish.
        pres.setPriority(10);
        pres.addExtension(this.createLocalEntityCapsExtension());
        this.connection.sendPacket(pres);
    }

    /**
     * @see EntityCapsManager#createCustomEntityCapsExtension(String)
     */
    @Override
    public EntityCapsExtension createCustomEntityCapsExtension(String ver) {
        if (ver != null) {
            return new EntityCapsExtension(getIdentityName(), ver, cache.getHashAlg());
        }
        return null;
    }

    /**
     * @see EntityCapsManager#createLocalEntityCapsExtension()
     */
    @Override
    public EntityCapsExtension createLocalEntityCapsExtension() {
        String ver = cache.getLocalCurrentVersion();
        return createCustomEntityCapsExtension(ver);
    }

    /**
     * @see EntityCapsManager#clear()
     */
    @Override
    public void clear() {
        cache.clearCache();
    }

    /**
     * @see EntityCapsManager#getTypeForResource(JID, boolean)
     */
    @Override
    public Set<String> getTypeForResource(JID resource, boolean checkInLocalCacheOnly) {
        // A cached type is returned without any network request.
        Set<String> types = cache.getTypeFromCache(resource);

        if (types != null) {
            return types;
        }

        // An empty set, not null, tells the caller that the type is unknown and no lookup was
        // made.
        if (checkInLocalCacheOnly) {
            // If we get here, a request to the node was not performed. It's okay
            // to return an empty hashset, because this simply means we don't
            // know what type the node it.
            return new HashSet<String>();
        }

        // Requires registerWithConnection to have created entityCapsListener. The re-read may
        // still be null if no type was stored for the resource.
        entityCapsListener.performDiscoInfo(resource);
        return cache.getTypeFromCache(resource);
    }

    /**
     * Retrieve the available features supported on this local node. When requested, the this provider will
     * create the features to return according to the capabilities available on this client.
     * @see org.jivesoftware.smackx.NodeInformationProvider#getNodeFeatures()
     */
    @Override
    public List<String> getNodeFeatures() {
        // The HashSet removes duplicate features. The list order is unspecified, which does not
        // affect the hash because features are sorted before hashing.
        HashSet<String> featureSet = new HashSet<String>();
        Iterator<String> featureIter = serviceDisco.getFeatures();
        while (featureIter.hasNext()) {
            featureSet.add(featureIter.next());
        }

        return new ArrayList<String>(featureSet);
    }

    /**
     * @see EntityCapsManager#getEntityCapsListener()
     */
    @Override
    public EntityCapsPacketListener getEntityCapsListener() {
        return entityCapsListener;
    }

    protected CacheManager getCache() {
        return cache;
    }

    /**
     * Allows serviceDisco to be set without calling registerWithConnection.
     */
    protected void setServiceDiscoveryManager(ServiceDiscoveryManager serviceDisco) {
        this.serviceDisco = serviceDisco;
    }

}
