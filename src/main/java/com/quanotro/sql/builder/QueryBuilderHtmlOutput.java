package com.quanotro.sql.builder;

/**
 * Builds an HTML version of a query, with keywords in bold.
 */
public class QueryBuilderHtmlOutput implements QueryBuilderOutput {
    /**
     * The buffer we are adding query info into.
     */
    StringBuffer buffer;

    /**
     * Constructor.
     */
    public QueryBuilderHtmlOutput() {
        buffer = new StringBuffer();
    }

    /**
     * Writes a sql keyword.
     * 
     * @param string the string
     */
    public void writeKeyword(String string) {
        // Keywords go through the same escaping as text, so "<=" renders as "&lt;=" inside the
        // bold tags.
        buffer.append("<b>");
        writeEscapedString(string);
        buffer.append("</b>");
    }

    /**
     * Writes text.
     * 
     * @param string the string
     */
    public void writeText(String string) {
        writeEscapedString(string);
    }
    
    /**
     * Returns the query.
     */
    public String getQuery() {
        return buffer.toString();
    }

    /**
     * Escapes a string replacing &, &lt; and &gt;.
     * @param string
     */
    private void writeEscapedString(String string) {
        // Only &, < and > are replaced and quotes are left as they are, so the result suits
        // element content, not attribute values.
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);

            if (c == '<') {
                buffer.append("&lt;");
            } else if (c == '>') {
                buffer.append("&gt;");
            } else if (c == '&') {
                buffer.append("&amp;");
            } else {
                buffer.append(c);
            }
        }
    }
}
