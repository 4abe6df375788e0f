/*
 * Covers the design model built over HTTP inside a throwaway project: tables, columns, folders,
 * indexes, column templates and the change history. Helpers post a form and then find the new row
 * by filtering a list on its code or name, which works because each test makes its own project.
 * The tests check the side effects the API is expected to keep: the project's tableNum and each
 * table's columnNum, the index rows a column's index fields create, history entries for edits and
 * deletes, and the cascades that follow deleting a table or a template.
 */
package com.xh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Tables, columns, folders, indexes, column templates and history.
 */
public class DesignTest extends ApiTest {

    private String addTable(String projectId, String code, String contentId) throws Exception {
        Map<String, String> form = new HashMap<>(Map.of("projectId", projectId, "tableCode", code, "tableName", code + "表"));
        // The folder is optional; a null contentId leaves the table at the top level of the tree.
        if (contentId != null) {
            form.put("contentId", contentId);
        }
        assertEquals(200, post("/db/table/insertTable", form).get("code").asInt());
        // The id is found by tableCode within the project, which the API keeps unique.
        return get("/db/table/selectLike?projectId=" + projectId + "&tableCode=" + code).get("rows").get(0).get("id").asText();
    }

    /**
     * Extra arguments are key/value pairs placed over the defaults. For example, ("dataType",
     * "varchar", "dLength", "40") turns the int default into varchar and adds a length. An odd
     * count would index past the end of the array.
     */
    private JsonNode addColumn(String tableId, String code, String... more) throws Exception {
        Map<String, String> form = new HashMap<>(Map.of("tableId", tableId, "columnCode", code, "columnName", code,
                "dataType", "int", "isEmpty", "0", "isPrimarykey", "0"));
        for (int i = 0; i < more.length; i += 2) {
            form.put(more[i], more[i + 1]);
        }
        // The response is returned unchecked so a caller can assert a refusal message instead.
        return post("/db/column/insertColumn", form);
    }

    private JsonNode column(String tableId, String code) throws Exception {
        // Only the first row is used; codes are kept unique within a table.
        return get("/db/column/selectAllColumn?tableId=" + tableId + "&columnCode=" + code).get("rows").get(0);
    }

    private JsonNode table(String id) throws Exception {
        // For an unknown id the data field is JSON null, which the delete test relies on.
        return get("/db/table/get?id=" + id).get("data");
    }

    private String addContent(String projectId, String name, String parentId) throws Exception {
        Map<String, String> form = new HashMap<>(Map.of("contentName", name));
        if (parentId != null) {
            form.put("parentId", parentId);
        }
        // The insert's response is ignored; the folder's id is found by its name within the
        // project.
        post("/db/content/insertContent/" + projectId, form);
        return get("/db/content/selContent?projectId=" + projectId + "&contentName=" + name).get("rows").get(0).get("id").asText();
    }

    @Test
    public void tableIsAddedUpdatedAndDeletedWithTheProjectCount() throws Exception {
        String project = createProject(unique("t"), "mysql");
        String orders = addTable(project, "orders", null);
        String customers = addTable(project, "customers", null);
        assertEquals(2, get("/db/project/" + project).get("data").get("tableNum").asInt());
        // A second table with the same code in one project is refused with this message.
        assertEquals("表代码已存在", post("/db/table/insertTable", Map.of("projectId", project, "tableCode", "orders")).get("msg").asText());

        // Renaming onto another table's code is refused, while a new free code is accepted.
        assertEquals("表代码已存在", put("/db/table/updateTable", Map.of("id", customers, "tableCode", "orders")).get("msg").asText());
        assertEquals(200, put("/db/table/updateTable", Map.of("id", customers, "tableCode", "clients")).get("code").asInt());
        assertEquals("clients", table(customers).get("tableCode").asText());

        addColumn(orders, "id");
        // Deleting the table is expected to remove its columns, lower tableNum from 2 to 1 and
        // record operation type 4.
        assertEquals(200, delete("/db/table/delete/" + orders).get("code").asInt());
        assertTrue(get("/db/table/get?id=" + orders).get("data") == null);
        assertEquals(0, get("/db/column/selectAllColumn?tableId=" + orders).get("total").asInt());
        assertEquals(1, get("/db/project/" + project).get("data").get("tableNum").asInt());
        JsonNode his = get("/db/his/list?projectId=" + project + "&operationType=4").get("rows");
        assertEquals("删除表:orders", his.get(0).get("operationDesc").asText());
    }

