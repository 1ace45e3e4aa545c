package parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    public void parse(Parser.ParsingSyntaxType type) throws ParsingException {
        if (type.equals(Parser.ParsingSyntaxType.ELMASRI)) {
            formula = parseElmasri();
        }
    }

    /**
     * Rewrites the query in the Ramakrishnan notation and hands it to Parser. The range atoms of
     * the target's variables become the outer EXISTS list, and each target column a condition on
     * a free variable, which Parser turns into a SELECT column. "(∃r)(Reserves(r) ^ F)" becomes
     * "∃rЄReserves(F)" and "(∀b)(¬Boats(b) v F)" becomes "∀bЄBoats(F)".
     */
    private FormulaList parseElmasri() throws ParsingException {
        int open = relcode.indexOf('{'), bar = relcode.indexOf('|'), close = relcode.lastIndexOf('}');
        if (bar == -1) throw new ParsingException(Parser.incorrectSyntax + "Cannot find free variable");
        if (open == -1 || close < bar) throw new ParsingException(Parser.incorrectSyntax + "Opening or closing braces missing");
        String body = relcode.substring(bar + 1, close)
                .replaceAll("\\(" + TRCCharacters.EXISTS + "(\\w+)\\)\\s*\\((\\w+)\\(\\1\\)\\s*\\^",
                        TRCCharacters.EXISTS + "$1" + TRCCharacters.BELONGSTO + "$2(")
                .replaceAll("\\(" + TRCCharacters.FORALL + "(\\w+)\\)\\s*\\(" + TRCCharacters.NOT + "(\\w+)\\(\\1\\)\\s*v",
                        TRCCharacters.FORALL + "$1" + TRCCharacters.BELONGSTO + "$2(");
        String ranges = "", columns = "";
        for (String column : relcode.substring(open + 1, bar).split(",")) {
            String[] parts = column.trim().split("\\.");
            Matcher m = Pattern.compile("(\\w+)\\(" + parts[0] + "\\)\\s*\\^?").matcher(body);
            if (m.find()) {
                ranges += " " + TRCCharacters.EXISTS + parts[0] + TRCCharacters.BELONGSTO + m.group(1);
                body = m.replaceFirst("");
            }
            if (parts.length > 1) columns += "_target." + parts[1] + "=" + column.trim() + " ^ ";
        }
        Parser parser = new Parser(relcode.substring(0, open + 1) + "_target|" + ranges + "(" + columns
                + "(" + body + "))" + relcode.substring(close));
        parser.parse(Parser.ParsingSyntaxType.RAMAKRISHNAN);
        selectList = parser.getSelectColumns();
        return parser.getFormulaList();
    }

    public FormulaList getFormulaList() {
        return formula;

    }

    public ColumnList getSelectColumns() {
        return selectList;

    }
}
