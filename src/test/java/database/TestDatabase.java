package database;

import java.sql.SQLException;
import java.sql.Statement;

/**
 * The MariaDB database that .ci/run prepares for the tests, on this machine.
 */
public class TestDatabase {
    public static final String USER = "relcalc";
    public static final String PASSWORD = "relcalc";

    /**
     * A connected database without the default tables, or with them created anew.
     */
    public static MySqlDatabase connect(boolean withDefaultTables) throws SQLException {
        MySqlDatabase db = new MySqlDatabase(USER, PASSWORD, "localhost", "relcalc");
        db.connect(Database.DatabaseServerType.MYSQL);
        Statement stmt = db.connector.getConnection().createStatement();
        stmt.executeUpdate("DROP TABLE IF EXISTS Sailors, Boats, Reserves");
        stmt.close();
        if (withDefaultTables) {
            db.createDefaultTables();
        }
        return db;
    }
}
