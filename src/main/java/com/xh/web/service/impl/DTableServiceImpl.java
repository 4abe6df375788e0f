/*
 * Serves the tables of a design project: creating, updating and deleting table rows, building a
 * Velocity code preview and building a JSON tree of folders and tables. Single-table insert and
 * delete keep the owning project's table counter in step and write a project history row, both
 * before the table row itself is written or removed. getTableTree loads every content folder and
 * table of a project once, then getChildren, judgeJoinMenu, judgeJoinChild and getMenuTable hang
 * sub-folders and tables under each folder. All data access goes through the injected mappers, and
 * the audit fields come from the logged-in user.
 */
package com.xh.web.service.impl;

import cn.hutool.core.date.DateUtil;

import com.xh.common.core.domain.entity.SysUser;
import com.xh.common.utils.JsonUtil;
import com.xh.common.utils.SecurityUtils;
import com.xh.common.utils.StringUtils;
import com.xh.common.utils.velocity.VelocityInitializer;
import com.xh.common.utils.velocity.VelocityUtils;
import com.xh.web.domain.DColumn;
import com.xh.web.domain.DContent;
import com.xh.web.domain.DProject;
import com.xh.web.domain.DProjectHis;
import com.xh.web.domain.DTable;
import com.xh.web.domain.DTableIndex;
import com.xh.web.domain.vo.ContentVo;
import com.xh.web.domain.vo.TableVo;
import com.xh.web.mapper.DColumnMapper;
import com.xh.web.mapper.DContentMapper;
import com.xh.web.mapper.DProjectHisMapper;
import com.xh.web.mapper.DProjectMapper;
import com.xh.web.mapper.DTableIndexMapper;
import com.xh.web.mapper.DTableMapper;
import com.xh.web.service.IDTableService;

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

@ProxyComponent
public class DTableServiceImpl implements IDTableService {

    @Db
    private DTableMapper dTableMapper;

    @Db
    private DColumnMapper dColumnMapper;

    @Db
    private DProjectMapper dProjectMapper;

    @Db
    private DContentMapper dContentMapper;

    @Db
    private DProjectHisMapper dProjectHisMapper;

    @Db
    private DTableIndexMapper dTableIndexMapper;

    /**
     * 查询业务表
     * 
     * @param id 业务表主键
     * @return 业务表
     */
    @Override
    public DTable selectDTableById(String id)
    {
        return dTableMapper.selectDTableById(id);
    }

    /**
     * 查询业务表列表
     * 
     * @param dTable 业务表
     * @return 业务表
     */
    @Override
    public List<DTable> selectDTableList(DTable dTable)
    {
        return dTableMapper.selectDTableList(dTable);
    }

    /**
     * 新增业务表
     * 
     * @param dTable 业务表
     * @return 结果
     */
    @Override
    public int insertDTable(DTable dTable)
    {
        // The owning project is loaded first; if it is missing the method returns 0 and nothing at
        // all is written.
        DProject dProject = dProjectMapper.selectDProjectById(dTable.getProjectId());
        if(dProject == null) {
            return 0;
        }
        // The project's table counter is raised in memory here and saved by the updateDProject
        // call below; deleteDTableById lowers it by one again.
        dProject.setTableNum(dProject.getTableNum() + 1);
        // A new table starts with zero columns, sort value 0 and delete flag "0", whatever the
        // caller passed.
        dTable.setColumnNum(0L);
        // A logged-in user is required; its user id, as a string, fills the by-fields and its nick
        // name fills the name fields.
        SysUser user = SecurityUtils.getLoginUser().getUser();
        dTable.setCreateBy(user.getUserId().toString());
        dTable.setCreateDate(DateUtil.date());
        dTable.setUpdateBy(user.getUserId().toString());
        dTable.setUpdateDate(DateUtil.date());
        dTable.setDelFlag("0");
        dTable.setCreateName(user.getNickName());
        dTable.setUpdateName(user.getNickName());
        dTable.setdSort(0L);
        // 更新项目数据
        dProjectMapper.updateDProject(dProject);
        // 项目操作历史
        DProjectHis dProjectHis = new DProjectHis();
        // The history row copies the table's project, code and name, so it still describes the
        // table after the table is deleted.
        dProjectHis.setProjectId(dTable.getProjectId());
        dProjectHis.setOperationType("2");
        dProjectHis.setOperationDesc("新增表:"+dTable.getTableCode());
        dProjectHis.setCreateBy(user.getUserId().toString());
        dProjectHis.setCreateName(user.getNickName());
        dProjectHis.setCreateDate(new Date());
        dProjectHis.setUpdateBy(user.getUserId().toString());
        dProjectHis.setUpdateDate(new Date());
        dProjectHis.setDelFlag("0");
        dProjectHis.setTableCode(dTable.getTableCode());
        dProjectHis.setTableName(dTable.getTableName());
        dProjectHisMapper.insertDProjectHis(dProjectHis);
        // The project update and the history insert run before this insert, and only this insert's
        // row count is returned.
        return dTableMapper.insertDTable(dTable);
    }

