/*
 * Runs the Excel round trip through the API: a project's design is exported as an .xls file and
 * read back with Apache POI to check its layout. The same file is then uploaded into a second
 * project as a staged import record and applied, which turns the staged rows into real tables and
 * columns. Other tests download the blank template, feed deliberately broken uploads to the import
 * to check each refusal message, and create, edit, export and delete staged column records
 * directly. Files are written to temporary folders whose paths are passed as query parameters.
 */
package com.xh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;

/**
 * The Excel design export, the import template, the import, its records and applying it.
 */
public class ExcelTest extends ApiTest {

    /**
     * The upload is a multipart form with the file part and, when given, the project code; passing
     * null leaves dbCode out to test that refusal.
     */
    private JsonNode upload(String fileName, byte[] content, String dbCode) throws Exception {
        var request = path("/db/project/excel_inport").data("file", fileName, new ByteArrayInputStream(content),
                "application/vnd.ms-excel");
        if (dbCode != null) {
            request.data("dbCode", dbCode);
        }
        return JSON.readTree(request.post());
    }

    private static String row(Row row) {
        StringBuilder text = new StringBuilder();
        // Each cell is read as a string and followed by "|": cells "orders" and "orders表" give
        // "orders|orders表|". A blank string cell shows as "||", and any numeric cell would make
        // POI throw.
        row.forEach(cell -> text.append(cell.getStringCellValue()).append('|'));
        return text.toString();
    }

    @Test
    public void exportedDesignIsImportedAndAppliedToAnotherProject() throws Exception {
        String codeA = unique("xa");
        String projectA = createProject(codeA, "mysql");
        for (String table : new String[] {"orders", "customers"}) {
            post("/db/table/insertTable", Map.of("projectId", projectA, "tableCode", table, "tableName", table + "表"));
        }
        String orders = get("/db/table/selectLike?projectId=" + projectA + "&tableCode=orders").get("rows").get(0).get("id").asText();
        post("/db/column/insertColumn", Map.of("tableId", orders, "columnCode", "id", "columnName", "主键", "dataType", "int",
                "isEmpty", "1", "isPrimarykey", "1"));
        post("/db/column/insertColumn", Map.of("tableId", orders, "columnCode", "order_no", "columnName", "单号",
                "dataType", "varchar", "dLength", "40", "isEmpty", "0", "isPrimarykey", "0"));

        Path folder = Files.createTempDirectory("excel");
        // The export writes into the given folder a file named after the project name, which is
        // the code plus "名", with ".xls" added.
        assertEquals(200, get("/db/project/export?exportlayout=excel&projectId=" + projectA + "&filePath=" + folder).get("code").asInt());
        File file = folder.resolve(codeA + "名.xls").toFile();
        try (Workbook wb = WorkbookFactory.create(file)) {
            assertEquals("目录", wb.getSheetName(0));
            // The contents sheet "目录" puts its header cells first and the project name last in row
            // 0.
            assertEquals("表代码[必填]|表中文名|" + codeA + "名|", row(wb.getSheetAt(0).getRow(0)));
            assertEquals("orders|orders表|", row(wb.getSheetAt(0).getRow(1)));
            Sheet sheet = wb.getSheet("orders");
            assertEquals("orders表|", row(sheet.getRow(0)));
            assertEquals("字段代码[必填]|字段中文名[必填]|数据类型[必填]|长度 |非空|主键|", row(sheet.getRow(1)));
            // Each table has its own sheet, with the title in row 0 and headers in row 1. Flags 1
            // and 0 are written as "是" and "否", and an int with no length leaves that cell blank.
            assertEquals("id|主键|int||是|是|", row(sheet.getRow(2)));
            assertEquals("order_no|单号|varchar|40|否|否|", row(sheet.getRow(3)));
        }
        // An unknown table id makes the export answer HTTP 500.
        assertEquals(500, path("/db/project/export?exportlayout=excel&tableIds=missing&filePath=" + folder).exec("GET").code());

        String codeB = unique("xb");
        String projectB = createProject(codeB, "mysql");
        // The upload names project B by its code and is expected to stage the design as a record
        // with status "0", holding 2 tables and 2 columns.
        assertEquals(200, upload("design.xls", Files.readAllBytes(file.toPath()), codeB).get("code").asInt());
        JsonNode record = get("/db/import/list?projectCode=" + codeB).get("rows").get(0);
        assertEquals("0", record.get("inportStatus").asText());
        String importId = record.get("id").asText();
        assertEquals(2, get("/db/import/table/list?importId=" + importId).get("total").asInt());
        JsonNode staged = get("/db/import/column/list?importId=" + importId).get("rows");
        assertEquals(2, staged.size());
        assertEquals("1", staged.get(0).get("isPrimarykey").asText());

        // Applying the record sets its status to "1" and creates the tables in project B without
        // writing any history.
        assertEquals(200, post("/db/project/import/update", Map.of("id", importId)).get("code").asInt());
        assertEquals("1", get("/db/import/list?projectCode=" + codeB).get("rows").get(0).get("inportStatus").asText());
        assertEquals(2, get("/db/project/" + projectB).get("data").get("tableNum").asInt());
        assertEquals(0, get("/db/his/list?projectId=" + projectB).get("total").asInt());
        JsonNode columns = get("/db/column/selectColumnByProjectId?projectId=" + projectB).get("data");
        assertEquals(2, columns.size());
        // The "否" in the sheet returns as isEmpty 0, and the length 40 survives the round trip as
        // text.
        assertEquals("order_no varchar 40 0", String.join(" ", columns.get(1).get("columnCode").asText(),
                columns.get(1).get("dataType").asText(), columns.get(1).get("dLength").asText(), columns.get(1).get("isEmpty").asText()));
        assertEquals("导入记录不存在", post("/db/project/import/update", Map.of("id", "missing")).get("msg").asText());
    }

