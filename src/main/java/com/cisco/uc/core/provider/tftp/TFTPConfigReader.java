package com.cisco.uc.core.provider.tftp;

import com.cisco.uc.core.common.tftp.TFTPMode;
import com.cisco.uc.core.provider.common.phone.TFTPServerStatus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.tftp.TFTP;
import org.apache.commons.net.tftp.TFTPClient;

/**
 * This file handles the IO for TFTP
 * 
 */
public class TFTPConfigReader {

    /**
     * Logging
     */
    private static Log log = LogFactory.getLog("ConfigService");

    private List<TFTPConfigListener> listenerList =
        new ArrayList<TFTPConfigListener>();

    /**
     * The Java literal is "CUPC" followed by a single backslash.
     */
    private static final String DIAL_RULES_TARGET_DIR_TO_REMOVE = "CUPC\\";

    /**
     * This prefix is matched against the exception message to detect a not-found reply. In TFTP,
     * error code 1 means file not found.
     */
    private static final String FILE_NOT_FOUND_ERROR = "Error code 1 ";

    /** The TFTP client. */
    private TFTPClient tftpClient = new TFTPClient();

    /**
     * Retrieve a config file over TFTP.
     * 
     * @param tftpHost
     *            the tftp host
     * @param tftpFilename
     *            the tftp filename
     * @param localPath
     *            the local path
     * @param timer
     *            the timer
     * @param maxAttempts
     *            the max attempts
     * @param lastServerToBeAttempted
     *            true if this is the last server to be attempted. If this flag
     *            is set that means if there is a failure then fall back to the
     *            local retreived config file if one exists.
     * 
     * @return true if successful, false if an unrecoverable error occurred
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    public final boolean getConfigFile(TFTPMode tftpMode, String tftpHost,
        File localPath, String tftpFilename, int timer, int maxAttempts,
        boolean lastServerToBeAttempted) throws IOException {

        if (log.isDebugEnabled()) {
            log.debug("TftpFilename " + tftpFilename + " TFTP Host "
                + tftpHost);
        }

        String backupFilename = new String();
        // replace removes every occurrence, not just a leading one. For example, "CUPC\abc.xml" is
        // requested from the server as given but stored locally as "abc.xml".
        if (tftpFilename.contains(DIAL_RULES_TARGET_DIR_TO_REMOVE)) {
            backupFilename =
                tftpFilename.replace(DIAL_RULES_TARGET_DIR_TO_REMOVE, "");
        }
        else {
            backupFilename = tftpFilename;
        }

        // Config files are fetched in ASCII mode. The cached copy is restored only when no further
        // server remains to try, and not-found errors are always logged.
        return getFile(tftpMode, tftpHost, localPath, tftpFilename,
            backupFilename, timer, maxAttempts, true, lastServerToBeAttempted,
            false);
    }

    /**
     * Retrieve a binary file over TFTP.
     * 
     * @param tftpHost
     *            the tftp host
     * @param tftpFilename
     *            the tftp filename
     * @param localPathAndFilename
     *            the local filename
     * @param timer
     *            the timer
     * @param maxAttempts
     *            the max attempts
     * 
     * @return true if successful, false if an unrecoverable error occurred
     * @throws IOException
     *             Signals that an I/O exception has occurred.
     */
    public final boolean getBinaryFile(String tftpHost, String tftpFilename,
        String localPathAndFilename, int timer, int maxAttempts)
        throws IOException {

        File file = new File(localPathAndFilename);
        // Binary files use SECURITY mode, binary transfer, a cached fallback and quiet not-found
        // handling. If localPathAndFilename has no parent directory, getParentFile gives null and
        // getFile returns false at its argument check.
        return getFile(TFTPMode.SECURITY, tftpHost, file.getParentFile(),
            tftpFilename, file.getName(), timer, maxAttempts, false, true, true);
    }

    /**
     * Creates the File object.
     * 
     * @param localPath
     *            the local path
     * @param destFilename
     *            the dest filename
     * 
     * @return the file
     */
    protected File createFile(File localPath, String destFilename) {
        // Protected so subclasses can supply their own File objects; backup files are also created
        // through this method.
        return new File(localPath, destFilename);
    }

