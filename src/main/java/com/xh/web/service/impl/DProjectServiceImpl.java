/*
 * Manages design projects and their tables, columns and indexes through mappers, and brings
 * designs in from two sources. A sync payload (importProject) and a staged workbook import
 * (syncInportDb, then updateOrInsertProject) both pass each table through saveTable. saveTable
 * replaces a table's columns by code while keeping an existing table's id. finishImport then
 * recounts the project's tables. syncInportDb only stages rows; nothing reaches the project until
 * updateOrInsertProject runs with the same import id. Methods marked @Tran run their writes as one
 * transaction.
 */
package com.xh.web.service.impl;

import com.xh.common.core.domain.AjaxResult;
import com.xh.common.core.domain.entity.SysUser;
import com.xh.common.utils.SecurityUtils;
import com.xh.common.utils.StringUtils;
import com.xh.common.utils.poi.ExcelUtil;
import com.xh.web.domain.DColumn;
import com.xh.web.domain.DColumnImport;
import com.xh.web.domain.DImport;
import com.xh.web.domain.DProject;
import com.xh.web.domain.DProjectAuth;
import com.xh.web.domain.DTable;
import com.xh.web.domain.DTableImport;
import com.xh.web.domain.DTableIndex;
import com.xh.web.domain.vo.ProjectVo;
import com.xh.web.domain.vo.SyncDbVo;
import com.xh.web.mapper.DColumnMapper;
import com.xh.web.mapper.DImportMapper;
import com.xh.web.mapper.DProjectAuthMapper;
import com.xh.web.mapper.DProjectMapper;
import com.xh.web.mapper.DTableIndexMapper;
import com.xh.web.mapper.DTableMapper;
import com.xh.web.service.IDColumnImportService;
import com.xh.web.service.IDProjectAuthService;
import com.xh.web.service.IDProjectService;
import com.xh.web.service.IDTableImportService;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.solon.annotation.Db;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.noear.solon.annotation.Inject;
import org.noear.solon.annotation.ProxyComponent;
import org.noear.solon.data.annotation.Tran;

/**
 * 数据库项目Service业务层处理
 */
@ProxyComponent
public class DProjectServiceImpl implements IDProjectService
{
    @Db
    private DProjectMapper dProjectMapper;
    @Db
    private DTableMapper dTableMapper;
    @Db
    private DColumnMapper dColumnMapper;
    @Db
    private DTableIndexMapper dTableIndexMapper;
    @Db
    private DProjectAuthMapper dProjectAuthMapper;
    @Db
    private DImportMapper dImportMapper;
    @Inject
    private IDProjectAuthService dProjectAuthService;
    @Inject
    private IDTableImportService dTableImportService;
    @Inject
    private IDColumnImportService dColumnImportService;

    @Override
    public DProject selectDProjectById(String id)
    {
        return dProjectMapper.selectDProjectById(id);
    }

    /**
     * 登录用户的项目（含项目所有者名称）
     */
    @Override
    public List<ProjectVo> selectAllProject(DProject dProject)
    {
        return dProjectMapper.selectAllProject(dProject);
    }

    @Override
    public List<DProject> selectDProjectList(DProject dProject)
    {
        return dProjectMapper.selectDProjectList(dProject);
    }

    /**
     * 新增项目：所有者为登录用户，表数量为 0
     */
    @Override
    public int insertDProject(DProject dProject)
    {
        // Owner and audit fields all come from the logged-in user: ownerId keeps the numeric id,
        // while createBy and updateBy hold it as text.
        SysUser user = SecurityUtils.getLoginUser().getUser();
        dProject.setOwnerId(user.getUserId());
        // A new project starts at 0 tables; finishImport is what recounts it after an import.
        dProject.setTableNum(0);
        dProject.setCreateBy(user.getUserId().toString());
        dProject.setCreateDate(new Date());
        dProject.setUpdateBy(user.getUserId().toString());
        dProject.setUpdateDate(new Date());
        dProject.setDelFlag("0");
        return dProjectMapper.insertDProject(dProject);
    }

    @Override
    public int updateDProject(String projectId, DProject dProject)
    {
        SysUser user = SecurityUtils.getLoginUser().getUser();
        // The path id overrides any id in the body, so the update always targets projectId.
        dProject.setId(projectId);
        dProject.setUpdateBy(user.getUserId().toString());
        dProject.setUpdateDate(new Date());
        return dProjectMapper.updateDProject(dProject);
    }

