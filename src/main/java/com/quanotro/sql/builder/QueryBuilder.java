package com.quanotro.sql.builder;

import com.quanotro.common.util.StringUtil;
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
import com.quanotro.sql.beans.VisitableParserObject;
import com.quanotro.sql.beans.advanced.AdvBetweenValue;
import com.quanotro.sql.beans.advanced.AdvColumnReference;
import com.quanotro.sql.beans.advanced.AdvCount;
import com.quanotro.sql.beans.advanced.AdvExistsSubQuery;
import com.quanotro.sql.beans.advanced.AdvLower;
import com.quanotro.sql.beans.advanced.AdvParameter;
import com.quanotro.sql.beans.advanced.AdvValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds SQL Queries from a set of Beans.
 * 
 * This class contains a build* method for each type of 
 * Bean that should be rendered.  Overloading these methods
 * allow classes to override behaviour.  Adaptor classes do the same,
 * but for specific databases.
 * 
 */
public class QueryBuilder {
    /**
     * Appended with a leading space before the closing bracket of EXISTS and IN sub-queries and
     * LOWER(), and after each ? parameter. The empty default leaves only the space, e.g. "IN
     * (SELECT ... )".
     */
    private String collate=""; // Collation appended to sub-queries, parameters and LOWER()

    /**
     * The adapter.
     */
    private QueryBuilderAdapter adapter;

    /**
     * Constructor.
     * 
     * @param adapter
     */
    public QueryBuilder(QueryBuilderAdapter adapter) {
        this.adapter = adapter;
    }

    
    /**
     * Constructor.
     * 
     * @param adapter
     * @param collate 
     */
    public QueryBuilder(QueryBuilderAdapter adapter, String collate) {
        this.adapter = adapter;
        this.collate = collate;
    }
    
    
    /**
     * Builds a query from a beanbased SelectStatement.
     * 
     * @param statement the select statement
     */
    public String buildQuery(SelectStatement statement) {
        // Uses the plain text output, so keywords carry no markup.
        QueryBuilderTextOutput output = new QueryBuilderTextOutput();

        buildSelectStatement(output, statement);

        return output.getQuery();
    }

    /**
     * Builds a condition from a bean.
     * 
     * @param condition the condition
     */
    public String buildCondition(Condition condition) {
        // The result starts with " WHERE "; a null or empty condition yields a single space.
        QueryBuilderTextOutput output = new QueryBuilderTextOutput();

        buildWhere(output, condition);

        return output.getQuery();
    }

