/*
 * An inner EXISTS quantifier, rendered as an EXISTS subquery over its bindings, or NOT EXISTS when
 * isNotted is set. The WHERE clause is added only when the body's SQL is nonempty, e.g. 'EXISTS
 * (SELECT * FROM  R a WHERE ...)'.
 */
package parser;

public class SubExistFormula extends Formula {
	TableInstanceList tiList=new TableInstanceList();
	FormulaList subFormula;
			
	@Override
	public String toString() {
		return "SubExists formula:"+ subFormula.toString() ;
	}
	
	@Override
	public String toSql() throws ParsingException {
		subFormula.noBraces();
		if(!isNotted) {
			if (subFormula != null  && !subFormula.toSql().equals("")) {
				return "EXISTS (SELECT * " + tiList.toSql() + " WHERE " + subFormula.toSql() + ")"; 
			}
			return "EXISTS (SELECT * " + tiList.toSql() + ")"; 
		}
		else {
			if (subFormula != null  && !subFormula.toSql().equals("")) {
				return "NOT EXISTS (SELECT * " + tiList.toSql() + " WHERE " + subFormula.toSql() + ")"; 
			}
			return "NOT EXISTS (SELECT * " + tiList.toSql() + ")"; 
		}
	}
}