    /**
     * 删除项目及其表、字段和索引
     */
    @Tran
    @Override
    public int deleteDProjectById(String id)
    {
        // With null as the table code each delete covers the whole project; columns and indexes go
        // before tables, and the project row goes last.
        dColumnMapper.deleteAllColumnByProjectId(id, null);
        dTableIndexMapper.deleteAllIndexByProjectId(id, null);
        dTableMapper.deleteAllTableByProjectId(id, null);
        return dProjectMapper.deleteDProjectById(id);
    }

    @Override
    public int transfer(String id, SysUser user)
    {
        // The mapper takes the user first and the project id second, the reverse of this method's
        // parameters.
        return dProjectMapper.transfer(user, id);
    }

    @Override
    public int addmembers(String projectIds, SysUser user)
    {
        // projectIds is passed through unchanged as one string, with the user first.
        return dProjectAuthService.addMembers(user, projectIds);
    }

    @Override
    public List<DProjectAuth> selectMembers(String projectId)
    {
        return dProjectAuthMapper.selectDProjectAuthList(projectId);
    }

    @Override
    public int deleteAuthById(String ids)
    {
        return dProjectAuthMapper.deleteAuthById(ids);
    }

    @Override
    public DProject selectDProjectByCode(String code)
    {
        return dProjectMapper.selectDProjectByCode(code);
    }

    /**
     * 接收同步来的设计：按编码找到项目，同编码的表连同字段和索引被替换，其余的表新增。账号密码不校验（本服务没有登录）
     */
    @Tran
    @Override
    public AjaxResult importProject(SyncDbVo syncDbVo)
    {
        // Only projectCode locates the target; the payload's other header fields are not read
        // here.
        DProject dProject = dProjectMapper.selectDProjectByCode(syncDbVo.getProjectCode());
        if (dProject == null)
        {
            return AjaxResult.error("项目不存在,请检查项目编码是否正确");
        }
        // Audit fields on everything written below come from this user.
        SysUser user = SecurityUtils.getLoginUser().getUser();
        List<DTable> tables = syncDbVo.getdTableList();
        // A null table list throws here; an empty one still runs finishImport and returns success.
        for (DTable source : tables)
        {
            List<DColumn> columns = new ArrayList<>();
            // Columns are matched by the sender's table id, so they must carry the same ids as the
            // sent tables; the full list is scanned once per table, e.g. 3 tables and 40 columns
            // give 120 comparisons.
            for (DColumn column : syncDbVo.getdColumnList())
            {
                if (source.getId().equals(column.getTableId()))
                {
                    columns.add(column);
                }
            }
            List<DTableIndex> indexes = new ArrayList<>();
            for (DTableIndex index : syncDbVo.getdTableIndexList())
            {
                // Indexes are matched by table code instead, since they carry a code rather than a
                // table id.
                if (source.getTableCode().equals(index.getTableCode()))
                {
                    indexes.add(index);
                }
            }
            // A fresh DTable with only code and name is built so none of the sender's id, project
            // or audit values carry over; saveTable fills the rest.
            DTable table = new DTable();
            table.setTableCode(source.getTableCode());
            table.setTableName(source.getTableName());
            saveTable(dProject, table, columns, indexes, user);
        }
        // Runs once after all tables, so the count reflects every table saved in this sync.
        finishImport(dProject, user);
        return AjaxResult.success();
    }

