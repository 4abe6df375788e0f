/*
 * Exercises stored database connections end to end: adding, listing, editing and removing them,
 * testing logins against the local MySQL server, and importing a live schema into a project.
 * Connection forms point at localhost:3306 with the program's own configured credentials, so the
 * tests need that server running. The reverse-engineering test creates a throwaway database over
 * raw JDBC, imports it twice through the API, checks the stored tables and columns, and drops the
 * database in a finally block.
 */
package com.xh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.databind.JsonNode;
import com.xh.utils.DbUtil;
import com.xh.web.domain.DDbConnect;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.noear.solon.Solon;

/**
 * Stored connections, the connection test and reverse engineering of a live database.
 */
public class ConnectTest extends ApiTest {

    /** Form fields of a connection to the given database of the program's own server. */
    private Map<String, String> connection(String database) {
        Properties db = Solon.cfg().getProp("dxbuilder.db");
        // A mutable HashMap is returned so a caller can change a single field, as the
        // wrong-password case does.
        return new HashMap<>(Map.of("dbType", "mysql", "host", "localhost", "port", "3306", "dbName", database,
                "userName", db.getProperty("username"), "password", db.getProperty("password")));
    }

    private String addConnection(String database) throws Exception {
        assertEquals(200, post("/db/conn/add", connection(database)).get("code").asInt());
        // The new row is found through its database name, which unique keeps distinct between
        // tests.
        return get("/db/conn/list?dbName=" + database).get("rows").get(0).get("id").asText();
    }

    @Test
    public void connectionsAreAddedListedEditedAndRemoved() throws Exception {
        String database = unique("conn_");
        String id = addConnection(database);
        JsonNode page = get("/db/conn/list?dbName=" + database + "&pageNum=1&pageSize=10");
        assertEquals(1, page.get("total").asInt());
        // The test expects the creator to be recorded as "admin".
        assertEquals("admin", page.get("rows").get(0).get("createBy").asText());

        assertEquals(200, put("/db/conn/edit", Map.of("id", id, "port", "3307")).get("code").asInt());
        assertEquals("3307", get("/db/conn/list?dbName=" + database).get("rows").get(0).get("port").asText());
        // Posting to add with an existing id is expected to change that row, not to add a second
        // one.
        assertEquals(200, post("/db/conn/add", Map.of("id", id, "host", "127.0.0.1")).get("code").asInt());
        assertEquals("127.0.0.1", get("/db/conn/list?dbName=" + database).get("rows").get(0).get("host").asText());

        assertEquals(200, delete("/db/conn/remove/" + id).get("code").asInt());
        assertEquals(0, get("/db/conn/list?dbName=" + database).get("total").asInt());
    }

    @Test
    public void connectionTestReportsSuccessOrFailure() throws Exception {
        // Success relies on the configured "dxbuilder" database existing on the local server.
        assertEquals("连接成功", post("/db/conn/testconn", connection("dxbuilder")).get("msg").asText());
        Map<String, String> wrong = connection("dxbuilder");
        wrong.put("password", "wrong");
        assertEquals("连接失败,请确认数据库连接信息是否正确", post("/db/conn/testconn", wrong).get("msg").asText());

        // Oracle and dm are tried against port 1 on loopback, where no database is expected, so
        // getConn must throw SQLException; dbType is passed as the message so a failure names the
        // case.
        for (String dbType : new String[] {"oracle", "dm"}) {
            DDbConnect closed = new DDbConnect();
            closed.setDbType(dbType);
            closed.setHost("127.0.0.1");
            closed.setPort("1");
            closed.setDbName("orcl");
            closed.setUserName("u");
            closed.setPassword("p");
            assertThrows(SQLException.class, () -> DbUtil.getConn(closed), dbType);
        }
    }

    @Test
    public void liveDatabaseIsReverseEngineeredIntoAProject() throws Exception {
        String database = unique("rev_");
        // An empty name links to the server itself, which is needed before the database exists.
        try (Connection conn = connect(""); Statement st = conn.createStatement()) {
            st.execute("create database " + database);
            st.execute("use " + database);
            st.execute("create table customers (id int primary key comment '客户id') comment '客户'");
            st.execute("create table orders (id int primary key comment '订单id', ORDER_NO varchar(40) not null comment '单号',"
                    + " created datetime comment '创建时间', customer_id int comment '客户',"
                    + " foreign key (customer_id) references customers (id)) comment '订单'");
        }
        String connId = addConnection(database);
        String project = createProject(unique("rv"), "mysql");
        try {
            // The import runs twice; the later check for exactly 2 tables shows that a repeat must
            // not add duplicates.
            for (int run = 0; run < 2; run++) {
                assertEquals(200, get("/db/conn/inport?connId=" + connId + "&projectId=" + project).get("code").asInt());
            }
            JsonNode tables = get("/db/table/selectLike?projectId=" + project).get("rows");
            assertEquals(2, tables.size());
            assertEquals("customers", tables.get(0).get("tableCode").asText());
            assertEquals("订单", tables.get(1).get("tableName").asText());
            assertEquals(2, get("/db/project/" + project).get("data").get("tableNum").asInt());

            JsonNode columns = get("/db/column/selectColumnByProjectId?projectId=" + project + "&tableCode=orders").get("data");
            assertEquals(4, columns.size());
            StringBuilder seen = new StringBuilder();
            for (JsonNode c : columns) {
                // Each column is folded into one space-separated string. path(...).asText("-")
                // puts "-" where a field is absent or null, so missing lengths and keys still take
                // a place.
                seen.append(String.join(" ", c.get("columnCode").asText(), c.get("columnName").asText(), c.get("dataType").asText(),
                        c.path("dLength").asText("-"), c.get("isEmpty").asText(), c.get("isPrimarykey").asText(),
                        c.path("keyTableCode").asText("-") + "." + c.path("keyTableColumn").asText("-"))).append(';');
            }
            // Codes come back in lower case (ORDER_NO becomes order_no). isEmpty is 1 for the
            // primary key and the not-null column. The foreign key shows as customers.id, and
            // types without a length show "-".
            assertEquals("id 订单id int - 1 1 -.-;order_no 单号 varchar 40 1 0 -.-;created 创建时间 datetime - 0 0 -.-;"
                    + "customer_id 客户 int - 0 0 customers.id;", seen.toString());
        } finally {
            // The database is dropped even when an assertion above has failed.
            try (Connection conn = connect(""); Statement st = conn.createStatement()) {
                st.execute("drop database " + database);
            }
        }
    }
}
