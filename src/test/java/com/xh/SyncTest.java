/*
 * Checks /db/conn/sync. A local project with two tables, their columns and one index is synced
 * into a second project chosen by its code. A second sync of one table shows that existing tables
 * keep their ids and gain new columns. Error replies are checked for an unknown project code,
 * syncType 2 and an unreachable platform url. The second test reads the service's own tables
 * through getTables.
 */
package com.xh;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.noear.solon.Solon;

/**
 * Syncing a design to the platform (this instance, as app.yml points it at itself), and the own tables as import JSON.
 */
public class SyncTest extends ApiTest {

    /**
     * Takes the first row of the like search, so the codes used in one project must not contain
     * one another.
     */
    private String tableId(String project, String code) throws Exception {
        return get("/db/table/selectLike?projectId=" + project + "&tableCode=" + code).get("rows").get(0).get("id").asText();
    }

    /**
     * Map.of is immutable, so the form is copied into a HashMap before the optional put. A
     * tableCode limits the sync to that table; without it the whole project is synced.
     */
    private JsonNode sync(String projectId, String projectCode, String tableCode) throws Exception {
        Map<String, String> form = new HashMap<>(Map.of("syncType", "1", "projectId", projectId, "projectCode", projectCode,
                "userName", "admin", "password", "secret"));
        if (tableCode != null) {
            form.put("tableCode", tableCode);
        }
        return post("/db/conn/sync", form);
    }

    @Test
    public void projectIsSyncedToThePlatform() throws Exception {
        String local = createProject(unique("sa"), "mysql");
        for (String code : new String[] {"orders", "customers"}) {
            post("/db/table/insertTable", Map.of("projectId", local, "tableCode", code, "tableName", code + "表"));
            post("/db/column/insertColumn", Map.of("tableId", tableId(local, code), "columnCode", "id", "dataType", "int"));
        }
        post("/db/column/insertColumn", Map.of("tableId", tableId(local, "orders"), "columnCode", "order_no",
                "dataType", "varchar", "indexType", "1", "indexColumn", "order_no"));
        String platformCode = unique("sb");
        String platform = createProject(platformCode, "mysql");

        assertEquals(200, sync(local, platformCode, null).get("code").asInt());
        // A full sync copies both tables into the platform project and leaves its history list
        // empty.
        assertEquals(2, get("/db/project/" + platform).get("data").get("tableNum").asInt());
        assertEquals(0, get("/db/his/list?projectId=" + platform).get("total").asInt());
        String orders = tableId(platform, "orders");
        assertEquals(2, get("/db/column/selectAllColumn?tableId=" + orders).get("total").asInt());
        JsonNode index = get("/db/index/listIndex?projectId=" + platform).get("rows");
        assertEquals(1, index.size());
        JsonNode orderNo = get("/db/column/selectAllColumn?tableId=" + orders + "&columnCode=order_no").get("rows").get(0);
        // The index is recreated in the platform project, and the copied order_no column points to
        // it by indexId.
        assertEquals(index.get(0).get("id").asText(), orderNo.get("indexId").asText());

        String customers = tableId(platform, "customers");
        post("/db/column/insertColumn", Map.of("tableId", tableId(local, "orders"), "columnCode", "created", "dataType", "datetime"));
        post("/db/column/insertColumn", Map.of("tableId", tableId(local, "customers"), "columnCode", "name", "dataType", "varchar"));
        // Only orders is sent. It keeps its id and grows to 3 columns, customers stays at 1
        // column, and the project still has exactly one index.
        assertEquals(200, sync(local, platformCode, "orders").get("code").asInt());
        assertEquals(orders, tableId(platform, "orders"));
        assertEquals(3, get("/db/column/selectAllColumn?tableId=" + orders).get("total").asInt());
        assertEquals(1, get("/db/column/selectAllColumn?tableId=" + customers).get("total").asInt());
        assertEquals(1, get("/db/index/listIndex?projectId=" + platform).get("total").asInt());

        assertEquals("项目不存在,请检查项目编码是否正确", sync(local, unique("none"), null).get("msg").asText());
        assertEquals("平台同步到本地还在开发中", post("/db/conn/sync", Map.of("syncType", "2", "projectId", local)).get("msg").asText());
        // The platform url is pointed at port 1, where nothing is expected to listen. It is
        // restored in finally so later tests use the configured address.
        String address = Solon.cfg().get("dxbuilder.platform.url");
        Solon.cfg().setProperty("dxbuilder.platform.url", "http://localhost:1");
        try {
            assertEquals("网络连接失败", sync(local, platformCode, null).get("msg").asText());
        } finally {
            Solon.cfg().setProperty("dxbuilder.platform.url", address);
        }
    }

    @Test
    public void ownTablesAreListedAsImportJson() throws Exception {
        // getTables takes an empty form. Its tableList is mapped from table code to name to check
        // two known entries.
        JsonNode tables = post("/db/project/getTables", Map.of()).get("tableList");
        Map<String, String> byCode = new HashMap<>();
        tables.forEach(t -> byCode.put(t.get("tableCode").asText(), t.get("tableName").asText()));
        assertEquals("数据库项目", byCode.get("d_project"));
        assertEquals("表字段", byCode.get("d_column"));
    }
}