    @Test
    public void tablesAreSearchedByName() throws Exception {
        String project = createProject(unique("s"), "mysql");
        addTable(project, "orders", null);
        addTable(project, "order_items", null);
        addTable(project, "users", null);
        // Tables are named code plus "表", so "order" matches "orders表" and "order_items表" but not
        // "users表", giving 2 rows.
        JsonNode rows = get("/db/table/selectLike?projectId=" + project + "&tableName=order").get("rows");
        assertEquals(2, rows.size());
    }

    @Test
    public void treeNestsFoldersAndTheirTables() throws Exception {
        String project = createProject(unique("tr"), "mysql");
        String top = addContent(project, "顶层", null);
        String sub = addContent(project, "子目录", top);
        addTable(project, "orders", top);
        addTable(project, "customers", sub);
        addTable(project, "loose", null);

        // The tree is sent as JSON text in the msg field and has to be parsed a second time. Its
        // root holds the top folder and the loose table, in that order.
        JsonNode tree = JSON.readTree(get("/db/table/tree?projectId=" + project).get("msg").asText()).get("children");
        assertEquals(2, tree.size());
        JsonNode topNode = tree.get(0);
        assertEquals("顶层", topNode.get("label").asText());
        assertEquals("orders", topNode.get("children").get(0).get("label").asText());
        // Inside a folder the tables come first, so the subfolder is at index 1, after orders.
        JsonNode subNode = topNode.get("children").get(1);
        assertEquals("content", subNode.get("type").asText());
        assertEquals("customers", subNode.get("children").get(0).get("tableCode").asText());
        assertEquals("loose", tree.get(1).get("label").asText());
    }

    @Test
    public void tablesLinkedByKeyTableCodeAreRelatedBothWays() throws Exception {
        String project = createProject(unique("r"), "mysql");
        String orders = addTable(project, "orders", null);
        addTable(project, "customers", null);
        addTable(project, "other", null);
        // The only link is orders.customer_id to customers.id; "other" has no link and must not
        // show up in either direction.
        addColumn(orders, "customer_id", "keyTableCode", "customers", "keyTableColumn", "id");

        JsonNode fromCustomers = get("/db/table/relation?projectId=" + project + "&tableCode=customers").get("rows");
        assertEquals(1, fromCustomers.size());
        assertEquals("orders", fromCustomers.get(0).get("tableCode").asText());
        JsonNode fromOrders = get("/db/table/relation?projectId=" + project + "&tableCode=orders").get("rows");
        assertEquals(1, fromOrders.size());
        assertEquals("customers", fromOrders.get(0).get("tableCode").asText());
    }

    @Test
    public void columnsAreAddedUpdatedListedAndDeleted() throws Exception {
        String project = createProject(unique("c"), "mysql");
        String orders = addTable(project, "orders", null);
        addColumn(orders, "id", "isPrimarykey", "1", "isEmpty", "1");
        addColumn(orders, "order_no", "dataType", "varchar", "dLength", "40", "indexType", "1", "indexColumn", "order_no");
        addColumn(orders, "created", "dataType", "datetime");
        // The duplicate is refused, so columnNum counts only the 3 inserts that succeeded.
        assertEquals("字段代码已存在", addColumn(orders, "id").get("msg").asText());
        assertEquals(3, table(orders).get("columnNum").asInt());

        // A page of size 2 returns 2 rows while total still reports all 3.
        JsonNode page = get("/db/column/selectAllColumn?tableId=" + orders + "&pageNum=1&pageSize=2");
        assertEquals(2, page.get("rows").size());
        assertEquals(3, page.get("total").asInt());
        JsonNode byCode = post("/db/column/selectIndexColumn", Map.of("projectId", project, "tableCode", "orders")).get("rows");
        assertEquals(3, byCode.size());

        JsonNode orderNo = column(orders, "order_no");
        // The expected names here, idx_orders_orderno and later idx_orders_created, follow "idx_"
        // plus the table code plus the column code with its underscores removed.
        assertEquals("idx_orders_orderno", orderNo.get("indexName").asText());
        Map<String, String> change = Map.of("id", orderNo.get("id").asText(), "tableId", orders, "projectId", project,
                "columnCode", "order_no", "dataType", "char", "dLength", "32");
        assertEquals(200, put("/db/column/updateColumn", change).get("code").asInt());
        assertEquals("char", column(orders, "order_no").get("dataType").asText());
        String desc = get("/db/his/list?projectId=" + project + "&operationType=3").get("rows").get(0).get("operationDesc").asText();
        // History type 3 records one sentence per changed attribute, joined by "<br/>", type
        // first, then length.
        assertEquals("字段：order_no的数据类型从：varchar改为：char<br/>字段：order_no的长度从：40改为：32", desc);
        Map<String, String> taken = Map.of("id", orderNo.get("id").asText(), "tableId", orders, "columnCode", "id", "dataType", "int");
        // Renaming a column onto an existing code in the same table is refused.
        assertEquals("字段代码已存在", put("/db/column/updateColumn", taken).get("msg").asText());
        // Setting index fields through an update creates an index that is listed under the
        // project, although this form sends no projectId.
        Map<String, String> indexed = Map.of("id", column(orders, "created").get("id").asText(), "columnCode", "created",
                "dataType", "datetime", "indexType", "0", "indexColumn", "created");
        assertEquals(200, put("/db/column/updateColumn", indexed).get("code").asInt());
        assertEquals(project, get("/db/index/listIndex?projectId=" + project + "&indexName=idx_orders_created").get("rows")
                .get(0).get("projectId").asText());

        assertEquals(200, delete("/db/column/delColumn/" + column(orders, "created").get("id").asText()).get("code").asInt());
        assertEquals(2, get("/db/column/selectAllColumn?tableId=" + orders).get("total").asInt());
        // Deleting a column lowers both the listed total and columnNum from 3 to 2.
        assertEquals(2, table(orders).get("columnNum").asInt());

        post("/db/table/insertTable", Map.of("projectId", project, "tableName", "无代码"));
        String codeless = get("/db/table/selectLike?projectId=" + project + "&tableName=无代码").get("rows").get(0).get("id").asText();
        // The table has no code, so the indexed insert is expected to fail with HTTP 500. The
        // status is read directly and not parsed as JSON.
        assertEquals(500, path("/db/column/insertColumn").data(Map.of("tableId", codeless, "columnCode", "a", "dataType", "int",
                "indexType", "0", "indexColumn", "a")).exec("POST").code());
        // No column is left behind, so the column insert and the index creation fail together.
        assertEquals(0, get("/db/column/selectAllColumn?tableId=" + codeless).get("total").asInt());
    }

