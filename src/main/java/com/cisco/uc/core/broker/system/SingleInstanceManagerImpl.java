/*
 * Guards against a second core process by taking NIO file locks on files under the application
 * data base directory. lockCore takes and holds an exclusive lock on the running lock file, and
 * lockCSFDuringShutdown does the same on a separate stopping lock file; each throws
 * IllegalStateException when another holder exists. isCoreLocked and isOtherCSFStopping probe the
 * same files by taking a lock and releasing it at once. Locks and the channel sit in static fields
 * shared by every instance, so releaseLock frees what lockCore took and then deletes the address,
 * security key and lock files. Constructing an instance also renames the calling thread.
 */
package com.cisco.uc.core.broker.system;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.exceptions.system.CoreAlreadyRunningException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

import org.apache.log4j.Logger;

/**
 * The Class SingleInstanceManager.
 */
public class SingleInstanceManagerImpl implements SingleInstanceManager {

    private static final Logger logger = Logger.getLogger( "SystemService" );

    /**
     * Path of the file holding the core address, built in the constructor and replaceable through
     * setAddressFile.
     */
    private String addressFileNameAndLocation = "";

    private String securityKeyFileNameAndLocation = "";

    /**
     * Running lock path; when empty, isCoreLocked and lockCore skip their checks and only log that
     * checks are disabled.
     */
    private String lockFileFileNameAndLocation = "";

    /**
     * Stopping lock path; when empty, isOtherCSFStopping and lockCSFDuringShutdown skip their
     * checks. It has no setter, so only the constructor sets it.
     */
    private String stoppingLockFileFileNameAndLocation = "";

    /**
     * Shared by all four lock methods: each one overwrites it when opening a file and nulls it
     * after closing, and releaseLock closes whatever it refers to at that point.
     */
    private static FileChannel channel = null;

    /**
     * Non-null only while lockCore's lock is held; releaseLock uses that to decide whether it owns
     * the files and may delete them.
     */
    private static FileLock csfRunningLock = null;

    /**
     * Held after lockCSFDuringShutdown succeeds, so another process probing with
     * isOtherCSFStopping sees a shutdown in progress.
     */
    private static FileLock csfStoppingLock = null;

    // /////////////////////////////////////////////////
    // ///////// thread name utility
    // /////////////////////////////////////////////////
    /**
     * Prefix for thread names generated for non-standard threads.
     */
    private static String THREAD_NAME_PREFIX = "main-";

    /**
     * Counter for main threads.
     */
    public static int THREAD_NAME_COUNT = 0;

    /**
     * Static, so an address stored through one instance is what writeCoreAddress of any instance
     * writes; empty means nothing is written.
     */
    private static String coreAddress = "";

