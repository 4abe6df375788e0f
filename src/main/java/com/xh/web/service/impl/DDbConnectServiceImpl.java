/*
 * Manages stored database connection records and imports a live database's structure into a
 * project. connInport opens a connection from a stored record and reads through it in order:
 * tables via getTables, each table's columns via getColumns, then foreign keys via getReferenced.
 * It closes the connection before anything is written. Only then does it delete the project's
 * existing table, column and index records, insert one table row per imported table and one column
 * row per column (filling in the referenced table and column where a foreign key matches), and
 * recompute the project's table count. getLocalDbInfoById reads the stored table, column and index
 * records back for a project and table code.
 */
package com.xh.web.service.impl;

import com.xh.common.constant.GenConstants;
import com.xh.common.utils.DateUtils;
import com.xh.common.utils.StringUtils;
import com.xh.utils.DbUtil;
import com.xh.utils.GenUtils;
import com.xh.web.domain.DColumn;
import com.xh.web.domain.DDbConnect;
import com.xh.web.domain.DProject;
import com.xh.web.domain.DTable;
import com.xh.web.domain.DTableIndex;
import com.xh.web.domain.vo.DbInfo;
import com.xh.web.domain.vo.ImportColumn;
import com.xh.web.domain.vo.ImportReference;
import com.xh.web.domain.vo.ImportTable;
import com.xh.web.domain.vo.SyncDbVo;
import com.xh.web.mapper.DColumnMapper;
import com.xh.web.mapper.DDbConnectMapper;
import com.xh.web.mapper.DProjectMapper;
import com.xh.web.mapper.DTableIndexMapper;
import com.xh.web.mapper.DTableMapper;
import com.xh.web.service.IDDbConnectService;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.ibatis.solon.annotation.Db;
import org.noear.solon.annotation.ProxyComponent;

/**
 * 新数据库连接Service业务层处理
 *
 */
@ProxyComponent
public class DDbConnectServiceImpl implements IDDbConnectService {
    /**
     * Holds the connection records; connInport reads one of them to open the live connection it
     * imports from.
     */
    @Db
    private DDbConnectMapper dDbConnectMapper;

	/**
	 * These mappers hold the stored design model that connInport rewrites and getLocalDbInfoById
	 * reads.
	 */
	@Db
	private DTableMapper dTableMapper;
	@Db
	private DColumnMapper dColumnMapper;
	@Db
	private DTableIndexMapper dTableIndexMapper;
	@Db
	private DProjectMapper dProjectMapper;

    /**
     * 查询新数据库连接
     *
     * @param id 新数据库连接主键
     * @return 新数据库连接
     */
    @Override
    public DDbConnect selectDDbConnectById(String id)
    {
        return dDbConnectMapper.selectDDbConnectById(id);
    }

    /**
     * 查询新数据库连接列表
     *
     * @param dDbConnect 新数据库连接
     * @return 新数据库连接
     */
    @Override
    public List<DDbConnect> selectDDbConnectList(DDbConnect dDbConnect)
    {
        return dDbConnectMapper.selectDDbConnectList(dDbConnect);
    }

    /**
     * 新增新数据库连接
     *
     * @param dDbConnect 新数据库连接
     * @return 结果
     */
    @Override
    public int insertDDbConnect(DDbConnect dDbConnect)
    {
        //【注：默认用户为admin，登录用户admin管理员】
        if (StringUtils.isNotEmpty(dDbConnect.getId())){
            // A non-empty id means the record already exists, so this path updates it and
            // refreshes only the update date; creator fields stay as sent.
            dDbConnect.setUpdateDate(new Date());
            return dDbConnectMapper.updateDDbConnect(dDbConnect);
        }else{
            // New record: audit fields get the fixed user and the current time, and delFlag "0"
            // marks it as not deleted.
            dDbConnect.setCreateBy("admin");
            dDbConnect.setCreateDate(new Date());
            dDbConnect.setUpdateBy("admin");
            dDbConnect.setUpdateDate(new Date());
            dDbConnect.setDelFlag("0");
            return dDbConnectMapper.insertDDbConnect(dDbConnect);
        }
    }

