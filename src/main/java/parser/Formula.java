package parser;

/**
 * This abstract class represents a general well-formed formula using binary
 * boolean (and, or and comma) operations, the negation operator,
 * and parenthesis.
 * 
 */
public abstract class Formula implements Parsable {

    /* this flag lets the class know if its
     * preceded with a "not"
     */
    public boolean isNotted;


}
