package ui;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.swing.table.DefaultTableModel;

/**
 * The rows of a query result, with the result's column labels as headers.
 */
public class ResultSetTableModel extends DefaultTableModel {

	public ResultSetTableModel(ResultSet results) throws SQLException {
		ResultSetMetaData metaData = results.getMetaData();
		for (int i = 1; i <= metaData.getColumnCount(); i++) {
			addColumn(metaData.getColumnLabel(i));
		}
		while (results.next()) {
			Object[] row = new Object[getColumnCount()];
			for (int i = 0; i < row.length; i++) {
				row[i] = results.getObject(i + 1);
			}
			addRow(row);
		}
	}
}
