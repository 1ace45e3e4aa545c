package parser;

/**
 * One column of the SELECT list, written as instance.column, e.g. "S.sname".
 */
public class Column implements Parsable {
	String name;

	public Column(String name) {
		this.name = name;
	}

	@Override
	public String toSql() throws ParsingException {
		return name;
	}
}
