/*
 * Serves the /db/project endpoints for a logged-in user's database projects. It lists projects
 * scoped to the caller as owner and handles create, read, update and delete plus reverse import.
 * It exports a project's table definitions as a SQL script or an .xls workbook into a server
 * directory named by the request. It also streams a client archive, copies an Excel template, and
 * imports table definitions from an uploaded workbook. Export and template download both record
 * the target directory under the config key "export_path", and only after the file has been
 * written. Excel import checks the headers, saves a DImport row, and passes the still-open
 * workbook to the project service before closing it.
 */
package com.xh.web.controller.db;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.resource.ClassPathResource;

import com.xh.common.core.controller.BaseController;
import com.xh.common.core.domain.AjaxResult;
import com.xh.common.core.domain.entity.SysUser;
import com.xh.common.core.page.TableDataInfo;
import com.xh.common.utils.poi.ExcelUtil;
import com.xh.common.utils.JsonUtil;
import com.xh.common.utils.SecurityUtils;
import com.xh.common.utils.StringUtils;
import com.xh.common.utils.file.FileUtils;
import com.xh.common.utils.velocity.VelocityInitializer;
import com.xh.common.utils.velocity.VelocityUtils;
import com.xh.utils.ExportExcelUtil;
import com.xh.web.domain.DColumn;
import com.xh.web.domain.DImport;
import com.xh.web.domain.DProject;
import com.xh.web.domain.DTable;
import com.xh.web.domain.DTableIndex;
import com.xh.web.domain.SysConfig;
import com.xh.web.domain.SysDictData;
import com.xh.web.domain.vo.ColumnVo;
import com.xh.web.domain.vo.ImportVo;
import com.xh.web.domain.vo.ProjectVo;
import com.xh.web.domain.vo.SyncDbVo;
import com.xh.web.service.IDColumnService;
import com.xh.web.service.IDImportService;
import com.xh.web.service.IDProjectService;
import com.xh.web.service.IDTableIndexService;
import com.xh.web.service.IDTableService;
import com.xh.web.service.IDbGenTableService;
import com.xh.web.service.ISysConfigService;
import com.xh.web.service.ISysDictTypeService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.noear.solon.annotation.Controller;
import org.noear.solon.annotation.Delete;
import org.noear.solon.annotation.Get;
import org.noear.solon.annotation.Inject;
import org.noear.solon.annotation.Mapping;
import org.noear.solon.annotation.Post;
import org.noear.solon.core.handle.UploadedFile;

/**
 * 数据库项目Controller
 */
@Controller
@Mapping("/db/project")
public class DProjectController extends BaseController {

    @Inject
    private IDProjectService dProjectService;
    @Inject
    private IDColumnService dColumnService;
    @Inject
    private IDTableService dTableService;
    @Inject
    private IDImportService dImportService;
    @Inject
    private IDTableIndexService dTableIndexService;
    /**
     * Optional injection: the application still starts when no bean of this type exists, and the
     * field then stays null.
     */
    @Inject(required = false)
    private IDbGenTableService genTableService;
    @Inject
    private ISysDictTypeService dictTypeService;
    @Inject
    private ISysConfigService iSysConfigService;

    /**
     * sde查询
     */
    @Get
    @Mapping("/select")
    public TableDataInfo selectAllProject(DProject dProject) {
        startPage();
        SysUser user = SecurityUtils.getLoginUser().getUser();
        // The owner id is overwritten with the logged-in user's id, so any owner id sent by the
        // client is ignored and only that user's projects come back.
        dProject.setOwnerId(user.getUserId());
        List<ProjectVo> list = dProjectService.selectAllProject(dProject);
        return getDataTable(list);
    }

    /**
     * 查询数据库项目列表
     */
    @Get
    @Mapping("/list")
    public TableDataInfo list(DProject dProject) {
        startPage();
        SysUser user = SecurityUtils.getLoginUser().getUser();
        // Same owner scoping as the select endpoint: the client cannot list another user's
        // projects.
        dProject.setOwnerId(user.getUserId());
        List<DProject> list = dProjectService.selectDProjectList(dProject);
        return getDataTable(list);
    }

