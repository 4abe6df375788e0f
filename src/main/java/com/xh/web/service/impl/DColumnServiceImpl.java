/*
 * Keeps column records in step with their owning table, the table's index rows and the project
 * history log. insertDColumn and updateDColumn can create a DTableIndex whose name is built from
 * the table code and the index columns. They also write a DProjectHis entry and stamp the table
 * with the current user. insertChoiceDColumn copies existing columns into a table, joinTemplate
 * copies a column into a template, and previewCode renders Velocity templates chosen by the
 * project's database type. The current user comes from SecurityUtils, so every method that reads
 * it needs a logged-in request.
 */
package com.xh.web.service.impl;

import com.xh.common.constant.DbModuleConstants;
import com.xh.common.core.domain.entity.SysUser;
import com.xh.common.utils.DateUtils;
import com.xh.common.utils.SecurityUtils;
import com.xh.common.utils.StringUtils;
import com.xh.common.utils.velocity.VelocityInitializer;
import com.xh.common.utils.velocity.VelocityUtils;
import com.xh.web.domain.DColumn;
import com.xh.web.domain.DProject;
import com.xh.web.domain.DProjectHis;
import com.xh.web.domain.DTable;
import com.xh.web.domain.DTableIndex;
import com.xh.web.domain.vo.ColumnVo;
import com.xh.web.domain.vo.ExportColumnVo;
import com.xh.web.domain.vo.TableVo;
import com.xh.web.mapper.DColumnMapper;
import com.xh.web.mapper.DProjectHisMapper;
import com.xh.web.mapper.DProjectMapper;
import com.xh.web.mapper.DTableIndexMapper;
import com.xh.web.mapper.DTableMapper;
import com.xh.web.service.IDColumnService;

import java.io.StringWriter;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.solon.annotation.Db;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.noear.solon.annotation.ProxyComponent;
import org.noear.solon.data.annotation.Tran;

/**
 * 字段Service业务层处理
 *
 */
@ProxyComponent
public class DColumnServiceImpl implements IDColumnService {

    @Db
    private DColumnMapper dColumnMapper;
    @Db
    private DTableMapper dTableMapper;
    @Db
    private DProjectHisMapper dProjectHisMapper;
    @Db
    private DProjectMapper dProjectMapper;
    @Db
    private DTableIndexMapper dTableIndexMapper;

    /**
     * 查询字段
     *
     * @param id 字段主键
     * @return 字段
     */
    @Override
    public DColumn selectColumnById(String id) {
        return dColumnMapper.selectColumnById(id);
    }

    /**
     * 查询字段列表
     *
     * @param dColumn 字段
     * @return 字段
     */
    @Override
    public List<DColumn> selectDColumnList(DColumn dColumn) {
        // A set templateId means the caller wants a template's columns, and then only the template
        // id is used and every other filter field is ignored.
        if (StringUtils.isNotNull(dColumn.getTemplateId())) {
            return dColumnMapper.selectByTemplateId(dColumn.getTemplateId());
        } else {
            return dColumnMapper.selectDColumnList(dColumn);
        }
    }