    /**
     * Builds a SelectStatement.
     * 
     * <p>SELECT columns from tables JOINS WHERE condition
     * 
     * @param output the output
     * @param statement the statement
     */
    public void buildSelectStatement(QueryBuilderOutput output, SelectStatement statement) {
        // Validation runs before anything is written, so a rejected top-level statement leaves the
        // output untouched. Nested sub-queries and unions are validated again when they are built.
        validateSelectStatement(statement);
        
        //SELECT
        output.writeKeyword("SELECT");

        output.writeText(" ");

        //Build all statement columns
        if (statement.getColumns().size() == 0) {
        //If there aren't any columns then just put in a *
            output.writeKeyword("*");
        }
        // Columns are separated by ", " only, so the first column follows the space after SELECT
        // directly.
        for (int i = 0; i < statement.getColumns().size(); i++) {
            SelectColumn selectColumn = (SelectColumn) statement.getColumns().get(i);

            if (i != 0) {
                output.writeText(", ");
            }

            buildSelectColumn(output, selectColumn);
        }

        output.writeText(" ");

        //FROM
        output.writeKeyword("FROM");

        output.writeText(" ");

        //Intially build all tables that are not part of join, as cross joins.
        //Those that are components of joins will be added later
        for (int i = 0; i < statement.getTables().size(); i++) {
            // Validation allows joins only with exactly one table, so joins always follow that
            // single table and never a comma list.
            Table table = (Table) statement.getTables().get(i);

            if (i != 0) {
                output.writeText(", ");
            }

            buildTable(output, table);
        }

        //Build join clauses
        List joins = statement.getJoins();
        // Each join writes its own leading space.
        for (int i = 0; i < joins.size(); i++) {
            Join join = (Join) joins.get(i);

            buildJoin(output, join);
        }

        //WHERE
        Condition condition = statement.getCondition();
        // Always writes a leading space, even without a condition, so the clauses below can start
        // with their own space as well.
        buildWhere(output, condition);

        //GROUP BY
        if (statement.getGroupByList().size() > 0) {
            output.writeText(" ");
            output.writeKeyword(" GROUP BY ");
            output.writeText(" ");

            for (int i = 0; i < statement.getGroupByList().size(); i++) {
                if (i != 0) {
                    output.writeText(", ");
                }

                ColumnReference columnReference = (ColumnReference)statement.getGroupByList().get(i);
                buildColumnReference(output, columnReference);
            }
        }

        //HAVING
        if (statement.getHavingCondition() != null && !(statement.getHavingCondition() instanceof EmptyCondition)) {
            output.writeText(" ");
            output.writeKeyword("HAVING");
            output.writeText(" ");
            buildCondition(output, statement.getHavingCondition());
        }

        //ORDER BY
        if (statement.getOrderByList().size() > 0) {
            output.writeText(" ");
            output.writeKeyword("ORDER BY");

            output.writeText(" ");
            
            for (int i = 0; i < statement.getOrderByList().size(); i++) {
                if (i != 0) {
                    output.writeText(", ");
                }

                SortColumn orderBy = (SortColumn)statement.getOrderByList()
                                                .get(i);
                buildOrderBy(output, orderBy);
            }
        }
        
        // Unions
        if (statement.getUnions().size() > 0) {
            // Each union member is a full SELECT built recursively, with its own WHERE, GROUP BY
            // and ORDER BY. This statement's ORDER BY is written before the first UNION.
            for (int i = 0; i < statement.getUnions().size(); i++) {
                output.writeText(" ");
                output.writeKeyword("UNION");
                output.writeText(" ");
                SelectStatement unionSelectStatement = statement
                        .getUnions().get(i);
                buildSelectStatement(output, unionSelectStatement);
                output.writeText(" ");
            }
            output.writeText(" ");
        }
        
    }

    /**
     * Builds the Where section of a SELECT statement
     * @param output
     * @param condition
     */
    private void buildWhere(QueryBuilderOutput output, Condition condition) {
        output.writeText(" ");

        //Only supply a where clause if there is an actual condition
        if (condition != null && !(condition instanceof EmptyCondition)) {
            output.writeKeyword("WHERE");

            output.writeText(" ");

            buildCondition(output, condition);
        }
    }

    /**
     * Builds a column to be selected.
     * <p>Value AS alias
     * 
     * @param output the output
     * @param selectColumn the select column bean
     */
    public void buildSelectColumn(QueryBuilderOutput output, SelectColumn selectColumn) {
        // A null alias writes the value alone; a non-null alias is written verbatim, without
        // quoting.
        String alias = selectColumn.getAlias();

        //Write the column itself
        buildValue(output, selectColumn);

        //If there is an alias then append it
        if (alias != null) {
            output.writeText(" ");
            output.writeKeyword("AS");
            output.writeText(" ");
            output.writeText(alias);
        }
    }
    
    /**
     * Builds a table
     * 
     * @param output the output
     * @param table the table bean
     */
    public void buildTable(QueryBuilderOutput output, Table table) {
        // 1 is a physical table, 2 a table function and 3 a bracketed sub-query; anything else
        // throws.
        int type = table.getType();

        if (type == Table.PHYSICAL_TABLE) {
            //Build a physical table
            buildPhysicalTable(output, table);
        } else if (type == Table.FUNCTION_TABLE) {
            //Build a function
            buildFunction(output, table.getFunction());

            if (table.getAlias() != null) {
                // Same alias rule as for physical tables: AS only when the adapter asks for it,
                // otherwise a bare space.
                if (adapter.useAsForTableAlias()) {
                    output.writeText(" ");
                    output.writeKeyword("AS");
                    output.writeText(" ");
                } else {
                    output.writeText(" ");
                }
                output.writeText(table.getAlias());
            }
        } else if (type == Table.QUERY_TABLE) {
            //Build a nested select statement
            output.writeText("(");

            buildSelectStatement(output, table.getQuery());

            output.writeText(")");

            if (table.getAlias() != null) {
                if (adapter.useAsForTableAlias()) {
                    output.writeText(" ");
                    output.writeKeyword("AS");
                    output.writeText(" ");
                } else {
                    output.writeText(" ");
                }
                output.writeText(table.getAlias());
            }
        } else {
            throw new RuntimeException("Unimplemented table type: " + type);
        }
    }