    /**
     * 修改业务表
     * 
     * @param dTable 业务表
     * @return 结果
     */
    @Override
    public int updateDTable(DTable dTable)
    {
        // A null table returns 0 before the login lookup is reached.
        if(dTable == null) {
            return 0;
        }
        // Only the update-side audit fields are stamped; the create fields are left as the caller
        // sent them.
        SysUser user = SecurityUtils.getLoginUser().getUser();
        dTable.setUpdateName(user.getNickName());
        dTable.setUpdateDate(new Date());
        dTable.setUpdateBy(user.getUserId().toString());
        return dTableMapper.updateDTable(dTable);
    }

    /**
     * 批量删除业务表
     * 
     * @param ids 需要删除的业务表主键
     * @return 结果
     */
    @Override
    public int deleteDTableByIds(String[] ids)
    {
        // The batch delete goes straight to the mapper and, unlike deleteDTableById, touches no
        // project counter, history or columns.
        return dTableMapper.deleteDTableByIds(ids);
    }

    /**
     * 删除业务表信息
     * 
     * @param id 业务表主键
     * @return 结果
     */
    @Override
    public int deleteDTableById(String id)
    {
        // Returns 0 without writing anything when either the table or its project cannot be found.
        DTable dTable = dTableMapper.selectDTableById(id);
        if(dTable == null) {
            return 0;
        }
        DProject dProject = dProjectMapper.selectDProjectById(dTable.getProjectId());
        if(dProject == null) {
            return 0;
        }
        dProject.setTableNum(dProject.getTableNum() - 1);
        dProjectMapper.updateDProject(dProject);
        SysUser user = SecurityUtils.getLoginUser().getUser();
        DProjectHis dProjectHis = new DProjectHis();
        dProjectHis.setProjectId(dTable.getProjectId());
        // The history type is "4" here and "2" in insertDTable, so the two operations can be told
        // apart in the history.
        dProjectHis.setOperationType("4");
        dProjectHis.setOperationDesc("删除表:"+dTable.getTableCode());
        dProjectHis.setCreateBy(user.getUserId().toString());
        dProjectHis.setCreateName(user.getNickName());
        dProjectHis.setCreateDate(new Date());
        dProjectHis.setUpdateBy(user.getUserId().toString());
        dProjectHis.setUpdateDate(new Date());
        dProjectHis.setDelFlag("0");
        dProjectHis.setTableCode(dTable.getTableCode());
        dProjectHis.setTableName(dTable.getTableName());
        dProjectHisMapper.insertDProjectHis(dProjectHis);
        // 删除所有关联字段
        dColumnMapper.deleteAllColumnByProjectId(dTable.getProjectId(),dTable.getTableCode());
        // Columns are removed by project id plus table code before the table row goes; the
        // returned count is only that of the table delete.
        return dTableMapper.deleteDTableById(id);
    }

    /**
     * 通过表编码查询信息
     *
     * @param tableCode
     * @param projectId
     * @return DTable
     */
    @Override
    public DTable selectDTableByCode(String tableCode,String projectId) {
        // The code lookup is scoped to one project, so the same table code may exist in other
        // projects.
        return dTableMapper.selectDTableByCode(tableCode,projectId);
    }

    /**
     * 批量新增表
     * @param tableList
     * @return Integer
     */
    @Override
    public int insertDTableListOfficial(List<DTable> tableList){
        return dTableMapper.insertDTableListOfficial(tableList);
    }

