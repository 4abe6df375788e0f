/*
 * Writes a list of objects to a new xlsx file in the JVM temp directory, using reflection to give
 * one column to each non-static field declared directly on the class, and reports the outcome as
 * an AjaxResult. getCellValue separately turns a spreadsheet cell into the text that its format
 * would display.
 */
package com.xh.common.utils.poi;

import com.xh.common.core.domain.AjaxResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Excel相关处理
 */
public class ExcelUtil<T>
{
    /**
     * The class whose declared fields decide the columns; fields inherited from a superclass are
     * not included.
     */
    private final Class<T> clazz;

    public ExcelUtil(Class<T> clazz)
    {
        this.clazz = clazz;
    }

    /**
     * 单元格的值，按单元格的显示格式转为文本
     */
    public static String getCellValue(Cell cell)
    {
        // Applies the cell's own format, e.g. a numeric cell formatted as #,##0.00 holding 1234.5
        // returns the text 1,234.50.
        return new DataFormatter().formatCellValue(cell);
    }

    /**
     * 将列表导出为临时目录下的 xlsx：首行为字段名，每个对象一行
     *
     * @return 文件路径
     */
    public AjaxResult exportExcel(List<T> list, String sheetName)
    {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields())
        {
            if (!Modifier.isStatic(field.getModifiers()))
            {
                // Making each field accessible lets the loop below read private fields without
                // IllegalAccessException.
                field.setAccessible(true);
                fields.add(field);
            }
        }
        // The random UUID prefix keeps repeated exports with the same sheet name from overwriting
        // each other's file.
        File file = new File(System.getProperty("java.io.tmpdir"), UUID.randomUUID() + "_" + sheetName + ".xlsx");
        try (Workbook wb = new XSSFWorkbook(); OutputStream out = new FileOutputStream(file))
        {
            Sheet sheet = wb.createSheet(sheetName);
            Row head = sheet.createRow(0);
            for (int i = 0; i < fields.size(); i++)
            {
                head.createCell(i).setCellValue(fields.get(i).getName());
            }
            // Data starts at row 1 below the header row; e.g. two objects with three fields fill
            // rows 0–2 and columns 0–2, with null values written as empty text.
            for (int r = 0; r < list.size(); r++)
            {
                Row row = sheet.createRow(r + 1);
                for (int i = 0; i < fields.size(); i++)
                {
                    Object value = fields.get(i).get(list.get(r));
                    row.createCell(i).setCellValue(value == null ? "" : value.toString());
                }
            }
            wb.write(out);
        }
        catch (IOException | IllegalAccessException e)
        {
            return AjaxResult.error("导出Excel失败");
        }
        // getAbsolutePath returns a String, so the success(String) overload is chosen and the path
        // arrives in msg with code 200, not under data.
        return AjaxResult.success(file.getAbsolutePath());
    }
}