    /**
     * Builds a physical table.
     * 
     * @param output the output
     * @param table the table bean
     */
    public void buildPhysicalTable(QueryBuilderOutput output, Table table) {
        String tableName = table.getTableName();
        String alias = table.getAlias();

        if (alias == null) {
            //If there is no alias then just print table name
            output.writeText(tableName);
        } else {
            //If there is an alias then add it
            output.writeText(tableName);

            //Different databases need or don't need 'AS' for table aliases.
            if (adapter.useAsForTableAlias()) {
                output.writeText(" ");
                output.writeKeyword("AS");
                output.writeText(" ");
            } else {
                output.writeText(" ");
            }

            output.writeText(alias);
        }
    }
    
    /**
     * Builds a condition.
     * @param output
     * @param condition
     */
    public void buildCondition(QueryBuilderOutput output, Condition condition) {
        // Types are tested in this order and the first match wins. An EmptyCondition or an
        // unlisted type writes nothing.
        if (condition instanceof BooleanCondition) {
            buildBooleanCondition(output, (BooleanCondition) condition);
        } else if (condition instanceof Comparison) {
            buildComparison(output, (Comparison) condition);
        } else if (condition instanceof ExistsSubQuery) {
            buildExistsSubQuery(output, (ExistsSubQuery) condition);
        } else if (condition instanceof InSubQuery) {
            buildInSubQuery(output, (InSubQuery) condition);
        } else if (condition instanceof NotCondition) {
            buildNotCondition(output, (NotCondition) condition);
        } else if (condition instanceof InList) {
            buildInList(output, (InList) condition);
        } else if (condition instanceof GroupedCondition) {
            buildGroupedCondition(output, (GroupedCondition) condition);
        }else if(condition instanceof AdvExistsSubQuery){
            buildAdvExistsSubQuery(output, (AdvExistsSubQuery)condition);
        } else if(condition instanceof EmptyCondition){
            //When unspecified Condition Object, meaning selectstatement will be passed on as emptycondition
        }
    }
    
    /**
     * Builds a condition in brackets
     * @param output
     * @param groupedCondition
     */
    public void buildGroupedCondition (QueryBuilderOutput output, GroupedCondition groupedCondition) {
        // The inner condition may be of any type, including another grouped one.
        output.writeText ("(");
        buildCondition (output, groupedCondition.getInsideCondition());
        output.writeText (")");
    }

    /**
     * Builds a boolean condition.
     * 
     * @param output the output
     * @param booleanCondition the boolean condition
     */
    public void buildBooleanCondition (QueryBuilderOutput output, BooleanCondition booleanCondition) {
        // No brackets are written, so "a AND b OR c" binds by SQL precedence. Wrap operands in
        // GroupedCondition to force an order.
        buildCondition(output, booleanCondition.getCondition1());

        int operator = booleanCondition.getOperator();

        // 1 is AND and 2 is OR; any other value throws after the left operand has already been
        // written.
        if (operator == 1) {
            output.writeText(" ");
            output.writeKeyword("AND");
            output.writeText(" ");
        } else if (operator == 2) {
            output.writeText(" ");
            output.writeKeyword("OR");
            output.writeText(" ");
        } else {
            throw new RuntimeException("Unknown boolean operator: " + operator);
        }

        buildCondition(output, booleanCondition.getCondition2());
    }

    /**
     * Builds a comparison.
     * 
     * @param output the output
     * @param comparison the comparison condition
     */
    public void buildComparison (QueryBuilderOutput output, Comparison comparison) {
        buildValue(output, comparison.getLeftValue());

        int operator = comparison.getOperator();
        // An unknown operator code maps to "", leaving two spaces between the operands.
        String operatorString = getComparisonOperatorString(operator);
        output.writeText(" ");
        output.writeKeyword(operatorString);
        output.writeText(" ");
        // With BETWEEN (operator 11), an AdvBetweenValue on the right renders as "x BETWEEN a AND
        // b".
        buildValue(output,comparison.getRightValue());
        
        // Allowing to append escape character passed
        String escape = comparison.getEscape();
        // Only an escape that StringUtil.isEmpty rejects is skipped; otherwise " ESCAPE 'c' " is
        // added with a trailing space, e.g. LIKE 'a!%%' ESCAPE '!'.
        if (!StringUtil.isEmpty(escape)) {
          output.writeText(" ");
          output.writeKeyword("ESCAPE");
          output.writeText(" '");
          output.writeText(escape);
          output.writeText("' ");
        }
        
    }

