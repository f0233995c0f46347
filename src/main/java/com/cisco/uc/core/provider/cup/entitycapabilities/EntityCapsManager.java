package com.cisco.uc.core.provider.cup.entitycapabilities;

import com.cisco.uc.core.provider.cup.addressutils.JID;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smackx.NodeInformationProvider;
import org.jivesoftware.smackx.ServiceDiscoveryManager;
import org.jivesoftware.smackx.packet.DiscoverInfo;
import org.jivesoftware.smackx.packet.DiscoverItems;

/**
 * Also answers disco#info for the local node through getNodeIdentities, getNodeFeatures and
 * getNodeItems. serviceDisco must be set before any feature method runs.
 */
public abstract class EntityCapsManager implements NodeInformationProvider {

    /**
     * Registered by setDefaultCapabilities. Each entry becomes part of the local version hash, so
     * editing this list changes the advertised version.
     */
    protected final static String[] defaultCSFCaps = new String[]{ "jabber:client",
        "http://jabber.org/protocol/muc",
        "http://jabber.org/protocol/muc#user",
        "http://jabber.org/protocol/muc#owner",
        "http://jabber.org/protocol/xhtml-im",
        "http://jabber.org/protocol/disco#items",
        "http://jabber.org/protocol/disco#info",
        "http://jabber.org/protocol/pubsub#subscribe",
        "http://jabber.org/protocol/caps",
        "http://jabber.org/protocol/shim",
        "http://jabber.org/protocol/chatstates",
        "urn:ietf:params:xml:ns:pidf",
        "http://webex.com/connect/customstatus",
        "urn:xmpp:time",
        "http://www.jabber.com/protocol/muc#history",
        "jabber:x:delay",
        "jabber:iq:privacy",
    };

    /**
     * This is used both as the identity name and as the caps node in keys and extensions. Changing
     * it changes every local key and hash.
     */
    protected final static String identityName = "http://cisco.com/uc/cucsf";
    protected final static String identityType = "pc";
    protected final static String identityCategory = "client";

    protected EntityCapsPacketListener entityCapsListener;
    protected ServiceDiscoveryManager serviceDisco;

    /**
     *
     * @param connection (connection)
     * @param multiUserChatServiceNames (Current list of multi user chat services enabled by the user)
     */
    public abstract void registerWithConnection(XMPPConnection connection, List<String> multiUserChatServiceNames);

    /**
     * @return The identity name of the local endpoint
     */
    public String getIdentityName() {
        return identityName;
    }

    /**
     * @return The type of the local endpoint
     */
    public String getIdentityType() {
        return identityType;
    }

    /**
     * @return The category of the local endpoint
     */
    public String getIdentityCategory() {
        return identityCategory;
    }

    /**
     * @brief (Re)generates and updates the local entity caps version
     */
    protected abstract void updateLocalEntityCapsVersion();

    /**
     * @brief Retrieves the available features on the local endpoint
     *
     * @return A list of features on the local endpoint
     */
    public abstract List<String> getNodeFeatures();

    /**
     * @brief This method would generate a human-readable version string for the current local endpoint
     * The implementation would then go ahead to hash the version string, for example
     * using SHA1 algorithm.
     *
     * @param features the list of features on the local machine according to the Disco#Info and Entity Capabilities combination
     *
     * @return the generated version string hashed using SHA1
     */
    public abstract String generateVersionHash(List<String> features);

    /**
     * @brief This method publishes the local endpoint caps to entities which we have subscribed to.
     * It does this by storing the entity caps information contained within the extension
     * on a presence packet and then posting it to the subscriber
     */
    public abstract void publishLocalCapsToSubscribers();

    /**
     *
     * @return The local caps extension
     */
    public abstract EntityCapsExtension createLocalEntityCapsExtension();

    /**
     *
     * @brief Creates an entity caps extension based on the given version number
     *
     * @param ver version hash
     * @return The caps extension or null if the ver parameter is null
     */
    public abstract EntityCapsExtension createCustomEntityCapsExtension(String ver);