    /**
     * 导出文档
     */
    @Get
    @Mapping("/export")
    public AjaxResult export(ColumnVo columnVo) {
        // The target must be an existing directory; otherwise nothing is written and the saved
        // export path is left unchanged.
        if (!FileUtil.isDirectory(columnVo.getFilePath())) {
            return AjaxResult.error("路径不正确");
        }
        // Only the exact value "excel" produces the workbook; every other layout value produces
        // the SQL script.
        if (columnVo.getExportlayout().equals("excel")) {
            outPutExcel(columnVo);
        } else {
            outPutSql(columnVo);
        }
        // This runs only after the writer returns normally; outPutExcel rethrows any failure, so a
        // failed export never overwrites the stored "export_path".
        SysConfig config = new SysConfig();
        config.setConfigKey("export_path");
        config.setConfigValue(columnVo.getFilePath());
        iSysConfigService.updateConfig(config);
        return AjaxResult.success();
    }

    /**
     * Renders one SQL script for the chosen tables and writes it to disk. With no table ids given,
     * it uses every table of the project. Each table is run through every template registered for
     * the project's database type, and each rendered result is appended followed by a newline.
     */
    private void outPutSql(ColumnVo columnVo) {
        if (StringUtils.isEmpty(columnVo.getTableIds())) {
            String[] tableIds = dTableService.selectTableIdsByProjectId(columnVo.getProjectId());
            columnVo.setTableIds(tableIds);
        }
        String[] tableIds = columnVo.getTableIds();
        DTable firstTable = tableIds.length > 0 ? dTableService.selectDTableById(tableIds[0]) : null;
        // The project comes from the first table's projectId, or falls back to the request's
        // projectId when no ids exist or the first id finds no table.
        DProject dProject = dProjectService.selectDProjectById(firstTable != null ? firstTable.getProjectId() : columnVo.getProjectId());
        // The template set is keyed by database type, e.g. dbType "mysql" looks up the list named
        // "table_mysql".
        List<String> templates = VelocityUtils.getTemplateList("table_" + dProject.getDbType());  //模板
        StringBuilder builder = new StringBuilder();  //sql字符串存储器
        // Velocity is initialised before any getTemplate call in the loop below.
        VelocityInitializer.initVelocity();
        for (String tableId : tableIds) {
            DTable dTable = dTableService.selectDTableById(tableId);
            //填充数据
            VelocityContext context = new VelocityContext();
            context.put("tableCode", dTable.getTableCode());
            context.put("tableName", dTable.getTableName());
            DColumn dColumn = new DColumn();
            dColumn.setTableId(tableId);
            List<DColumn> columns = dColumnService.selectDColumnList(dColumn);
            context.put("columnList", columns);
            DTableIndex dTableIndex = new DTableIndex();
            // Indexes are matched by project id and table code, not by table id, so they follow
            // the table code.
            dTableIndex.setProjectId(dTable.getProjectId());
            dTableIndex.setTableCode(dTable.getTableCode());
            List<DTableIndex> tableIndexs = dTableIndexService.selectDTableIndexList(dTableIndex);
            context.put("indexList", tableIndexs);
            // The same context is merged into each template in order, so the output holds one
            // block per table per template.
            for (String template : templates) {
                // 渲染模板
                StringWriter sw = new StringWriter();
                Template tpl = Velocity.getTemplate(template, "UTF-8");
                tpl.merge(context, sw);
                builder.append(sw.toString() + "\n");
            }
        }
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        // The name is the project name plus an underscore and an eight-digit yyyyMMdd date, e.g.
        // "shop_" + date + ".sql"; a second export on the same day writes to the same file.
        String fileName = columnVo.getFilePath() + "/" + dProject.getProjectName() + "_" + df.format(date) + ".sql";
        // The script is encoded as UTF-8, matching the encoding used to read the templates.
        FileUtil.writeBytes(builder.toString().getBytes(StandardCharsets.UTF_8), new File(fileName));
    }