    /**
     * Builds an exists sub select condition.
     * 
     * @param output the output
     * @param existsSubQuery the exists condition
     */
    public void buildExistsSubQuery(QueryBuilderOutput output, ExistsSubQuery existsSubQuery) {
        // Writes "EXISTS (" with a space, unlike buildAdvExistsSubQuery, which writes "EXISTS(".
        output.writeKeyword("EXISTS");
        output.writeText(" (");
        buildSelectStatement(output, existsSubQuery.getSubQuery());
        output.writeText(" "+collate+")"); 
    }
    
    /**
     * Builds a in sub query condition.
     * 
     * @param output the output
     * @param inSubQuery the in sub query condition
     */
    public void buildInSubQuery(QueryBuilderOutput output, InSubQuery inSubQuery) {
        buildValue(output, inSubQuery.getValue());

        // NOT goes between the value and IN: "x NOT IN (SELECT ...)".
        if (inSubQuery.isNotIn()) {
            output.writeText(" ");
            output.writeKeyword("NOT");
        }

        output.writeText(" ");
        output.writeKeyword("IN");
        output.writeText(" (");
        buildSelectStatement(output, inSubQuery.getSubQuery());
        output.writeText(" "+collate+")");
    }
    
    /**
     * Splits a list into consecutive sublists of at most the given size.
     */
    private <T> List<List<T>> partition(List<T> what, int size) {
      // Rejected before the division, which for size 0 would give an infinite chunk count.
      if (size <= 0) {
          throw new IllegalArgumentException("Target size should be > 0. Actual size: " + size);
      }
      // Example: 2500 items with size 1000 give ceil(2.5) = 3 chunks.
      int total = (int) Math.ceil((double) what.size() / size);
      List<List<T>> result = new ArrayList<List<T>>(total);
      for (int i=0; i<total; i++) {
          // The last chunk ends at what.size(), so 2500 items give [0,1000), [1000,2000) and
          // [2000,2500). The sublists are views of the input list, so the input must not be
          // structurally modified while they are in use.
          List<T> smallList = what.subList(
                  i * size, 
                  i + 1 < total ? (i + 1) * size : what.size()
          );
          result.add(smallList);
      }
      return result;
  }

    /**
     * Builds an in list expression.
     * @param output
     * @param inList
     */
    public void buildInList(QueryBuilderOutput output,  InList inList) {
      // At most 1000 literals go into one IN list. 2500 literals render as "(x IN (...1000) OR x
      // IN (...1000) OR x IN (...500))". An empty list gives no chunks and writes nothing.
      List<List<Literal>> lists = partition(inList.getList(), 1000);
      boolean severalIns = lists.size() > 1;
      // Brackets are written only when the list is split, so the OR/AND chain stays a single
      // operand inside a larger boolean condition.
      if (severalIns) {
          output.writeText("(");
      }
      for (Iterator<List<Literal>> it = lists.iterator(); it.hasNext(); ) {
          // The tested value is repeated for every chunk.
          buildValue(output, inList.getValue());
          List<Literal> list = it.next();
          if (inList.isNotIn()) {
              output.writeText(" ");
              output.writeKeyword("NOT");
          }
          output.writeText(" ");
          output.writeKeyword("IN");
          output.writeText(" (");
  
          for (int i = 0; i < list.size(); i++) {
              if (i != 0) {
                  output.writeText(", ");
              }
  
              Literal literal = list.get(i);
  
              buildLiteral(output, literal);
          }
          output.writeText(")");
          // x NOT IN holds only if it holds for every chunk, hence AND. x IN holds if any chunk
          // matches, hence OR.
          if (it.hasNext()) {
              output.writeText(" ");
              // Chunks are joined with AND for NOT IN and with OR for IN
              if (inList.isNotIn()){
                output.writeKeyword("AND");
              }else{
                output.writeKeyword("OR");
              }
              output.writeText(" ");
          }
      }
        if (severalIns) {
            output.writeText(")");
        }
    }

