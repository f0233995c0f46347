/*
 * Membership test: a constructor turns an array into boxed values plus one element class, and each
 * eval overload reports whether its argument equals any stored value. An overload only searches
 * when the recorded class is exactly that primitive's wrapper, so a condition built from long[]
 * {5} answers false to eval(5), since the int literal selects eval(int), but true to eval(5L). A
 * null, empty or mixed array leaves the condition matching nothing.
 */
package com.cisco.uc.core.provider.deskphone.phone.util.concurrency;

public class ContainsCondition implements Condition {

    /**
     * Boxed candidates; null means the condition never matches. The Object[] constructors keep the
     * caller's array itself, so later writes to it change what matches.
     */
    private Object[] values;
    /**
     * Exact class of every element; eval compares it with == to a wrapper class, so a null type
     * never matches.
     */
    private Class type;
    
    /**
     * A null or empty array leaves both fields null, so every eval returns false.
     */
    public ContainsCondition(boolean[] values) {
        if (values != null && values.length > 0) {
            this.values = new Object[values.length];
            this.type = Boolean.class;
            for (int i = 0; i < values.length; i++) {
                // Each primitive is boxed in the same order; the search later unboxes it and
                // compares with ==.
                this.values[i] = new Boolean(values[i]);
            }
        }
    }
    
    public ContainsCondition(char[] values) {
        if (values != null && values.length > 0) {
            this.values = new Object[values.length];
            this.type = Character.class;
            for (int i = 0; i < values.length; i++) {
                this.values[i] = new Character(values[i]);
            }
        }
    }
    
    public ContainsCondition(byte[] values) {
        if (values != null && values.length > 0) {
            this.values = new Object[values.length];
            this.type = Byte.class;
            for (int i = 0; i < values.length; i++) {
                this.values[i] = new Byte(values[i]);
            }
        }
    }
    
    public ContainsCondition(short[] values) {
        if (values != null && values.length > 0) {
            this.values = new Object[values.length];
            this.type = Short.class;
            for (int i = 0; i < values.length; i++) {
                this.values[i] = new Short(values[i]);
            }
        }
    }
    
    public ContainsCondition(int[] values) {
        if (values != null && values.length > 0) {
            this.values = new Object[values.length];
            this.type = Integer.class;
            for (int i = 0; i < values.length; i++) {
                this.values[i] = new Integer(values[i]);
            }
        }
    }
    
    public ContainsCondition(long[] values) {
        if (values != null && values.length > 0) {
            this.values = new Object[values.length];
            this.type = Long.class;
            for (int i = 0; i < values.length; i++) {
                this.values[i] = new Long(values[i]);
            }
        }
    }
    
    public ContainsCondition(float[] values) {
        if (values != null && values.length > 0) {
            this.values = new Object[values.length];
            this.type = Float.class;
            for (int i = 0; i < values.length; i++) {
                this.values[i] = new Float(values[i]);
            }
        }
    }
    
    public ContainsCondition(double[] values) {
        if (values != null && values.length > 0) {
            this.values = new Object[values.length];
            this.type = Double.class;
            for (int i = 0; i < values.length; i++) {
                this.values[i] = new Double(values[i]);
            }
        }
    }
    
    /**
     * Infers the element class from the array itself and accepts it only when every element has
     * exactly that class.
     */
    public ContainsCondition(Object[] values) {
        this.values = values;
	    if (values != null && values.length > 0) {
	        // The first element sets the class; a null first element makes getClass throw
	        // NullPointerException, as does a null element later in the array.
	        this.type = values[0].getClass();
	        for (int i = 1; i < values.length; i++) {
		        // Exact class match, not instanceof: {Integer 1, Long 2} clears both fields at
		        // index 1, so the condition then matches nothing.
		        if (!(values[i].getClass() == this.type)) {
		            this.values = null;
		            this.type = null;
		            break;
		        }
	        }
	    }
    }
    
    /**
     * Uses the given class and checks every element, including the first, against it; an empty
     * array keeps both fields, so each eval loops zero times and returns false.
     */
    public ContainsCondition(Object[] values, Class type) {
        this.values = values;
	    this.type = type;
	    if (values != null && values.length > 0) {
	        for (int i = 0; i < values.length; i++) {
		        // A type of Number.class rejects Integer elements, since getClass returns the
		        // concrete class; the whole condition is then cleared.
		        if (!(values[i].getClass() == this.type)) {
		            this.values = null;
		            this.type = null;
		            break;
		        }
	        }
	    }
    }

    @Override
    public boolean eval(boolean val) {
        // The values null check covers the cleared and never-filled cases; the type check keeps
        // the Boolean cast from failing on other element classes.
        if (this.values != null && this.type == Boolean.class) {
            for (int i = 0; i < values.length; i++) {
                if (((Boolean) values[i]).booleanValue() == val) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
    
    @Override
    public boolean eval(char val) {
        if ((this.values != null) && (this.type == Character.class)) {
            for (int i = 0; i < values.length; i++) {
                if (((Character) values[i]).charValue() == val) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
    
    @Override
    public boolean eval(byte val) {
        if (this.values != null && this.type == Byte.class) {
            for (int i = 0; i < values.length; i++) {
                if (((Byte) values[i]).byteValue() == val) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
    
    @Override
    public boolean eval(short val) {
        if (this.values != null && this.type == Short.class) {
            for (int i = 0; i < values.length; i++) {
                if (((Short) values[i]).shortValue() == val) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
    
    @Override
    public boolean eval(int val) {
        if (this.values != null && this.type == Integer.class) {
            for (int i = 0; i < values.length; i++) {
                // A stored Integer 7 matches eval(7), but a char argument such as '7' selects
                // eval(char) and is checked only against Character values.
                if (((Integer) values[i]).intValue() == val) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
    
    @Override
    public boolean eval(long val) {
        if (this.values != null && this.type == Long.class) {
            for (int i = 0; i < values.length; i++) {
                if (((Long) values[i]).longValue() == val) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
    
    @Override
    public boolean eval(float val) {
        if (this.values != null && this.type == Float.class) {
            for (int i = 0; i < values.length; i++) {
                // Unboxed float ==, so a stored NaN never matches, even eval(Float.NaN), while
                // -0.0f matches 0.0f.
                if (((Float) values[i]).floatValue() == val) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
    
    @Override
    public boolean eval(double val) {
        if (this.values != null && this.type == Double.class) {
            for (int i = 0; i < values.length; i++) {
                // Same NaN rule for doubles; a condition built from float[] holds Float objects
                // and so answers false to any eval(double) call.
                if (((Double) values[i]).doubleValue() == val) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
    
}
