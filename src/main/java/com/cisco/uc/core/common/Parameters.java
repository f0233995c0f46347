package com.cisco.uc.core.common;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Stores a collection of named parameters mapped to string values.<p>
 * Parameters within the collection are unique and can not be duplicated.
 *
 */
public class Parameters implements Serializable {

    /**
     * Serial version ID for serialization.
     */
    private static final long serialVersionUID = 2719853035849334543L;
    /**
     * Paramater map. Maps parameter name to value.
     */
    private final Map<String, String> _paramMap = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * _sb<p>
     * Reusable string builder.
     */
    private StringBuilder _sb = new StringBuilder();
    /**
     * _modified<p>
     * Modification flag. True if map has been modified, false otherwise.
     */
    private boolean _modified = false;

    /**
     * Set parameter.<p>
     * Set the parameter, identified by 'name', to 'value'. If the parameter does not exist it is added.
     * @param name name of the parameter.
     * @param value parameter value.
     */
    public void setParameter(String name, String value) {
        // Marks the cached text stale so the next toString rebuilds it.
        if (!_modified) {
            _modified = true;
        }

        // A null value is stored as "", so getParameter gives "" both for an absent name and for
        // one set to null.
        if (null == value) {
            _paramMap.put(name, "");
        } else {
            _paramMap.put(name, value);
        }
    }
    /**
     * Get parameter.<p>
     * @param name Name of the parameter.
     * @return Parameter. Empty string is returned if the parameter does not exist.
     */
    public String getParameter(String name) {
        String value = _paramMap.get(name);
        return ((value == null) ? "" : value);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Parameters other = (Parameters) obj;
        // Equality and hashCode use only the map contents; the cached text and the modified flag
        // are ignored.
        if (this._paramMap != other._paramMap && (this._paramMap == null || !this._paramMap.equals(other._paramMap))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 37 * hash + (this._paramMap != null ? this._paramMap.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        // Text is rebuilt only after a setParameter; otherwise the last built text is returned as
        // is.
        if (_modified) {
            _sb.delete(0, _sb.length());

            // Iterating a synchronized map needs the map's own lock; single calls are locked,
            // iteration is not.
            synchronized (_paramMap) {
                // Rebuild the text from scratch with all the parameters.

                Set<Map.Entry<String, String>> entrySet = _paramMap.entrySet();
                Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> e =  iterator.next();
                    _sb.append(e.getKey());
                    _sb.append(" = ");
                    _sb.append(e.getValue());
                    // Each entry gives "name = value; ", e.g. {a=1} yields "a = 1; ". Entry order
                    // follows the HashMap, not insertion order.
                    _sb.append("; ");
                }
            }

            _modified = false;
        }

        return _sb.toString();
    }
}
