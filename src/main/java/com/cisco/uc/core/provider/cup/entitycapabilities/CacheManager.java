package com.cisco.uc.core.provider.cup.entitycapabilities;

import com.cisco.uc.core.provider.cup.addressutils.JID;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.util.Base64;
import org.jivesoftware.smackx.packet.DiscoverInfo;

/**
 * @brief This class is responsible for the entity caps registry.
 * It handles the logic for checking, deciding and persisting
 * the entity caps information to different types
 * as well as generating the appropriate hashed version strings
 *
 */
public class CacheManager {
    /**
     * SHA-1 serves both for MessageDigest and, lowercased by getHashAlg, as the advertised hash
     * name "sha-1".
     */
    private final static Log logger = LogFactory.getLog("CUPProvider");
    private final static String hashAlg = "SHA-1";

    /**
     * Keys are "node#version" strings from generateKey; values are the feature sets stored under
     * them.
     */
    private Map<String, Set<String> > nodeToCapabilities =  new ConcurrentHashMap<String, Set<String>>();
    /**
     * ConcurrentHashMap rejects null keys and values, so every caller must avoid putting or
     * getting null here.
     */
    private Map<JID, String > resourceToNode =  new ConcurrentHashMap<JID, String>();
    private Map<JID, Set<String> > resourceToType =  new ConcurrentHashMap<JID, Set<String>>();
    /**
     * Holds the full "node#version" key, while localCurrentVersion holds only the hash part.
     */
    private String localCurrentNodeVersion;
    private String localCurrentVersion;

    /**
     * @brief Updates the local (jid -> node) and (jid -> type) mapping
     *
     * @param [in] resource
     * @param [in] node
     * @param [in] types
     */
    public synchronized void updateResource(JID resource, String node, Set<String> types) {
        logger.debug("Updating resource: " + resource + " " + node + " : " + types);
        if (resource == null) {
            logger.error("Invalid argument: resource == null");
            return;
        }

        if (node != null) {
            resourceToNode.put(resource, node);
        } else {
            resourceToNode.remove(resource);
        }

        if (types != null) {
            resourceToType.put(resource, types);
        } else {
            resourceToType.remove(resource);
        }
    }


    /**
     * @brief Retrieves a node from local cache using a resource
     *
     * @param [in] resource
     *
     * @return node string if present, else null
     */
    public synchronized String getNodeForResource(JID resource) {
        // The resource must not be null, because ConcurrentHashMap.get throws NullPointerException
        // for a null key.
        return resourceToNode.get(resource);
    }


    /**
     * @brief Retrieves the type for a resource from cache
     *
     * @param [in] resource A string of the format: user@host (or user@host/resource)
     * @return The types, or null if it couldn't be found.
     */
    public synchronized Set<String> getTypeFromCache(JID resource) {
        // This guard is needed because ConcurrentHashMap.get would throw on a null key.
        if (resource == null) {
            return null;
        }

        return resourceToType.get(resource);
    }


    /**
     * @brief Adds a node -> caps entry to the registry
     *
     * @param [in] node
     * @param [in] caps
     */
    public synchronized void addToCache(String node, Set<String> caps) {
        logger.debug("Adding to cache: " + node + " " + caps);
        // Neither node nor caps may be null. The set is stored as given, and an existing entry for
        // the node is replaced.
        nodeToCapabilities.put(node, caps);
    }


    /**
     * @brief Gets the caps based on the node.
     * This could be a local node (using getLocalCurrentNodeVersion)
     * or remote node (using getNodeForResource)
     *
     * @param [in] node
     * @return A set of caps
     */
    public synchronized Set<String> getCapabilitiesFromCache(String node) {
        // This guard is needed because ConcurrentHashMap.get would throw on a null key.
        if (node == null) {
            return null;
        }

        return nodeToCapabilities.get(node);
    }