    @Test
    public void columnsOfAProjectCarryTheirTable() throws Exception {
        String project = createProject(unique("cp"), "mysql");
        addColumn(addTable(project, "orders", null), "id");
        addColumn(addTable(project, "customers", null), "name");
        // This endpoint answers a plain data array, not a paged rows and total object.
        JsonNode rows = get("/db/column/selectColumnByProjectId?projectId=" + project).get("data");
        assertEquals(2, rows.size());
        JsonNode filtered = get("/db/column/selectColumnByProjectId?projectId=" + project + "&tableCode=customers").get("data");
        assertEquals(1, filtered.size());
        // Each column row carries its table's name, here code plus "表".
        assertEquals("customers表", filtered.get(0).get("tableName").asText());
    }

    @Test
    public void templateColumnsAreJoinedCopiedAndDeletedWithTheirTemplate() throws Exception {
        String project = createProject(unique("tp"), "mysql");
        String source = addTable(project, "source", null);
        addColumn(source, "created_by", "dataType", "varchar", "dLength", "64");
        addColumn(source, "created_at", "dataType", "datetime");
        String name = unique("模板");
        assertEquals(200, post("/db/template/add", Map.of("templateName", name)).get("code").asInt());
        String template = get("/db/template/list?templateName=" + name).get("rows").get(0).get("id").asText();
        assertEquals(name, get("/db/template/" + template).get("data").get("templateName").asText());
        assertEquals(200, put("/db/template", Map.of("id", template, "templateName", name + "改")).get("code").asInt());
        assertEquals(name + "改", get("/db/template/" + template).get("data").get("templateName").asText());
        // Add with an existing id renames the row back, so the original name lists exactly 1
        // template.
        assertEquals(200, post("/db/template/add", Map.of("id", template, "templateName", name)).get("code").asInt());
        assertEquals(1, get("/db/template/list?templateName=" + name).get("total").asInt());

        for (String code : new String[] {"created_by", "created_at"}) {
            // Each source column is joined to the template by its id; the template's columns come
            // back with no tableId.
            post("/db/column/joinTemplate", Map.of("id", column(source, code).get("id").asText(), "templateId", template));
        }
        JsonNode templateColumns = get("/db/column/selectAllColumn?templateId=" + template).get("rows");
        assertEquals(2, templateColumns.size());
        assertTrue(templateColumns.get(0).get("tableId") == null);

        String target = addTable(project, "target", null);
        addColumn(target, "id");
        String ids = templateColumns.get(0).get("id").asText() + "," + templateColumns.get(1).get("id").asText();
        // The chosen template columns, given as comma-separated ids, are copied into the target,
        // so columnNum goes from 1 to 3.
        assertEquals(200, post("/db/column/insertChoiceColumn", Map.of("ids", ids, "tableId", target)).get("code").asInt());
        assertEquals(3, table(target).get("columnNum").asInt());
        assertEquals(3, get("/db/column/selectAllColumn?tableId=" + target).get("total").asInt());

        // Removing the template is expected to remove its columns as well.
        assertEquals(200, delete("/db/template/remove/" + template).get("code").asInt());
        assertEquals(0, get("/db/column/selectAllColumn?templateId=" + template).get("total").asInt());
        assertEquals(0, get("/db/template/list?templateName=" + name).get("total").asInt());
    }

