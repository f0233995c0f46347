package com.cisco.uc.core.broker.contact;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.provider.common.ldap.ImageEncodingUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class will perform the caching of contact's photo images. <br>
 * It will download their image and store locally. <br>
 * It will then circumvent needing to download the photo again to display <br>
 * it on the screens.
 *
 */
public class ContactPhotoCacheManager {

    private static final Logger LOGGER = Logger.getLogger("ContactService");

    /**
     * Built once when the class loads and never reassigned. Photos saved later by cachePhoto are
     * not in this map, and it may be null.
     */
    private static Map<String, String> cachedPhotos = getLocallyCachedContactPhotos();

    /**
     * Cache the contact photo image locally.
     * 
     * @param contact The contact whose photo will be cached.
     */
    public static void cachePhoto(ContactDataCore contact) {

        File photo = null;

        // Throwable is caught so a failed download or path lookup never escapes. The contact then
        // keeps the photo URI it already had.
        try {

            // On success the contact's photo URI becomes the local file's canonical path. A null
            // file leaves it unchanged.
            photo = ImageEncodingUtils.downloadImageViaHTTP(contact.getPhotoUri(), contact.getUriSchemeSpecificPart());
            if (photo != null) {
                contact.setPhotoUri(photo.getCanonicalPath());
            }

        } catch (Throwable t) {
            LOGGER.error("There was an error caching the contact photo: " + contact.getPhotoUri(), t);
        }

    }

    /**
     * Find any previously cached photos.<br>
     * Use the file name without its extension as the key.<br>
     * Use the file path to the photo as the entry.<br>
     * 
     * @return the map of locally cached photos, or null if the photo directory is missing or holds no files.
     */
    private static Map<String, String> getLocallyCachedContactPhotos() {
        LOGGER.debug("Detecting locally cached contact photos.");
        File photoDir = new File(FileUtilities.cscPhotoConfigDirectory);
        // Returns null rather than an empty map. Both check methods treat null and empty alike.
        if (!photoDir.exists()) {
            LOGGER.debug("Photo cache directory not found.");
            return null;
        }
        File[] files = photoDir.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if (files == null || files.length <= 0) {
            LOGGER.debug("No cached photos detected.");
            return null;
        }

        Map<String, String> fileMap = new HashMap<String, String>();
        for (File file : files) {
            // Errors are caught per file, so one bad entry does not stop the scan.
            try {
                int index = file.getName().lastIndexOf('.');
                // check that there is a '.' within the file name.
                // It must not be at the start or the end of the file name.
                if (index <= 0 || index > file.getName().length() - 2) {
                    LOGGER.warn("No file extension, invalid image: " + file.getName());
                } else {
                    // Example: "abc.jpg" has its last dot at 3 and gives key "abc". Only the last
                    // dot splits, so "a.b.jpg" gives "a.b".
                    String key = file.getName().substring(0, index);
                    // Files sharing a base name, such as a.jpg and a.png, map to one key. The
                    // later one replaces the earlier, and listFiles order is unspecified.
                    fileMap.put(key, file.getCanonicalPath());
                }
            } catch (Throwable t) {
                LOGGER.error("There was an error processing photo: " + file, t);
            }

        }
        return fileMap;
    }

    /**
     * Check for locally cached photo and link them to this contact.
     * 
     * @param contacts The set of contacts to perform the check for.
     */
    public static void checkForCachedPhotos(Set<ContactDataCore> contacts) {
        LOGGER.debug("Checking for locally cached contact photos.");
        if (contacts == null || contacts.isEmpty()) {
            LOGGER.warn("Invalid input: " + contacts);
            return;
        }
        if (cachedPhotos == null || cachedPhotos.isEmpty()) {
            LOGGER.warn("No Cached contact photos found.");
            return;
        }
        for (ContactDataCore con : contacts) {
            checkForCachedPhoto(con);

        }
    }

    /**
     * Check for a locally cached photo and link it to this contact.
     * 
     * @param con The contact to find photo for.
     * @return True if a photo was identified for the contact.
     */
    public static boolean checkForCachedPhoto(ContactDataCore con) {
        if (con == null) {
            LOGGER.warn("Null input");
            return false;
        }
        if (cachedPhotos == null || cachedPhotos.isEmpty()) {
            LOGGER.warn("No Cached contact photos found.");
            return false;
        }
        // The key is the escaped scheme-specific part of the contact's URI. It must equal a cached
        // file's name without its extension to match.
        String uri = FileUtilities.escapeFileName(con.getUriSchemeSpecificPart());
        if (uri != null && cachedPhotos.containsKey(uri)) {
            con.setPhotoUri(cachedPhotos.get(uri));
            return true;
        }
        return false;
    }

}