    /**
     * @brief Does the actual hashing of the version string
     *
     * @param [in] input The byte array of the string should be fed to this method
     * @return The Base64 encoded hash, or null if the algorithm is unavailable
     */
    private static String doHashing(byte[] input) {
        // Stays null if SHA-1 is unavailable, so callers must accept a null version.
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance(hashAlg);

            // A SHA-1 digest is 20 bytes, so the Base64 text is always 28 characters ending in a
            // single '='.
            result = Base64.encodeBytes(md.digest(input));
            logger.debug("Hashed output: " + result);
        } catch (NoSuchAlgorithmException e) {
            logger.error("Unable to perform hasing, missing " + hashAlg, e);
        }

        return result;
    }


    /**
     * @brief This method generates a version string based on the passed in features and identities.
     *
     * @param identities
     * @param features
     * @return Returns a hashed string or null (if there was some error in hashing)
     */
    public static String generateVersionHash(List<DiscoverInfo.Identity> identities, List<String> features) {
        // Features are sorted before hashing, so their order does not change the hash. Identity
        // order does change it.
        String version = generateVersionString(identities, features);
        return doHashing(version.getBytes());
    }


    /**
     * @brief This code generates the hash string, it does not perform the actual
     * hashing
     *
     * @param identities
     * @param capabilities
     * @return A human-readable "version string", you need to hash it for correct operation
     */
    protected static String generateVersionString(List<DiscoverInfo.Identity> identities, List<String> capabilities) {
        // Each identity adds "category/type//name<" and each sorted feature adds "feature<". For
        // example, identity client/pc named N with features [b, a] gives "client/pc//N<a<b<". Null
        // parts become empty, and empty lists give "".
        StringBuffer sb = new StringBuffer();
        for (DiscoverInfo.Identity iden : identities) {
            sb.append(iden.getCategory() == null ? "" : iden.getCategory()).append("/");
            sb.append(iden.getType() == null ? "" : iden.getType()).append("//");
            sb.append(iden.getName() == null ? "" : iden.getName()).append("<");
        }

        createFeatureString(sb, capabilities);
        logger.debug("Generating entity caps version string: " + sb.toString());

        return sb.toString();
    }

    private static void createFeatureString(StringBuffer sb, List<String> capabilities) {
        // Sorting mutates the caller's list in place. The lock only excludes other code that also
        // synchronizes on this list object.
        synchronized (capabilities) {
            Collections.sort(capabilities);
            for (String c : capabilities) {
                sb.append(c).append("<");
            }
        }
    }

    /**
     * @brief Clears all internal caches of entity information
     */
    public synchronized void clearCache() {
        logger.debug("Clearing Entity Caps Cache");
        nodeToCapabilities.clear();
        resourceToNode.clear();
        resourceToType.clear();

        // localCurrentVersion is not reset here, so createLocalEntityCapsExtension still returns
        // the last hash after a clear.
        localCurrentNodeVersion = null;
    }

    /**
     * @brief Stores "our" node's current version
     *
     * @param localCurrentCaps
     */
    public synchronized void setLocalCurrentNodeVersion(String localCurrentCaps) {
        this.localCurrentNodeVersion = localCurrentCaps;
    }

    /**
     * @brief Retrieves "our" node's current version
     *
     * @return Returns a hash string
     */
    public synchronized String getLocalCurrentNodeVersion() {
        return localCurrentNodeVersion;
    }

    /**
     * @brief Retrieves the currently used hashing algorithm
     *
     * @return Hashing algorithm, lowercase
     */
    public String getHashAlg() {
        return hashAlg.toLowerCase();
    }

    /**
     * This method returns the key a node has within the registry, essentially
     * it is the lookup for a node -> caps query.
     *
     * @param node identity name
     * @param version of the specified node
     *
     * @return String used by the hashmap
     */
    public static String generateKey(String node, String version) {
        // No escaping is done. For example, node "n" and version "v" give the key "n#v".
        return node + "#" + version;
    }

    /**
     * @brief Stores "our" version (hash value)
     *
     * @param localCurrentVersion
     */
    public synchronized void setLocalCurrentVersion(String localCurrentVersion) {
        this.localCurrentVersion = localCurrentVersion;
    }

    /**
     * @brief Retrieves "our" version (hash value)
     *
     * @return The local version hash
     */
    public synchronized String getLocalCurrentVersion() {
        return localCurrentVersion;
    }

}
