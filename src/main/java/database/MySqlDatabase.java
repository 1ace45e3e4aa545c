/*
 * Implements Database over MySQL by sending every call through one ConnectorToDB built in the
 * constructor from a user, password and JDBC URL. connect() opens that link, and the other
 * database methods then borrow its Connection, so they expect connect() to have run first. Table
 * and column names come from JDBC metadata and are returned as string arrays. createDefaultTables
 * seeds three small sample tables, and runQuery passes SQL straight to the server.
 */
package database;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/*
 * This class is the application's manual interface
 * for interaction with the relational database.
 */
public class MySqlDatabase implements Database{

    /**
     * The single link shared by every method; only connect() and disconnect() change its state.
     */
    ConnectorToDB connector;

    public MySqlDatabase() {
        connector = new ConnectorToMysqlDB("root", "root", "jdbc:mysql://localhost/relcalc");
    }

    public MySqlDatabase(String user, String pass, String ip, String databaseName) {
        // For example, ip "localhost" and databaseName "relcalc" give the same URL as the
        // no-argument constructor.
        connector = new ConnectorToMysqlDB(user, pass, "jdbc:mysql://" + ip + "/" + databaseName);
        System.out.println("Using url:" + connector.getURL());
    }

    @Override
    public ConnectorToDB connect(DatabaseServerType dst) {
        // The boolean result is dropped and dst is not read, so callers learn of failure only
        // through isConnected() or the connector's getLatestError().
        connector.connect();
        return connector;
    }

    @Override
    public boolean isConnected() {
        if (connector.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates the Sailors, Boats and Reserves tables that the Help examples query, with a few
     * rows each. Throws if a table is already there.
     */
    public boolean createDefaultTables() throws SQLException {
        // One Statement runs all three CREATEs in order; if a table already exists, that call
        // throws and the later tables and all rows are skipped.
        Statement stmt = connector.getConnection().createStatement();
        stmt.executeUpdate("CREATE TABLE Sailors (sid INT PRIMARY KEY, sname VARCHAR(30), rating INT, age REAL)");
        stmt.executeUpdate("CREATE TABLE Boats (bid INT PRIMARY KEY, bname VARCHAR(30), color VARCHAR(20))");
        stmt.executeUpdate("CREATE TABLE Reserves (sid INT, bid INT, day DATE)");
        stmt.close();
        // Rows are inserted only after all three tables exist; Reserves holds plain sid and bid
        // values with no declared link to the other tables.
        insertRows("INSERT INTO Sailors VALUES (?, ?, ?, ?)", new Object[][] {
            {22, "Dustin", 7, 45.0}, {31, "Lubber", 8, 55.5}, {58, "Rusty", 10, 35.0}, {64, "Larry", 5, 25.5}});
        insertRows("INSERT INTO Boats VALUES (?, ?, ?)", new Object[][] {
            {17, "Interlake", "white"}, {101, "Clipper", "red"}, {102, "Marine", "green"}, {103, "Marine", "blue"}});
        insertRows("INSERT INTO Reserves VALUES (?, ?, ?)", new Object[][] {
            {22, 17, "2026-10-10"}, {22, 101, "2026-10-11"}, {22, 102, "2026-10-12"}, {22, 103, "2026-10-13"},
            {31, 17, "2026-11-10"}, {31, 102, "2026-11-12"}, {58, 103, "2026-11-13"}, {64, 101, "2026-12-01"}});
        return true;
    }

    /**
     * Reuses one PreparedStatement for every row, so each row must have exactly as many values as
     * the SQL has placeholders.
     */
    private void insertRows(String sql, Object[][] rows) throws SQLException {
        PreparedStatement insert = connector.getConnection().prepareStatement(sql);
        for (Object[] row : rows) {
            for (int i = 0; i < row.length; i++) {
                // JDBC parameters are 1-based, hence i + 1; setObject lets the driver convert each
                // Java value, including the string values given for the DATE column.
                insert.setObject(i + 1, row[i]);
            }
            insert.executeUpdate();
        }
        insert.close();
    }

    public String[] getTableNames() throws SQLException {
        
        DatabaseMetaData metadata = connector.getConnection().getMetaData();
        String[] types = {"TABLE"};
        // A null catalog and schema with pattern "%" and type TABLE lists every table the
        // connection can see.
        ResultSet results = metadata.getTables(null, null, "%", types);
        String result = "";
        String comma = ",";
        System.out.println("going good" + results.toString());
        while (results.next()) {
            // Clearing the separator on the last row avoids a trailing comma, e.g. Boats,
            // Reserves, Sailors give "Boats,Reserves,Sailors", which splits into three names.
            if(results.isLast()) comma = "";
            result = result + results.getString("TABLE_NAME") + comma;
            System.out.println(result);
        }
        results.close();

        System.out.println(result);
        // With no tables, result stays "" and split returns a one-element array holding an empty
        // string, not an empty array.
        return result.split(",");
    }

    public String[] getColumnNamesIn(String tableName) throws SQLException {
        DatabaseMetaData metadata = connector.getConnection().getMetaData();
        // tableName is used as a JDBC name pattern, so "_" and "%" in it match like wildcards.
        ResultSet results = metadata.getColumns(null, null, tableName, null);
        String result = "";
        String comma = ",";
        while (results.next()) {
            if(results.isLast()) comma = "";
            result = result + results.getString("COLUMN_NAME") + comma;
        }
        results.close();
        System.out.println(result);
        return result.split(",");
    }

    public String getDatabaseName() throws SQLException {
        String result = null;
        Statement stmt = connector.getConnection().createStatement();
        // Returns the schema selected by the URL, or null when none is selected; the loop keeps
        // the last row.
        String currentDatabaseQuery = "SELECT DATABASE();";
        ResultSet results = stmt.executeQuery(currentDatabaseQuery);
        while (results.next()) {
           // JDBC column indexes start at 1
           result = results.getString(1);
        }
        // Closing the statement also closes its result set.
        stmt.close();
        return result;
    }

    public ResultSet runQuery(String sql) throws SQLException {
        // The statement is left open because closing it would close the ResultSet returned; the
        // caller owns both.
        Statement s = connector.getConnection().createStatement();
        return s.executeQuery(sql);
    }

    public Database.DatabaseServerType getServerType() {
        return Database.DatabaseServerType.MYSQL;
    }

    public void disconnect() {
        connector.disconnect();
    }
}