    /**
     * Builds an .xls workbook: sheet 0 is a catalog of tables, followed by one sheet per table
     * listing its columns. With no table ids given, it uses every table of the project. Any
     * failure is printed and rethrown unchecked.
     */
    private void outPutExcel(ColumnVo columnVo) {
        try {
            if (StringUtils.isEmpty(columnVo.getTableIds())) {
                String[] tableIds = dTableService.selectTableIdsByProjectId(columnVo.getProjectId());
                columnVo.setTableIds(tableIds);
            }
            String[] tableIds = columnVo.getTableIds();
            List<List<String>> dataTable = new ArrayList<>();
            DTable dTable = null;
            for (int i = 0; i < tableIds.length; i++) {
                DTable found = dTableService.selectDTableById(tableIds[i]);
                // Ids with no matching table are skipped, and blank code or name cells become
                // empty strings.
                if (found != null) {
                    dTable = found;
                    List<String> rowData = new ArrayList<>();
                    rowData.add(StringUtils.isNotBlank(dTable.getTableCode()) ? dTable.getTableCode() : "");
                    rowData.add(StringUtils.isNotBlank(dTable.getTableName()) ? dTable.getTableName() : "");
                    dataTable.add(rowData);
                }
            }
            // dTable ends up as the last table found, so the project is taken from it, or from the
            // request when none was found.
            DProject dProject = dProjectService.selectDProjectById(dTable != null ? dTable.getProjectId() : columnVo.getProjectId());
            List<List<String>> dataColumn = null;
            //导出的表头信息
            ExportExcelUtil exportExcelUtil = new ExportExcelUtil();
            HSSFWorkbook workbook = new HSSFWorkbook();
            // These header texts are the ones checkTemplate later requires in row 0 of sheet 0, so
            // an exported catalog passes that check.
            String[] tableHead = {"表代码[必填]", "表中文名"};
            //1.创建目录
            exportExcelUtil.exportExcelToTable(workbook, 0, "目录", tableHead, dataTable, null, dProject.getProjectName());
            //2.创建各个表
            String[] columnHead = {"字段代码[必填]", "字段中文名[必填]", "数据类型[必填]", "长度 ", "非空", "主键"};
            // Table sheets start at index 1 after the catalog and count only tables that were
            // found. For example, ids [a, missing, b] give sheets 0, 1 and 2.
            int count = 1;
            for (int i = 0; i < tableIds.length; i++) {
                DTable table = dTableService.selectDTableById(tableIds[i]);
                if (table != null) {
                    List<DColumn> dColumns = dColumnService.selectColumnByTableId(table.getId());
                    dataColumn = new ArrayList<>();
                    //获取各个字段
                    for (int j = 0; j < dColumns.size(); j++) {
                        DColumn dColumn = dColumns.get(j);
                        List<String> rowColumnData = new ArrayList<>();
                        rowColumnData.add(StringUtils.isNotBlank(dColumn.getColumnCode()) ? dColumn.getColumnCode() : "");
                        rowColumnData.add(StringUtils.isNotBlank(dColumn.getColumnName()) ? dColumn.getColumnName() : "");
                        rowColumnData.add(StringUtils.isNotBlank(dColumn.getDataType()) ? dColumn.getDataType() : "");
                        rowColumnData.add(StringUtils.isNotBlank(dColumn.getdLength()) ? dColumn.getdLength() : "");
                        // Only the flag "1" becomes 是; any other value becomes 否. The same rule
                        // applies to the primary key flag below.
                        rowColumnData.add(dColumn.getIsEmpty().equals("1") ? "是" : "否");
                        rowColumnData.add(dColumn.getIsPrimarykey().equals("1") ? "是" : "否");
                        dataColumn.add(rowColumnData);
                    }
                    exportExcelUtil.exportExcelToColumn(workbook, count++, table.getTableCode(), columnHead, dataColumn, table.getTableName());
                }
            }
            // The file name has no date, so each export replaces the previous workbook for that
            // project in the directory.
            String fileName = columnVo.getFilePath() + "/" + dProject.getProjectName() + ".xls";
            try (OutputStream out = new FileOutputStream(fileName)) {
                workbook.write(out);
            } finally {
                // The workbook is closed even when writing fails; the stream itself is closed by
                // try-with-resources.
                workbook.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapped so the caller's config update is skipped and the request fails.
            throw new RuntimeException(e);
        }
    }


    /**
     * 获取数据库项目详细信息
     */
    @Get
    @Mapping("/{id}")
    public AjaxResult getInfo(String id) {
        return AjaxResult.success(dProjectService.selectDProjectById(id));
    }

    /**
     * 新增数据库项目
     */
    @Post
    @Mapping("/insert")
    public AjaxResult add(DProject dProject) {
        return toAjax(dProjectService.insertDProject(dProject));
    }

    /**
     * 修改数据库项目
     */
    @Post
    @Mapping("update/{id}")
    public AjaxResult edit(String id, DProject dProject) {
        return toAjax(dProjectService.updateDProject(id, dProject));
    }

    /**
     * 删除数据库项目
     */
    @Delete
    @Mapping("delete/{id}")
    public AjaxResult remove(String id) {
        return toAjax(dProjectService.deleteDProjectById(id));
    }

    /**
     * 数据库逆向
     */
    @Post
    @Mapping("/import")
    public AjaxResult importProject(SyncDbVo syncDbVo) {
        // The service builds the response itself, so success or error messages come from it
        // unchanged.
        return dProjectService.importProject(syncDbVo);
    }


    /**
     * 更新或者新增
     */
    @Post
    @Mapping("/import/update")
    public AjaxResult updateOrInsertProject(String id) {
        return dProjectService.updateOrInsertProject(id);
    }


    /**
     * 获取数据表
     */
    @Post
    @Mapping("/getTables")
    public String getTables() {
        // Each row map is read by the keys "table_name" and "table_comment" into a table code and
        // name; a value that is not a String fails the cast.
        List<Map> list = dImportService.getTables();
        List<DTable> tableList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DTable dTable = new DTable();
            dTable.setTableCode((String) list.get(i).get("table_name"));
            dTable.setTableName((String) list.get(i).get("table_comment"));
            tableList.add(dTable);
        }
        // The column list is always sent empty; only tables are filled in here.
        List<DColumn> columnList = new ArrayList<>();
        ImportVo importVo = new ImportVo();
        importVo.setTableList(tableList);
        importVo.setColumnList(columnList);
        // Returned as a raw JSON string rather than wrapped in AjaxResult.
        return JsonUtil.toJSONString(importVo);
    }