    /**
     * 新增字段
     *
     * @param dColumn 字段
     * @return 结果
     */
    @Tran
    @Override
    public int insertDColumn(DColumn dColumn) {
        // Any exception in this block is thrown on, so the column is not inserted and, in the one
        // transaction, nothing written here stays. A missing table returns 0 without inserting.
        try {
            // The column's project and table code are taken from this table, so the caller only
            // has to supply tableId.
            DTable dTable = dTableMapper.selectDTableById(dColumn.getTableId());
            if (dTable == null) {
                return 0;
            }
            // The count is read before the new column is inserted, so one is added for it: a table
            // with 4 stored columns is saved with columnNum 5.
            dTable.setColumnNum(dColumnMapper.selectColumnCount(dTable.getId()) + 1);
            dColumn.setProjectId(dTable.getProjectId());
            SysUser user = SecurityUtils.getLoginUser().getUser();
            dColumn.setCreateBy(user.getUserId().toString());
            dColumn.setCreateDate(new Date());
            dColumn.setUpdateBy(user.getUserId().toString());
            dColumn.setUpdateDate(new Date());
            // New columns start with delFlag "0" and sort value 0.
            dColumn.setDelFlag("0");
            dColumn.setTableCode(dTable.getTableCode());
            dColumn.setdSort(0L);
            // An index row is created only when both the index type and the index columns are
            // given; otherwise the column is saved without an index.
            if (StringUtils.isNotEmpty(dColumn.getIndexType()) && StringUtils.isNotEmpty(dColumn.getIndexColumn())) {
                DTableIndex dTableIndex = new DTableIndex();
                dTableIndex.setProjectId(dTable.getProjectId());
                StringBuffer strColumns = new StringBuffer();
                // Example: table code "sys_user" with index columns "user_name, dept_id" splits
                // into "user_name" and " dept_id", which lose their underscores and spaces to give
                // "username" and "deptid", so the name is "idx_sysuser_usernamedeptid" (26
                // characters, kept whole).
                String idxName = dTable.getTableCode().replace("_", "");
                String[] indexColumns = dColumn.getIndexColumn().split(",");
                for (String indexColumn : indexColumns) {
                    strColumns.append(indexColumn.replace("_", "").trim());
                }
                String tableIndexName = "idx_" + idxName + "_" + strColumns;
                // Longer names keep only their first 30 characters.
                if (tableIndexName.length() > 30) {
                    tableIndexName = tableIndexName.substring(0, 30);
                }
                dTableIndex.setIndexName(tableIndexName);
                dTableIndex.setIndexType(dColumn.getIndexType());
                dTableIndex.setIndexColumn(dColumn.getIndexColumn());
                dTableIndex.setIndexCtype(dColumn.getIndexCtype());
                dTableIndex.setTableCode(dTable.getTableCode());
                dTableIndex.setTableName(dTable.getTableName());
                dTableIndex.setCreateBy(user.getUserId().toString());
                dTableIndex.setCreateDate(new Date());
                dTableIndex.setUpdateBy(user.getUserId().toString());
                dTableIndex.setUpdateDate(new Date());
                dTableIndex.setDelFlag("0");
                dTableIndexMapper.insertDTableIndex(dTableIndex);
                // The column stores the index name and the id read back from dTableIndex after the
                // insert, which links the column to its index row.
                dColumn.setIndexName(dTableIndex.getIndexName());
                dColumn.setIndexId(dTableIndex.getId());
            }

            // Logs the new column in the project history together with the table's code and name.
            DProjectHis dProjectHis = new DProjectHis();
            dProjectHis.setProjectId(dTable.getProjectId());
            dProjectHis.setOperationType("3");
            dProjectHis.setOperationDesc("新增字段：" + dColumn.getColumnCode());
            dProjectHis.setCreateBy(user.getUserId().toString());
            dProjectHis.setCreateName(user.getNickName());
            dProjectHis.setCreateDate(new Date());
            dProjectHis.setUpdateBy(user.getUserId().toString());
            dProjectHis.setUpdateDate(new Date());
            dProjectHis.setDelFlag("0");
            dProjectHis.setTableCode(dTable.getTableCode());
            dProjectHis.setTableName(dTable.getTableName());
            dProjectHisMapper.insertDProjectHis(dProjectHis);

            // The table update saves the recounted columnNum along with the update stamps.
            dTable.setUpdateName(user.getNickName());
            dTable.setUpdateDate(new Date());
            dTable.setUpdateBy(user.getUserId().toString());
            dTableMapper.updateDTable(dTable);
        } catch (Exception e) {
            // The stack trace is printed and the same exception is rethrown unchanged.
            e.printStackTrace();
            throw e;
        }

        // The column row is written last, after the index, history and table writes it depends on.
        return dColumnMapper.insertDColumn(dColumn);
    }

    @Tran
    @Override
    public int insertChoiceDColumn(String[] ids, String tableId) {

        SysUser user = SecurityUtils.getLoginUser().getUser();
        DTable table = dTableMapper.selectDTableById(tableId);
        for (String id : ids) {
            DColumn dColumn = dColumnMapper.selectColumnById(id);
            // Clearing the id makes the insert create a new row, and clearing templateId turns the
            // copy into a table column.
            dColumn.setId(null);
            dColumn.setTemplateId(null);
            dColumn.setProjectId(table.getProjectId());
            dColumn.setTableId(table.getId());
            dColumn.setTableCode(table.getTableCode());
            dColumn.setCreateDate(DateUtils.getNowDate());
            dColumn.setCreateBy(user.getUserId().toString());
            dColumn.setUpdateDate(DateUtils.getNowDate());
            dColumn.setUpdateBy(user.getUserId().toString());
            // Index data is not copied, because an index row belongs to the source column's table.
            dColumn.setIndexColumn(null);
            dColumn.setIndexCtype(null);
            dColumn.setIndexId(null);
            dColumn.setIndexName(null);
            dColumn.setIndexType(null);
            dColumnMapper.insertDColumn(dColumn);
        }
        // Adds ids.length to the stored count instead of recounting as insertDColumn does: a table
        // at 5 becomes 8 after copying 3 columns. The method returns 1 whatever the number copied.
        table.setColumnNum(table.getColumnNum() + ids.length);
        dTableMapper.updateDTable(table);

        return 1;
    }

