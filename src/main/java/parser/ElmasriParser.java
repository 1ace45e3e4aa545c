package parser;

/**
 * Parser for relational calculus queries written in the Elmasri syntax.
 * 
 */
public class ElmasriParser {

    /**
     * Holds the query text and the parse results for the Elmasri syntax.
     */
    private String relcode;
    private ColumnList selectList;
    private FormulaList formula;

    public ElmasriParser(String query) {
        relcode = query;
    }

    /**
     * Only ELMASRI sets the formula; any other type leaves it unchanged.
     */
    public void parse(Parser.ParsingSyntaxType type) {
        if (type.equals(Parser.ParsingSyntaxType.ELMASRI)) {
            formula = parseElmasri();
        }
    }

    private FormulaList parseElmasri() {
        return null;

    }

    public FormulaList getFormulaList() {
        return formula;

    }

    public ColumnList getSelectColumns() {
        return selectList;

    }
}
