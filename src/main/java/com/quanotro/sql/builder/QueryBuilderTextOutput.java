package com.quanotro.sql.builder;

/**
 * Builds a plain text version of a query.
 */
public class QueryBuilderTextOutput implements QueryBuilderOutput {
    /**
     * The buffer we are adding query info into.
     */
    StringBuffer buffer;

    /**
     * Constructor.
     */
    public QueryBuilderTextOutput() {
        buffer = new StringBuffer();
    }

    /**
     * Writes a sql keyword.
     * 
     * @param string the string
     */
    public void writeKeyword(String string) {
        // Keywords and text are appended identically, giving plain SQL with no markup.
        buffer.append(string);
    }

    /**
     * Writes text.
     * 
     * @param string the string
     */
    public void writeText(String string) {
        buffer.append(string);
    }
    
    /**
     * Returns the query.
     */
    public String getQuery() {
        return buffer.toString();
    }

}