    /**
     * 修改字段
     *
     * @param dColumn 字段
     * @return 结果
     */
    @Override
    public int updateDColumn(DColumn dColumn) {
        dColumn.setUpdateDate(new Date());
        SysUser user = SecurityUtils.getLoginUser().getUser();

        // The stored row is read before anything changes; its indexId decides whether an index is
        // created or updated.
        DColumn storedColumn = dColumnMapper.selectColumnById(dColumn.getId());
        // This is null when the request carries no tableId.
        DTable table = dTableMapper.selectDTableById(dColumn.getTableId());

        // A request with an id but no columnCode is treated as a partial update and goes straight
        // to the mapper, skipping index handling, history and table stamps.
        if (StringUtils.isNotNull(dColumn.getId()) && StringUtils.isNull(dColumn.getColumnCode())) {
            return dColumnMapper.updateDColumn(dColumn);
        }
        //控制索引
        if (StringUtils.isNotEmpty(dColumn.getIndexType()) && StringUtils.isNotEmpty(dColumn.getIndexColumn())) {
            // The column has no index yet, so one is created with the same naming rule as in
            // insertDColumn, for example "idx_sysuser_usernamedeptid".
            if (storedColumn.getIndexId() == null) {
                // Without a table id in the request, the index belongs to the column's stored table.
                if (table == null) {
                    table = dTableMapper.selectDTableById(storedColumn.getTableId());
                }
                DTableIndex dTableIndex = new DTableIndex();
                dTableIndex.setProjectId(table.getProjectId());
                StringBuffer strColumns = new StringBuffer();
                String idxName = table.getTableCode().replace("_", "");
                String[] indexColumns = dColumn.getIndexColumn().split(",");
                for (String indexColumn : indexColumns) {
                    strColumns.append(indexColumn.replace("_", "").trim());
                }
                String tableIndexName = "idx_" + idxName + "_" + strColumns;
                if (tableIndexName.length() > 30) {
                    tableIndexName = tableIndexName.substring(0, 30);
                }

                dTableIndex.setIndexName(tableIndexName);
                dTableIndex.setIndexType(dColumn.getIndexType());
                dTableIndex.setIndexCtype(dColumn.getIndexCtype());
                dTableIndex.setIndexColumn(dColumn.getIndexColumn());

                dTableIndex.setTableCode(table.getTableCode());
                dTableIndex.setTableName(table.getTableName());
                dTableIndex.setCreateBy(user.getUserId().toString());
                dTableIndex.setCreateDate(new Date());
                dTableIndex.setUpdateBy(user.getUserId().toString());
                dTableIndex.setUpdateDate(new Date());
                dTableIndex.setDelFlag("0");
                dTableIndexMapper.insertDTableIndex(dTableIndex);
                dColumn.setIndexId(dTableIndex.getId());
                dColumn.setIndexName(dTableIndex.getIndexName());
            } else {
                // Updates the existing index row by id. No name is set on this object, so the name
                // built when the index was created is not rebuilt from the new columns.
                DTableIndex dTableIndex = new DTableIndex();
                dTableIndex.setId(storedColumn.getIndexId());
                dTableIndex.setIndexColumn(dColumn.getIndexColumn());
                dTableIndex.setIndexType(dColumn.getIndexType());
                dTableIndex.setIndexCtype(dColumn.getIndexCtype());
                dTableIndexMapper.updateDTableIndex(dTableIndex);
            }
        }
        //判断项目操作记录
        boolean isUpdate = false;
        StringBuffer sb = new StringBuffer();
        // Reads the row again for the history comparison; the column itself has not been written
        // yet, so this still holds the values before the update.
        DColumn oldColumn = dColumnMapper.selectColumnById(dColumn.getId());
        // Changes are joined with "<br/>": renaming "name" to "user_name" and changing its type
        // gives two lines in one history entry.
        if (!oldColumn.getColumnCode().equals(dColumn.getColumnCode())) {
            isUpdate = true;
            sb.append("字段从：" + oldColumn.getColumnCode() + "改为：" + dColumn.getColumnCode());
        }
        if (!oldColumn.getDataType().equals(dColumn.getDataType())) {
            isUpdate = true;
            String br = "";
            if (sb.length() > 0) {
                br = "<br/>";
            }
            sb.append(br + "字段：" + dColumn.getColumnCode() + "的数据类型从：" + oldColumn.getDataType() + "改为：" + dColumn.getDataType());
        }

        // A length is compared only when both old and new are non-null, so setting a length for
        // the first time or clearing it is not logged.
        if (oldColumn.getdLength() != null && dColumn.getdLength() != null && !oldColumn.getdLength().equals(dColumn.getdLength())) {
            isUpdate = true;
            String br = "";
            if (sb.length() > 0) {
                br = "<br/>";
            }
            sb.append(br + "字段：" + dColumn.getColumnCode() + "的长度从：" + oldColumn.getdLength() + "改为：" + dColumn.getdLength());
        }
        // History and table stamps happen only when the request carries tableId; the column update
        // below runs in either case.
        if (StringUtils.isNotEmpty(dColumn.getTableId())) {
            if (isUpdate) {
                DTable dTable = dTableMapper.selectDTableById(dColumn.getTableId());
                DProjectHis dProjectHis = new DProjectHis();
                dProjectHis.setProjectId(dTable.getProjectId());
                dProjectHis.setOperationType("3");
                dProjectHis.setOperationDesc(sb.toString());
                dProjectHis.setCreateBy(user.getUserId().toString());
                dProjectHis.setCreateName(user.getNickName());
                dProjectHis.setCreateDate(new Date());
                dProjectHis.setUpdateBy(user.getUserId().toString());
                dProjectHis.setUpdateDate(new Date());
                dProjectHis.setDelFlag("0");
                dProjectHis.setTableCode(dTable.getTableCode());
                dProjectHis.setTableName(dTable.getTableName());
                dProjectHisMapper.insertDProjectHis(dProjectHis);
            }


            // Stamps the table loaded above with the current user and time, even when no change
            // was logged.
            table.setUpdateName(user.getNickName());
            table.setUpdateDate(new Date());
            table.setUpdateBy(user.getUserId().toString());
            dTableMapper.updateDTable(table);
        }
        // The column row is written after the index, history and table writes.
        return dColumnMapper.updateDColumn(dColumn);
    }

