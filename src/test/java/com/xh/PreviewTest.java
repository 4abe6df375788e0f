/*
 * Exercises the DDL previews for a table, a column and an index, and the SQL export, all against
 * one project that orders() builds. orders() stores the project id and code in fields, so each
 * test calls it before reading project or code. The table test also runs the preview on a real
 * database and reads back what information_schema reports. It then switches the project to oracle
 * to check the other dialect. The export test checks the written file and the export_path value
 * saved in sys_config.
 */
package com.xh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * DDL previews of tables, columns and indexes, and the SQL export.
 */
public class PreviewTest extends ApiTest {

    /**
     * Set by orders() and read later by the same test; each test calls orders() itself before
     * using these.
     */
    private String project;
    private String code;

    /** A project with the table orders (three columns and a unique index) and the table customers. */
    private String orders(String dbType) throws Exception {
        code = unique("ddl");
        project = createProject(code, dbType);
        post("/db/table/insertTable", Map.of("projectId", project, "tableCode", "orders", "tableName", "订单"));
        post("/db/table/insertTable", Map.of("projectId", project, "tableCode", "customers", "tableName", "客户"));
        // The id comes from a like search on the code, and customers does not contain the text
        // orders, so the first row is the orders table.
        String table = get("/db/table/selectLike?projectId=" + project + "&tableCode=orders").get("rows").get(0).get("id").asText();
        // The nullability these flags give is what the information_schema check expects: id is NOT
        // NULL and the primary key, while order_no and created are nullable.
        post("/db/column/insertColumn", Map.of("tableId", table, "columnCode", "id", "columnName", "主键", "dataType", "int",
                "isEmpty", "1", "isPrimarykey", "1"));
        // indexType 1 with indexColumn order_no yields the unique index idx_orders_orderno that
        // the index preview expects.
        post("/db/column/insertColumn", Map.of("tableId", table, "columnCode", "order_no", "columnName", "单号", "dataType",
                "varchar", "dLength", "40", "defaultValue", "N0", "isEmpty", "0", "isPrimarykey", "0", "indexType", "1",
                "indexColumn", "order_no"));
        post("/db/column/insertColumn", Map.of("tableId", table, "columnCode", "created", "columnName", "创建时间", "dataType",
                "datetime", "isEmpty", "0", "isPrimarykey", "0"));
        return table;
    }

    /**
     * Fails unless the preview's data holds exactly one element, then returns that element as
     * text.
     */
    private String only(JsonNode preview) {
        assertEquals(1, preview.get("data").size());
        return preview.get("data").elements().next().asText();
    }

    @Test
    public void tablePreviewIsDdlThatMariaDbAccepts() throws Exception {
        String ddl = only(get("/db/table/preview/" + orders("mysql")));
        assertTrue(ddl.contains("order_no varchar(40) default 'N0' comment '单号',"), ddl);
        assertTrue(ddl.contains("primary key (id)"), ddl);

        // The database gets a unique name so runs don't collide; it is created and dropped on the
        // same connection.
        String database = unique("ddl_");
        try (Connection conn = connect(""); Statement st = conn.createStatement()) {
            st.execute("create database " + database);
            st.execute("use " + database);
            // Each statement runs on its own. The split removes every semicolon and the whitespace
            // after it, and split drops trailing empty strings, so nothing empty runs after the
            // last statement.
            for (String sql : ddl.split(";\\s*")) {
                st.execute(sql);
            }
            // Rows come back in column order, each as name, is_nullable, column_key, ending in
            // ';'. created has an empty key, which is why its part reads "created YES ;".
            ResultSet rs = st.executeQuery("select column_name, is_nullable, column_key from information_schema.columns"
                    + " where table_schema = '" + database + "' and table_name = 'orders' order by ordinal_position");
            StringBuilder columns = new StringBuilder();
            while (rs.next()) {
                columns.append(rs.getString(1)).append(' ').append(rs.getString(2)).append(' ').append(rs.getString(3)).append(';');
            }
            assertEquals("id NO PRI;order_no YES UNI;created YES ;", columns.toString());
            st.execute("drop database " + database);
        }

        // Only dbType changes, so the same table's preview must now come out in the oracle
        // dialect. The table id is looked up again.
        post("/db/project/update/" + project, Map.of("dbType", "oracle"));
        String oracle = only(get("/db/table/preview/" + get("/db/table/selectLike?projectId=" + project + "&tableCode=orders")
                .get("rows").get(0).get("id").asText()));
        assertTrue(oracle.contains("constraint pk_orders primary key (id)"), oracle);
        assertTrue(oracle.contains("comment on column orders.order_no is '单号';"), oracle);
    }

    @Test
    public void columnPreviewAddsTheColumnWithItsQuotedDefault() throws Exception {
        String table = orders("mysql");
        String column = get("/db/column/selectAllColumn?tableId=" + table + "&columnCode=order_no").get("rows").get(0).get("id").asText();
        assertEquals("alter table orders add column order_no varchar(40) default 'N0' comment '单号';",
                only(get("/db/column/previewColumn/" + column)).trim());
    }

    @Test
    public void indexPreviewNamesTheIndexAndItsColumns() throws Exception {
        orders("mysql");
        String index = get("/db/index/listIndex?projectId=" + project).get("rows").get(0).get("id").asText();
        assertEquals("create unique index idx_orders_orderno on orders (order_no);",
                only(get("/db/index/preview/" + index)).trim());
    }

    @Test
    public void sqlExportWritesTheProjectDdlAndRemembersTheFolder() throws Exception {
        String table = orders("mysql");
        Path folder = Files.createTempDirectory("export");
        // The expected file name is the project code, then 名_, then today's date as yyyyMMdd, with
        // a .sql extension.
        Path file = folder.resolve(code + "名_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".sql");

        // A successful export also stores the folder as export_path in sys_config, which the query
        // below reads back.
        assertEquals(200, get("/db/project/export?exportlayout=sql&projectId=" + project + "&filePath=" + folder).get("code").asInt());
        String sql = Files.readString(file);
        assertTrue(sql.contains("create table orders (") && sql.contains("create table customers ("), sql);
        try (Connection conn = connect("dxbuilder"); Statement st = conn.createStatement()) {
            ResultSet rs = st.executeQuery("select config_value from sys_config where config_key = 'export_path'");
            assertTrue(rs.next());
            assertEquals(folder.toString(), rs.getString(1));
        }

        get("/db/project/export?exportlayout=sql&tableIds=" + table + "&filePath=" + folder);
        sql = Files.readString(file);
        assertTrue(sql.contains("create table orders (") && !sql.contains("customers"), sql);

        // A filePath that names the exported file, not a folder, returns this error message.
        assertEquals("路径不正确", get("/db/project/export?exportlayout=sql&projectId=" + project + "&filePath=" + file).get("msg").asText());
    }
}
