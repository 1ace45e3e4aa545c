/*
 * Contract the application codes against to reach a relational database: connect through a
 * ConnectorToDB, build sample tables, read table and column names, and run raw SQL queries.
 */
package database;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface Database {
    public ConnectorToDB connect(DatabaseServerType dst);
    public boolean createDefaultTables() throws SQLException;
    public String[] getTableNames() throws SQLException;
    public String[] getColumnNamesIn(String tableName) throws SQLException;
    public String getDatabaseName() throws SQLException;
    public DatabaseServerType getServerType();
    public boolean isConnected();
    public void disconnect();
    public ResultSet runQuery(String sql) throws SQLException;
    /**
     * Server kinds a Database can report; MySqlDatabase reports MYSQL no matter which kind was
     * passed to connect.
     */
    public enum DatabaseServerType{MYSQL, ORACLE}
    
}
