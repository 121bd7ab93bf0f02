/*
 * Covers processSubQueryAlises, which appends a suffix to a sub-query's own aliases while leaving
 * outer ones alone. It also covers its refusal when the condition holds EXISTS or a count
 * sub-select, and how conditions combine and tables and column names are listed.
 */
package com.quanotro.sql.beans;

import com.quanotro.sql.advparser.AdvQueryParser;
import com.quanotro.sql.advparser.ParseException;
import com.quanotro.sql.beans.advanced.AdvExistsSubQuery;
import com.quanotro.sql.builder.DefaultQueryBuilderAdapter;
import com.quanotro.sql.builder.QueryBuilder;
import org.junit.Test;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

public class SelectStatementTest {

    private final QueryBuilder builder = new QueryBuilder(new DefaultQueryBuilderAdapter());

    /**
     * Aliases of the enclosing query; C is left as it is in every expected SQL string.
     */
    private final Map<String, String> outer = Collections.singletonMap("C", "C");

    static Condition parse(String criteria) throws ParseException {
        return new AdvQueryParser(new StringReader(criteria)).parseCondition();
    }

    /**
     * Builds table1.column1 = table2.column2, where null tables give bare names, as in the HAVING
     * part below.
     */
    static Comparison equal(String table1, String column1, String table2, String column2) {
        Comparison comparison = new Comparison();
        comparison.setLeftValue(new Value(new ColumnReference(table1, column1)));
        comparison.setOperator(1);
        comparison.setRightValue(new Value(new ColumnReference(table2, column2)));
        return comparison;
    }

    @Test
    public void renamesTheAliasesOfASubQuery() throws ParseException {
        SelectStatement statement = new SelectStatement();
        statement.getTables().add(new Table("ORDERS", "O"));
        statement.getJoins().add(new Join(1, new Table("ITEMS", "I"), equal("I", "ORDER_ID", "O", "ID")));
        statement.addCondition(equal("O", "STATUS", "C", "STATUS"));
        statement.addCondition(parse("O.CUST_ID = C.ID AND I.QTY > ?"));

        statement.processSubQueryAlises("_1", outer);

        assertEquals("SELECT * FROM ORDERS O_1 INNER JOIN ITEMS I_1 ON I_1.ORDER_ID = O_1.ID"
                + " WHERE O_1.STATUS = C.STATUS AND O_1.CUST_ID = C.ID AND I_1.QTY > ? ", builder.buildQuery(statement));
    }

    @Test
    public void renamesAParsedExistsSubQuery() throws ParseException {
        // The parser returns an AdvExistsSubQuery for EXISTS, whose statement can be renamed on
        // its own.
        SelectStatement subQuery = ((AdvExistsSubQuery) parse("EXISTS(SELECT * FROM ORDERS O WHERE O.CUST_ID = C.ID)")).getStatement();

        subQuery.processSubQueryAlises("_2", outer);

        assertEquals("SELECT * FROM ORDERS O_2 WHERE O_2.CUST_ID = C.ID", builder.buildQuery(subQuery));

        SelectStatement noWhere = ((AdvExistsSubQuery) parse("EXISTS(SELECT * FROM ORDERS O)")).getStatement();
        // A statement with no WHERE and a cross join with a null condition still renames, and the
        // joined table gets the suffix too.
        noWhere.getJoins().add(new Join(5, new Table("ITEMS", "I"), null));
        noWhere.processSubQueryAlises("_2", outer);
        assertEquals("SELECT * FROM ORDERS O_2 CROSS JOIN ITEMS I_2 ", builder.buildQuery(noWhere));
    }

    @Test
    public void refusesToRenameAroundExistsAndCount() throws ParseException {
        // Renaming throws IllegalStateException while the condition holds an EXISTS or a count
        // sub-select, even under NOT.
        for (String criteria : new String[] {"EXISTS(SELECT * FROM I)", "NOT (SELECT COUNT(*) FROM I) > 1"}) {
            SelectStatement statement = new SelectStatement();
            statement.getTables().add(new Table("ORDERS", "O"));
            statement.setCondition(parse(criteria));
            try {
                statement.processSubQueryAlises("_1", outer);
                fail("renamed around " + criteria);
            } catch (IllegalStateException expected) {
            }
        }
    }

    @Test
    public void combinesConditionsAndListsTablesAndColumns() {
        SelectStatement statement = new SelectStatement();
        Table a = new Table("A", "X");
        Table b = new Table("B");
        statement.getTables().add(a);
        statement.getJoins().add(new Join(5, b, null));
        statement.getColumns().add(new SelectColumn(new Value(new ColumnReference("X", "ID")), null));
        statement.getColumns().add(new SelectColumn(new Value(new ColumnReference("X", "NAME")), "N"));
        // Starting both from EmptyCondition, two additions each still render as just the two
        // comparisons joined by AND.
        statement.setCondition(new EmptyCondition());
        statement.setHavingCondition(new EmptyCondition());
        statement.addCondition(equal("X", "P", "B", "P"));
        statement.addCondition(equal("X", "Q", "B", "Q"));
        statement.addHavingCondition(equal(null, "R", null, "S"));
        statement.addHavingCondition(equal(null, "T", null, "U"));
        statement.getGroupByList().add(new ColumnReference("X", "ID"));

        // FROM tables come before joined ones, and column names use the alias when set, else the
        // column name.
        assertEquals(Arrays.asList(a, b), statement.getAllTables());
        assertEquals(Arrays.asList("ID", "N"), statement.getColumnNames());
        assertSame(BooleanCondition.class, statement.getCondition().getClass());
        // Table B has no alias, so it renders bare, and the double blanks around GROUP BY are part
        // of the expected text.
        assertEquals("SELECT X.ID, X.NAME AS N FROM A X CROSS JOIN B WHERE X.P = B.P AND X.Q = B.Q  GROUP BY  X.ID"
                + " HAVING R = S AND T = U", builder.buildQuery(statement));
    }
}
