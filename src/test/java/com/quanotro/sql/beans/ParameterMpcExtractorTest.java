/*
 * Checks that ParameterMpcExtractor pairs each ? with the column it is compared against, both from
 * criteria text and from a hand-built tree.
 */
package com.quanotro.sql.beans;

import com.quanotro.sql.advparser.ParseException;
import com.quanotro.sql.beans.advanced.AdvBetweenValue;
import com.quanotro.sql.beans.advanced.AdvColumnReference;
import com.quanotro.sql.beans.advanced.AdvParameter;
import com.quanotro.sql.beans.advanced.AdvValue;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ParameterMpcExtractorTest {

    @Test
    public void extractsTheColumnBehindEachParameter() throws ParseException {
        // Same criteria as Example's default: both BETWEEN bounds give C.AGE, and the ? inside
        // EXISTS still yields O.TOTAL.
        assertEquals(Arrays.asList("C.NAME", "C.AGE", "C.AGE", "O.TOTAL"), ParameterMpcExtractor.extract(
                "LOWER(C.NAME) LIKE ? AND C.AGE BETWEEN ? AND ? AND EXISTS(SELECT * FROM ORDERS O"
                + " WHERE O.CUST_ID = C.ID AND O.TOTAL > ?)"));
        // A parameter on the left still counts (A), LOWER(?) counts (B), and one ? bound gives one
        // entry. E and F hold no parameter, and ? = ? has no column. The ? compared with the count
        // sub-select gives nothing, while the one inside it gives S.X.
        assertEquals(Arrays.asList("A", "B", "C", "D", "S.X"), ParameterMpcExtractor.extract(
                "? = A AND B = LOWER(?) AND C BETWEEN 1 AND ? AND D BETWEEN ? AND 2 AND E BETWEEN 1 AND 2"
                + " AND F = 'x' AND ? = ? AND (SELECT COUNT(*) FROM S WHERE S.X < ?) > ?"));
    }

    @Test
    public void turnsPlainColumnsIntoAdvColumnReferences() {
        Comparison between = new Comparison();
        between.setLeftValue(new Value(new ColumnReference("T", "AGE")));
        between.setOperator(11);
        between.setRightValue(new AdvBetweenValue(new AdvParameter(), new AdvParameter()));
        Comparison like = new Comparison();
        like.setLeftValue(new Value(new AdvColumnReference("COLUMN", null, "NAME")));
        like.setOperator(9);
        like.setRightValue(new AdvParameter());
        Comparison isNull = new Comparison();
        isNull.setLeftValue(new Value(new ColumnReference("T", "X")));
        isNull.setOperator(3);
        isNull.setRightValue(new AdvValue());

        ParameterMpcExtractor extractor = new ParameterMpcExtractor();
        // The OR of (BETWEEN AND LIKE) with IS NULL; the NULL value holds no parameter, so isNull
        // adds no entry.
        new BooleanCondition(2, new BooleanCondition(1, between, like), isNull).accept(extractor);

        assertEquals(Arrays.asList("T.AGE", "T.AGE", "NAME"), extractor.getColumnNames());
        assertEquals(extractor.getColumnNames().size(), extractor.getAdvColumnReferences().size());
        for (int i = 0; i < 3; i++) {
            // The plain ColumnReference T.AGE comes back as an AdvColumnReference with the same
            // text.
            assertTrue(extractor.getAdvColumnReferences().get(i) instanceof AdvColumnReference);
            assertEquals(extractor.getColumnNames().get(i), extractor.getAdvColumnReferences().get(i).toString());
        }
        assertEquals(Arrays.asList(11, 11, 9), extractor.getComparsionOperations());
    }
}