    /**
     * Builds a value of any sort.
     * 
     * <p>If you want to override behaviour for the underlying values themselves
     * then look at the 'build' methods for that particular bean type.  If you
     * want to override behaviour for the entire class of value types then
     * override this method
     * 
     * @param output the output
     * @param value the value
     */
    public void buildValue(QueryBuilderOutput output, Value value) {
        //Allows us to externalize the rendering of a single value type 
        //This allows us to override things at a finer level than visitor style would have permitted.
        int valueType = value.getType();

        // An unlisted code writes nothing. Codes 6, 7, 9 and 10 cast the Value itself to the
        // advanced bean, so the code must match the runtime class or a ClassCastException follows.
        if (valueType == 1) {
            buildColumnReference(output, value.getColumnReference());
        } else if (valueType == 2) {
            buildFunction(output, value.getFunction());
      } else if (valueType == 11) {
        buildAFunction(output, value.getAFunction());
        } else if (valueType == 3) {
            buildLiteral(output, value.getLiteral());
        } else if (valueType == 4) {
            buildConcatenatedString(output, value.getConcatenatedString());
        } else if (valueType == 5){
            buildCastFunction(output, value.getCastFunction());
        } else if(valueType == 8){
            buildAdvNullValue(output);
        } else if (valueType == 9){ 
            buildAdvCount(output, (AdvCount)value);
        } else if (valueType == 7){
            buildAdvBetweenValue(output,(AdvBetweenValue)value);
        } else if (valueType == 6) {
            buildAdvParameter(output, (AdvParameter)value);
        } else if (valueType == 10) {
            buildAdvLower(output, (AdvLower)value);
        }
    }
    
    /**
     * Advanced Exists Subquery, written as EXISTS( statement )
     */
    public void buildAdvExistsSubQuery(QueryBuilderOutput output, AdvExistsSubQuery advAdvExistsSubQuery) {
        // No space follows EXISTS here; the collation goes before the closing bracket, as in the
        // other sub-query forms.
        output.writeText("EXISTS(");
    
        buildSelectStatement(output, advAdvExistsSubQuery.getStatement());
        
        output.writeText(" "+collate+")");
    }

    /**
     * Advanced Expression Count, written as ( statement )
     */
    public void buildAdvCount(QueryBuilderOutput output, AdvCount advCount ){
        // () for brackets
        output.writeText("(");
            
        // AdvSelectStatement
        buildSelectStatement(output, advCount.getStatement());
        
        // The brackets let the sub-query stand as a scalar value, e.g. "(SELECT ...) > 0".
        output.writeText(")");
    }
    
    /**
     * Advanced Parameter
     * @param output
     * @param value
     */
    public void buildAdvParameter(QueryBuilderOutput output, AdvParameter value) {
        // A JDBC placeholder. The collation follows it after a space, so the empty default leaves
        // "? ".
        output.writeText("?");
        output.writeText(" "+collate);
    }

    /**
     * Advanced Lower
     * @param output
     * @param advLower
     */
    public void buildAdvLower(QueryBuilderOutput output, AdvLower advLower) {
        output.writeText("LOWER(");
        VisitableParserObject bean = advLower.getValue();
        // Only AdvValue and AdvColumnReference beans are rendered; any other bean leaves just
        // "LOWER(" and the collation text before the bracket.
        if(bean instanceof AdvValue){
            buildValue(output, (AdvValue)bean);
        } 
        else if (bean instanceof AdvColumnReference){
            buildColumnReference(output, (ColumnReference)bean);
        }
        output.writeText(" "+collate+")");
    }
    
    /**
     * Advanced null value
     * @param output
     */
    public void buildAdvNullValue(QueryBuilderOutput output){
        // Writes a trailing space after NULL, so a following separator adds a second one.
        output.writeKeyword("NULL");
        output.writeText(" ");
    }
    
    
    /**
     * Advanced BetweenValue
     * @param output
     * @param advBetweenValue
     */
    public void buildAdvBetweenValue(QueryBuilderOutput output,AdvBetweenValue advBetweenValue){
    
        // Renders only "a AND b"; the BETWEEN keyword comes from the comparison operator on the
        // left side.
        buildValue(output, advBetweenValue.getLeftValue());
        output.writeText(" ");
        output.writeKeyword("AND");
        output.writeText(" ");
        buildValue(output, advBetweenValue.getRightValue());
        
    }
    /**
     * Builds a not condition.
     * 
     * @param output the output
     * @param notCondition the not condition
     */
    public void buildNotCondition(QueryBuilderOutput output, NotCondition notCondition) {
        // No brackets are added; wrap a compound condition in GroupedCondition so that NOT covers
        // all of it.
        output.writeKeyword("NOT");
        output.writeText(" ");
        buildCondition(output, notCondition.getCondition());
    }
    