    @Test
    public void templateIsDownloadedIntoAFolder() throws Exception {
        Path folder = Files.createTempDirectory("template");
        assertEquals("下载成功", get("/db/project/template_download?filePath=" + folder).get("msg").asText());
        try (Workbook wb = WorkbookFactory.create(folder.resolve("dbtemplate.xls").toFile())) {
            assertEquals("表代码[必填]", wb.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
            assertEquals("字段代码[必填]", wb.getSheetAt(1).getRow(1).getCell(0).getStringCellValue());
        }
        // A path to an existing file, not a folder, is refused.
        assertEquals("路径不正确", get("/db/project/template_download?filePath=" + folder.resolve("dbtemplate.xls")).get("msg").asText());
    }

    @Test
    public void importRefusesBadUploads() throws Exception {
        String code = unique("xr");
        createProject(code, "mysql");
        ByteArrayOutputStream good = new ByteArrayOutputStream();
        try (HSSFWorkbook wb = new HSSFWorkbook()) {
            // The smallest workbook accepted has the contents header in row 0 of sheet 0 and the
            // column header in row 1 of a second sheet.
            wb.createSheet("目录").createRow(0).createCell(0).setCellValue("表代码[必填]");
            wb.getSheetAt(0).getRow(0).createCell(1).setCellValue("表中文名");
            wb.createSheet("t").createRow(1).createCell(0).setCellValue("字段代码[必填]");
            wb.getSheet("t").getRow(1).createCell(1).setCellValue("字段中文名[必填]");
            wb.write(good);
        }
        ByteArrayOutputStream other = new ByteArrayOutputStream();
        try (HSSFWorkbook wb = new HSSFWorkbook()) {
            wb.createSheet("a").createRow(0).createCell(0).setCellValue("名称");
            wb.write(other);
        }
        // Each upload breaks one rule: no bytes, a non-Excel name, no project code, wrong header
        // cells, or an unknown code. Then the well-formed one succeeds.
        assertEquals("文件不能为空", upload("empty.xls", new byte[0], code).get("msg").asText());
        assertEquals("只能上传excel文件", upload("design.txt", good.toByteArray(), code).get("msg").asText());
        assertEquals("数据库编码不能为空", upload("design.xls", good.toByteArray(), null).get("msg").asText());
        assertEquals("模板不正确，请按模板填写", upload("design.xls", other.toByteArray(), code).get("msg").asText());
        assertEquals("数据库未查询到,请检查数据库编码是否正确", upload("design.xls", good.toByteArray(), unique("none")).get("msg").asText());
        assertEquals(200, upload("design.xls", good.toByteArray(), code).get("code").asInt());
    }

    @Test
    public void stagedColumnRecordsAreKeptAndExported() throws Exception {
        // Staged column records need no real import; any unique string serves as the importId
        // here.
        String importId = unique("imp");
        Map<String, String> record = Map.of("importId", importId, "tableCode", "orders", "columnCode", "id", "dataType", "int");
        assertEquals(200, post("/db/import/column", record).get("code").asInt());
        String id = get("/db/import/column/list?importId=" + importId).get("rows").get(0).get("id").asText();
        assertEquals(200, put("/db/import/column", Map.of("id", id, "dataType", "bigint")).get("code").asInt());
        assertEquals("bigint", get("/db/import/column/" + id).get("data").get("dataType").asText());

        // The export answers the written file's path in msg; its "import" sheet holds a header row
        // and the single record, 2 rows in all.
        String path = get("/db/import/column/export?importId=" + importId).get("msg").asText();
        try (Workbook wb = WorkbookFactory.create(new File(path))) {
            assertEquals(2, wb.getSheet("import").getPhysicalNumberOfRows());
            assertTrue(row(wb.getSheet("import").getRow(1)).contains("bigint"));
        }
        assertEquals(200, delete("/db/import/column/" + id).get("code").asInt());
        assertEquals(0, get("/db/import/column/list?importId=" + importId).get("total").asInt());
    }
}
