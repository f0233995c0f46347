/*
 * Abstract base for video service cores that leaves init and destroy to subclasses and shares one
 * VideoService logger with them.
 */
package com.cisco.uc.core.broker.video;

import org.apache.log4j.Logger;

/**
 * Base implementation of Video Core interface
 **/
public abstract class AbstractVideoServiceCore implements VideoServiceCore {

    protected static final Logger LOG = Logger.getLogger("VideoService");

    @Override
    public abstract void init();

    @Override
    public abstract void destroy();

}