    /**
     * Builds a column reference.
     * 
     * @param output the output
     * @param column the column reference
     */
    public void buildColumnReference(QueryBuilderOutput output, ColumnReference column) {
        String tableName = column.getTableName();
        String columnName = column.getColumnName();

        // Without a table name, the column name is written verbatim, including any function text
        // it contains.
        if (tableName != null) {          

          // A column stored as "lower(NAME)" is rewritten so the qualifier goes inside the call:
          // with table T it renders "LOWER(T.NAME)", not "T.lower(NAME)". The prefix match is
          // case-insensitive, and the name ends at the first ")".
          if(columnName.toLowerCase().startsWith("lower(")) {
            // Strip the lower() on columns and then re-write them 
            columnName = columnName.substring(columnName.toLowerCase().indexOf("lower(") + 6, columnName.indexOf(")")) ;
            
            output.writeText("LOWER(");
                      
            output.writeText(tableName);
            output.writeText(".");
            output.writeText(columnName);
            
            output.writeText(")");
          }
          else {  
            output.writeText(tableName);
            output.writeText(".");
            output.writeText(columnName);
          }          
        } else {
            output.writeText(columnName);
        }

    }

    /**
     * Builds an order by column.
     * 
     * @param output the output
     * @param orderByColumn the order column
     */
    public void buildOrderBy(QueryBuilderOutput output, SortColumn orderByColumn) {
        // Case-insensitive sorting wraps the column in lower(). ASC or DESC is always written
        // explicitly.
        if (orderByColumn.isCaseInsensitive()) {
            output.writeText("lower(");
         }
         buildColumnReference(output, orderByColumn.getColumnReference());
         if (orderByColumn.isCaseInsensitive()){
            output.writeText(")");
         }
        if (orderByColumn.isAscending()) {
            output.writeText(" ");
            output.writeKeyword("ASC");
        } else {
            output.writeText(" ");
            output.writeKeyword("DESC");
        }
    }

    /**
     * Builds a function.
     * 
     * @param output the output
     * @param function the function
     */
    public void buildFunction (QueryBuilderOutput output, Function function) {
        // Date-time escapes and CASE have their own syntax. Every other function renders as
        // name(p1, p2, ...), and an empty parameter list gives "name()".
        if (function instanceof DateTimeJDBCEscapeFunction) {
            buildDateTimeJDBCEscapeFunction (output, (DateTimeJDBCEscapeFunction) function);
        }
        else if(function instanceof CaseFunction){
            buildCaseFunction(output, (CaseFunction) function);
        } else { 
            output.writeText(function.getName());
            output.writeText("(");
            for (int i = 0; i < function.getParameters().size(); i++) {
                if (i != 0) {
                    output.writeText(", ");
                }
    
                FunctionParameter parameter = function.getParameters().get(i);
    
                buildValue(output, parameter);
            }
            output.writeText(")");
        }
    }
    
    /**
     * Function that supports {date '2012-03-05'} 
     * @param output
     * @param dateFunction
     */
    private void buildDateTimeJDBCEscapeFunction(QueryBuilderOutput output, DateTimeJDBCEscapeFunction dateFunction) {
        // JDBC escape syntax: the type's name() becomes the escape keyword, and the timestamp's
        // toString() is written as a quoted string literal, giving "{keyword '...' }".
        output.writeText("{" + dateFunction.getType().name() + " ");
        //This feels a bit hacky but I'm not quite working out what the best solution is here
        buildLiteral (output, new Literal(dateFunction.getTimestamp().toString()));
        output.writeText(" }");
    }
    

