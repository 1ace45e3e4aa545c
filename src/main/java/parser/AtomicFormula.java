package parser;

/**
 * This class represents an atomic formula, such as a Condition.
 *
 */
public class AtomicFormula extends Formula {

    /**
     * Returns null, so concrete atoms such as Condition must override toSql.
     */
    @Override
    public String toSql() throws ParsingException {
        return null;


    }
}