    /**
     * 修改新数据库连接
     *
     * @param dDbConnect 新数据库连接
     * @return 结果
     */
    @Override
    public int updateDDbConnect(DDbConnect dDbConnect)
    {
        return dDbConnectMapper.updateDDbConnect(dDbConnect);
    }

    /**
     * 批量删除新数据库连接
     *
     * @param ids 需要删除的新数据库连接主键
     * @return 结果
     */
    @Override
    public int deleteDDbConnectByIds(String[] ids)
    {
        return dDbConnectMapper.deleteDDbConnectByIds(ids);
    }

    /**
     * 删除新数据库连接信息
     *
     * @param id 新数据库连接主键
     * @return 结果
     */
    @Override
    public int deleteDDbConnectById(String id)
    {
        return dDbConnectMapper.deleteDDbConnectById(id);
    }

	@Override
	public void connInport(String connId,String projectId) throws SQLException, ClassNotFoundException {
		// The connection record supplies the database type and name that every reader below
		// branches on.
		DDbConnect dDbConnect = dDbConnectMapper.selectDDbConnectById(connId);
		Connection conn = DbUtil.getConn(dDbConnect);
		DbInfo dbInfo = new DbInfo();
		List<ImportTable> importTables;
		List<ImportReference> referenceList;
		// All reads share the one connection and finish before the finally closes it, so no writes
		// happen while it is open.
		try {
			importTables = this.getTables(conn,dDbConnect);
			if (importTables.size() > 0){
				for(ImportTable table : importTables){
					// One column query per table; columnNum is the count read, e.g. a table with 5
					// columns stores 5.
					List<ImportColumn> importColumnList = this.getColumns(table.getTableCode(),conn,dDbConnect);
					table.setImportColumns(importColumnList);
					table.setColumnNum(importColumnList.size());
				}
			}
			// Foreign keys are read once for the whole database and handed to every column insert,
			// which matches them there.
			referenceList = this.getReferenced(conn,dDbConnect);
			dbInfo.setTables(importTables);
		} finally {
			// 关闭连接
			DbUtil.close(conn);
		}
		// 删除已存在的表结构信息
		dTableMapper.deleteAllTableByProjectId(projectId,null);
		// Like the table delete above, these run only after every read has succeeded; if any read
		// throws, the project's existing records stay untouched.
		dColumnMapper.deleteAllColumnByProjectId(projectId,null);
		dTableIndexMapper.deleteAllIndexByProjectId(projectId,null);
		// 循环保存表结构导入信息
		if (importTables.size() > 0){
			// Each table row is inserted first so that its generated id can link that table's
			// columns.
			for(ImportTable table: importTables){
				// 保存主表信息
				String tableId = this.insertTableImport(projectId, table.getTableName(), table.getTableCode(), table.getColumnNum());
				// 保存列信息 循环列信息
				for(ImportColumn column : table.getImportColumns()){
					// Each column gets the full reference list and scans it for its own table and
					// column.
					this.insertColumnImport(projectId, tableId, table.getTableCode(), column,referenceList);
				}
			}
		}
		// 修改表数量信息
		DProject dProject = dProjectMapper.selectDProjectById(projectId);
		// The count comes from a fresh query of the stored tables, not from importTables.size().
		dProject.setTableNum(dTableMapper.selectTableNumByProjectId(dProject.getId()));
		dProject.setUpdateDate(DateUtils.getNowDate());
		dProjectMapper.updateDProject(dProject);
	}

