package parser;

import java.util.Vector;

/**This class contains a list of column instances.
 *  It is used to represent the list of select columns in a query
 * It is (always) the first part of a query 
 * (e.g.: "SELECT S.sname, S.age from ...") 
 */
public class ColumnList extends Vector<Column> implements Parsable {


    /**
     * The string comes out ready for sql execution.
     * The last column is followed by a simple space and not by a comma.
     * An empty list gives all columns:
     * SELECT * 
     */
    @Override
    public String toSql() throws ParsingException {
        // Example: two columns give "SELECT a, b ", and the trailing space lets the caller append
        // the next clause.
        String result = "SELECT ";
        String comma = ", ";
        if (!this.isEmpty()) {
            for (Column c : this) {
                // A column equal to the last element also gets the space instead of a comma.
                if (this.lastElement().equals(c)) {
                    comma = " ";
                }
                result += c.toSql() + comma;
            }
        } else {
            return "SELECT * ";
        }

        return result;
    }
}
