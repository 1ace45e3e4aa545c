package parser;

/*
 * This class is responsible for representing the AND, OR and JOIN (,) connectives of the formula
 */
public class LogicalConnective extends Formula {

    String connective;

    public LogicalConnective(String c) {
        connective = c;
    }

    @Override
    public String toString() {
        return "LogicalConn:" + connective;
    }


    @Override
    public String toSql() throws ParsingException {
        // De Morgan: negation swaps AND and OR. Any other connective, including the comma join,
        // cannot be negated and throws.
        if (isNotted) {
            if (connective.equals("AND")) {
                // The swap is stored, so a second call on a notted connective swaps back.
                connective = "OR";
            } else if (connective.equals("OR")) {
                connective = "AND";
            } else {
                throw new ParsingException("Unknown Logical Connective");
            }
        }
        return " " + connective + " ";
    }
}
