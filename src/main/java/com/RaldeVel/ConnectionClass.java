/*
 * Every public method opens a new JDBC connection to the same address through connect(), so the
 * seven method names matter only to their callers. The caller owns the returned connection, must
 * check it for null, and must close it.
 */
package com.RaldeVel;

import java.sql.Connection;
import java.sql.DriverManager;

/**
 * Opens the connections to the record databases. The JDBC address is the "dburl" system property,
 * a SQL Server reached through jTDS by default. Each method returns null when no connection can
 * be made.
 */
public class ConnectionClass {

    /**
     * The property is read when each ConnectionClass is built, so a value set before construction
     * applies to that instance and to all of its connections.
     */
    String url = System.getProperty("dburl", "jdbc:jtds:sqlserver://records-db.example:1433/records");

    private Connection connect() {
        try {
            Class.forName("net.sourceforge.jtds.jdbc.Driver");
            return DriverManager.getConnection(url);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public Connection SdrConnection() {
        return connect();
    }

    public Connection RtoConnection() {
        return connect();
    }

    public Connection SMCConnection() {
        return connect();
    }

    public Connection GujGasConnection() {
        return connect();
    }

    public Connection SubJailConnection() {
        return connect();
    }

    public Connection MCRConnection() {
        return connect();
    }

    public Connection ANPRConnection() {
        return connect();
    }
}