	/**
	 * The caller passes the table comment as tableName, then the lowercased code.
	 * Returns the id that the mapper sets on the entity during insert.
	 */
	private String insertTableImport(String projectId,String tableName,String tableCode,long columnNum){
		DTable dTable = new DTable();
		dTable.setProjectId(projectId);
		dTable.setTableCode(tableCode);
		dTable.setTableName(tableName);
		dTable.setColumnNum(columnNum);
		dTable.setCreateName("admin");
		dTable.setUpdateName("admin");
		dTable.setCreateBy("admin");
		dTable.setCreateDate(DateUtils.getNowDate());
		dTable.setUpdateBy("admin");
		dTable.setUpdateDate(DateUtils.getNowDate());
		dTable.setDelFlag("0");
		dTable.setdSort(0L);
		dTableMapper.insertDTable(dTable);
		return dTable.getId();
	}

	/**
	 * Builds one column record from an imported column and saves it under the given table id,
	 * filling key target fields from a matching foreign key.
	 */
	private void insertColumnImport(String projectId,String tableId,String tableCode,ImportColumn importColumn,List<ImportReference> referenceList) {
		DColumn dColumn = new DColumn();
		dColumn.setProjectId(projectId);
		dColumn.setTableId(tableId);
		dColumn.setTableCode(tableCode);
		// Codes are lowercased, e.g. USER_ID becomes user_id, so they equal the lowercased codes
		// in referenceList.
		dColumn.setColumnCode(importColumn.getColumnCode().toLowerCase());
		dColumn.setColumnName(importColumn.getColumnName());
		// The type is lowercased before the time-type check, so a DATE column is tested as date.
		dColumn.setDataType(importColumn.getDataType().toLowerCase());
		// 如果不是时间类型
		if(!GenUtils.arraysContains(GenConstants.COLUMNTYPE_TIME, dColumn.getDataType())){
			// Time types keep no length; every other type copies whatever length getColumns read,
			// which may be unset.
			dColumn.setdLength(importColumn.getdLength());
		}
		dColumn.setIsEmpty(importColumn.getIsEmpty());
		dColumn.setIsPrimarykey(importColumn.getIsPrimarykey());
		dColumn.setDefaultValue(importColumn.getDefaultValue());
		dColumn.setCreateBy("admin");
		dColumn.setCreateDate(new Date());
		dColumn.setUpdateBy("admin");
		dColumn.setUpdateDate(new Date());
		dColumn.setDelFlag("0");
		dColumn.setdSort(0L);
		// 判断是否是外键字段
		if (referenceList != null && referenceList.size() > 0){
			for(ImportReference refer : referenceList){
				// A match needs both the table code and the column code; the loop does not stop
				// early, so if several references match, the last one's target is kept.
				if (refer.getTableCode().equals(tableCode) && refer.getColumnCode().equals(dColumn.getColumnCode())){
					dColumn.setKeyTableCode(refer.getReferTableCode());
					dColumn.setKeyTableColumn(refer.getReferColumnCode());
				}
			}
		}
		dColumnMapper.insertDColumn(dColumn);
	}

	/**
	 * Lists the connected database's tables with lowercased codes and their comments as names,
	 * sorted by code. mysql filters information_schema by the record's database name; oracle and
	 * dm read the current user's tables joined to their comments, with dm adding distinct.
	 */
	public List<ImportTable> getTables(Connection connection, DDbConnect dDbConnect) throws SQLException {
		List<ImportTable> importTables = new ArrayList<>();
		ResultSet tables = null;
		try {
			String sql = "";
			if (dDbConnect.getDbType().equals("mysql")){
				sql = "select table_name,table_comment from information_schema.tables where table_schema = ?";
			}else if (dDbConnect.getDbType().equals("oracle")){
				sql = "select a.table_name,b.comments as table_comment from user_tables a,user_tab_comments b where a.table_name=b.table_name order by table_name";
			}else if (dDbConnect.getDbType().equals("dm")){
				sql = "select distinct a.table_name,b.comments as table_comment from user_tables a,user_tab_comments b where a.table_name=b.table_name order by table_name";
			}
			PreparedStatement statement = connection.prepareStatement(sql);
			// closeOnCompletion ties the statement to its result set, so closeRs in the finally
			// also releases the statement.
			statement.closeOnCompletion();
			if (dDbConnect.getDbType().equals("mysql")){
				statement.setString(1, dDbConnect.getDbName());
			}
			tables = statement.executeQuery();
			while (tables.next()) {
				String tableName = tables.getString("table_name");
				String tableRemark = tables.getString("table_comment");
				ImportTable importTable = new ImportTable();
				// Lowercased here, e.g. SYS_USER becomes sys_user; getColumns uppercases it again
				// for oracle and dm.
				importTable.setTableCode(tableName.toLowerCase());
				importTable.setTableName(tableRemark);
				importTables.add(importTable);
			}
		} finally {
			DbUtil.closeRs(tables);
		}
		// Sorting in Java gives the same order for every type, since the mysql query has no order
		// by.
		importTables.sort((t1, t2) -> t1.getTableCode().compareTo(t2.getTableCode()));
		return importTables;
	}

