package com.quanotro.sql.builder;

/**
 * Thrown when a select statement cannot be rendered, such as one with no table.
 */
public class InvalidSelectStatementException extends RuntimeException {
    private static final long serialVersionUID = 3141592653589793238L;

    public InvalidSelectStatementException(String message) {
        super(message);
    }
}
