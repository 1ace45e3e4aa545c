/*
 * Renders the bindings as a FROM clause: each entry follows a space and, until the last one, is
 * followed by a comma, e.g. 'FROM  R a, S b'.
 */
package parser;

import java.util.Vector;

public class TableInstanceList extends Formula {
	Vector<TableInstance> list = new Vector<TableInstance>();
	
	@Override
	public String toSql() throws ParsingException {
		String sql="FROM ";
		String comma = ",";
		for(TableInstance i : list) {
			if(i.equals(list.lastElement())) comma="";
				sql += " " + i.toSql() + comma;
		}
		return sql;
	}
}