    /**
     * @brief Clears relevant caches
     */
    public abstract void clear();

    /**
     *
     * For a given endpoint this method attempts to retrieve its type, it takes into account
     * the possibility that the endpoint may or may not exist within the cache. If it
     * does not exist in the cache an appropriate request may be sent to the
     * endpoint to request its capabilities.
     *
     * @param resource The resource in the format: user@host/resource to retrieve the type for
     * @param checkInLocalCacheOnly If true, only check to see if the node is in local cache.
     * @return The type of the resource.
     */
    public abstract Set<String> getTypeForResource(JID resource, boolean checkInLocalCacheOnly);

    /**
     * Builds a new list on every call with a single identity: category "client", type "pc" and
     * this name. It contributes "client/pc//" plus the name plus "<" to the version string.
     */
    protected List<DiscoverInfo.Identity> getLocalIdentities() {
        DiscoverInfo.Identity iden = new DiscoverInfo.Identity(getIdentityCategory(), getIdentityName());
        iden.setType(getIdentityType());
        List<DiscoverInfo.Identity> idenList = new ArrayList<DiscoverInfo.Identity>();
        idenList.add(iden);

        return idenList;
    }

    /**
     *
     * @return A list of identities on the local node.
     */
    public List<DiscoverInfo.Identity> getNodeIdentities() {
        return getLocalIdentities();
    }

    /**
     *
     * @return A list of items on the node, always null.
     */
    public List<DiscoverItems.Item> getNodeItems() {
        // Null signals that the local node publishes no disco items.
        return null;
    }

    /**
     * @brief Adds a capability to the local XMPP endpoint
     *        i.e: http://webex.com/connect/customstatus
     *             http://cisco.com/extension/api
     *
     * @param cap The capability to add to the local endpoint
     */
    public void addCapability(String cap) {
        // Only a real change regenerates the version, so adding an existing feature does not
        // trigger a rehash or a callback.
        if (!serviceDisco.includesFeature(cap)) {
            serviceDisco.addFeature(cap);
            updateLocalEntityCapsVersion();
        }
    }

    /**
     * @brief Removes a specified capability from the local endpoint
     *
     * @param cap The capability to remove from the local endpoint
     */
    public void removeCapability(String cap) {
        // Only a real removal regenerates the version and notifies the callback.
        if (serviceDisco.includesFeature(cap)) {
            serviceDisco.removeFeature(cap);
            updateLocalEntityCapsVersion();
        }
    }

    /**
     * @brief Registers the default entity caps features
     */
    protected void setDefaultCapabilities() {
        // All defaults are added first and then hashed once, rather than triggering one
        // regeneration per feature.
        for (String cap : defaultCSFCaps) {
            if (!serviceDisco.includesFeature(cap)) {
                serviceDisco.addFeature(cap);
            }
        }

        updateLocalEntityCapsVersion();
    }

    /**
     *
     * @brief Registers a node information provider for the given disco#info node
     *
     * @param node The disco#info node to retrieve information from
     * @param listener Set this to "this" most of the time.
     */
    public void setNodeInformationProvider(String node, NodeInformationProvider listener) {
        // Requires serviceDisco, which is set by registerWithConnection or
        // setServiceDiscoveryManager.
        serviceDisco.setNodeInformationProvider(node, listener);
    }

    /**
     * returns true if this caps node represents an endpoint that is mobile or handheld
     * per the client type spec.
     */
    public static boolean checkMobileOrHandHeld(Set<String> types) {
        // Null types give false. Only "handheld" or "phone" count as mobile.
        if (types == null) {
            return false;
        }
        else if (types.contains("handheld") || types.contains("phone")) {
            return true;
        }

        return false;
    }

    /**
     * @return caps specific EntityCapsPacketListener implementation
     */
    public EntityCapsPacketListener getEntityCapsListener() {
        return this.entityCapsListener;
    }
}
