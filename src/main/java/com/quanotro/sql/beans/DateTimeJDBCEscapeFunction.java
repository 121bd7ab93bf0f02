package com.quanotro.sql.beans;

import java.util.ArrayList;
import java.util.Date;

/**
 * A JDBC date-time escape such as {d '2012-03-05' }. The timestamp is written with its toString(),
 * so pass a java.sql.Date, Time or Timestamp.
 */
public class DateTimeJDBCEscapeFunction extends Function {
    private static final long serialVersionUID = 1738566260380711957L;

    /**
     * The escape keywords: date, time and timestamp.
     */
    public enum Type {
        d, t, ts
    }

    private Type type;

    private Date timestamp;

    public DateTimeJDBCEscapeFunction(Type type, Date timestamp) {
        super(type.name(), new ArrayList<FunctionParameter>());
        this.type = type;
        this.timestamp = timestamp;
    }

    public Type getType() {
        return type;
    }

    public Date getTimestamp() {
        return timestamp;
    }
}