    /**
     * 将导入记录暂存的表和字段写入其项目：同编码的表更新并替换字段，其余的表新增
     *
     * @param id 导入记录id
     */
    @Tran
    @Override
    public AjaxResult updateOrInsertProject(String id)
    {
        DImport dImport = dImportMapper.selectDImportById(id);
        // A missing import record and a record whose project is gone end in the same error, before
        // anything is written.
        DProject dProject = dImport == null ? null : dProjectMapper.selectDProjectById(dImport.getProjectId());
        if (dProject == null)
        {
            return AjaxResult.error("导入记录不存在");
        }
        SysUser user = SecurityUtils.getLoginUser().getUser();
        DColumnImport columnQuery = new DColumnImport();
        columnQuery.setImportId(id);
        // All staged columns of the import are loaded once and filtered per table below.
        List<DColumnImport> stagedColumns = dColumnImportService.selectDColumnImportList(columnQuery);
        DTableImport tableQuery = new DTableImport();
        tableQuery.setImportId(id);
        List<DTableImport> stagedTables = dTableImportService.selectDTableImportList(tableQuery);
        for (DTableImport staged : stagedTables)
        {
            DTable table = new DTable();
            table.setTableCode(staged.getTableCode());
            table.setTableName(staged.getTableName());
            List<DColumn> columns = new ArrayList<>();
            for (DColumnImport c : stagedColumns)
            {
                // Staged columns join staged tables by code within one import; a column whose code
                // matches no staged table is never saved.
                if (c.getTableCode().equals(staged.getTableCode()))
                {
                    // Default value and index id are not copied, so imported columns are stored
                    // with neither.
                    DColumn column = new DColumn();
                    column.setColumnCode(c.getColumnCode());
                    column.setColumnName(c.getColumnName());
                    column.setDataType(c.getDataType());
                    column.setdLength(c.getdLength());
                    column.setIsEmpty(c.getIsEmpty());
                    column.setIsPrimarykey(c.getIsPrimarykey());
                    columns.add(column);
                }
            }
            // Passing null indexes tells saveTable to leave this table's existing indexes in
            // place.
            saveTable(dProject, table, columns, null, user);
        }
        finishImport(dProject, user);
        // The record is marked "1" only after every table is saved, inside the same transaction.
        dImport.setInportStatus("1");
        dImport.setUpdateBy(user.getUserId().toString());
        dImport.setUpdateDate(new Date());
        dImportMapper.updateDImport(dImport);
        return AjaxResult.success();
    }

    /**
     * 保存一张导入的表：同编码的表保留其id并替换字段（给出索引时也替换索引），否则新增
     *
     * @param indexes 为 null 时不动该表的索引
     */
    private void saveTable(DProject dProject, DTable table, List<DColumn> columns, List<DTableIndex> indexes, SysUser user)
    {
        String userId = user.getUserId().toString();
        Date now = new Date();
        // Looked up before any change so that an existing table keeps its id.
        DTable existing = dTableMapper.selectDTableByCode(table.getTableCode(), dProject.getId());
        // All columns under this table code are removed whether or not the table exists, so the
        // given list fully replaces them and columns the source dropped disappear.
        dColumnMapper.deleteAllColumnByProjectId(dProject.getId(), table.getTableCode());
        table.setProjectId(dProject.getId());
        // Taken from the list size, e.g. 12 given columns give 12, matching the rows inserted
        // below.
        table.setColumnNum(columns.size());
        table.setUpdateBy(userId);
        table.setUpdateName(user.getNickName());
        table.setUpdateDate(now);
        if (existing != null)
        {
            // Reusing the stored id makes the update hit the same row, and the columns below
            // attach to it.
            table.setId(existing.getId());
            dTableMapper.updateDTable(table);
        }
        else
        {
            table.setCreateBy(userId);
            table.setCreateName(user.getNickName());
            table.setCreateDate(now);
            table.setdSort(0L);
            table.setDelFlag("0");
            dTableMapper.insertDTable(table);
        }
        // Maps each sender index id to the id its copy gets here; it stays empty when indexes is
        // null.
        Map<String, String> indexIds = new HashMap<>();
        if (indexes != null)
        {
            // Old indexes are dropped only when a new set is given.
            dTableIndexMapper.deleteAllIndexByProjectId(dProject.getId(), table.getTableCode());
            for (DTableIndex index : indexes)
            {
                String sourceId = index.getId();
                // The sender's key is saved first and then cleared; the key read back after the
                // insert becomes its map value.
                index.setId(null);
                index.setProjectId(dProject.getId());
                index.setTableCode(table.getTableCode());
                index.setTableName(table.getTableName());
                index.setCreateBy(userId);
                index.setCreateDate(now);
                index.setUpdateBy(userId);
                index.setUpdateDate(now);
                index.setDelFlag("0");
                dTableIndexMapper.insertDTableIndex(index);
                // E.g. sender index "a" stored as "x" gives a to x, so a column whose indexId is
                // "a" is saved with "x".
                indexIds.put(sourceId, index.getId());
            }
        }
        for (DColumn column : columns)
        {
            // Source ids and template links are cleared so each column is inserted as new and tied
            // only to this table.
            column.setId(null);
            column.setTemplateId(null);
            column.setProjectId(dProject.getId());
            // For a new table this is whatever id insertDTable left on the object.
            column.setTableId(table.getId());
            column.setTableCode(table.getTableCode());
            // A column whose indexId has no entry, including every column when indexes is null, is
            // stored with no index.
            column.setIndexId(indexIds.get(column.getIndexId()));
            column.setCreateBy(userId);
            column.setCreateDate(now);
            column.setUpdateBy(userId);
            column.setUpdateDate(now);
            column.setdSort(0L);
            column.setDelFlag("0");
            dColumnMapper.insertDColumn(column);
        }
    }

