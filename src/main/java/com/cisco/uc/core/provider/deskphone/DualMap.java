package com.cisco.uc.core.provider.deskphone;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps a first key to a value and a second key to a value, keeping the two keys associated one to one.
 */
public class DualMap<K1, V1, K2, V2>
{
    /**
     * Map from key1 -> value1
     */
    private Map<K1, V1> map1 = new HashMap<K1, V1>();

    /**
     * Map from k2-> value2
     */
    private Map<K2, V2> map2 = new HashMap<K2, V2>();

    /** Map from key1 to its key2 */
    private Map<K1, K2> key1Map = new HashMap<K1, K2>();

    /** Map from key2 to its key1 */
    private Map<K2, K1> key2Map = new HashMap<K2, K1>();

   public synchronized  void clear()
    {
        map1.clear();
        map2.clear();
        key1Map.clear();
        key2Map.clear();
    }

    /**
     * Returns value1 for given key1
     * 
     * @param key1
     *            key1 of type K1
     * @return value1 of type V1
     */
    public synchronized V1 getValue1WithKey1(K1 key1)
    {
        return map1.get(key1);
    }

    /**
     * Returns value2 for given key1
     * 
     * @param key1
     *            key1 of type K1
     * @return value2 of type V2
     */
    public synchronized V2 getValue2WithKey1(K1 key1)
    {
        // For an unknown key1 this yields null, because put never stores a null key2.
        K2 key2 = key1Map.get(key1);
        return map2.get(key2);
    }

    /**
     * Returns value1 for given key2
     * 
     * @param key2
     *            key2 of type K2
     * @return value1 of type V1
     */
    public synchronized V1 getValue1WithKey2(K2 key2)
    {
        K1 key1 = key2Map.get(key2);
        return map1.get(key1);
    }

    /**
     * Returns value2 for given key2
     * 
     * @param key2
     *            key2 of type K2
     * @return value2 of type V2
     */
    public synchronized V2 getValue2WithKey2(K2 key2)
    {
        return map2.get(key2);
    }

    /**
     * Returns a Set view of the keys contained in the 1 dual map
     * 
     * @return key1 set of type K1
     */
    public synchronized Set<K1> key1Set()
    {
        // The returned view is backed by map1; the lock covers fetching it, not reading it later.
        return map1.keySet();
    }

    /**
     * Returns a Set view of the keys contained in the 2 dual map
     * 
     * @return key2 set of type K2
     */
    public synchronized Set<K2> key2Set()
    {
        return map2.keySet();
    }

    /**
     * Returns a collection view of the values contained in the 1 dual map
     * 
     * @return value1 of type V1
     */
    public synchronized Collection<V1> value1s()
    {
        return map1.values();
    }

    /**
     * Returns a collection view of the values contained in the 2 dual map
     * 
     * @return value2s of type V2
     */
    public synchronized Collection<V2> value2s()
    {
        return map2.values();
    }

    /**
     * Adds the 2 keys with values and associates the keys with each other. Throws an exception if either key is
     * already associated with a different key.
     * 
     * @param key1
     *            key1 of type K1 that is used as the first key
     * @param value1
     *            value1 of type V1
     * @param key2
     *            key2 of type K2
     * @param value2
     *            value2 of type V2
     * @throws IllegalArgumentException
     *             thrown if a key is null or if either key is already associated with a different key
     */
    public synchronized  void put(K1 key1, V1 value1, K2 key2, V2 value2) throws IllegalArgumentException
    {
        // Null keys are rejected, so a null from either key map always means absent.
        if (key1 == null || key2 == null)
        {
            throw new IllegalArgumentException("Key is null");
        }

        // Re-putting the same pair replaces both values. For example, after put(a,1,b,2),
        // put(a,3,b,4) replaces the values, while put(a,3,c,4) throws and leaves every map
        // unchanged.
        K2 existingKey2 = key1Map.get(key1);
        if (existingKey2 != null && !key2.equals(existingKey2))
        {
            throw new IllegalArgumentException("Key1 (" + key1 + ") is already associated with Key2 ("
                    + existingKey2 + ")");
        }

        K1 existingKey1 = key2Map.get(key2);
        if (existingKey1 != null && !key1.equals(existingKey1))
        {
            throw new IllegalArgumentException("Key2 (" + key2 + ") is already associated with Key1 ("
                    + existingKey1 + ")");
        }

        // Now it is safe to put into the maps since there is no duplication of keys
        map1.put(key1, value1);
        map2.put(key2, value2);

        key1Map.put(key1, key2);
        key2Map.put(key2, key1);
    }

    /**
     * Removes both keys and their values, given the first key. The other key is looked up.
     * 
     * @param key1
     *            key1 of type K1
     * @return value1 of type V1 that is paired with the key1
     */
    public synchronized V1 removeWithK1ReturnValue1(K1 key1)
    {
        // With an unknown key1, key2 is null and the remaining removes do nothing.
        V1 value1 = map1.remove(key1);
        K2 key2 = key1Map.remove(key1);
        key2Map.remove(key2);
        map2.remove(key2);
        return value1;
    }

    /**
     * Removes both keys and their values, given the first key. The other key is looked up.
     * 
     * @param key1
     *            key1 of type K1
     * @return value2 of type V2 that is paired with the key1
     */
    public synchronized V2 removeWithK1ReturnValue2(K1 key1)
    {
        map1.remove(key1);
        K2 key2 = key1Map.remove(key1);
        key2Map.remove(key2);
        V2 value2 = map2.remove(key2);
        return value2;
    }

    /**
     * Removes both keys and their values, given the second key. The other key is looked up.
     * 
     * @param key2
     *            key2 of type K2
     * @return value1 of type V1 that is paired with the key2
     */
    public synchronized V1 removeWithK2ReturnValue1(K2 key2)
    {
        map2.remove(key2);
        K1 key1 = key2Map.remove(key2);
        key1Map.remove(key1);
        V1 value1 = map1.remove(key1);
        return value1;
    }

    /**
     * Removes both keys and their values, given the second key. The other key is looked up.
     * 
     * @param key2
     *            key2 of type K2
     * @return value2 of type V2 that is paired with the key2
     */
    public synchronized V2 removeWithK2ReturnValue2(K2 key2)
    {
        V2 value2 = map2.remove(key2);
        K1 key1 = key2Map.remove(key2);
        key1Map.remove(key1);
        map1.remove(key1);
        return value2;
    }

    /**
     * @return true if no pairs are stored
     */
    public synchronized boolean isEmpty()
    {
        // Checks map1 only; the other maps are expected to match its size.
        return map1.isEmpty();
    }

    /**
     * Returns the number of values stored in the map. This method ensures all internal maps have the same size.
     * 
     * @return int - the number of pairs in the collection
     * @throws IllegalStateException if there is an issue with number of elements in the maps.
     */
    public synchronized int size()
    {
        // Throws if any of the four maps differs in size. For example, sizes 3, 3, 3 and 2 give
        // IllegalStateException instead of 3.
        int size = map1.size();

        if (map2.size() == size && key2Map.size() == size && key1Map.size() == size)
        {
            return size;
        }

        throw new IllegalStateException("Invalid sizes");
    }
}
