/*
 * Contract for a single database link: open and close it, and expose its JDBC Connection,
 * connection state, last error and URL.
 */
package database;

import java.sql.Connection;

public interface ConnectorToDB {
    public abstract boolean connect();
    public abstract boolean disconnect();
    public abstract Connection getConnection();
    public abstract boolean isConnected();
    public abstract String getLatestError();
    public abstract String getURL();
}
