package com.cisco.uc.core.pubsub.publisher;

import java.io.Serializable;

import org.apache.commons.lang.SerializationUtils;

/**
 * 
 * Various utilities for use with {@link PublisherProxy}.
 *
 */
public class PublisherUtils
{
    /**
     * Create a deep clone instance of an input.
     * 
     * @param object
     * 		Serializable instance to be deep cloned.
     * @return
     * 		deep cloned serilaized object instance (type unknown until instanceof is
     * 		applied)
     */
    public static Object cloneSerializable(Object object)
    {
    	// Deep copy by a serialization round trip. A non-Serializable argument fails the cast with
    	// ClassCastException.
    	return SerializationUtils.clone((Serializable)object);
    }
}
