/*
 * Collects, from a parsed condition, each column that is compared against a parameter or a lowered
 * value. It keeps three parallel lists: the column's text, an AdvColumnReference for it, and the
 * comparison's operator code. extract parses a criteria string with AdvQueryParser, walks the
 * resulting condition with a fresh extractor and returns only the column texts. Each match appends
 * to all three lists at once, so index i in each list refers to the same bound. The lists are
 * never cleared, so a reused instance keeps adding entries from every Comparison it is handed.
 */
package com.quanotro.sql.beans;

import com.quanotro.sql.advparser.AdvQueryParser;
import com.quanotro.sql.advparser.ParseException;
import com.quanotro.sql.beans.advanced.AdvBetweenValue;
import com.quanotro.sql.beans.advanced.AdvColumnReference;
import com.quanotro.sql.beans.advanced.AdvLower;
import com.quanotro.sql.beans.advanced.AdvParameter;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Helper class that extracts parameters from statement
 */
public class ParameterMpcExtractor extends SubQueryParserObjectVisitorAdapter {
    /**
     * Kept in step with advColumnReferences and comparsionOperations; every add in visit goes to
     * all three.
     */
    private List<String> columnNames;
    private List<AdvColumnReference> advColumnReferences;
    private List<Integer> comparsionOperations;

    /**
     * A ParseException from the parser propagates to the caller; the reference and operator lists
     * are built but discarded here.
     */
    public static List<String> extract(String searchCriteria) throws ParseException {
        Reader reader = new StringReader(searchCriteria);
        AdvQueryParser parser = new AdvQueryParser(reader);
        Condition condition = parser.parseCondition();
        ParameterMpcExtractor parameterMpcExtractor = new ParameterMpcExtractor();
        condition.accept(parameterMpcExtractor);
        return parameterMpcExtractor.getColumnNames();
    }

    public ParameterMpcExtractor() {
        columnNames = new ArrayList<String>();
        advColumnReferences = new ArrayList<AdvColumnReference>();
        comparsionOperations = new ArrayList<Integer>();
    }

    /**
     * Returns the live list, unlike getComparsionOperations, which wraps its list in a read-only
     * view.
     */
    public List<String> getColumnNames() {
        return columnNames;
    }
    
    /**
     * <p/>
     * This method returns corresponding to columnNames List of AdvColumnReferences.
     * <p/>
     * <b>IMPORTANT: </b> if some column were referred as simple ColumnReference objects
     * (without table alias) they will be replaced with AdvColumnReference objects and then given back here.
     */
    public List<AdvColumnReference> getAdvColumnReferences() {
        return advColumnReferences;
    }

    @Override
    public void visit(Comparison comparison) {
        Value leftValue = comparison.getLeftValue();
        Value rightValue = comparison.getRightValue();

        if (leftValue == null) {
            throw new IllegalStateException("Comparison left value cannot be null. Comparisoin: " + comparison);
        }

        if (rightValue == null) {
            throw new IllegalStateException("Comparison right value cannot be null. Comparisoin: " + comparison);
        }
        ColumnReference leftColRef = leftValue.getColumnReference();
        ColumnReference rightColRef = rightValue.getColumnReference();
        
        // A comparison with no column on either side, such as two literals, adds nothing.
        if (leftColRef == null && rightColRef == null) {
            return;
        }
        ColumnReference colRef;
        
        Value value;
        // With "? = name" the left side has no column, so name becomes the column and ? the value.
        // When both sides are columns, the left one wins and the right Value is what gets tested
        // below.
        if (leftColRef == null) {
            colRef = rightColRef;
            value = leftValue;
        } else {
            colRef = leftColRef;
            value = rightValue;
        }

        // Only parameter and lowered values count; any other value, such as a literal, leaves all
        // three lists unchanged.
        if (value instanceof AdvParameter || value instanceof AdvLower) {
            columnNames.add(colRef.toString());
            addAdvColumnReference(colRef);
            comparsionOperations.add(comparison.getOperator());
        } else if (value instanceof AdvBetweenValue){
            Value leftBetweenValue = ((AdvBetweenValue) value).getLeftValue();
            Value rightBetweenValue = ((AdvBetweenValue) value).getRightValue();
            // each parameter bound of a BETWEEN adds its own entry
            if (leftBetweenValue instanceof AdvParameter) {
                columnNames.add(colRef.toString());
                addAdvColumnReference(colRef);
                comparsionOperations.add(comparison.getOperator());
            }
            if (rightBetweenValue instanceof AdvParameter) {
                columnNames.add(colRef.toString());
                addAdvColumnReference(colRef);
                comparsionOperations.add(comparison.getOperator());
            }
        }
    }
    
    /**
     * A plain reference is wrapped in a new AdvColumnReference with "COLUMN" and the same table
     * and column names, so every element of advColumnReferences is an AdvColumnReference.
     */
    private void addAdvColumnReference(ColumnReference columnReference){
        if(columnReference instanceof AdvColumnReference){
            advColumnReferences.add((AdvColumnReference)columnReference);
        }else{
            advColumnReferences.add(new AdvColumnReference("COLUMN", columnReference.getTableName(), columnReference.getColumnName()));
        }
    }
    
    /**
     * The view is read-only, but it keeps showing new entries if this extractor visits more
     * comparisons.
     */
    public List<Integer> getComparsionOperations() {
        return Collections.unmodifiableList(comparsionOperations);
    }
    
}
