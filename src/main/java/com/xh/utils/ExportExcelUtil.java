/*
 * Builds a design document in an xls workbook. exportExcelToTable writes a contents sheet with one
 * row per table, and exportExcelToColumn writes one sheet per table listing its fields. Both add
 * their sheet through createSheet and fill rows through writeRow. Only exportExcelToTable writes
 * the workbook out, so every sheet meant for the file must exist before the call that passes a
 * non-null stream.
 */
package com.xh.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * 设计文档导出：目录页与每张表一页
 */
public class ExportExcelUtil
{
    /**
     * 目录页：第 0 行为表头，其后一张表一行；项目名写在表头右侧空一列处
     *
     * @param out 不为空时写出工作簿
     */
    public void exportExcelToTable(HSSFWorkbook workbook, int sheetNum, String sheetTitle, String[] headers,
            List<List<String>> result, OutputStream out, String projectName) throws IOException
    {
        HSSFSheet sheet = createSheet(workbook, sheetNum, sheetTitle);
        HSSFRow head = writeRow(sheet, 0, headers);
        // One column past the headers is skipped: with three headers in columns 0–2, the project
        // name goes to column 4 and column 3 stays empty.
        head.createCell(headers.length + 1).setCellValue(projectName);
        writeRows(sheet, 1, result);
        if (out != null)
        {
            // The workbook is written to out but out is not closed here; closing it is left to the
            // caller.
            workbook.write(out);
        }
    }

    /**
     * 表页：第 0 行为表名，第 1 行为表头，其后一个字段一行
     */
    public void exportExcelToColumn(HSSFWorkbook workbook, int sheetNum, String sheetTitle, String[] headers,
            List<List<String>> result, String tableName)
    {
        HSSFSheet sheet = createSheet(workbook, sheetNum, sheetTitle);
        sheet.createRow(0).createCell(0).setCellValue(tableName);
        writeRow(sheet, 1, headers);
        // E.g. two fields give row 0 with the table name, row 1 with the headers, and rows 2 and 3
        // with the fields.
        writeRows(sheet, 2, result);
    }

    private HSSFSheet createSheet(HSSFWorkbook workbook, int sheetNum, String sheetTitle)
    {
        HSSFSheet sheet = workbook.createSheet();
        // createSheet appends at the end, so sheetNum must equal the number of sheets that existed
        // before. Another index renames a different sheet, or throws if it is out of range. A
        // title already used in the workbook also throws, because sheet names must be unique.
        workbook.setSheetName(sheetNum, sheetTitle);
        // Sets the default width of every column in this sheet to 20 characters.
        sheet.setDefaultColumnWidth(20);
        return sheet;
    }

    private void writeRows(HSSFSheet sheet, int firstRow, List<List<String>> result)
    {
        for (int i = 0; i < result.size(); i++)
        {
            // Each inner list becomes one row in its own order, so lists of different lengths give
            // rows of different widths.
            writeRow(sheet, firstRow + i, result.get(i).toArray(new String[0]));
        }
    }

    private HSSFRow writeRow(HSSFSheet sheet, int rowNum, String[] values)
    {
        HSSFRow row = sheet.createRow(rowNum);
        for (int i = 0; i < values.length; i++)
        {
            row.createCell(i).setCellValue(values[i]);
        }
        return row;
    }
}
