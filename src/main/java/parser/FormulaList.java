package parser;

import java.util.Vector;

/**
 * A tree node that has either sub-formulas or leaf conditions in it and the logic operators to connect them.
 * 
 */
public class FormulaList extends Formula {

    /*this list contains a sequence of Formula,
    e.g. formulas and logical connectives*/
    Vector<Formula> list = new Vector<Formula>();
    String openBrace = "";
    String closeBrace = "";

    /**
     * Braces start empty, so a list renders without parentheses until applyBraces is called.
     */
    public void noBraces() {
        openBrace = "";
        closeBrace = "";
    }

    public void applyBraces() {
        openBrace = "(";
        closeBrace = ")";
    }

    @Override
    public String toSql() throws ParsingException {
        String result = openBrace;
        boolean applyingNotBrace = false;

        // Example: a notted list [a, AND, b] with braces renders as "( NOT (" + a + connective + b
        // + "))".
        if (isNotted) {
            result += " NOT ";
        }
        for (int i = 0; i < list.size(); i++) {
            Formula f = list.elementAt(i);

            /*Apply a negation brace over the formula if
             * its the first one and if we are notted,
             * unless it is a lone quantifier
             */
            if (i == 0 && isNotted && (list.size() > 1 || !(f instanceof SubExistFormula) && !(f instanceof SubForAllFormula))) {
                result += "(";
                applyingNotBrace = true;
            }

            result += f.toSql();

        }
        if (applyingNotBrace) {
            result += ")";
        }
        return result + closeBrace;
    }

    @Override
    public String toString() {
       return list.toString();

    }
}
