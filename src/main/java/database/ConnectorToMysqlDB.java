/*
 * Opens one JDBC Connection through DriverManager from the stored url, user and password, and
 * reports failure through boolean results rather than exceptions. The SQLException message of a
 * failed connect or disconnect is kept in latestError, so callers check the result or isConnected
 * and then read getLatestError.
 */
package database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens and holds the JDBC connection to a MySQL-protocol server at the given url.
 */
public class ConnectorToMysqlDB implements ConnectorToDB {

    private String user;
    private String password;
    private String url;
    private Connection connection;
    /**
     * Set by each failing connect or disconnect and not cleared on success, so it can still
     * describe an earlier failure.
     */
    private String latestError;

    public ConnectorToMysqlDB(String user, String password, String url) {
        this.user = user;
        this.password = password;
        this.url = url;
    }

    public boolean connect() {
        try {
            connection = DriverManager.getConnection(url, user, password);
            return true;
        } catch (SQLException e) {
            latestError = e.getMessage();
            return false;
        }
    }

    public boolean disconnect() {
        try {
            connection.close();
            return true;
        } catch (SQLException e) {
            latestError = e.getMessage();
            return false;
        }
    }

    public Connection getConnection() {
        return connection;
    }

    public boolean isConnected() {
        try {
            // A connection never opened (null) or already closed counts as not connected, and so
            // does one whose state the driver cannot report.
            return connection != null && !connection.isClosed();
        } catch (SQLException e) {
            return false;
        }
    }

    public String getLatestError() {
        return latestError;
    }

    public String getURL() {
        return url;
    }
}
