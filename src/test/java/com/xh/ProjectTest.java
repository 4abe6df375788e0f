/*
 * Covers the health endpoint, the full life cycle of a project, and paging and name filtering on
 * both project list endpoints, all through the HTTP helpers of ApiTest.
 */
package com.xh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.junit.jupiter.api.Test;

public class ProjectTest extends ApiTest {

    @Test
    public void healthAnswersTheProcessId() throws Exception {
        JsonNode res = get("/system/info/health");
        assertEquals(ProcessHandle.current().pid(), res.get("data").asLong());
        // The health reply echoes an arbitrary request Origin back in Access-Control-Allow-Origin.
        assertEquals("http://example.test", path("/system/info/health").header("Origin", "http://example.test").exec("GET")
                .header("Access-Control-Allow-Origin"));
    }

    @Test
    public void projectIsCreatedReadUpdatedAndDeleted() throws Exception {
        String code = unique("p");
        String id = createProject(code, "mysql");

        JsonNode project = get("/db/project/" + id).get("data");
        assertEquals(code, project.get("projectCode").asText());
        assertEquals(0, project.get("tableNum").asInt());
        // A project made through createProject has owner id 1.
        assertEquals(1, project.get("ownerId").asLong());

        assertEquals(200, post("/db/project/update/" + id, Map.of("projectName", "改名")).get("code").asInt());
        assertEquals("改名", get("/db/project/" + id).get("data").get("projectName").asText());

        assertEquals(200, delete("/db/project/delete/" + id).get("code").asInt());
        // Once deleted, the project reads back without a data field, and a second delete returns
        // code 500.
        assertFalse(get("/db/project/" + id).has("data"));
        assertEquals(500, delete("/db/project/delete/" + id).get("code").asInt());
    }

    @Test
    public void listsArePagedAndFiltered() throws Exception {
        String name = unique("分页");
        for (int i = 0; i < 2; i++) {
            post("/db/project/insert", Map.of("projectCode", unique("c"), "projectName", name, "dbType", "mysql"));
        }
        // Two projects share one unique name, so other data can't change the counts. With pageSize
        // 1 each endpoint returns one row but a total of 2. Without paging it returns both rows.
        for (String list : new String[] {"/db/project/list", "/db/project/select"}) {
            JsonNode page = get(list + "?pageNum=1&pageSize=1&projectName=" + name);
            assertEquals(1, page.get("rows").size());
            assertEquals(2, page.get("total").asInt());
            assertEquals(2, get(list + "?projectName=" + name).get("rows").size());
        }
    }
}
