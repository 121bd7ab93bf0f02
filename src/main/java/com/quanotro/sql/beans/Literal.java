/*
 * Holds one immutable SQL literal tagged by an int type code, NULL, STRING, INTEGER or FLOAT,
 * where each constructor sets the field for its type and zeroes or nulls the other two.
 * getObjectValue uses the type code to pick and box the right field, and toString prints that
 * value or "NULL". equals and hashCode look at every field, including the unused ones, so two
 * literals match only when their type and all stored values agree.
 */
package com.quanotro.sql.beans;

import java.io.Serializable;

public class Literal implements Serializable {
    private static final long serialVersionUID = -378426044649895718L;
    
    /**
     * The four type codes the constructors set; getObjectValue answers null for any other code.
     */
    public static final int NULL = 0;
    public static final int STRING = 1;
    public static final int INTEGER = 2;
    public static final int FLOAT = 3;

    private final int type;

    private final String stringValue;

    private final long longValue;

    private final double doubleValue;

    /**
     * Builds the NULL literal, which toString prints as "NULL".
     */
    public Literal() {
        super();
        type = NULL;
        stringValue = null;
        longValue = 0;
        doubleValue = 0;
    }

    public Literal(String value) {
        super();
        type = STRING;
        stringValue = value;
        longValue = 0;
        doubleValue = 0;
    }

    public Literal(long longValue) {
        super();
        type = INTEGER;
        this.longValue = longValue;
        stringValue = null;
        doubleValue = 0;
    }

    public Literal(double value) {
        super();
        type = FLOAT;
        doubleValue = value;
        stringValue = null;
        longValue = 0;
    }

    public double getDoubleValue() {
        return doubleValue;
    }

    public long getLongValue() {
        return longValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public int getType() {
        return type;
    }

    /**
     * Integers come back boxed as Long and floats as Double, so new Literal(5L) gives Long 5 and
     * new Literal(2.5) gives Double 2.5.
     */
    public Object getObjectValue() {
        if (type == NULL)
            return null;
        else if (type == STRING)
            return stringValue;
        else if (type == INTEGER)
            return longValue;
        else if (type == FLOAT)
            return doubleValue;
        else
            return null;
    }

    @Override
    public String toString() {
        Object value = getObjectValue();
        if (value == null)
            return "NULL";
        else
            return value.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Literal))
            return false;

        Literal literal = (Literal) o;

        // Type is checked first, so new Literal((String) null) is a STRING literal that differs
        // from the NULL literal even though both print "NULL".
        if (type != literal.type)
            return false;
        // Double.compare counts NaN as equal to NaN and tells 0.0 apart from -0.0.
        if (Double.compare(literal.doubleValue, doubleValue) != 0)
            return false;
        if (longValue != literal.longValue)
            return false;
        if (stringValue != null ? !stringValue.equals(literal.stringValue) : literal.stringValue != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = type;
        result = 31 * result + (stringValue != null ? stringValue.hashCode() : 0);
        result = 31 * result + (int) (longValue ^ (longValue >>> 32));
        // The != test is false for both 0.0 and -0.0, so both hash as 0L while equals still
        // separates them; unequal objects sharing a hash is allowed.
        temp = doubleValue != +0.0d ? Double.doubleToLongBits(doubleValue) : 0L;
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
}