    /**
     * Creates the file output stream.
     * 
     * @param file
     *            the file
     * 
     * @return the file output stream
     * 
     * @throws FileNotFoundException
     *             the file not found exception
     */
    protected FileOutputStream createFileOutputStream(File file)
        throws FileNotFoundException {
        // Protected so subclasses can substitute the stream that receives the download.
        return new FileOutputStream(file);
    }

    /**
     * Retrieves a file from the specified TFTP server.
     * 
     * @param tftpMode
     *            the tftp mode
     * @param tftpServerHost
     *            the host of the tftp server
     * @param localPath
     *            the local path to create the file locally
     * @param tftpSrcFilename
     *            the tftp filename to pull off of the TFTP server
     * @param destFilename
     *            the destination filename to use locally
     * @param timer
     *            the timer
     * @param maxAttempts
     *            the max attempts
     * @param isAscii
     *            true if ascii transfer mode should be used, or false if binary
     *            mode should be used
     * @param useCachedDataOnFailure
     *            if there is a file already on the cache, use that file if the
     *            retrieval attempt fails
     * 
     * @return true if successful, false if the file was not retrieved
     * 
     * @throws IOException
     *             Signals that an I/O exception has occurred
     */
    public boolean getFile(TFTPMode tftpMode, String tftpServerHost,
        File localPath, String tftpSrcFilename, String destFilename, int timer,
        int maxAttempts, boolean isAscii, boolean useCachedDataOnFailure,
        boolean silentIfNotFound) throws IOException {

        if ((tftpServerHost == null) || (localPath == null)
            || (tftpSrcFilename == null) || (destFilename == null)) {
            log.error("Error: invalid arguments for tftp.");
            return false;
        }

        if (log.isInfoEnabled()) {
            StringBuilder infoSB = new StringBuilder();

            infoSB.append("TFTP getFile: mode=[").append(tftpMode.name())
                .append("], hostname=[")
                .append(tftpServerHost).append("], timeout(ms)=[").append(timer)
                .append("], ").append("numAttempts=[")
                .append(maxAttempts).append("], isAscii=[").append(isAscii)
                .append("], file info:\n")
                .append("localPath=[").append(localPath).append("]\n")
                .append("srcFilename=[").append(tftpSrcFilename).append("]\n")
                .append("destFilename=[").append(destFilename).append("]\n")
                .append("useCachedDataOnFailure=[").append(useCachedDataOnFailure)
                .append("]");

            log.info(infoSB.toString());
        }

        boolean result = false;
        int numBytes = -1;
        TFTPClient tftp = null;
        FileOutputStream output = null;
        // The backup step below renames any existing local file away before the output stream is
        // opened. The stream therefore never truncates the last good copy, which survives as
        // destFilename + ".bak".
        File file = createFile(localPath, destFilename);

        if (!doesFullDirectoryPathExistForFile(file)) {
            return false;
        }

        // See if there is a backup file for this function call
        File backupFile =
            getBackupFileFromCurrentFile(file, localPath, destFilename,
                silentIfNotFound);

        try {
            // The same client instance, held in a field, is used for every call. Its timeout
            // settings are overwritten on each call, and setTftpClient can swap it.
            tftp = tftpClient;
            // timer is in milliseconds; maxAttempts is the number of timeouts allowed before
            // receiveFile gives up.
            tftp.setDefaultTimeout(timer);
            tftp.setMaxTimeouts(maxAttempts);
            // Opening binds the local UDP socket. A failure here surfaces as the SocketException
            // handled below.
            tftp.open();

            try {
                output = createFileOutputStream(file);
            }
            catch (IOException e) {
                log.error("Error: could not open " + file + " for writing: "
                    + e.getMessage(), e);
                result = false;
                return result;
            }

            log.info("Requesting [" + tftpSrcFilename + "] from ["
                + tftpServerHost + "]" + " to [" + file + "]");

            // perform the actual transfer
            numBytes =
                tftp.receiveFile(tftpSrcFilename, isAscii
                    ? TFTP.ASCII_MODE
                    : TFTP.BINARY_MODE, output, tftpServerHost);

            log.info("Downloading " + tftpSrcFilename + ", " + numBytes
                + " bytes received from server " + tftpServerHost);

            // result becomes true only after receiveFile returns normally.
            result = true;

        }
        catch (SocketException e) {
            log.error("Error: could not open local UDP socket: "
                + e.getMessage(), e);
            result = false;
            return result;
        }
        catch (UnknownHostException e) {
            log.error("Error: could not resolve hostname [" + tftpServerHost
                + "]: " + e.getMessage(), e);
            result = false;
            return result;
        }
        catch (IOException e) {

            // notify the listeners that the server could not be reached
            Iterator<TFTPConfigListener> it = getListenerList().iterator();
            // Listeners are told the server is DISCONNECTED for any IOException during the
            // transfer, including a file that does not exist on the server.
            while (it.hasNext()) {
                TFTPConfigListener listener = it.next();
                listener.onServerStatusChanged(tftpMode,
                    TFTPServerStatus.DISCONNECTED,
                    "There was a problem retrieving the tftp file "
                        + tftpSrcFilename + " from the server " + tftpServerHost
                        + ". Please check the server name and that a device has been created.");
            }
            // Not-found errors are not logged as errors when silentIfNotFound
            // is set.
            if (!silentIfNotFound || !e.getMessage().startsWith(FILE_NOT_FOUND_ERROR)) {
                log.error("Error retrieving TFTP file [" + tftpSrcFilename
                    + "] from [" + tftpServerHost + "]: " + e.getMessage(), e);
            }

            // If the error is a file not found on the server then do not
            // restore any backup file, because this means the CUCM has not
            // been configured to have that type of file.
            if (e.getMessage().startsWith(FILE_NOT_FOUND_ERROR)) {

                if (!silentIfNotFound) {
                    log
                        .info("File ["
                            + tftpSrcFilename
                            + "] not found on TFTP server ["
                            + tftpServerHost
                            + "]. We will not try to restore from a local cached copy in case CUCM has been configured to not have this file. ");
                }

                // Clearing this flag stops the finally block from renaming the backup over the
                // deleted file. The .bak file is left on disk rather than deleted.
                useCachedDataOnFailure = false;
            }
            result = false;
            return result;
        }
        catch (Exception e) {
            // Any other exception also leaves numBytes at -1, so the finally block may still
            // restore the backup.
            log.error("Error: unexpected exception: " + e.getMessage());
            result = false;
            return result;
        }
        finally {
            // clean up file and network resources
            try {
                if (tftp != null) {
                    tftp.close();
                }
            }
            catch (Exception ex) {
                log.warn("Error: unexpected exception closing TFTP client: "
                    + "while retrieving TFTP file: [" + tftpSrcFilename
                    + "] from [" + tftpServerHost + "]:" + ex.getMessage());
            }

            try {
                if (output != null) {
                    output.close();
                }
            }
            catch (Exception ex) {
                log.warn("Error: unexpected exception closing file " + file
                    + " while retrieving TFTP file: [" + tftpSrcFilename
                    + "] from [" + tftpServerHost + "]:" + ex.getMessage());
            }

            // numBytes stays -1 unless receiveFile returned, so every failed path, including the
            // early returns from the catch blocks and a failure to open the output stream, reaches
            // this cleanup. The partial file is deleted and the previous copy may be restored.
            if (numBytes < 0) {
                // get rid of the file, it wasn't successfully created
                file.delete();

                if (useCachedDataOnFailure && (backupFile != null)) {

                    // attempt to copy the cached version of the file
                    if (backupFile.renameTo(file)) {
                        log.info("Recovered backed up old cache file "
                            + backupFile + " to " + file);
                        // A return inside finally replaces the false already returned by a catch
                        // block, so a failed download with a restored backup reports success.
                        return true;
                    }
                    else {
                        log.warn("Unable to restore backed up file "
                            + backupFile + " to " + file);
                    }
                }
            }
            else {
                // The download succeeded, so the backed up file is no longer
                // needed.
                if (backupFile != null) {
                    log.info("Deleting backed up file" + backupFile);
                    // After a successful download, the backup from this or an earlier run is
                    // removed.
                    backupFile.delete();
                }
            }
        }

        return result;
    }

