/*
 * Immutable pair of two values of independent types, either of which may be null. ActionController
 * reads the left value as the CoreException to report.
 */
package com.cisco.uc.core.provider.webexconf.utils;

/**
 * 
 * Utility class holding two object types that the programmer can access.
 * 
 */
public class Tuple<L, R>
{
    private final L left;
    private final R right;

    /**
     * Enter two object types into the Tuple
     * 
     * @param left
     *            The first object with type L
     * @param right
     *            The second object with type R
     **/
    public Tuple(L left, R right)
    {
        // The fields are final, but the objects they refer to can still change.
        this.left = left;
        this.right = right;
    }

    /**
     * @return L accent to the first object
     */
    public L getLeft()
    {
        return left;
    }

    /**
     * @return R accent to the second object
     */
    public R getRight()
    {
        return right;
    }
}
