package parser;

/**
 * This interface represents any parsable object of the {@link Parser} package.
 *
 */
public interface Parsable {
    /**
     * Each node renders its own SQL fragment, and unsupported content raises ParsingException.
     */
    public String toSql() throws ParsingException;
}
