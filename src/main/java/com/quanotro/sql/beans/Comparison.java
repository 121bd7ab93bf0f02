package com.quanotro.sql.beans;

/**
 * Compares two values. The operator codes are those of QueryBuilder.getComparisonOperatorString:
 * 1 =, 2 &lt;&gt;, 3 IS, 4 IS NOT, 5 &gt;, 6 &lt;, 7 &gt;=, 8 &lt;=, 9 LIKE, 10 NOT LIKE, 11 BETWEEN.
 */
public class Comparison implements Condition {
    private static final long serialVersionUID = -2915387604722163940L;

    private Value leftValue;

    private Value rightValue;

    private int operator;

    /**
     * The LIKE escape character, written without quotes; null for none.
     */
    private String escape;

    public Value getLeftValue() {
        return leftValue;
    }

    public void setLeftValue(Value leftValue) {
        this.leftValue = leftValue;
    }

    public Value getRightValue() {
        return rightValue;
    }

    public void setRightValue(Value rightValue) {
        this.rightValue = rightValue;
    }

    public int getOperator() {
        return operator;
    }

    public void setOperator(int operator) {
        this.operator = operator;
    }

    public String getEscape() {
        return escape;
    }

    public void setEscape(String escape) {
        this.escape = escape;
    }

    public void accept(ParserObjectVisitor visitor) {
        visitor.visit(this);
        leftValue.accept(visitor);
        rightValue.accept(visitor);
    }
}
