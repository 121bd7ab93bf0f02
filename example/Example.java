/*
 * Builds a SELECT over CUSTOMERS C, left-outer-joined to ADDRESSES A on A.CUST_ID = C.ID. It adds
 * a condition parsed from the criteria text and an ORDER BY on C.NAME, then prints the rendered
 * SQL. It also prints, in order, the column compared with each ? parameter in the criteria.
 */
import com.quanotro.sql.advparser.AdvQueryParser;
import com.quanotro.sql.beans.ColumnReference;
import com.quanotro.sql.beans.Comparison;
import com.quanotro.sql.beans.Join;
import com.quanotro.sql.beans.ParameterMpcExtractor;
import com.quanotro.sql.beans.SelectStatement;
import com.quanotro.sql.beans.SortColumn;
import com.quanotro.sql.beans.Table;
import com.quanotro.sql.beans.Value;
import com.quanotro.sql.builder.DefaultQueryBuilderAdapter;
import com.quanotro.sql.builder.QueryBuilder;

import java.io.StringReader;

/**
 * Adds parsed search criteria (the first argument, when given) to a statement built from beans,
 * then prints its SQL and the column behind each ? parameter.
 */
public class Example {

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        // The default has four ? parameters, one of them inside the EXISTS sub-query, and the
        // extractor reports them as C.NAME, C.AGE, C.AGE, O.TOTAL.
        String criteria = args.length > 0 ? args[0]
                : "LOWER(C.NAME) LIKE ? AND C.AGE BETWEEN ? AND ?"
                + " AND EXISTS(SELECT * FROM ORDERS O WHERE O.CUST_ID = C.ID AND O.TOTAL > ?)";

        SelectStatement statement = new SelectStatement();
        statement.getTables().add(new Table("CUSTOMERS", "C"));
        Comparison on = new Comparison();
        on.setLeftValue(new Value(new ColumnReference("A", "CUST_ID")));
        on.setOperator(1);
        on.setRightValue(new Value(new ColumnReference("C", "ID")));
        // Join type 2 is a left outer join, and operator 1 above is =.
        statement.getJoins().add(new Join(2, new Table("ADDRESSES", "A"), on));
        statement.addCondition(new AdvQueryParser(new StringReader(criteria)).parseCondition());
        statement.getOrderByList().add(new SortColumn(new ColumnReference("C", "NAME"), true));

        System.out.println(new QueryBuilder(new DefaultQueryBuilderAdapter()).buildQuery(statement));
        // Parses the criteria text again on its own rather than reading the built statement.
        System.out.println(ParameterMpcExtractor.extract(criteria));
    }
}