	/**
	 * Reads one table's columns. oracle and dm query the user's column and comment views and
	 * report no primary keys; every other type uses JDBC metadata, which also supplies primary
	 * keys.
	 */
	public List<ImportColumn> getColumns(String tableName, Connection connection, DDbConnect dDbConnect) throws SQLException {
		List<ImportColumn> importColumns = new ArrayList<>();
		ResultSet columns = null;
		try {
			if (dDbConnect.getDbType().equals("oracle") || dDbConnect.getDbType().equals("dm")) {
				String sql = "select b.column_name,b.comments,a.data_type,a.data_length,a.nullable,a.data_default from user_tab_columns a,user_col_comments b where a.table_name=b.table_name and a.column_name=b.column_name and a.table_name=?";
				PreparedStatement statement = connection.prepareStatement(sql);
				statement.closeOnCompletion();
				// The caller passes the lowercased code, and the views are queried with its
				// upper-case form, e.g. sys_user as SYS_USER.
				statement.setString(1, tableName.toUpperCase());
				columns = statement.executeQuery();
				while (columns.next()) {
					ImportColumn column = new ImportColumn();
					column.setColumnCode(columns.getString("column_name"));
					column.setColumnName(columns.getString("comments"));
					column.setDataType(columns.getString("data_type"));
					// Length is read only when DbUtil.isGetLength accepts this type for the
					// database type; otherwise it stays unset.
					if(DbUtil.isGetLength(dDbConnect.getDbType(),column.getDataType())){
						column.setdLength(columns.getString("data_length"));
					}
					column.setDefaultValue(columns.getString("data_default"));
					// isEmpty uses "0" for nullable and "1" for not null, so nullable Y gives "0".
					column.setIsEmpty(columns.getString("nullable").equals("Y") ? "0" : "1");
					// This branch has no key lookup, so every column here is stored as not a
					// primary key.
					column.setIsPrimarykey("0");
					importColumns.add(column);
				}
				return importColumns;
			}
			DatabaseMetaData metaData = connection.getMetaData();
			// The catalog and the user name act as catalog and schema pattern for both metadata
			// lookups below.
			String catalog = connection.getCatalog();
			String userName = metaData.getUserName();
			// Primary key names are collected first so each column row below can be checked with a
			// set lookup.
			ResultSet primaryKeys = metaData.getPrimaryKeys(catalog, userName, tableName);
			Set<String> primaryColumns = new HashSet<>();
			while (primaryKeys.next()) {
				primaryColumns.add(primaryKeys.getString("COLUMN_NAME"));
			}
			// Closed here because the finally closes only columns.
			DbUtil.closeRs(primaryKeys);
			columns = metaData.getColumns(catalog, userName, tableName,null);
			while (columns.next()) {
				ImportColumn column = new ImportColumn();
				String columnName = columns.getString("COLUMN_NAME");
				column.setColumnCode(columnName);
				column.setColumnName(columns.getString("REMARKS"));
				column.setDataType(columns.getString("TYPE_NAME"));
				if(DbUtil.isGetLength(dDbConnect.getDbType(),column.getDataType())){
					column.setdLength(columns.getString("COLUMN_SIZE"));
				}
				column.setDefaultValue(columns.getString("COLUMN_DEF"));
				// IS_NULLABLE YES gives "0"; NO or an empty (unknown) value gives "1".
				column.setIsEmpty(columns.getString("IS_NULLABLE").equals("YES")? "0":"1");
				// A column is marked "1" only when its exact name appeared among the primary key
				// rows.
				column.setIsPrimarykey(primaryColumns.contains(columnName)? "1":"0");
				importColumns.add(column);
			}
		} finally {
			DbUtil.closeRs(columns);
		}
		return importColumns;
	}