    /**
     * 下载客户端
     */
    @Get
    @Mapping("/download")
    public void downloadClient(HttpServletResponse response) throws IOException {
        // The archive path is the value of the first dictionary entry of type "client_url"; an
        // empty dictionary makes get(0) throw.
        List<SysDictData> fileList = dictTypeService.selectDictDataByType("client_url");
        String clientPath = fileList.get(0).getDictValue();
        File file = new File(clientPath);
        // The whole file is loaded into memory before any bytes are sent, so Content-Length can be
        // set exactly.
        byte[] data = FileUtils.File2byte(file);
        writeZip(response, data);
    }

    /**
     * 输出zip文件
     */
    private void writeZip(HttpServletResponse response, byte[] data) throws IOException {
        // reset discards any headers or buffered output already set, so only the download headers
        // below are sent.
        response.reset();
        response.addHeader("Access-Control-Allow-Origin", "*");
        // Exposing Content-Disposition lets browser scripts on other origins read the download
        // file name.
        response.addHeader("Access-Control-Expose-Headers", "Content-Disposition");
        // The download is always named tdclient.zip, whatever the source file is called.
        response.setHeader("Content-Disposition", "attachment; filename=\"" + "tdclient.zip\"");
        response.addHeader("Content-Length", "" + data.length);
        response.setContentType("application/octet-stream; charset=UTF-8");
        IOUtils.write(data, response.getOutputStream());
    }

    /**
     * excel逆向模板下载
     */
    @Get
    @Mapping("/template_download")
    public AjaxResult templateDownload(String filePath) {
        // The leading slash makes both the classpath path ("file/dbtemplate.xls") and the target
        // path (directory + "/dbtemplate.xls") come out correctly.
        String fileName = "/dbtemplate.xls";
        try {
            if (!FileUtil.isDirectory(filePath)) {
                return AjaxResult.error("路径不正确");
            }
            ClassPathResource classPathResource = new ClassPathResource("file" + fileName);
            // An existing dbtemplate.xls in that directory is overwritten with the bundled
            // template.
            FileUtil.writeFromStream(classPathResource.getStream(), new File(filePath + fileName));
            SysConfig config = new SysConfig();
            config.setConfigKey("export_path");
            config.setConfigValue(filePath);
            iSysConfigService.updateConfig(config);
            return AjaxResult.success("下载成功");
        } catch (Exception e) {
            // Any failure, including a missing classpath resource, is reported as a generic error,
            // and the export path is not saved.
            return AjaxResult.error("下载失败");
        }
    }