    /**
     * Function that supports partition by 
     * @param output
     * @param afunction
     */
    public void buildAFunction(QueryBuilderOutput output, AFunction afunction) {
        // Renders "name() over ( PARTITION BY col ORDER BY col ASC)". The function takes no
        // arguments, the partition is optional and the sort column is required.
        output.writeText(afunction.getName());
        output.writeText("() over (");
        if (null != afunction.getPartition()) {
  
          output.writeText(" PARTITION BY ");
          buildColumnReference(output, afunction.getPartition());
        }
        output.writeText(" ORDER BY ");
        buildOrderBy(output, afunction.getSortColumn());
        output.writeText(")");
    }
    
    /**
     * Builds a Case Function.
     * 
     * <p>CASE WHEN condition THEN value ELSE value END
     * 
     * @param output the output
     * @param caseFunction the case Function
     */
    public void buildCaseFunction(QueryBuilderOutput output, CaseFunction caseFunction) {
        // Supports exactly one WHEN branch plus ELSE. The trailing space after END separates it
        // from whatever follows.
        output.writeText("CASE WHEN ");
        buildCondition(output, caseFunction.getCondition());
        output.writeText(" THEN ");
        buildValue(output, caseFunction.getThenValue());
        output.writeText(" ELSE ");
        buildValue(output, caseFunction.getElseValue());
        output.writeText(" END ");
    }
    /**
     * Builds a literal.
     * 
     * @param output the output
     * @param literal the literal
     */
    public void buildLiteral(QueryBuilderOutput output, Literal literal) {
        int type = literal.getType();

        // 0 is NULL, 1 a quoted string, 2 a long and 3 a double; other types write nothing.
        // Doubles use String.valueOf, so 1e10 renders as 1.0E10.
        if (type == Literal.NULL) {
            output.writeKeyword("NULL");
        } else if (type == Literal.STRING) {

            output.writeText("'");
            // Quotes inside the value are doubled by escapeString, so O'Brien becomes 'O''Brien'.
            output.writeText(escapeString(literal.getStringValue()));
            output.writeText("'");
        } else if (type == Literal.INTEGER) {
            output.writeText(String.valueOf(literal.getLongValue()));
        } else if (type == Literal.FLOAT) {
            output.writeText(String.valueOf(literal.getDoubleValue()));
        }
    }

    /**
     * Builds a concatenated string.
     * 
     * <p>The items are joined with the adapter's concatenation operator.
     * 
     * @param output the output
     * @param concatenatedString the concatenated string
     */
    public void buildConcatenatedString(QueryBuilderOutput output, ConcatenatedString concatenatedString) {
        List items = concatenatedString.getItems();

        for (int i = 0; i < items.size(); i++) {
            if (i != 0){
                output.writeText(" ");
                // The Db2 and SQL Server adapters return CONCAT and +, so "a || b" becomes "a
                // CONCAT b" or "a + b".
                String concatOp = adapter.getConcatOperator();
                output.writeKeyword(concatOp);
                output.writeText(" ");
            }

            ConcatenatedStringItem item
                    = (ConcatenatedStringItem) items.get(i);

            buildValue(output, item);
        }
    }

    /**
     * Builds a Join clause.
     * <p>JOIN TABLE ON condition
     * 
     * @param output the output
     * @param join the join
     */
    public void buildJoin(QueryBuilderOutput output, Join join) {
        int type = join.getJoinType();
        Condition condition = join.getCondition();

        // 1 is inner, 2 left, 3 right, 4 full outer and 5 cross. Other codes write no join keyword
        // before the table.
        if (type == 1) {
            output.writeText(" ");
            output.writeKeyword("INNER JOIN");
            output.writeText(" ");
        } else if (type == 2) {
            output.writeText(" ");
            output.writeKeyword("LEFT OUTER JOIN");
            output.writeText(" ");
        } else if (type == 3) {
            output.writeText(" ");
            output.writeKeyword("RIGHT OUTER JOIN");
            output.writeText(" ");
        } else if (type == 4) {
            output.writeText(" ");
            output.writeKeyword("FULL OUTER JOIN");
            output.writeText(" ");
        } else if (type == 5) {
            // Validation rejects conditions on cross joins, so the condition is null here unless
            // it is replaced by the 1 = 1 comparison below.
            if (adapter.supportsCrossJoins()) {
                output.writeText(" ");
                output.writeKeyword("CROSS JOIN");
                output.writeText(" ");
            } else {
                //If cross joins are not supported by this adaptor then do
                //the next best thing (which is a full outer join ON 1 = 1)
                output.writeText(" ");
                output.writeKeyword("FULL OUTER JOIN");
                output.writeText(" ");

                //Write our sneaky true condition
                Comparison trueCondition = new Comparison();

                trueCondition.setLeftValue(new Value(new Literal(1L)));
                trueCondition.setRightValue(new Value(new Literal(1L)));
                // Operator 1 renders as "=", giving "FULL OUTER JOIN t ON 1 = 1", an always-true
                // condition that pairs every row of both sides.
                trueCondition.setOperator(1);

                condition = trueCondition;
            }
        }

        buildTable(output, join.getTable());

        //If there is a condition then print ON
        //Condition will be null for CROSS JOIN
        if (condition != null) {
            output.writeText(" ");
            output.writeKeyword("ON");
            output.writeText(" ");
            buildCondition(output, condition);
        }
    }

