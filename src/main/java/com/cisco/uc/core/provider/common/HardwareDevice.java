package com.cisco.uc.core.provider.common;

/**
 * The HardwareDevice class represents a generic hardware device.
 */
public abstract class HardwareDevice
{

    /**
     * Holds the state of the hardware device.
     */
    protected DeviceState devState = null;

    /**
     * Name of the hardware device
     */
    protected String devName = null;

    /**
     * Description of the hardware device.
     */
    protected String devDescription = null;

    /**
     * Id of the hardware device
     */
    protected String devId = null;

    /**
     * Get the state of the device.
     */
    public DeviceState getState()
    {
        // Returns null until a subclass assigns devState, because this class has no setter for it.
        return devState;
    }

    /**
     * Get the description of the device.
     */
    public String getDescription()
    {
        return devDescription;
    }

    /**
     * Get the name of the device.
     */
    public String getName()
    {
        return devName;
    }

    /**
     * Get the id of the device.
     */
    public String getId()
    {
        return devId;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // The state is left out of this text, and fields that were never set print as "null".
        return "name=" + devName + ", desc= " + devDescription + ", id= " + devId;
    }

    /**
     * Set the name of the device.
     */
    protected void setName(String name)
    {
        // Protected, so only subclasses and this package can change the identity fields.
        this.devName = name;
    }

    /**
     * Set the description of the device.
     */
    protected void setDescription(String desc)
    {
        this.devDescription = desc;
    }

    /**
     * Set the id of the device.
     */
    protected void setID(String id)
    {
        this.devId = id;
    }

}
