/*
 * Manages the index definitions of a project's tables and renders them through Velocity templates.
 * Insert and update stamp audit fields with the logged-in user's id; update also syncs the index
 * details onto the matching column record before saving the index. previewCode loads an index with
 * its table, the table's columns and the project, and renders every template for the project's
 * database type. getTableTree turns a project's indexes into a JSON list of labelled tree nodes.
 */
package com.xh.web.service.impl;

import com.xh.common.core.domain.entity.SysUser;
import com.xh.common.utils.JsonUtil;
import com.xh.common.utils.SecurityUtils;
import com.xh.common.utils.StringUtils;
import com.xh.common.utils.velocity.VelocityInitializer;
import com.xh.common.utils.velocity.VelocityUtils;
import com.xh.web.domain.DColumn;
import com.xh.web.domain.DProject;
import com.xh.web.domain.DTable;
import com.xh.web.domain.DTableIndex;
import com.xh.web.domain.vo.IndexVo;
import com.xh.web.mapper.DColumnMapper;
import com.xh.web.mapper.DProjectMapper;
import com.xh.web.mapper.DTableIndexMapper;
import com.xh.web.mapper.DTableMapper;
import com.xh.web.service.IDTableIndexService;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.solon.annotation.Db;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.noear.solon.annotation.ProxyComponent;

/**
 * 数据库索引表Service业务层处理
 *
 */
@ProxyComponent
public class DTableIndexServiceImpl implements IDTableIndexService {
    @Db
    private DTableIndexMapper dTableIndexMapper;
    @Db
    private DTableMapper dTableMapper;
    @Db
    private DColumnMapper dColumnMapper;
    @Db
    private DProjectMapper dProjectMapper;

    /**
     * 查询数据库索引表列表
     *
     * @param dTableIndex 数据库索引表
     * @return 数据库索引表
     */
    @Override
    public List<DTableIndex> selectDTableIndexList(DTableIndex dTableIndex) {
        return dTableIndexMapper.selectDTableIndexList(dTableIndex);
    }

    /**
     * 新增数据库索引表
     *
     * @param dTableIndex 数据库索引表
     * @return 结果
     */
    @Override
    public int insertDTableIndex(DTableIndex dTableIndex) {
        // The table is found by code within the project, and its stored code and name replace
        // those sent; the table must exist, since its fields are read without a null check.
        DTable dTable = dTableMapper.selectDTableByCode(dTableIndex.getTableCode(), dTableIndex.getProjectId());
        SysUser user = SecurityUtils.getLoginUser().getUser();
        dTableIndex.setTableCode(dTable.getTableCode());
        dTableIndex.setTableName(dTable.getTableName());
        // Creator and updater are the logged-in user's numeric id as a string; the two dates are
        // taken by separate calls.
        dTableIndex.setCreateBy(user.getUserId().toString());
        dTableIndex.setCreateDate(new Date());
        dTableIndex.setUpdateDate(new Date());
        dTableIndex.setUpdateBy(user.getUserId().toString());
        dTableIndex.setDelFlag("0");
        return dTableIndexMapper.insertDTableIndex(dTableIndex);
    }

