package com.cisco.uc.core.provider.common.phone;

/**
 * The MergeFeature defines the interface for the merge call supplementary service.
 *
 *
 */
public interface MergeFeature {
    /**
     * Merges calls from <code>Call</code> this object to specified <code>Call</code>
     * parameter.
     *
     * @param otherCall The other call involved in a merge.
     */
    void merge(final Call otherCall);
}
