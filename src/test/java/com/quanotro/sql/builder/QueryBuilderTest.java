/*
 * Renders SelectStatement and Condition trees to SQL text through QueryBuilder and compares each
 * result with an exact expected string, so doubled and trailing spaces are part of each expected
 * result. buildQuery renders a whole statement, buildCondition renders a condition with a " WHERE"
 * prefix, and buildSelectStatement writes into an output object such as QueryBuilderHtmlOutput.
 * The adapter passed to the constructor decides how cross joins and string concatenation are
 * written, and an optional second constructor argument is appended after subqueries and
 * parameters. Invalid statements are expected to raise InvalidSelectStatementException.
 */
package com.quanotro.sql.builder;

import com.quanotro.sql.beans.AFunction;
import com.quanotro.sql.beans.BooleanCondition;
import com.quanotro.sql.beans.CaseFunction;
import com.quanotro.sql.beans.CastFunction;
import com.quanotro.sql.beans.ColumnReference;
import com.quanotro.sql.beans.Comparison;
import com.quanotro.sql.beans.ConcatenatedString;
import com.quanotro.sql.beans.ConcatenatedStringItem;
import com.quanotro.sql.beans.Condition;
import com.quanotro.sql.beans.DateTimeJDBCEscapeFunction;
import com.quanotro.sql.beans.EmptyCondition;
import com.quanotro.sql.beans.ExistsSubQuery;
import com.quanotro.sql.beans.Function;
import com.quanotro.sql.beans.FunctionParameter;
import com.quanotro.sql.beans.GroupedCondition;
import com.quanotro.sql.beans.InList;
import com.quanotro.sql.beans.InSubQuery;
import com.quanotro.sql.beans.Join;
import com.quanotro.sql.beans.Literal;
import com.quanotro.sql.beans.NotCondition;
import com.quanotro.sql.beans.SelectColumn;
import com.quanotro.sql.beans.SelectStatement;
import com.quanotro.sql.beans.SortColumn;
import com.quanotro.sql.beans.Table;
import com.quanotro.sql.beans.Value;
import com.quanotro.sql.beans.advanced.AdvParameter;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class QueryBuilderTest {

    /**
     * JUnit 4 creates a new test class instance for each test method, so each test gets its own
     * builder with the default adapter.
     */
    private final QueryBuilder builder = new QueryBuilder(new DefaultQueryBuilderAdapter());

    /**
     * A null table renders the bare name, so col(null, "A") becomes "A", and names such as "*" or
     * "COUNT(*)" are written out verbatim.
     */
    static Value col(String table, String name) {
        return new Value(new ColumnReference(table, name));
    }

    /**
     * The expected strings show the operator codes used here: 1 renders "=", 5 ">", 6 "<", 7 ">=",
     * 8 "<=", 3 with an empty Literal "IS NULL", and 10 "NOT LIKE".
     */
    static Comparison comparison(Value left, int operator, Value right) {
        Comparison comparison = new Comparison();
        comparison.setLeftValue(left);
        comparison.setOperator(operator);
        comparison.setRightValue(right);
        return comparison;
    }

    /**
     * A statement with no columns renders as "SELECT *", and a null alias is left out, e.g.
     * "SELECT * FROM Q".
     */
    static SelectStatement select(String table, String alias) {
        SelectStatement statement = new SelectStatement();
        statement.getTables().add(new Table(table, alias));
        return statement;
    }

    @Test
    public void rendersTablesJoinsAndClauses() {
        SelectStatement statement = select("EMP", "E");
        statement.getColumns().add(new SelectColumn(col("E", "ID"), "EMP_ID"));
        statement.getColumns().add(new SelectColumn(new Value(new Function("COUNT",
                Arrays.asList(new FunctionParameter(col(null, "*"))))), "N"));
        // Join types 1 to 5 render as INNER, LEFT OUTER, RIGHT OUTER, FULL OUTER and CROSS JOIN;
        // the cross join on Q takes a null condition and gets no ON clause.
        statement.getJoins().add(new Join(1, new Table("DEPT", "D"), comparison(col("D", "ID"), 1, col("E", "DEPT_ID"))));
        statement.getJoins().add(new Join(2, new Table("A", null), comparison(col("A", "X"), 5, col("E", "X"))));
        statement.getJoins().add(new Join(3, new Table("B", null), comparison(col("B", "X"), 6, col("E", "X"))));
        Table functionTable = new Table(new Function("F", new ArrayList<FunctionParameter>()));
        functionTable.setAlias("FT");
        statement.getJoins().add(new Join(4, functionTable, comparison(col("FT", "X"), 7, col("E", "X"))));
        Table queryTable = new Table(select("Q", null));
        queryTable.setAlias("QT");
        statement.getJoins().add(new Join(5, queryTable, null));
        statement.setCondition(comparison(col("E", "AGE"), 8, new Value(new Literal(30L))));
        statement.getGroupByList().add(new ColumnReference("E", "ID"));
        statement.addHavingCondition(comparison(col(null, "COUNT(*)"), 5, new Value(new Literal(1L))));
        // The expected output shows this three-argument SortColumn wrapping the column in lower()
        // and sorting DESC.
        statement.getOrderByList().add(new SortColumn(new ColumnReference("E", "NAME"), false, true));
        statement.getUnions().add(select("OLD_EMP", null));

        assertEquals("SELECT E.ID AS EMP_ID, COUNT(*) AS N FROM EMP E"
                + " INNER JOIN DEPT D ON D.ID = E.DEPT_ID LEFT OUTER JOIN A ON A.X > E.X"
                + " RIGHT OUTER JOIN B ON B.X < E.X FULL OUTER JOIN F() FT ON FT.X >= E.X"
                + " CROSS JOIN (SELECT * FROM Q ) QT WHERE E.AGE <= 30  GROUP BY  E.ID HAVING COUNT(*) > 1"
                + " ORDER BY lower(E.NAME) DESC UNION SELECT * FROM OLD_EMP   ", builder.buildQuery(statement));
    }

    @Test
    public void rendersConditionsAndValues() {
        SelectStatement statement = select("T", null);
        // The analytic function renders as "ROW_NUMBER() over ( PARTITION BY T.G ORDER BY T.ID
        // ASC)".
        statement.getColumns().add(new SelectColumn(new Value(new AFunction("ROW_NUMBER", new ColumnReference("T", "G"),
                new SortColumn(new ColumnReference("T", "ID"), true))), "RN"));
        // The CASE condition uses operator 3 with an empty Literal, rendered as "T.A IS NULL", and
        // the cast with a length renders VARCHAR(20).
        statement.getColumns().add(new SelectColumn(new Value(new CaseFunction(comparison(col("T", "A"), 3, new Value(new Literal())),
                new Value(new Literal("none")), new Value(new CastFunction(col("T", "A"), "VARCHAR", 20)))), null));
        statement.getColumns().add(new SelectColumn(new Value(new CastFunction(col("T", "B"), "INTEGER")), null));
        statement.getColumns().add(new SelectColumn(new Value(new DateTimeJDBCEscapeFunction(
                DateTimeJDBCEscapeFunction.Type.d, java.sql.Date.valueOf("2012-03-05"))), null));
        // The apostrophe in the literal is doubled to O''Brien, and the default adapter joins the
        // items with ||.
        statement.getColumns().add(new SelectColumn(new Value(new ConcatenatedString(Arrays.asList(
                new ConcatenatedStringItem(col("T", "A")), new ConcatenatedStringItem(new Value(new Literal("O'Brien")))))), null));
        // The escape character is emitted as ESCAPE '!' after the pattern, and the pattern text is
        // kept unchanged.
        Comparison like = comparison(col("T", "A"), 10, new Value(new Literal("a!%%")));
        like.setEscape("!");
        Condition or = new BooleanCondition(2, like, new NotCondition(new ExistsSubQuery(select("S", null))));
        // Successive addCondition calls are joined with AND, and the grouped OR keeps its
        // parentheses.
        statement.addCondition(new GroupedCondition(or));
        statement.addCondition(new InList(col("T", "B"), Arrays.asList(new Literal(1L), new Literal(2.5)), true));
        statement.addCondition(new InSubQuery(col("T", "C"), select("U", null), false));

        assertEquals("SELECT ROW_NUMBER() over ( PARTITION BY T.G ORDER BY T.ID ASC) AS RN,"
                + " CASE WHEN T.A IS NULL THEN 'none' ELSE CAST(T.A AS VARCHAR(20)) END , CAST(T.B AS INTEGER),"
                + " {d '2012-03-05' }, T.A || 'O''Brien' FROM T"
                + " WHERE (T.A NOT LIKE 'a!%%' ESCAPE '!'  OR NOT EXISTS (SELECT * FROM S  ))"
                + " AND T.B NOT IN (1, 2.5) AND T.C IN (SELECT * FROM U  )", builder.buildQuery(statement));
    }

    @Test
    public void splitsInListsOverAThousandItems() {
        List<Literal> literals = new ArrayList<Literal>();
        // 2001 values give three chunks of at most 1000: 0 to 999, 1000 to 1999, and 2000 alone.
        for (long i = 0; i < 2001; i++) {
            literals.add(new Literal(i));
        }
        String in = builder.buildCondition(new InList(col(null, "X"), literals, false));
        String notIn = builder.buildCondition(new InList(col(null, "X"), literals, true));

        // The chunks are wrapped in one pair of parentheses; IN chunks are joined with OR and NOT
        // IN chunks with AND, so the result stays equivalent to a single list.
        assertTrue(in.startsWith(" WHERE (X IN (0, "));
        assertTrue(in.contains(", 999) OR X IN (1000, ") && in.endsWith(", 1999) OR X IN (2000))"));
        assertTrue(notIn.contains(", 999) AND X NOT IN (1000, ") && notIn.endsWith(" AND X NOT IN (2000))"));
    }

    @Test
    public void adaptersReplaceCrossJoinsAndConcatenation() {
        SelectStatement statement = select("A", null);
        statement.getJoins().add(new Join(5, new Table("B"), null));
        statement.getColumns().add(new SelectColumn(new Value(new ConcatenatedString(Arrays.asList(
                new ConcatenatedStringItem(col("A", "X")), new ConcatenatedStringItem(col("B", "Y"))))), null));

        // Both adapters turn the CROSS JOIN into "FULL OUTER JOIN B ON 1 = 1"; DB2 concatenates
        // with CONCAT and SQL Server with +.
        assertEquals("SELECT A.X CONCAT B.Y FROM A FULL OUTER JOIN B ON 1 = 1 ",
                new QueryBuilder(new Db2QueryBuilderAdapter()).buildQuery(statement));
        assertEquals("SELECT A.X + B.Y FROM A FULL OUTER JOIN B ON 1 = 1 ",
                new QueryBuilder(new SqlServerQueryBuilderAdapter()).buildQuery(statement));
    }

    @Test
    public void buildsAConditionAlone() {
        assertEquals(" WHERE A = 'x'", builder.buildCondition(comparison(col(null, "A"), 1, new Value(new Literal("x")))));
        // An EmptyCondition yields a single space with no WHERE keyword.
        assertEquals(" ", builder.buildCondition(new EmptyCondition()));
    }

    @Test
    public void htmlOutputBoldsKeywordsAndEscapes() {
        SelectStatement statement = select("T", null);
        statement.setCondition(comparison(col(null, "A"), 6, new Value(new Literal(1L))));
        QueryBuilderHtmlOutput output = new QueryBuilderHtmlOutput();
        builder.buildSelectStatement(output, statement);

        // Keywords and the star are wrapped in bold tags, the < operator is escaped as &lt;, and
        // this expected text has no trailing space.
        assertEquals("<b>SELECT</b> <b>*</b> <b>FROM</b> T <b>WHERE</b> A <b>&lt;</b> 1", output.getQuery());
    }

    @Test
    public void collationGoesIntoSubQueriesAndParameters() {
        Condition condition = new BooleanCondition(1, new ExistsSubQuery(select("S", null)),
                new InSubQuery(col(null, "A"), select("U", null), true));
        // The AdvParameter renders as "?", and the collation suffix follows it as well as the
        // closing of each subquery.
        condition = new BooleanCondition(1, condition, comparison(col(null, "B"), 1, new AdvParameter()));

        assertEquals(" WHERE EXISTS (SELECT * FROM S   COLLATE X) AND A NOT IN (SELECT * FROM U   COLLATE X)"
                + " AND B = ?  COLLATE X", new QueryBuilder(new DefaultQueryBuilderAdapter(), " COLLATE X").buildCondition(condition));
    }

    @Test
    public void refusesInvalidStatements() {
        SelectStatement noTable = new SelectStatement();
        SelectStatement twoTablesWithJoin = select("A", null);
        twoTablesWithJoin.getTables().add(new Table("B"));
        twoTablesWithJoin.getJoins().add(new Join(1, new Table("C"), comparison(col("C", "X"), 1, col("A", "X"))));
        SelectStatement crossJoinWithCondition = select("A", null);
        crossJoinWithCondition.getJoins().add(new Join(5, new Table("C"), comparison(col("C", "X"), 1, col("A", "X"))));

        // Each statement is expected to throw InvalidSelectStatementException; fail is reached
        // only when buildQuery returns normally.
        for (SelectStatement statement : Arrays.asList(noTable, twoTablesWithJoin, crossJoinWithCondition)) {
            try {
                builder.buildQuery(statement);
                fail("rendered an invalid statement");
            } catch (InvalidSelectStatementException expected) {
            }
        }
    }
}