    /**
     * Overriding behaviour on the CastFunction.
     * <p>CAST (value AS type (size))
     * 
     * @param output the output
     * @param function the CastFunction
     */
    public void buildCastFunction(QueryBuilderOutput output, CastFunction function) {
        // Example: type VARCHAR with size 20 gives "CAST(x AS VARCHAR(20))". Without the size
        // flag, the size is ignored.
        output.writeText("CAST(");
        buildValue(output, function.getParameter());
        output.writeText(" AS ");
        output.writeText(function.getType());

        if (function.getHasSize()) {
            output.writeText("(");
            output.writeText(String.valueOf(function.getSize()));
            output.writeText(")");
        }

        output.writeText(")");
    }

    /**
     * Returns the comparison operator as string.
     * 
     * @param operator the operator
     */
    public String getComparisonOperatorString(int operator) {
        //Need a string version of the operators, which are internally ints.
        if (operator == 1) {
            return "=";
        } else if (operator == 2) {
            return "<>";
        } else if (operator == 3) {
            return "IS";
        } else if (operator == 4) {
            return "IS NOT";
        } else if (operator == 9) {
            return "LIKE";
        } else if (operator == 10) {
            return "NOT LIKE";
        } else if (operator == 5) {
            return ">";
        } else if (operator == 6) {
            return "<";
        }else if (operator == 7) {
            return ">=";
        } else if (operator == 8) {
            return "<=";
        }
        else if (operator == 11){
            return("BETWEEN");
        }
        // Unknown codes return an empty string instead of throwing.
        return ("");
    }


    /**
     * Escapes a string so that it can safetly be printed into a literal.
     * 
     * @param string the string to escape
     */
    public String escapeString(String string) {
        // Double single quotes so the value cannot terminate the literal
        return string == null ? null : string.replace("'", "''");
    }
    
    /**
     * Verify that this select statement is valid. throws InvalidStatementException 
     * if it is not.
     * 
     * <p>Various databases don't support certain statements with certain features.
     * Here we ensure that the statement is at least supported by this edge applications.
     * The application should determine what is supported by the database.
     * <p>This method throws a runtime exception due to the nature of a problem.
     * This is an unrecoverable situation that we can't stop happeneing through user
     * interaction or other.
     * 
     * @param statement the select statement
     */
    private void validateSelectStatement(SelectStatement statement) {

        // Applies to every statement built, including sub-queries and unions.
        if(statement.getTables().size()==0) {
            throw new InvalidSelectStatementException("There needs to be at least one table");
        }

        //Only support joins if there is only one table
        List joins = statement.getJoins();
        if (joins.size() > 0) {
            // Joins are rendered straight after the table list, so with several tables a join
            // would attach only to the last one.
            if (statement.getTables().size() == 1) {
                for(int i = 0; i< joins.size(); i++) {
                  Join join = (Join) joins.get(i);
                  // A condition here would be written as "CROSS JOIN t ON ...", or replaced by 1 =
                  // 1 on adapters without cross joins.
                  if(join.getJoinType()==5 && join.getCondition()!=null) {
                    throw new InvalidSelectStatementException("Conditions are not supported on cross joins");
                  }
                  
                }
            } else {
                throw new InvalidSelectStatementException("There needs to be exactly one table in the select statement contains joins");
            }
        }
    }
}
