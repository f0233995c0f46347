package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

/**
 * Placeholder for default channel capacity used when constructor arguments
 * are not otherwise specified.
 **/
 
public class DefaultChannelCapacity {

    public static final int INITIAL_DEFAULT_CAPACITY = 1024;

    private static final SynchronizedInt defaultCapacity_ = new SynchronizedInt(INITIAL_DEFAULT_CAPACITY);

    /**
     * Zero and negative values throw IllegalArgumentException, and the previous default stays in
     * place.
     */
    public static void set(int capacity) {
        if (capacity <= 0) throw new IllegalArgumentException();
        defaultCapacity_.set(capacity);

    }

    public static int get() {
        return defaultCapacity_.get();
    }

}
