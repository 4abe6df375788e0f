/*
 * Holds one column of a modelled table as a plain mutable bean. It carries the column's identity
 * and type data, nullability and primary-key flags, sort order and audit dates, plus the index and
 * foreign-key attributes stored on the same record. Setters store values verbatim with no
 * validation or conversion, so flag fields keep whatever strings callers put in. templateId and
 * the ids array travel with the column data, and toString reports the rest for logging.
 */
package com.xh.web.domain;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.xh.common.core.domain.BaseEntity;

import java.util.Date;

/**
 * 表字段实体类
 */
public class DColumn extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    //id
    private String id;

    //项目id
    private String projectId;

    //表id
    private String tableId;

    //列编码
    private String columnCode;

    //列名
    private String columnName;

    //列类型
    private String dataType;

    //列长度
    private String dLength;

    //非空标识(1:不允许为空；0:允许为空)
    private String isEmpty;

    //是否主键标识(1:主键；0:非主键)
    private String isPrimarykey;

    //默认值
    private String defaultValue;

    //排序
    private Long dSort;

    //创建时间
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date createDate;

    //修改时间
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date updateDate;

    //删除标识
    private String delFlag;

    //索引名称
    private String indexName;

    //索引类型 0 普通索引 1 唯一索引
    private String indexType;

    //索引列名 ，分割
    private String indexColumn;

    //关联表编码
    private String keyTableCode;

    //关联列字段
    private String keyTableColumn;

    //索引id
    private String indexId;

    //是否为外键
    private String isRelation;

    //主键生成规则
    private String pramrykeyRule;

    //表编码
    private String tableCode;

    //索引实现类型  (0-使用String 1-使用启动时缓存字典翻译 2-实体映射编码)
    private String indexCtype;

    /**
     * templateId and ids are the fields that toString() leaves out.
     */
    private String templateId;

    //批量加入的字段id
    private String[] ids;

    public void setId(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }

    public void setProjectId(String projectId)
    {
        this.projectId = projectId;
    }

    public String getProjectId()
    {
        return projectId;
    }

    public void setTableId(String tableId)
    {
        this.tableId = tableId;
    }

    public String getTableId()
    {
        return tableId;
    }

    public void setColumnCode(String columnCode)
    {
        this.columnCode = columnCode;
    }

    public String getColumnCode()
    {
        return columnCode;
    }

    public void setColumnName(String columnName)
    {
        this.columnName = columnName;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public void setDataType(String dataType)
    {
        this.dataType = dataType;
    }

    public String getDataType()
    {
        return dataType;
    }

    /**
     * The accessors keep a lowercase d after get/set. Under the JavaBeans decapitalize rule,
     * getdLength yields the property "dLength", matching the field, whereas getDLength would yield
     * "DLength".
     */
    public void setdLength(String dLength)
    {
        this.dLength = dLength;
    }

    public String getdLength()
    {
        return dLength;
    }

    /**
     * No check limits the value to "1" or "0"; any string, or null, is stored.
     */
    public void setIsEmpty(String isEmpty)
    {
        this.isEmpty = isEmpty;
    }

    public String getIsEmpty()
    {
        return isEmpty;
    }

    public void setIsPrimarykey(String isPrimarykey)
    {
        this.isPrimarykey = isPrimarykey;
    }

    public String getIsPrimarykey()
    {
        return isPrimarykey;
    }

    public void setDefaultValue(String defaultValue)
    {
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue()
    {
        return defaultValue;
    }

    /**
     * dSort follows the same lowercase-d accessor naming as dLength. Because it is a boxed Long,
     * an unset sort order is null rather than 0, and unboxing it without a null check throws
     * NullPointerException.
     */
    public void setdSort(Long dSort)
    {
        this.dSort = dSort;
    }

    public Long getdSort()
    {
        return dSort;
    }

    /**
     * The Date reference is stored as given and the getter hands back the same mutable object. The
     * yyyy-MM-dd JSON pattern drops the time, so a value at 15:30 comes back from a JSON round
     * trip as midnight of that day.
     */
    public void setCreateDate(Date createDate)
    {
        this.createDate = createDate;
    }

    public Date getCreateDate()
    {
        return createDate;
    }

    public void setUpdateDate(Date updateDate)
    {
        this.updateDate = updateDate;
    }

    public Date getUpdateDate()
    {
        return updateDate;
    }

    public void setDelFlag(String delFlag)
    {
        this.delFlag = delFlag;
    }

    public String getDelFlag()
    {
        return delFlag;
    }

    public void setIndexName(String indexName)
    {
        this.indexName = indexName;
    }

    public String getIndexName()
    {
        return indexName;
    }

    public void setIndexType(String indexType)
    {
        this.indexType = indexType;
    }

    public String getIndexType()
    {
        return indexType;
    }

    /**
     * The columns stay in one string and nothing here splits it, so "code,name" counts as two
     * columns only to code that splits on the comma.
     */
    public void setIndexColumn(String indexColumn)
    {
        this.indexColumn = indexColumn;
    }

    public String getIndexColumn()
    {
        return indexColumn;
    }

    public void setKeyTableCode(String keyTableCode)
    {
        this.keyTableCode = keyTableCode;
    }

    public String getKeyTableCode()
    {
        return keyTableCode;
    }

    public void setKeyTableColumn(String keyTableColumn)
    {
        this.keyTableColumn = keyTableColumn;
    }

    public String getKeyTableColumn()
    {
        return keyTableColumn;
    }

    public void setIndexId(String indexId)
    {
        this.indexId = indexId;
    }

    public String getIndexId()
    {
        return indexId;
    }

    public void setIsRelation(String isRelation) {
        this.isRelation = isRelation;
    }

    public String getIsRelation() {
        return isRelation;
    }

    public String getPramrykeyRule() {
        return pramrykeyRule;
    }

    public void setPramrykeyRule(String pramrykeyRule) {
        this.pramrykeyRule = pramrykeyRule;
    }

    public void setTableCode(String tableCode) {
        this.tableCode = tableCode;
    }

    public String getTableCode() {
        return tableCode;
    }

    /**
     * The setter does not restrict the value to the three codes listed on the field.
     */
    public void setIndexCtype(String indexCtype) {
        this.indexCtype = indexCtype;
    }

    public String getIndexCtype() {
        return indexCtype;
    }

    /**
     * The output covers only the fields declared in this class, not inherited ones, and omits
     * templateId and ids.
     */
    @Override
    public String toString() {
        // Null fields print inside the quotes, so an unset id appears as id='null'. Dates use
        // Date.toString rather than the yyyy-MM-dd JSON pattern.
        return "DColumn{" +
                "id='" + id + '\'' +
                ", projectId='" + projectId + '\'' +
                ", tableId='" + tableId + '\'' +
                ", columnCode='" + columnCode + '\'' +
                ", columnName='" + columnName + '\'' +
                ", dataType='" + dataType + '\'' +
                ", dLength='" + dLength + '\'' +
                ", isEmpty='" + isEmpty + '\'' +
                ", isPrimarykey='" + isPrimarykey + '\'' +
                ", defaultValue='" + defaultValue + '\'' +
                ", dSort=" + dSort +
                ", createDate=" + createDate +
                ", updateDate=" + updateDate +
                ", delFlag='" + delFlag + '\'' +
                ", indexName='" + indexName + '\'' +
                ", indexType='" + indexType + '\'' +
                ", indexColumn='" + indexColumn + '\'' +
                ", keyTableCode='" + keyTableCode + '\'' +
                ", keyTableColumn='" + keyTableColumn + '\'' +
                ", indexId='" + indexId + '\'' +
                ", isRelation='" + isRelation + '\'' +
                ", pramrykeyRule='" + pramrykeyRule + '\'' +
                ", tableCode='" + tableCode + '\'' +
                ", indexCtype='" + indexCtype + '\'' +
                '}';
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show up in this
     * entity.
     */
    public String[] getIds() {
        return ids;
    }

    /**
     * Keeps the caller's array reference rather than a copy.
     */
    public void setIds(String[] ids) {
        this.ids = ids;
    }
}