    /**
     * 批量删除字段
     *
     * @param ids 需要删除的字段主键
     * @return 结果
     */
    @Override
    public int deleteDColumnByIds(String[] ids) {
        // Removes rows only; unlike deleteDColumnById it does not change the table's columnNum or
        // write history.
        return dColumnMapper.deleteDColumnByIds(ids);
    }

    /**
     * 删除字段信息
     *
     * @param id 字段主键
     * @return 结果
     */
    @Override
    public int deleteDColumnById(String id) {

        // The column is read first to decide between a template column and a table column.
        DColumn dColumn = dColumnMapper.selectColumnById(id);
        // A template column has no table to maintain, so only the row is deleted.
        if (StringUtils.isNotNull(dColumn.getTemplateId())) {
            return dColumnMapper.deleteDColumnById(id);
        } else {
            DTable dTable = dTableMapper.selectDTableById(dColumn.getTableId());
            if (dTable == null) {
                return 0;
            }
            // The count still includes the column about to be deleted, so one is subtracted: 5
            // stored columns give columnNum 4.
            dTable.setColumnNum(dColumnMapper.selectColumnCount(dTable.getId()) - 1);

            SysUser user = SecurityUtils.getLoginUser().getUser();

            DProjectHis dProjectHis = new DProjectHis();
            dProjectHis.setProjectId(dTable.getProjectId());
            dProjectHis.setOperationType("3");
            dProjectHis.setOperationDesc("删除字段：" + dColumn.getColumnCode());
            dProjectHis.setCreateBy(user.getUserId().toString());
            dProjectHis.setCreateName(user.getNickName());
            dProjectHis.setCreateDate(new Date());
            dProjectHis.setUpdateBy(user.getUserId().toString());
            dProjectHis.setUpdateDate(new Date());
            dProjectHis.setDelFlag("0");
            dProjectHis.setTableCode(dTable.getTableCode());
            dProjectHis.setTableName(dTable.getTableName());
            dProjectHisMapper.insertDProjectHis(dProjectHis);

            dTable.setUpdateName(user.getNickName());
            dTable.setUpdateDate(new Date());
            dTable.setUpdateBy(user.getUserId().toString());
            dTableMapper.updateDTable(dTable);

            // The column row is deleted last, after the history entry and table update.
            return dColumnMapper.deleteDColumnById(id);
        }
    }