    @Override
    public String[] selectTableIdsByProjectId(String projectId) {
        return dTableMapper.selectTableIdsByProjectId(projectId);
    }

    /**
     * 预览
     *
     * @param tableId, columnId
     * @return 模板名与生成代码
     */
    @Override
    public Map<String, String> previewCode(String tableId, String columnId) {
        // A LinkedHashMap keeps the generated entries in the order the template list returns them.
        Map<String, String> dataMap = new LinkedHashMap<>();
        // 查询表数据
        DTable dTable =  dTableMapper.selectDTableById(tableId);
        // 查询项目数据
        DProject dProject = dProjectMapper.selectDProjectById(dTable.getProjectId());
        // Indexes are matched by project id and table code, while the columns below are matched by
        // table id.
        DTableIndex dTableIndex = new DTableIndex();
        dTableIndex.setProjectId(dTable.getProjectId());
        dTableIndex.setTableCode(dTable.getTableCode());
        List<DTableIndex> tableIndexs = dTableIndexMapper.selectDTableIndexList(dTableIndex);
        DColumn dColumn = new DColumn();
        dColumn.setTableId(tableId);
        List<DColumn> columns = dColumnMapper.selectDColumnList(dColumn);
        // Velocity is initialised before any template is fetched, because Velocity.getTemplate
        // below needs the engine ready.
        VelocityInitializer.initVelocity();
        VelocityContext context = new VelocityContext();
        context.put("tableCode", dTable.getTableCode());
        context.put("tableName", dTable.getTableName());

        context.put("columnList", columns);
        context.put("indexList", tableIndexs);
        // The template set is chosen by the project's database type: the key is "table_" followed
        // by that type.
        List<String> templates = VelocityUtils.getTemplateList("table_"+dProject.getDbType());
        for (String template : templates)
        {
            StringWriter sw = new StringWriter();
            // Every template is read as UTF-8 and merged with the same context, which holds the
            // table code, table name, columns and indexes.
            Template tpl = Velocity.getTemplate(template, "UTF-8");
            tpl.merge(context, sw);
            // The result is keyed by template name, so each template yields exactly one preview
            // entry.
            dataMap.put(template, sw.toString());
        }
        return dataMap;
    }

    /**
     * 树类型加载数据
     * @param projectId
     * @return
     */
    @Override
    public String getTableTree(String projectId,String contentId){

        // 获取目录
        List<ContentVo> contentslist = getContentsVo(projectId);
        // 获取表
        List<TableVo> tableList = getTablesVo(projectId);
        // Holds only the top-level folders, which become the first entries of the tree root.
        List<ContentVo> categoriesList = new ArrayList<>();
        Map<String,Object> mapJson = new HashMap<>();

        // 装载目录
        for (ContentVo category : contentslist) {
            // A folder with an empty parent id counts as top level.
            if (StringUtils.isEmpty(category.getParentId())) {//取出一级菜单
                categoriesList.add(category);
            }
        }
        List<Object> objects = new ArrayList<>();
        for (ContentVo category : categoriesList) {
            List<Object> objectsTemp = new ArrayList<>();
            // Builds the whole sub-folder tree under this folder; null means the folder has no
            // sub-folders.
            List<ContentVo> children = getChildren(category.getId(), contentslist,tableList);
            // Exactly one of these two calls sets the folder's children: judgeJoinMenu when
            // sub-folders exist, judgeJoinChild when there are none.
            judgeJoinMenu(tableList, objectsTemp, category, children);
            judgeJoinChild(tableList, category, children);
            objects.add(category);
        }

        //添加所有没有目录的表到页面
        for (TableVo cate : tableList) {
            // Tables with no content id go to the root after all folders; a table whose content id
            // matches no loaded folder is placed nowhere.
            if (StringUtils.isEmpty(cate.getContentId())) {
                objects.add(cate);
            }
        }

        mapJson.put("children",objects);
        // Example: folder A (no parent), folder B under A, table t1 in A, t2 in B, t3 in none
        // gives {"children":[A{children:[t1,B{children:[t2]}]},t3]}.
        return JsonUtil.toJSONString(mapJson);
    }