	/**
	 * Reads foreign keys. On mysql a non-null referenced_table_name separates them from primary and
	 * unique key rows in key_column_usage; on oracle and dm they are the user's constraints of type
	 * R, their columns paired by position with those of the referenced constraint. Every name is
	 * lowercased so it compares equal to the stored table and column codes.
	 */
	public List<ImportReference> getReferenced(Connection connection, DDbConnect dDbConnect) throws SQLException {
		List<ImportReference> referenceList = new ArrayList<>();
		ResultSet resultSet = null;
		try {
			String sql = "";
			if (dDbConnect.getDbType().equals("mysql")){
				sql = "select table_name,column_name, referenced_table_name,referenced_column_name from information_schema.key_column_usage where constraint_schema = ? and referenced_table_name is not null";
			}else if (dDbConnect.getDbType().equals("oracle") || dDbConnect.getDbType().equals("dm")){
				sql = "select a.table_name,a.column_name,c.table_name as referenced_table_name,c.column_name as referenced_column_name from user_constraints b,user_cons_columns a,user_cons_columns c where b.constraint_type = 'R' and a.constraint_name = b.constraint_name and c.constraint_name = b.r_constraint_name and c.position = a.position";
			}
			PreparedStatement statement = connection.prepareStatement(sql);
			statement.closeOnCompletion();
			// Only the mysql query has a placeholder, so the database name is bound for that type
			// alone.
			if (dDbConnect.getDbType().equals("mysql")){
				statement.setString(1, dDbConnect.getDbName());
			}
			resultSet = statement.executeQuery();
			while (resultSet.next()) {
				ImportReference reference = new ImportReference();
				reference.setTableCode(resultSet.getString("table_name").toLowerCase());
				reference.setColumnCode(resultSet.getString("column_name").toLowerCase());
				reference.setReferTableCode(resultSet.getString("referenced_table_name").toLowerCase());
				reference.setReferColumnCode(resultSet.getString("referenced_column_name").toLowerCase());
				referenceList.add(reference);
			}
		} finally {
			DbUtil.closeRs(resultSet);
		}
		return referenceList;
	}

	/**
	 * Gathers a project's stored tables, columns and indexes into one object, each list queried
	 * with the same project id and table code.
	 */
	@Override
	public SyncDbVo getLocalDbInfoById(String id,String tableCode) {
		SyncDbVo syncDbVo = new SyncDbVo();
		DTable dTable = new DTable();
		dTable.setProjectId(id);
		dTable.setTableCode(tableCode);
		List<DTable> dTableList = dTableMapper.selectDTableList(dTable);
		syncDbVo.setdTableList(dTableList);
		DColumn dColumn = new DColumn();
		dColumn.setProjectId(id);
		dColumn.setTableCode(tableCode);
		List<DColumn> dColumnList = dColumnMapper.selectDColumnList(dColumn);
		syncDbVo.setdColumnList(dColumnList);
		DTableIndex dTableIndex = new DTableIndex();
		dTableIndex.setProjectId(id);
		dTableIndex.setTableCode(tableCode);
		List<DTableIndex> dTableIndexList = dTableIndexMapper.selectDTableIndexList(dTableIndex);
		syncDbVo.setdTableIndexList(dTableIndexList);
		return syncDbVo;
	}
}