    @Override
    public DColumn selectColumnByCode(String columnCode, String tableId) {
        // Looks a column up by its code inside one table.
        return dColumnMapper.selectColumnByCode(columnCode, tableId);
    }

    @Override
    public List<TableVo> selectTables(ColumnVo columnVo) {
        // Pass-through to the mapper, filtered by the fields set on columnVo.
        return dColumnMapper.selectTables(columnVo);
    }

    @Override
    public List<ExportColumnVo> selectExportColumn(String[] tableIds) {
        // Export rows for all given tables come from one mapper call.
        return dColumnMapper.selectExportColumn(tableIds);
    }

    @Override
    public int insertDColumnListOfficial(List<DColumn> columnList) {
        // Inserts the whole list in one mapper call, without the audit stamps or table updates
        // that insertDColumn adds.
        return dColumnMapper.insertDColumnListOfficial(columnList);
    }

    @Override
    public String[] selectColumnIdList(String[] tableIds) {
        // Returns the ids of the columns belonging to the given tables.
        return dColumnMapper.selectColumnIdList(tableIds);
    }

    @Override
    public Map<String, String> previewCode(String id) {

        // A LinkedHashMap keeps the rendered output in template-list order, keyed by template
        // path.
        Map<String, String> dataMap = new LinkedHashMap<>();
        DColumn dColumn = dColumnMapper.selectColumnById(id);
        DTable dTable = dTableMapper.selectDTableById(dColumn.getTableId());
        // The project is found through the column's own projectId, and its dbType picks the
        // templates.
        DProject dProject = dProjectMapper.selectDProjectById(dColumn.getProjectId());

        // 初始化Velocity引擎，指定配置
        VelocityInitializer.initVelocity();
        // 创建上下文对象
        VelocityContext context = new VelocityContext();
        // 添加表名与字段信息
        context.put("tableCode", dTable.getTableCode());
        context.put("dColumn", dColumn);
        // Defaults for data types listed in DbModuleConstants.dataType (compared in lower case)
        // are wrapped in single quotes, so "abc" becomes "'abc'"; any other default, including an
        // empty one, is passed as stored.
        if (StringUtils.isNotEmpty(dColumn.getDefaultValue())&&DbModuleConstants.dataType.contains(dColumn.getDataType().toLowerCase())){
            context.put("defaultValue", "'"+dColumn.getDefaultValue()+"'");
        }else {
            context.put("defaultValue", dColumn.getDefaultValue());

        }


        // The template set is named after the project's database type: a dbType of X selects the
        // list for "column_X".
        List<String> templates = VelocityUtils.getTemplateList("column_" + dProject.getDbType());
        for (String template : templates) {
            StringWriter sw = new StringWriter();
            // Each template is read as UTF-8 and merged with the same context, so every output
            // sees the same table code, column and default value.
            Template tpl = Velocity.getTemplate(template, "UTF-8");
            tpl.merge(context, sw);
            dataMap.put(template, sw.toString());
        }

        return dataMap;
    }

    @Override
    public List<DColumn> selectColumnByTableId(String tableId) {
        // Columns of one table, looked up by table id.
        return dColumnMapper.selectByTableId(tableId);
    }

    @Override
    public List<ColumnVo> selectDProjectById(ColumnVo columnVo) {
        // Pass-through to the mapper, filtered by columnVo.
        return dColumnMapper.selectDProjectById(columnVo);
    }

    @Override
    public int joinTemplate(DColumn dColumn) {
        SysUser user = SecurityUtils.getLoginUser().getUser();

        // Copies the stored column into the template given by dColumn.templateId. Clearing id and
        // tableId makes a new template row, and every other stored field, including index data and
        // projectId, is copied as is.
        DColumn templateColumn = dColumnMapper.selectColumnById(dColumn.getId());
        templateColumn.setId(null);
        templateColumn.setTableId(null);
        templateColumn.setTemplateId(dColumn.getTemplateId());
        templateColumn.setCreateBy(user.getUserId().toString());
        templateColumn.setCreateDate(DateUtils.getNowDate());
        templateColumn.setUpdateBy(user.getUserId().toString());
        templateColumn.setUpdateDate(DateUtils.getNowDate());
        return dColumnMapper.insertDColumn(templateColumn);
    }
}
