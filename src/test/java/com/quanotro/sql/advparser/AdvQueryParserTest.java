/*
 * Checks that parsed criteria render back to SQL through QueryBuilder, and that malformed criteria
 * throw ParseException.
 */
package com.quanotro.sql.advparser;

import com.quanotro.sql.beans.Condition;
import com.quanotro.sql.beans.SelectStatement;
import com.quanotro.sql.beans.Table;
import com.quanotro.sql.builder.DefaultQueryBuilderAdapter;
import com.quanotro.sql.builder.QueryBuilder;
import org.junit.Test;

import java.io.StringReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class AdvQueryParserTest {

    static Condition parse(String criteria) throws ParseException {
        return new AdvQueryParser(new StringReader(criteria)).parseCondition();
    }

    @Test
    public void parsedCriteriaRenderAsSql() throws ParseException {
        SelectStatement statement = new SelectStatement();
        statement.getTables().add(new Table("T", "T"));
        // One string exercises lower-case keywords, !=, a doubled quote, ESCAPE, BETWEEN with a
        // parameter, a counting sub-select and EXISTS with a column list.
        statement.addCondition(parse("t.a = ? or not (b != 'it''s' and c >= 1.5) and d is not null"
                + " and lower(e) like ? escape '!' and f not like lower('X%') and g between 1 and ?"
                + " and (select count(*) as n from u x, v where x.k <= t.k) < 3 and exists(select x.k, y from u x)"));

        // Keywords come out upper-case, != becomes <>, and names keep their case; the spacing must
        // match exactly, such as the blank after each ? and inside LOWER(e ).
        assertEquals("SELECT * FROM T T WHERE t.a = ?  OR NOT (b <> 'it''s' AND c >= 1.5) AND d IS NOT NULL "
                + " AND LOWER(e ) LIKE ?  ESCAPE '!'  AND f NOT LIKE LOWER('X%' ) AND g BETWEEN 1 AND ? "
                + " AND (SELECT count(*) AS n FROM u x, v WHERE x.k <= t.k) < 3 AND EXISTS(SELECT x.k, y FROM u x  )",
                new QueryBuilder(new DefaultQueryBuilderAdapter()).buildQuery(statement));
    }

    @Test
    public void criteriaOutsideTheGrammarAreRefused() {
        // Refused in turn: a missing right value, empty text, two comparisons with no AND/OR, an
        // unknown character and an unclosed bracket.
        for (String criteria : new String[] {"NAME =", "", "A = 1 B = 2", "A = #", "(A = 1"}) {
            try {
                parse(criteria);
                fail("parsed " + criteria);
            } catch (ParseException expected) {
            }
        }
    }
}
