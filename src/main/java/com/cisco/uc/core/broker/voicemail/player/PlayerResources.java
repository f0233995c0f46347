package com.cisco.uc.core.broker.voicemail.player;

import com.cisco.uc.core.provider.common.voicemail.config.VoicemailConfiguration;
import com.cisco.uc.core.provider.voicemail.imap.PartDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * Copies the voicemail beep WAV from the classpath into the player resources directory on first
 * use. Its PartDescriptor's status code reports the outcome: 0 cached, -3 resource missing or
 * output file not openable, -4 target path blocked, -1 other open or copy failure.
 */
public class PlayerResources {
    private static final Logger _LOG = Logger.getLogger(PlayerResources.class.getSimpleName());

    
    
    public static final String VOICEMAIL_PLAYER_RESOURCES_DIRNAME = 
            VoicemailConfiguration.VOICEMAIL_DIRNAME + File.separator +
            "player";
    public static final String VOICEMAIL_PLAYER_BEEP_FILE = "VoicemailBeep.wav";

    private static PartDescriptor _voiceMailBeep;
    /**
     * Synchronized on the class, so concurrent callers never copy the beep twice. Initialisation
     * runs again whenever the descriptor exists but is not cached, so a failed attempt is retried
     * on the next call. Callers still get the descriptor when caching failed and must check it
     * themselves.
     */
    public static synchronized PartDescriptor getVoiceMailBeepPartDescriptor() {
        if (_voiceMailBeep == null) {
            // Not initialized
            PlayerResources.initVoiceMailBeep();
        } else {
            if (!_voiceMailBeep.isCached()) {
                // Not cached correctly
                PlayerResources.initVoiceMailBeep();
            }
        }

        // So far, so good
        return _voiceMailBeep;
    }

    // Note: Voicemail Beep has to be in the resources directory of the package JAR or EAR
    private static void initVoiceMailBeep() {
        // Make sure the directory exists
        initPlayerResourcesLocation();
        
        String vmBeepFullFilename = VOICEMAIL_PLAYER_RESOURCES_DIRNAME + File.separatorChar + VOICEMAIL_PLAYER_BEEP_FILE; 
        // The descriptor is created once and reused across retries; only its status code changes.
        if (_voiceMailBeep == null) {
            _voiceMailBeep = new PartDescriptor (VOICEMAIL_PLAYER_BEEP_FILE);
            _voiceMailBeep.setFilename(vmBeepFullFilename);
        }
        
        
        if (!_voiceMailBeep.needDownload()) {
            // Look no further
            _LOG.debug("VM Beep File already cached: " + _voiceMailBeep.getFilename());
            _voiceMailBeep.setStatusCode(0);
            return;
        }

        // Need to download
        // Check to see if there is something in the way
        File beepFile = new File(vmBeepFullFilename);
        // A non-empty file at the target while a download is still needed is left in place and
        // reported as -4 rather than overwritten.
        if (beepFile.exists() && beepFile.length() > 0L) {
            // The place we need to write is blocked by something in the way...
            _LOG.error("VM Beep file already exists and contains data in cache: " + vmBeepFullFilename);
            _voiceMailBeep.setStatusCode(-4);
            return; 
        }

        // OK, read the file from the resources directory of the .JAR file
        String beepResource = VOICEMAIL_PLAYER_BEEP_FILE;
        InputStream beepStream = findResourceAsStream(beepResource);
        if (beepStream == null) {
            _voiceMailBeep.setStatusCode(-3);
            _LOG.error("- out - Can't find resources in distribution: " + beepResource);
            return;
        }
        
        FileOutputStream beepFOS = null;
        boolean error = false;
        try {
            // Cache the beep
            beepFOS = new FileOutputStream(beepFile);
        } catch (Exception ex) {
            if (ex instanceof FileNotFoundException) {
                _voiceMailBeep.setStatusCode(-3);
            } else {
                _voiceMailBeep.setStatusCode(-1);
            }
            _LOG.error("- out - Exception opening File for output: " + ex, ex);
            // This path returns before the try/finally below, so the resource stream must be
            // closed here.
            try { beepStream.close(); } catch (Exception exIgnored) {
                _LOG.warn("- out - Exception closing resource stream: " + exIgnored, exIgnored);
            }
            return;
        }

        try {
            byte[] workArray = new byte[4096];
            int read = -1;
            int retryCount = 15; 
            // Zero-length reads count down the retries and any successful write resets the count
            // to 15, so 15 empty reads in a row abort the copy. A read of -1 ends the copy
            // normally.
            while (((read = beepStream.read(workArray)) >= 0) && (retryCount > 0)) {
                if (read <= 0) {
                    // Hmm, nothing to write
                    retryCount--;
                    continue;
                }
                beepFOS.write(workArray, 0, read);
                retryCount = 15;
            }
            
            // Too many empty reads in a row
            if (retryCount <= 0) {
                // Routed to the generic catch, which sets error so the partial file is deleted.
                throw new Exception("Failed to read data from beep resource, all reties expired");
            }
        } catch (IOException ioEx) {
            _LOG.error("- out - IOException writing File for output: " + ioEx, ioEx);
            error = true;
        } catch (Exception ex) {
            _LOG.error("- out - Exception opening File for output: " + ex, ex);
            error = true;
        } finally {
            try { beepStream.close(); } catch (Exception exIgnored) {
                _LOG.warn("- out - Exception closing resource stream: " + exIgnored, exIgnored);
            }
            try { beepFOS.close(); } catch (Exception exIgnored) {
                _LOG.warn("- out - Exception closing cache stream: " + exIgnored, exIgnored);
            }
            
            // Deleting the partial file keeps the next call from finding a non-empty file and
            // stopping at -4.
            if (error) {
                // Undo the damage caused by our write operations
                beepFile.delete();
                _voiceMailBeep.setStatusCode(-1);
            } else {
                _voiceMailBeep.setStatusCode(0);
            }
        }
                
    }
    
    private static void initPlayerResourcesLocation() {
        String playerDirName = VOICEMAIL_PLAYER_RESOURCES_DIRNAME;
        File playerDir = new File(playerDirName);
        if (!playerDir.exists()) {
            // The mkdirs result is not checked. If it fails, opening the output stream later fails
            // with FileNotFoundException and status -3.
            playerDir.mkdirs();
        }
    }
    
    private static InputStream findResourceAsStream(String resource) {
        if ((resource == null) || (resource.trim().length() == 0)) {
            _LOG.error("- out - Missing Required argument[resource]: " + resource);
            return (null);
        }

        String resStr = resource;
        // A "file:" prefix is only stripped; the rest is still looked up on the classpath, not the
        // filesystem.
        if (resource.startsWith("file:")) {
            resStr = resource.substring("file:".length());
            if (resStr != null) {
                resStr = resStr.trim();
            }

            if ((resStr == null) || (resStr.length() == 0)) {
                _LOG.error("- out - Resource path is empty Required argument[resource]: " + resource + ", Path: " + resStr);
                return (null);
            }
        }

        // OK, Check to see if we have the resource
        InputStream resIS = PlayerResources.class.getResourceAsStream(resStr);
        if (resIS == null) {
            resIS = PlayerResources.class.getClassLoader().getResourceAsStream(resStr);
            if (resIS == null) {
                resIS = ClassLoader.getSystemResourceAsStream(resStr);
            }
        }
        
        if (resIS == null) {
            _LOG.warn("- out - NOT Found - Resource: " + resource + ", Lookup: " + resStr);
        } else {
            _LOG.info("- out - Found - Resource: " + resource + ", Lookup: " + resStr);
        }

        return (resIS);
    }
}