    /**
     * 修改数据库索引表
     *
     * @param dTableIndex 数据库索引表
     * @return 结果
     */
    @Override
    public int updateDTableIndex(DTableIndex dTableIndex) {
        // Only the update fields are stamped here; creator fields stay as sent.
        SysUser user = SecurityUtils.getLoginUser().getUser();
        dTableIndex.setUpdateDate(new Date());
        dTableIndex.setUpdateBy(user.getUserId().toString());
        // The table id found here scopes the column lookup below.
        DTable dTable = dTableMapper.selectDTableByCode(dTableIndex.getTableCode(), dTableIndex.getProjectId());
        // The column is looked up by the index id within the table. If the comma-separated
        // indexColumn still lists the column's code, the index details are copied onto it;
        // otherwise they are cleared to empty strings. The column is saved before the index itself.
        DColumn column = dColumnMapper.selectColumnByCode(dTableIndex.getId(), dTable.getId());
        if (column != null) {
            // For example, indexColumn "id,name" and a column coded name copy the details, while
            // indexColumn "id" clears them.
            if (StringUtils.splitTrim(dTableIndex.getIndexColumn(), ',').contains(column.getColumnCode())) {
                column.setIndexName(dTableIndex.getIndexName());
                column.setIndexType(dTableIndex.getIndexType());
                column.setIndexColumn(dTableIndex.getIndexColumn());
            } else {
                column.setIndexName("");
                column.setIndexType("");
                column.setIndexColumn("");
                column.setIndexId("");
            }
            // The column is written whether its details were copied or cleared.
            dColumnMapper.updateDColumn(column);
        }
        return dTableIndexMapper.updateDTableIndex(dTableIndex);
    }

    /**
     * 删除数据库索引表信息
     *
     * @param id 数据库索引表主键
     * @return 结果
     */
    @Override
    public int deleteDTableIndexById(String id) {
        return dTableIndexMapper.deleteDTableIndexById(id);
    }

    @Override
    public Map<String, String> previewCode(String indexId) {
        // A LinkedHashMap keeps the output in template-list order, keyed by template path.
        Map<String, String> dataMap = new LinkedHashMap<>();
        DTableIndex dTableIndex = dTableIndexMapper.selectDTableIndexById(indexId);
        DTable dTable = dTableMapper.selectDTableByCode(dTableIndex.getTableCode(), dTableIndex.getProjectId());
        DColumn dColumn = new DColumn();
        dColumn.setTableId(dTable.getId());
        // An example with only the table id set selects all of that table's columns.
        List<DColumn> columns = dColumnMapper.selectDColumnList(dColumn);
        // The project is needed only for the database type that picks the templates.
        DProject dProject = dProjectMapper.selectDProjectById(dTableIndex.getProjectId());
        // 初始化 velocity
        VelocityInitializer.initVelocity();
        // 准备上下文
        VelocityContext context = new VelocityContext();
        // Velocity is initialised just above, before any template is fetched; templates see the
        // index, its table and its columns under these three names.
        context.put("dTableIndex", dTableIndex);
        context.put("dTable", dTable);
        context.put("columnList", columns);

        // 模板集合
        List<String> templates = VelocityUtils.getTemplateList("index_" + dProject.getDbType());
        // The list comes from the name index_ plus the project's db type, e.g. index_mysql, and
        // each template is rendered with the same context.
        for (String template : templates) {
            StringWriter sw = new StringWriter();
            // 渲染模板
            Template tpl = Velocity.getTemplate(template, "UTF-8");
            // Each template is read as UTF-8 and rendered into its own writer, so outputs never
            // mix.
            tpl.merge(context, sw);
            dataMap.put(template, sw.toString());
        }
        return dataMap;
    }

    @Override
    public String getTableTree(String projectId) {
        // Only the project id is set, so the indexes of every table in the project are listed.
        DTableIndex dTableIndex = new DTableIndex();
        dTableIndex.setProjectId(projectId);
        List<Object> objects = new ArrayList<>();
        Map<String, Object> mapJson = new HashMap<>();
        List<DTableIndex> indexList = dTableIndexMapper.selectDTableIndexList(dTableIndex);
        if (indexList != null) {
            for (DTableIndex index : indexList) {
                IndexVo indexVo = new IndexVo();
                indexVo.setLabel(index.getIndexName());
                indexVo.setId(index.getId());
                indexVo.setType("index");
                objects.add(indexVo);
            }
        }
        // The result has the form {"children":[...]}; with no indexes it is {"children":[]}.
        mapJson.put("children", objects);
        return JsonUtil.toJSONString(mapJson);
    }
}