    /**
     * 导入结束：重算项目的表数量
     */
    private void finishImport(DProject dProject, SysUser user)
    {
        // Counts from the database after all saves, so updated tables aren't counted twice; e.g. a
        // project with 5 tables receiving 3, one matching an existing code, ends at 7.
        dProject.setTableNum(dTableMapper.selectTableNumByProjectId(dProject.getId()));
        dProject.setUpdateBy(user.getUserId().toString());
        dProject.setUpdateDate(new Date());
        dProjectMapper.updateDProject(dProject);
    }

    @Override
    public int updateUser(DProject dProject)
    {
        return dProjectMapper.updateProjectUser(dProject);
    }

    /**
     * 暂存 excel 中的表（目录页）和字段（每张表一页）：是 记为 "1"，否 记为 "0"
     *
     * @param importId 导入记录id
     */
    @Tran
    @Override
    public void syncInportDb(String importId, Workbook workbook)
    {
        List<DTableImport> tables = new ArrayList<>();
        List<DColumnImport> columns = new ArrayList<>();
        // The first sheet lists tables one per row after header row 0, with the code in the first
        // cell and the name in the second.
        Sheet contents = workbook.getSheetAt(0);
        for (int r = 1; r <= contents.getLastRowNum(); r++)
        {
            String tableCode = cell(contents.getRow(r), 0);
            // Blank codes are skipped; missing rows land here too, since cell returns an empty
            // string for them.
            if (StringUtils.isBlank(tableCode))
            {
                continue;
            }
            DTableImport table = new DTableImport();
            table.setImportId(importId);
            table.setTableCode(tableCode);
            table.setTableName(cell(contents.getRow(r), 1));
            tables.add(table);
            // A table's columns come from the sheet named exactly by its code; with no such sheet
            // the table is staged with no columns.
            Sheet sheet = workbook.getSheet(tableCode);
            // Column rows start at row 2, so the first two rows of each table sheet are treated as
            // headers.
            for (int c = 2; sheet != null && c <= sheet.getLastRowNum(); c++)
            {
                Row row = sheet.getRow(c);
                if (StringUtils.isBlank(cell(row, 0)))
                {
                    continue;
                }
                DColumnImport column = new DColumnImport();
                column.setImportId(importId);
                column.setTableCode(tableCode);
                column.setColumnCode(cell(row, 0));
                column.setColumnName(cell(row, 1));
                column.setDataType(cell(row, 2));
                column.setdLength(StringUtils.emptyToNull(cell(row, 3)));
                // Only the exact text 是 counts as yes; any other text, blank included, gives "0".
                column.setIsEmpty("是".equals(cell(row, 4)) ? "1" : "0");
                column.setIsPrimarykey("是".equals(cell(row, 5)) ? "1" : "0");
                columns.add(column);
            }
        }
        // Empty batches are skipped, e.g. a first sheet holding only its header row stages
        // nothing.
        if (!tables.isEmpty())
        {
            dTableImportService.insertDTableImportList(tables);
        }
        if (!columns.isEmpty())
        {
            dColumnImportService.insertDColumnImportList(columns);
        }
    }

    /**
     * 单元格文本，缺失的行或单元格为空串
     */
    private static String cell(Row row, int index)
    {
        // Trimmed, so a cell of only spaces counts as blank for the skip checks above.
        return row == null || row.getCell(index) == null ? "" : ExcelUtil.getCellValue(row.getCell(index)).trim();
    }
}