    /**
     * Renames the current thread before anything else, so later log lines from it carry the main-N
     * name, then builds the four file paths by appending fixed names to the base directory.
     */
    public SingleInstanceManagerImpl() {
        logger.debug( "Instantiating SingleInstanceManagerImpl" );

        // ///////// rename main thread
        String threadName = generateMainThreadName();
        Thread.currentThread().setName( threadName );
        logger.info( "Main thread name is : " + Thread.currentThread().getName() );
        // ///////// rename main thread END

        addressFileNameAndLocation = FileUtilities.getCscAppDataBaseDirectory() + "CSFAddress.dat";
        securityKeyFileNameAndLocation = FileUtilities.getCscAppDataBaseDirectory() + "CSFSecurityKey.dat";
        lockFileFileNameAndLocation = FileUtilities.getCscAppDataBaseDirectory() + "CSF.loc";
        stoppingLockFileFileNameAndLocation = FileUtilities.getCscAppDataBaseDirectory() + ".CSFExit.loc";
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.broker.system.SingleInstanceManager#isOtherCSFStopping()
     */
    @Override
    public boolean isOtherCSFStopping() {
        logger.debug( "Entering isOtherCSFStopping." );

        boolean otherCSFCurrentlyStopping = false;

        // An empty path makes the method return false without touching the disk.
        if (stoppingLockFileFileNameAndLocation.length() > 0 ) {
            try {
                File file = new File( stoppingLockFileFileNameAndLocation );
                if (file.exists() ) {
                    // Opened read-write because the exclusive lock taken by tryLock needs a
                    // writable channel.
                    channel = new RandomAccessFile( file, "rw" ).getChannel();

                    // tryLock returns null without waiting when another process holds an
                    // overlapping lock, and throws OverlappingFileLockException when this JVM
                    // already holds one.
                    csfStoppingLock = channel.tryLock();

                    if (csfStoppingLock == null ) {
                        logger.debug( "Another CSF is currently in the process of exiting." );
                        channel.close();
                        channel = null;
                        otherCSFCurrentlyStopping = true;
                    } else {
                        // Lock is acquired, close the channel
                        csfStoppingLock.release();
                        // The probe only needs to know the lock was free; keeping it would make
                        // this process look like it is stopping to everyone else.
                        csfStoppingLock = null;
                        channel.close();
                        channel = null;
                        logger.debug( "Another CSF is NOT currently in the process of exiting." );
                    }
                } else {
                    logger.debug( "Loc file location does not exist, so other CSF is NOT currently exiting." );
                }
            } catch( OverlappingFileLockException ex ) {
                // This JVM already holds the stopping lock, which is reported as a shutdown in
                // progress.
                otherCSFCurrentlyStopping = true;
                logger.info( "CSF is in a running state." );
            } catch( Exception ex ) {
                // Any other failure, such as an I/O error, leaves the result false.
                logger.warn( "Exception processing lock file: " + ex.getMessage() );
            }
        } else {
            logger.info( "Single instance checks have been DISABLED." );
        }

        logger.debug( "Exiting isOtherCSFStopping. otherCSFCurrentlyStopping: " + otherCSFCurrentlyStopping );

        return otherCSFCurrentlyStopping;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.broker.system.SingleInstanceManager#isCoreLocked()
     */
    @Override
    public boolean isCoreLocked() {
        logger.debug( "Entering isCoreLocked." );

        boolean coreAlreadyRunning = false;

        if (lockFileFileNameAndLocation.length() > 0 ) {
            try {
                File file = new File( lockFileFileNameAndLocation );
                // A missing lock file means no process has run lockCore, so the result stays
                // false.
                if (file.exists() ) {
                    channel = new RandomAccessFile( file, "rw" ).getChannel();

                    csfRunningLock = channel.tryLock();

                    if (csfRunningLock == null ) {
                        logger.debug( "CSF already running." );
                        // Lock was not acquired, another CSF process is already running
                        channel.close();
                        channel = null;
                        coreAlreadyRunning = true;
                    } else {
                        // Lock is acquired, close the channel
                        csfRunningLock.release();
                        // Released at once so that a following lockCore in this process can take
                        // the lock.
                        csfRunningLock = null;
                        channel.close();
                        channel = null;
                        logger.debug( "CSF is not currently running, we obtained and release a lock on the loc file" );
                    }
                } else {
                    logger.debug( "Loc file location does not exist, so CSF is not currently running." );
                }
            } catch( OverlappingFileLockException ex ) {
                // Reached when this same process already took the lock in lockCore, so it reports
                // itself as running.
                coreAlreadyRunning = true;
                logger.info( "CSF is in a running state." );
            } catch( Exception ex ) {
                // Other failures leave the result false, which callers treat as no core running.
                logger.warn( "Exception processing lock file: " + ex.getMessage() );
            }
        } else {
            logger.info( "Single instance checks have been DISABLED." );
        }

        logger.debug( "Exiting isCoreLocked. coreAlreadyRunning: " + coreAlreadyRunning );

        return coreAlreadyRunning;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.broker.system.SingleInstanceManager#lockCSFDuringShutdown()
     */
    @Override
    public void lockCSFDuringShutdown() throws IllegalStateException {
        logger.debug( "Entering lockCSFDuringShutdown, stoppingLockFileFileNameAndLocation: "
            + stoppingLockFileFileNameAndLocation );

        boolean otherCSFCurrentlyStopping = false;

        if (stoppingLockFileFileNameAndLocation.length() > 0 ) {
            try {
                File file = new File( stoppingLockFileFileNameAndLocation );

                // The directory and an empty file are created so that the channel can be opened on
                // the first shutdown.
                if (file.exists() == false ) {
                    logger.debug( "File and-or directory does not exist, creating it." );

                    File dir = new File( FileUtilities.getCscAppDataBaseDirectory() );
                    dir.mkdirs();
                    file.createNewFile();
                }

                // On success the channel stays open, because closing it would release the stopping
                // lock.
                channel = new RandomAccessFile( file, "rw" ).getChannel();

                csfStoppingLock = channel.tryLock();

                if (csfStoppingLock == null ) {
                    logger.info( "Other CSF has the lock and must be in the process of shutting down." );

                    // Lock was not acquired, Other CSF has the lock
                    channel.close();
                    channel = null;

                    otherCSFCurrentlyStopping = true;
                }
            } catch( OverlappingFileLockException ex ) {
                otherCSFCurrentlyStopping = true;

                logger.info( "OverlappingFileLockException was thrown, some other CSF process is already shutting down." );
                // CSF iss running, we already own its File Lock
            } catch( Exception ex ) {
                // Other exceptions are only logged, so the method then returns normally without
                // holding the lock.
                logger.warn( "Exception processing lock file: " + ex.getMessage() );
            }

            // Thrown after both catch paths so the null and overlapping cases end in the same
            // exception.
            if (otherCSFCurrentlyStopping == true ) {
                throw new IllegalStateException( "Other CSF is shutting down." );
            }
        } else {
            logger.info( "Single instance checks have been DISABLED." );
        }

        logger.debug( "Exiting lockCSFDuringShutdown" );
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.broker.system.SingleInstanceManager#lockCore()
     */
    @Override
    public void lockCore() throws IllegalStateException {
        logger.debug( "Entering lockCore, lockFileFileNameAndLocation: " + lockFileFileNameAndLocation );

        boolean otherCSFAlreadyRunning = false;

        if (lockFileFileNameAndLocation.length() > 0 ) {
            try {
                File file = new File( lockFileFileNameAndLocation );

                // Creates the base directory and an empty lock file the first time, so tryLock has
                // a file to lock.
                if (file.exists() == false ) {
                    logger.debug( "File and-or directory does not exist, creating it." );

                    File dir = new File( FileUtilities.getCscAppDataBaseDirectory() );
                    dir.mkdirs();
                    file.createNewFile();
                }

                // Left open on success; closing the channel would drop the running lock that other
                // processes test for.
                channel = new RandomAccessFile( file, "rw" ).getChannel();

                csfRunningLock = channel.tryLock();

                if (csfRunningLock == null ) {
                    logger.info( "Core already running." );

                    // Lock was not acquired, another CSF process is already running
                    channel.close();
                    channel = null;

                    otherCSFAlreadyRunning = true;
                }
            } catch( OverlappingFileLockException ex ) {
                otherCSFAlreadyRunning = true;

                logger.info( "OverlappingFileLockException was thrown, other CSF already has lock, therefore other CSF already running." );
                // CSF iss running, we already own its File Lock
            } catch( Exception ex ) {
                // Other exceptions are only logged, so startup goes on without the lock and
                // releaseLock later will not delete the files.
                logger.warn( "Exception processing lock file: " + ex.getMessage() );
            }

            // Raised only after the channel is closed, so a failed attempt leaves no open handle
            // behind.
            if (otherCSFAlreadyRunning == true ) {
                throw new IllegalStateException( "Some other CSF already running." );
            }
        } else {
            logger.info( "Single instance checks have been DISABLED." );
        }

        logger.debug( "Exiting lockCore" );
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.broker.system.SingleInstanceManager#releaseLock()
     */
    @Override
    public void releaseLock() {
        logger.debug( "Entering releaseLock." );

        try {
            boolean deleteFile = true;

            // Only the holder of the running lock deletes files, so a process that never got the
            // lock leaves the owner's address and key files in place.
            if (csfRunningLock != null ) {
                csfRunningLock.release();
                csfRunningLock = null;
            } else {
                deleteFile = false; // we didnt own the lock, therefore other CSF is running, dont delete files
                // !!!!! we actually probably shouldn't be this far in the shutdown process, as we are running other
                // CSF !!!!
            }

            // Closed after the release; a channel left from a failed or probing call is also
            // closed here.
            if (channel != null ) {
                channel.close();
                channel = null;
            }

            // Deletes the address, key and running lock files, but not the stopping lock file.
            if (deleteFile == true ) {
                FileUtilities.deleteFile( addressFileNameAndLocation );
                FileUtilities.deleteFile( securityKeyFileNameAndLocation );
                FileUtilities.deleteFile( lockFileFileNameAndLocation );
            }
        } catch( IOException ex ) {
            // If release or close throws, the deletions above are skipped.
            logger.warn( "Exception releasing lock file: " + ex.getMessage() );
        }

        logger.debug( "Exiting releaseLock." );
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.broker.system.SingleInstanceManager#setCoreAddress(java.lang.String)
     */
    @Override
    public void setCoreAddress( String address ) {
        logger.debug( "Entering setCoreAddress: " + address + ", addressFileNameAndLocation: "
            + addressFileNameAndLocation );

        // Only stores the value; writeCoreAddress must be called later to put it on disk.
        coreAddress = address;

        logger.debug( "Exiting setCoreAddress" );
    }

    /**
     * Write core address to file location addressFileNameAndLocation.
     * 
     * @throws CoreAlreadyRunningException
     *             the CSF core already running
     */
    public void writeCoreAddress() throws CoreAlreadyRunningException {
        logger.debug( "Entering writeCoreAddress: " + coreAddress + ", addressFileNameAndLocation: "
            + addressFileNameAndLocation );

        try {
            // An empty address writes nothing, so any earlier address file stays as it is.
            if (coreAddress.isEmpty() == false ) {
                // FileWriter replaces existing content, leaving a single line that getCoreAddress
                // reads back.
                FileWriter outFile = new FileWriter( addressFileNameAndLocation );
                PrintWriter out = new PrintWriter( outFile );
                out.println( coreAddress );
                out.close();
            }
        } catch( java.io.IOException e ) {
            logger.error( "Cannot write core address to file: " + e.getMessage() );
        }

        logger.debug( "Exiting writeCoreAddress" );
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.broker.system.SingleInstanceManager#getCoreAddress()
     */
    @Override
    public String getCoreAddress() {
        logger.debug( "Entering getCoreAddress" );

        String address = "";

        try {
            BufferedReader in = new BufferedReader( new FileReader( addressFileNameAndLocation ) );

            String line;
            // Only the first line is used; an empty file gives null from readLine, so the result
            // stays empty.
            if ((line = in.readLine()) != null ) {
                address = line;
            }
            in.close();
        } catch( java.io.FileNotFoundException ex ) {
            // A missing file, for example before writeCoreAddress or after releaseLock deleted it,
            // gives an empty address.
            logger.warn( "Exception: " + ex.getMessage() );
        } catch( java.io.IOException ex ) {
            logger.warn( "Exception: " + ex.getMessage() );
        }

        logger.debug( "Exiting getCoreAddress, address: " + address );

        return address;
    }

    /**
     * Sets the file lock.
     * 
     * @param fileLock
     *            the new file lock
     */
    public void setFileLock( String fileLock ) {
        // The base directory and the name are joined with no separator, so the name is taken as
        // relative to that directory.
        lockFileFileNameAndLocation = FileUtilities.getCscAppDataBaseDirectory() + fileLock;
    }

    /**
     * Sets the address file.
     * 
     * @param portFile
     *            the new address file
     */
    public void setAddressFile( String portFile ) {
        addressFileNameAndLocation = FileUtilities.getCscAppDataBaseDirectory() + portFile;
    }
    
    public String getAddressFile(){
        return addressFileNameAndLocation;
    }
    
    /**
     * Sets the security key file.
     * 
     * @param securityKeyFile
     *            the new security key file
     */
    public void setSecurityKeyFile( String securityKeyFile ) {
        securityKeyFileNameAndLocation = FileUtilities.getCscAppDataBaseDirectory() + securityKeyFile;
    }
    
    public String getSecurityKeyLocation(){
        return securityKeyFileNameAndLocation;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.cisco.uc.core.broker.system.SingleInstanceManager#setSecurityKey(java.lang.String)
     */
    @Override
    public void setSecurityKey( String securityKey ) throws IllegalStateException {
        logger.debug( "Entering setSecurityKey, securityKeyLocation: " + securityKeyFileNameAndLocation );

        try {
            // Overwrites the file with the key as one line; a write failure is logged and the
            // method returns normally.
            FileWriter outFile = new FileWriter( securityKeyFileNameAndLocation );
            PrintWriter out = new PrintWriter( outFile );
            out.println( securityKey );
            out.close();
        } catch( java.io.IOException e ) {
            logger.error( "Cannot write security key to file: " + e.getMessage() );
            e.printStackTrace();
        }

        logger.debug( "Exiting setSecurityKey" );
    }

    /**
     * Generate main thread name.
     * 
     * @return thread name
     */
    protected static String generateMainThreadName() {
        // Post-increment means the first instance names its thread main-0, the next main-1, and so
        // on.
        Integer threadCounter = new Integer( THREAD_NAME_COUNT++ );
        return THREAD_NAME_PREFIX.concat( threadCounter.toString() );
    } 
}