    @Test
    public void foldersAreListedAddedRenamedAndDeleted() throws Exception {
        String project = createProject(unique("f"), "mysql");
        String top = addContent(project, "顶层", null);
        String sub = addContent(project, "子目录", top);
        JsonNode subRow = get("/db/content/selContent?projectId=" + project + "&parentId=" + top).get("rows").get(0);
        // A listed subfolder carries its parent's name.
        assertEquals("顶层", subRow.get("parentName").asText());

        assertEquals(200, post("/db/content/updateContent", Map.of("id", sub, "contentName", "改名")).get("code").asInt());
        assertEquals(1, get("/db/content/selContent?projectId=" + project + "&contentName=改名").get("total").asInt());

        // A folder that still has a subfolder is refused, so the child must be deleted first.
        assertEquals("该目录下存在子目录，无法删除", delete("/db/content/delContent/" + top).get("msg").asText());
        assertEquals(200, delete("/db/content/delContent/" + sub).get("code").asInt());
        assertEquals(200, delete("/db/content/delContent/" + top).get("code").asInt());
        assertEquals(0, get("/db/content/selContent?projectId=" + project).get("total").asInt());
    }

    @Test
    public void indexesAreListedAddedUpdatedDeletedAndShownInTheTree() throws Exception {
        String project = createProject(unique("i"), "mysql");
        String orders = addTable(project, "orders", null);
        // A column with index fields creates one index; the explicit insert below adds a second,
        // for a total of 2.
        addColumn(orders, "order_no", "indexType", "1", "indexColumn", "order_no");
        Map<String, String> index = Map.of("projectId", project, "tableCode", "orders", "indexName", "idx_orders_cid",
                "indexType", "0", "indexColumn", "customer_id");
        assertEquals(200, post("/db/index/insertIndex", index).get("code").asInt());

        JsonNode page = get("/db/index/listIndex?projectId=" + project + "&pageNum=1&pageSize=1");
        assertEquals(1, page.get("rows").size());
        assertEquals(2, page.get("total").asInt());
        // The index tree is also JSON text inside msg, with one node of type "index" per index.
        JsonNode tree = JSON.readTree(get("/db/index/indexTree?projectId=" + project).get("msg").asText()).get("children");
        assertEquals(2, tree.size());
        assertEquals("index", tree.get(0).get("type").asText());

        // The column stores the id of its index, and updating that index is expected to carry the
        // new name and columns back to the column.
        String columnIndex = column(orders, "order_no").get("indexId").asText();
        Map<String, String> renamed = Map.of("id", columnIndex, "projectId", project, "tableCode", "orders",
                "indexName", "idx_orders_no", "indexType", "0", "indexColumn", "order_no,id");
        assertEquals(200, put("/db/index/updateIndex", renamed).get("code").asInt());
        JsonNode orderNo = column(orders, "order_no");
        assertEquals("idx_orders_no", orderNo.get("indexName").asText());
        assertEquals("order_no,id", orderNo.get("indexColumn").asText());

        // Deleting one of the 2 indexes leaves 1 in the project.
        assertEquals(200, delete("/db/index/delIndex/" + columnIndex).get("code").asInt());
        assertEquals(1, get("/db/index/listIndex?projectId=" + project).get("total").asInt());
    }

    @Test
    public void historyIsListedAndDeleted() throws Exception {
        String project = createProject(unique("h"), "mysql");
        String orders = addTable(project, "orders", null);
        addColumn(orders, "id");
        JsonNode page = get("/db/his/list?projectId=" + project + "&pageNum=1&pageSize=1");
        // Adding the table and then the column makes 2 history entries; the page size of 1 does
        // not change the total.
        assertEquals(2, page.get("total").asInt());
        JsonNode rows = get("/db/his/list?projectId=" + project).get("rows");
        String ids = rows.get(0).get("id").asText() + "," + rows.get(1).get("id").asText();
        // A GET to the comma-separated ids deletes both entries.
        assertEquals(200, get("/db/his/" + ids).get("code").asInt());
        assertEquals(0, get("/db/his/list?projectId=" + project).get("total").asInt());
    }
}
