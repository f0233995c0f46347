package com.cisco.uc.core.common.config;

/**
 * Interface that will be Implemented by the Application that will be notified when dial rule changes.
 */
public interface ApplicationDialRuleChangeListener {

    /**
     * The data arrives as Object. The final modifier does not bind implementations.
     */
    void onApplicationDialRuleChange(final Object dialRuleData);
}
