/*
 * One bound instance with its table, rendered for a FROM list as table then instance, e.g. 'Rel
 * a'.
 */
package parser;

public class TableInstance extends AtomicFormula {
	String tableName;
	String instance;
	
	@Override
	public String toSql() throws ParsingException {
		return this.tableName + " " +this.instance;
	}
	
	public TableInstance(String instance, String tableName) {
		this.instance = instance;
		this.tableName = tableName;
	}
}
