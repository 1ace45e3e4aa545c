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
        String result = connective;
        if (isNotted) {
            if (connective.equals("AND")) {
                // The swap is not stored, so each call on a notted connective gives the same text.
                result = "OR";
            } else if (connective.equals("OR")) {
                result = "AND";
            } else {
                throw new ParsingException("Unknown Logical Connective");
            }
        }
        return " " + result + " ";
    }
}
