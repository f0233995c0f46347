package com.cisco.uc.core.broker.system;

/**
 * The Interface SingleInstanceManager.
 */
public interface SingleInstanceManager {
    /**
     * Check to see if the Core is still running by trying to lock the lock file.
     * 
     * @return true, if is core running
     */
    public boolean isCoreLocked();

    /**
     * Check to see if the Core is still shutting down.
     * 
     * @return true, if is core shutting down
     */
    public boolean isOtherCSFStopping();

    /**
     * Reads the core address from the address file, returns an empty string if it can't be read.
     * 
     * @return the core address
     */
    public String getCoreAddress();

    /**
     * Set the Core address for saving to file.
     * 
     * @param address
     *            the address
     * @throws IllegalStateException
     *             the CSF core already running
     */
    public void setCoreAddress( String address ) throws IllegalStateException;

    /**
     * Sets the security key.
     * 
     * @param securityKey
     *            the new security key
     */
    public void setSecurityKey( String securityKey ) throws IllegalStateException;

    /**
     * Lock core. This will create a lock on a lock file preventing any other Core process from accessing it. Need to
     * call releaseLock before finish so others can use the file.
     * 
     * @throws IllegalStateException
     *             the CSF core already running
     */
    public void lockCore() throws IllegalStateException;

    /**
     * Lock csf during shutdown. This will use a lock file to make other processes aware that csf is currently shutting
     * down. Need to call releaseLock before finish so others can use.
     * 
     * @throws IllegalStateException
     *             the illegal state exception
     */
    public void lockCSFDuringShutdown() throws IllegalStateException;

    /**
     * Release lock. This will release the lock on the file
     */
    public void releaseLock();
}