    /**
     * Check to see if the target dir exists, and if we can't create it, return
     * false.
     * 
     * @param file
     *            the file to verify
     * 
     * @return true, if successful
     */
    private boolean doesFullDirectoryPathExistForFile(File file) {
        File parentDir = file.getParentFile();
        // If mkdirs fails, existence is checked again, so a directory created by someone else in
        // the meantime still counts as success.
        if (!parentDir.exists() && (!parentDir.mkdirs())) {
            if (!parentDir.exists()) {
                log.error("Cannot create tftp directory "
                    + parentDir.getAbsolutePath());
                return false;
            }
        }
        return true;
    }

    /**
     * Moves the current file, if it exists, to its backup file and returns the
     * backup file. If there is no current file, an existing non-empty backup
     * file is returned. Otherwise null is returned.
     * 
     * @param file
     *            the source file
     * @param localPath
     *            the local path for the backup files
     * @param destFilename
     *            the destination filename (to derive the backup filename from)
     * @param silentIfNotFound
     *            if true means to not warn when there is no file to back up
     * 
     * @return the backup file, or null
     */
    private File getBackupFileFromCurrentFile(File file, File localPath,
        String destFilename, boolean silentIfNotFound) {

        // See if there is a backup file for this function call
        File backupFile = createFile(localPath, destFilename + ".bak");

        // A zero-length current file is discarded first so that it never becomes the backup copy.
        if (file.exists() && (file.length() == 0)) {
            log.info("Deleting existing TFTP configuration File " + file
                + " because it has 0 length.");
            file.delete();
        }

        if (file.exists()) {

            // rename the original file as a backup
            if (backupFile.exists()) {
                log.info("Deleting existing backed up file " + backupFile);
                backupFile.delete();
            }

            // If the rename fails, the original file stays in place and is overwritten by the
            // download. With no backup, a failed download leaves no local copy.
            if (!file.renameTo(backupFile)) {
                log.warn("Unable to back up existing file " + file);
                backupFile = null;
            }
            log.info("Existing config file " + file + " has been backed up to "
                + backupFile);

        }
        else {
            // There is no current file, but a backup from an earlier failed run exists. It is
            // reused as the fallback unless it is empty.
            if (backupFile.exists()) {

                // Here we must check if we are in error condition because of
                // an existing zero-length back up file (we
                // would the be hanging onto a bad file forever).
                if (backupFile.length() == 0) {
                    log
                        .info("Deleting existing TFTP configuration File "
                            + backupFile + " because it has 0 length.");
                    backupFile.delete();
                    backupFile = null;
                }
                else {
                    // If there is a backup file around when we haven't been
                    // able to create a new version of it, use the old version.
                    log.info("Using old backup file " + backupFile
                        + " of size=" + backupFile.length());
                }
            }
            else {
                if (!silentIfNotFound) {
                    log.warn("No existing file to back up " + file);
                }
                backupFile = null;
            }
        }

        return backupFile;
    }

    /**
     * Gets the listener list.
     * 
     * @return the list of registered listeners.
     */
    public List<TFTPConfigListener> getListenerList() {
        // Returns the live list, so changes made by callers affect which listeners are notified.
        return listenerList;
    }

    /**
     * Sets the listener list.
     * 
     * @param list
     *            the list of registered listeners.
     */
    public void setListenerList(List<TFTPConfigListener> list) {
        this.listenerList = list;
    }

    /**
     * Sets the TFTP client.
     * 
     * @param tftpClient
     *            - the TFTP client
     */
    protected void setTftpClient(TFTPClient tftpClient) {
        // Replaces the client used by all later getFile calls.
        this.tftpClient = tftpClient;
    }

}
