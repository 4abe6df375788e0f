/*
 * Gives the HTTP tests a running App through @SolonTest and wraps HttpTester so each request's
 * body comes back as a Jackson tree. Subclasses create records over HTTP, then read them back by
 * filtering list endpoints on values made by unique, which keeps runs from finding each other's
 * rows. connect opens a plain JDBC link with the configured credentials for setting up or dropping
 * real databases.
 */
package com.xh;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.noear.solon.Solon;
import org.noear.solon.test.HttpTester;
import org.noear.solon.test.SolonTest;

/**
 * Base of the HTTP tests: starts the App and reads its JSON answers.
 */
@SolonTest(App.class)
public abstract class ApiTest extends HttpTester {

    /**
     * A single mapper is shared by all tests, which Jackson allows once it is configured.
     */
    protected static final ObjectMapper JSON = new ObjectMapper();

    @Override
    public boolean enablePrint() {
        return false;
    }

    protected static String unique(String prefix) {
        // Eight hex characters of a random UUID are appended; unique("conn_") gives something like
        // "conn_3f2a9c1b", short enough for a database name.
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    protected JsonNode get(String path) throws Exception {
        return JSON.readTree(path(path).get());
    }

    protected JsonNode post(String path, Map<String, String> form) throws Exception {
        return JSON.readTree(path(path).data(form).post());
    }

    protected JsonNode put(String path, Map<String, String> form) throws Exception {
        return JSON.readTree(path(path).data(form).put());
    }

    protected JsonNode delete(String path) throws Exception {
        return JSON.readTree(path(path).delete());
    }

    /** A JDBC connection with the program's own credentials to the given database of its server. */
    protected static Connection connect(String database) throws Exception {
        Properties db = Solon.cfg().getProp("dxbuilder.db");
        String url = db.getProperty("jdbcUrl").replaceFirst("/[^/?]*(\\?|$)", "/" + database + "$1");
        return DriverManager.getConnection(url, db.getProperty("username"), db.getProperty("password"));
    }

    /** Creates a project over HTTP and answers its id. */
    protected String createProject(String code, String dbType) throws Exception {
        post("/db/project/insert", Map.of("projectCode", code, "projectName", code + "名", "dbType", dbType));
        // The id is found by listing on the code and taking the first row, so the code has to be
        // unique for the right project to come back.
        return get("/db/project/list?projectCode=" + code).get("rows").get(0).get("id").asText();
    }
}