    //获取所有表
    private List<TableVo> getTablesVo(String projectId){
        // Loads every table of the project; each node is labelled with the table code and typed
        // "table".
        DTable table = new DTable();
        table.setProjectId(projectId);
        List<DTable> tableList = dTableMapper.selectDTableList(table);
        List<TableVo> tableVoList = new ArrayList<>();
        for (DTable cate:tableList) {
            TableVo tableVo = new TableVo();
            tableVo.setContentId(cate.getContentId());
            tableVo.setId(cate.getId());
            tableVo.setLabel(cate.getTableCode());
            tableVo.setTableCode(cate.getTableCode());
            tableVo.setTableName(cate.getTableName());
            tableVo.setType("table");
            tableVoList.add(tableVo);
        }
        return tableVoList;
    }

    /**
     * Loads every folder of the project; each node is labelled with the folder name and typed
     * "content".
     */
    private List<ContentVo> getContentsVo(String projectId){
        DContent dContent = new DContent();
        dContent.setProjectId(projectId);
        List<DContent> contentslist = dContentMapper.selectDContentList(dContent);
        List<ContentVo> contentVosList = new ArrayList<>();
        for (DContent category:contentslist) {
            ContentVo contentVos = new ContentVo();
            contentVos.setId(category.getId());
            contentVos.setContentName(category.getContentName());
            contentVos.setLabel(category.getContentName());
            contentVos.setParentId(category.getParentId());
            contentVos.setType("content");
            contentVosList.add(contentVos);
        }
        return contentVosList;
    }


    //递归获取所有子目录并挂载表
    private List<ContentVo> getChildren(String id, List<ContentVo> rootList,List<TableVo> caTables) {
        // Every call scans the full folder list, and parent ids must form a tree, since a cycle
        // would make the recursion never end.
        List<ContentVo> childList = new ArrayList<>();
        for (ContentVo category : rootList) {
            if (StringUtils.isNotEmpty(category.getParentId())&&category.getParentId().equals(id)) {
                childList.add(category);
            }
        }
        for (ContentVo category : childList) {
            List<Object> objectsTemp = new ArrayList<>();
            List<ContentVo> children = getChildren(category.getId(), rootList,caTables);
            judgeJoinMenu(caTables, objectsTemp, category, children);
            judgeJoinChild(caTables, category,children);
        }
        // 判断递归结束
        if (childList.size() == 0) {
            // Returns null rather than an empty list; judgeJoinMenu and judgeJoinChild both treat
            // null as "no sub-folders".
            return null;
        }
        return childList;
    }

    //压表
    private void judgeJoinMenu(List<TableVo> caTables, List<Object> objectsTemp, ContentVo category, List<ContentVo> children) {
        // A folder with sub-folders lists its own tables first and then its sub-folders, all in
        // one children list.
        if (children != null && children.size() > 0) {
            List<TableVo> caTableList = getMenuTable(category.getId(),caTables);
            if(caTableList != null){
                for (TableVo cate : caTableList) {
                    objectsTemp.add(cate);
                }
            }
            for (ContentVo child : children) {
                objectsTemp.add(child);
            }
            category.setChildren(objectsTemp);
        }
    }

    // 判断没有子目录，直接挂在表
    private void judgeJoinChild(List<TableVo> caTables, ContentVo category, List<ContentVo> children){
        // A leaf folder's children are just its tables, or null when it holds none.
        if(children == null || children.size() == 0){
            category.setChildren(getMenuTable(category.getId(),caTables));
        }
    }

    // 压表
    private static List<TableVo> getMenuTable(String id, List<TableVo> caTables){
        // A table belongs to a folder when its non-empty content id equals the folder id.
        List<TableVo> objects = new ArrayList<>();
        for (TableVo cate : caTables) {
            if (StringUtils.isNotEmpty(cate.getContentId())&&cate.getContentId().equals(id)) {
                objects.add(cate);
            }
        }
        // Returns null when nothing matches, so an empty leaf folder ends up with null children.
        if(objects == null || objects.size() == 0){
            return null;
        }
        return objects;
    }

    @Override
    public int updateTableUser(DTable dTable) {
        // Passed straight to the mapper, with no audit fields stamped here.
        return dTableMapper.updateTableUser(dTable);
    }

    @Override
    public List<DTable> getRelation(DTable dTable) {
        // Passed straight to the mapper; any filtering depends on the fields set on the given
        // table.
        return dTableMapper.getRelation(dTable);
    }
}