    /**
     * 读取模板excel
     */
    @Post
    @Mapping("/excel_inport")
    public AjaxResult excelInport(UploadedFile file, String dbCode) {
        // Checked before getName so a missing upload cannot fail on the null file.
        if (file == null) {
            return AjaxResult.error("文件不能为空");
        }

        String originalFilename = file.getName();
        // The extension is the text after the last dot, lower-cased. A name without a dot yields
        // the whole name, which then fails the xls/xlsx check.
        String fileType = originalFilename.substring(originalFilename.lastIndexOf(".") + 1).toLowerCase();
        Workbook workbook = null;
        try {
            if (file.isEmpty()) {
                return AjaxResult.error("文件不能为空");
            }
            if (!(fileType.equals("xls") || fileType.equals("xlsx"))) {
                return AjaxResult.error("只能上传excel文件");
            }
            if (StringUtils.isNull(dbCode)) {
                return AjaxResult.error("数据库编码不能为空");
            }

            // WorkbookFactory picks the .xls or .xlsx reader from the content itself, not from the
            // extension checked above.
            workbook = WorkbookFactory.create(file.getContent());

            // checkTemplate returns true when the layout is wrong.
            if (checkTemplate(workbook)) {
                return AjaxResult.error("模板不正确，请按模板填写");
            }
            SysUser user = SecurityUtils.getLoginUser().getUser();
            //根据数据库获取代码获取主键
            DImport dImport = new DImport();
            if (StringUtils.isNotNull(dbCode)) {
                DProject project = new DProject();
                project.setProjectCode(dbCode);
                project.setOwnerId(user.getUserId());
                // The project is looked up by code within the caller's own projects, and the first
                // match is used.
                List<ProjectVo> dProjects = dProjectService.selectAllProject(project);
                if (dProjects.isEmpty()) {
                    return AjaxResult.error("数据库未查询到,请检查数据库编码是否正确");
                }
                ProjectVo projectVo = dProjects.get(0);
                dImport.setProjectName(projectVo.getProjectName());
                dImport.setProjectId(projectVo.getId());
            }
            dImport.setProjectCode(dbCode);
            dImport.setCreateBy(user.getUserId().toString());
            dImport.setCreateDate(new Date());
            dImport.setUpdateDate(new Date());
            dImport.setUpdateBy(user.getUserId().toString());
            dImport.setDelFlag("0");
            // Both the delete flag and the import status start as "0" for a new record.
            dImport.setInportStatus("0");
            dImport.setImportMode("excel导入");
            dImport.setCreateName(user.getNickName());
            // The record must be inserted before syncImport, which receives the id read from it
            // afterwards.
            dImportService.insertDImport(dImport);

            syncImport(dImport.getId(), workbook);
        } catch (IOException | InvalidFormatException e) {
            e.printStackTrace();
            return AjaxResult.error("导入失败");
        } finally {
            // closeQuietly ignores a null workbook, which happens when validation returns before
            // the file is parsed.
            IOUtils.closeQuietly(workbook);
        }
        return AjaxResult.success();
    }

    /**
     * 验证模板是否正确
     */
    private boolean checkTemplate(Workbook workbook) throws IOException, InvalidFormatException {
        // Returns true when the workbook does not match the template. Sheet 0, row 0 must hold
        // "表代码[必填]" and "表中文名" in its first two cells. A second sheet must exist, and its second
        // row (index 1) must hold "字段代码[必填]" and "字段中文名[必填]". Only these four cells are checked,
        // and only the first column sheet is inspected.
        Sheet sheet = workbook.getSheetAt(0);
        Row row = sheet.getRow(0);
        if (row == null) {
            return true;
        }
        Cell tableCodeCell = row.getCell(0);
        Cell tableNameCell = row.getCell(1);

        if (tableCodeCell != null) {
            if (!(ExcelUtil.getCellValue(tableCodeCell).equals("表代码[必填]") && tableNameCell != null && ExcelUtil.getCellValue(tableNameCell).equals("表中文名"))) {
                return true;
            }
        } else {
            return true;
        }

        // A catalog with no table sheet is rejected.
        if (workbook.getNumberOfSheets() < 2) {
            return true;
        }
        Sheet columnSheet = workbook.getSheetAt(1);
        // The column headers are expected in row index 1, not row 0, of the first table sheet.
        Row columnHeadRow = columnSheet.getRow(1);
        if (columnHeadRow == null) {
            return true;
        }
        Cell columnCodeCell = columnHeadRow.getCell(0);
        Cell columnNameCell = columnHeadRow.getCell(1);
        if (columnCodeCell != null) {
            if (!(ExcelUtil.getCellValue(columnCodeCell).equals("字段代码[必填]") && columnNameCell != null && ExcelUtil.getCellValue(columnNameCell).equals("字段中文名[必填]"))) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Passes the open workbook to the service; the caller closes it only after this returns.
     */
    private void syncImport(String importId, Workbook workbook) {
        dProjectService.syncInportDb(importId, workbook);
    }

}
