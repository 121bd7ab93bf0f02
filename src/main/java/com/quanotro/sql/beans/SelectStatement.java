/*
 * Holds a parsed SELECT: its columns, FROM tables, joins, WHERE and HAVING conditions, ORDER BY
 * and GROUP BY lists, and union members. The constructor creates every list and the alias map
 * empty; the two conditions start null. The main logic renames table aliases when the statement is
 * used as a subquery. The public processSubQueryAlises merges a caller's alias map and renames
 * every FROM and join table by appending a postfix, recording old to new names in tableAliasMap.
 * It then rewrites the join conditions directly and walks the WHERE condition with
 * AliasBuilderVisitor, which swaps table names through the map. addCondition and
 * addHavingCondition fold extra conditions into a left-nested BooleanCondition.
 */
package com.quanotro.sql.beans;

import com.quanotro.sql.beans.advanced.AdvBetweenValue;
import com.quanotro.sql.beans.advanced.AdvColumnReference;
import com.quanotro.sql.beans.advanced.AdvCount;
import com.quanotro.sql.beans.advanced.AdvExistsSubQuery;
import com.quanotro.sql.beans.advanced.AdvParameter;
import com.quanotro.sql.beans.advanced.AdvQueryElementsVisitor;
import com.quanotro.sql.beans.advanced.AdvValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectStatement implements Serializable {
	private static final long serialVersionUID = 6754442141609795497L;

	private List<SelectColumn> columns;

    private List<Table> tables;

    private Condition condition;

    private List orderByList;

    private List groupByList;

    private List<Join> joins;
    
    /**
     * Maps each alias as it was before renaming to its renamed form, together with any
     * caller-supplied entries; entries are never removed, so a second rename keys on the
     * already-renamed aliases.
     */
    private Map<String, String> tableAliasMap;
    
    private List<SelectStatement> unions;
    
    private Condition havingCondition;
    
    /**
     * condition and havingCondition stay null here; the add methods treat null the same as
     * EmptyCondition.
     */
    public SelectStatement() {
        columns = new ArrayList<SelectColumn>();
        tables  = new ArrayList<Table>();
        orderByList = new ArrayList();
        groupByList = new ArrayList();
        joins = new ArrayList<Join>();
        tableAliasMap = new HashMap<String, String>();
        unions = new ArrayList<SelectStatement>();
    }

    /**
     * Returns the live list, so adding to it changes this statement.
     */
    public List getColumns() {
        return columns;
    }

    /**
     * One entry per select column, in select order, taken from getAliasOrName.
     */
    public List<String> getColumnNames() {
      List<String> result = new ArrayList<String>();
      for(SelectColumn col : columns) {
    	  result.add(col.getAliasOrName());
      }
      return result;
    }

    public List getTables() {
        return tables;
    }   
    
    /**
     * Private: only alias processing replaces the list, and it puts back the same Table objects in
     * the same order.
     */
    private void setTables(List<Table> tables) {
    	this.tables = tables;
    }

    public List getJoins() {
        return joins;
    }   
    
    private void setJoins(List<Join> joins) {
    	this.joins = joins;
    }   

    public Condition getCondition() {
        return condition;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public List getOrderByList() {
        return orderByList;
    }

    public List getGroupByList() {
        return groupByList;
    }

	/**
	 * Returns a List that includes all tables and tables in joins in the
	 * current query.
	 */
	public List<Table> getAllTables() {
		// Returns a fresh list holding FROM tables first, then one table per join in join order;
		// adding to it leaves this statement unchanged.
		List<Table> allTables = new ArrayList<Table>(tables.size() + joins.size());
		allTables.addAll(tables);
		for (Join join : joins) {
			allTables.add(join.getTable());
		}
		return allTables;
	}

	//updates all table & joins aliases and tableAliasMap, for use with subqueries
	private void processSubQueryAlises(String postfix) {
		// Tables and joins are renamed first so tableAliasMap holds every new alias before the
		// WHERE condition is rewritten from it.
		processSubQueryAliasesInTables(postfix);
		processSubQueryAliasesInJoins(postfix);
		
    	// Reaching EXISTS or COUNT in the condition throws from this walk after the tables and
    	// joins have already been renamed, so the statement is left partly rewritten.
    	AliasBuilderVisitor aliasBuilderVisitor = new AliasBuilderVisitor();
    	if (getCondition() != null) {
    		getCondition().accept(aliasBuilderVisitor);
    	}
	}

	/**
	 * With postfix "_1", a FROM table aliased a is renamed a_1 and a.x in the WHERE condition
	 * becomes a_1.x. Caller entries go in first, so a local table with the same alias overwrites
	 * the caller's entry.
	 */
	public void processSubQueryAlises(String postfix,
			Map<String, String> aliasMap) {
		tableAliasMap.putAll(aliasMap);
		processSubQueryAlises(postfix);
	}

	/**
	 * The map key is the alias before renaming. A table with no alias maps null to "null_1" for
	 * postfix "_1", because Java string concatenation prints null as text.
	 */
	private void processSubQueryAliasesInTables(String postfix) {
		List<Table> tables = new ArrayList<Table>();
		for(Object table :this.getTables()){
			Table curTable = (Table) table;
			tableAliasMap.put(curTable.getAlias(), curTable.getAlias() + postfix);
			curTable.setAlias(curTable.getAlias() + postfix);
			tables.add(curTable);
		}
		setTables(tables);
	}

	/**
	 * Join conditions are not rewritten through tableAliasMap: every reference handed to
	 * visit(ColumnReference) gets the postfix, whether or not its table is local to this
	 * statement.
	 */
	private void processSubQueryAliasesInJoins(String postfix) {
		List<Join> joins = new ArrayList<Join>();
		for(Object join :this.getJoins()) { 
			Join curJoin = ((Join)join);
			
			// A cross join has no condition.
			if (curJoin.getCondition() != null) curJoin.getCondition().accept(new ParserObjectVisitorAdapter() {
				@Override
				public void visit(ColumnReference columnReference) {
					// A table name t becomes t_1 for postfix "_1"; a missing table name becomes
					// "null_1".
					columnReference.setTableName(columnReference.getTableName() + postfix);
				}
			});

			tableAliasMap.put(curJoin.getTable().getAlias(), curJoin.getTable().getAlias() + postfix);
			curJoin.getTable().setAlias(curJoin.getTable().getAlias() + postfix);
			joins.add(curJoin);

		}		
		setJoins(joins);
	}

	/**
	 * Rewrites table names in the WHERE condition through tableAliasMap, rejects EXISTS and COUNT
	 * subqueries, and skips BETWEEN values, parameters and plain values.
	 */
	class AliasBuilderVisitor extends AdvQueryElementsVisitor {

        @Override
        public void visit(AdvColumnReference advColumnReference) {
            try {
                // Unlike plain references, an AdvColumnReference always takes the mapped name; a
                // named table absent from the map becomes an IllegalStateException.
                if (advColumnReference.getTableName() != null && !tableAliasMap.containsKey(advColumnReference.getTableName())) {
                    throw new IllegalArgumentException();
                }
                // A reference with no table name passes the check and gets whatever the map holds
                // under null, which stays null unless a table with no alias was renamed.
                advColumnReference.setTableName(tableAliasMap.get(advColumnReference.getTableName()));
            } catch (Exception e) {
                throw new IllegalStateException("Error setting aliases. There is no such table in join section: "
                        + advColumnReference.getTableName());
            }
        }

        @Override
        public void visit(ColumnReference columnReference) {
            // A plain reference whose table is not in the map keeps its name, so references to
            // outer-query aliases pass through unchanged.
            if (tableAliasMap.containsKey(columnReference.getTableName())) {
                columnReference.setTableName(tableAliasMap.get(columnReference.getTableName()));
            }
        }

        @Override
        public void visit(AdvExistsSubQuery advExistsSubQuery) {
            throw new IllegalStateException("Error setting aliases. SubQueries are not allowed under EXISTS and COUNT conditions.");
        }

        @Override
        public void visit(AdvCount advCount) {
            throw new IllegalStateException("Error setting aliases. SubQueries are not allowed under EXISTS and COUNT conditions.");
        }

        @Override
        public void visit(AdvBetweenValue advBetweenValue) {
            //visiting unnecessary objects
        }

        @Override
        public void visit(AdvParameter advParameter) {
            //visiting unnecessary objects
        }

        @Override
        public void visit(AdvValue advValue) {
          //visiting unnecessary objects
        }

    }

    public List<SelectStatement> getUnions() {
        return unions;
    }

    public void setUnions(List<SelectStatement> unions) {
        this.unions = unions;
    }
    
	/**
	 * The first condition is stored as is, replacing an EmptyCondition, and each later one is paired
	 * with the existing condition in a BooleanCondition of kind 1, existing first. Adding A, B, C
	 * gives ((A, B), C).
	 */
	public void addCondition(Condition condition) {
		// Once a real condition is stored, a later EmptyCondition passed in is wrapped like any
		// other condition, not dropped.
		if (this.condition == null || this.condition instanceof EmptyCondition) {
			this.condition = condition;
		} else {
			this.condition = new BooleanCondition(1,
					this.condition, condition);
		}
	}

	/**
	 * @return the havingCondition
	 */
	public Condition getHavingCondition() {
		return havingCondition;
	}

	/**
	 * @param havingCondition the havingCondition to set
	 */
	public void setHavingCondition(Condition havingCondition) {
		this.havingCondition = havingCondition;
	}
	
	/**
	 * Same folding as addCondition, applied to the HAVING condition.
	 */
	public void addHavingCondition(Condition condition) {
		if (this.havingCondition == null || this.havingCondition instanceof EmptyCondition) {
			this.havingCondition = condition;
		} else {
			this.havingCondition = new BooleanCondition(1,
					this.havingCondition, condition);
		}
	}
	
	/**
	 * The hash includes tableAliasMap and aliases that processSubQueryAlises mutates, so a
	 * statement's hash changes after a rename.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((columns == null) ? 0 : columns.hashCode());
		result = prime * result
				+ ((condition == null) ? 0 : condition.hashCode());
		result = prime * result
				+ ((groupByList == null) ? 0 : groupByList.hashCode());
		result = prime * result
				+ ((havingCondition == null) ? 0 : havingCondition.hashCode());
		result = prime * result + ((joins == null) ? 0 : joins.hashCode());
		result = prime * result
				+ ((orderByList == null) ? 0 : orderByList.hashCode());
		result = prime * result
				+ ((tableAliasMap == null) ? 0 : tableAliasMap.hashCode());
		result = prime * result + ((tables == null) ? 0 : tables.hashCode());
		result = prime * result + ((unions == null) ? 0 : unions.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Matching on the exact class means a subclass instance never equals a SelectStatement;
		// union members are compared recursively through their own equals.
		if (getClass() != obj.getClass())
			return false;
		SelectStatement other = (SelectStatement) obj;
		if (columns == null) {
			if (other.columns != null)
				return false;
		} else if (!columns.equals(other.columns))
			return false;
		if (condition == null) {
			if (other.condition != null)
				return false;
		} else if (!condition.equals(other.condition))
			return false;
		if (groupByList == null) {
			if (other.groupByList != null)
				return false;
		} else if (!groupByList.equals(other.groupByList))
			return false;
		if (havingCondition == null) {
			if (other.havingCondition != null)
				return false;
		} else if (!havingCondition.equals(other.havingCondition))
			return false;
		if (joins == null) {
			if (other.joins != null)
				return false;
		} else if (!joins.equals(other.joins))
			return false;
		if (orderByList == null) {
			if (other.orderByList != null)
				return false;
		} else if (!orderByList.equals(other.orderByList))
			return false;
		if (tableAliasMap == null) {
			if (other.tableAliasMap != null)
				return false;
		} else if (!tableAliasMap.equals(other.tableAliasMap))
			return false;
		if (tables == null) {
			if (other.tables != null)
				return false;
		} else if (!tables.equals(other.tables))
			return false;
		if (unions == null) {
			if (other.unions != null)
				return false;
		} else if (!unions.equals(other.unions))
			return false;
		return true;
	}
    
	
	
}
