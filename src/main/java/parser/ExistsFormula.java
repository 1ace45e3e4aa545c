package parser;

/**
 * This instance represents an Exists quantifier in a formula. It always includes a table instance list and a Formula list 
 * which connects to it 
 */
public class ExistsFormula extends Formula {

    TableInstanceList tiList = new TableInstanceList();
    FormulaList subFormula;

    @Override
    public String toSql() throws ParsingException {
        if (subFormula != null) {
            // Braces are dropped so the WHERE clause is not wrapped in an extra pair of
            // parentheses.
            subFormula.noBraces();
            // toSql of the sub formula is evaluated once, for both the test and the result
            String subSql = subFormula.toSql();
            // An empty sub formula gives only the table list, with no dangling WHERE.
            if (!subSql.equals("")) {
                return tiList.toSql() + " WHERE " + subSql;
            }
        }
        return tiList.toSql();
    }

    @Override
    public String toString() {

        return "Exists formula:" + subFormula.toString();

    }
}
