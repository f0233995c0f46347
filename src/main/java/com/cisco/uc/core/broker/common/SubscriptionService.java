package com.cisco.uc.core.broker.common;

import com.cisco.uc.core.pubsub.publisher.Producer;

/**
 * Expose Subscription capabilities
 * 
 * 
 */
public interface SubscriptionService extends Service, Producer {

}
