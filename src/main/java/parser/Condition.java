package parser;

/*
 * This is an atomic formula that represents a constant statement
 * such as (S.sname = P.sname)
 */
public class Condition extends AtomicFormula {


    private String conditionStatement;
    /* When true, the statement is not wrapped in NOT even if it is notted */
    private boolean hasFreeVariable;

    @Override
    public String toSql() throws ParsingException {
        // The NOT wrap is kept out of the stored statement, so each call gives the same text.
        String statement = conditionStatement;
        if (isNotted && !hasFreeVariable) {
            statement = ("NOT(" + conditionStatement + ")");
        }
        // The NOT_EQUAL, LESSER_OR_EQUAL and GREATER_OR_EQUAL characters become " != ", " <= " and
        // " >= ", padded so they cannot fuse with their operands.
        return statement.replace(TRCCharacters.NOT_EQUAL," != ")
                .replace(TRCCharacters.LESSER_OR_EQUAL, " <= ").replace(TRCCharacters.GREATER_OR_EQUAL, " >= ");
    }

    @Override
    public String toString() {
        return "Condition:" + conditionStatement;
    }

    public Condition(String conditionStatement) {
        this.conditionStatement = conditionStatement;
        hasFreeVariable = false;
    }

    /**
     * Call this method to signify that this statement
     * cannot be connected by "not" using the "de Morgan" transformations
     */
    public void setHasFreeVariable() {
        hasFreeVariable = true;
    }

    public boolean hasFreeVariable() {
        return hasFreeVariable;
    }
}
