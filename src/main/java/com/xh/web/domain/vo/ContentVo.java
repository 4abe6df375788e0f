/*
 * Represents a directory node in a tree of directories and tables, with label as the shown text
 * and type as the node kind. Children hold both sub-directories and tables, which is why the list
 * element type is left open.
 */
package com.xh.web.domain.vo;

import java.util.List;

/**
 * 树节点：目录
 */
public class ContentVo
{
    /** id */
    private String id;

    /** 上级目录id */
    private String parentId;

    /** 目录名称 */
    private String contentName;

    /** 节点名称 */
    private String label;

    /** 节点类型 */
    private String type;

    /** 子节点：表和子目录 */
    private List<?> children;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getParentId()
    {
        return parentId;
    }

    public void setParentId(String parentId)
    {
        this.parentId = parentId;
    }

    public String getContentName()
    {
        return contentName;
    }

    public void setContentName(String contentName)
    {
        this.contentName = contentName;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public List<?> getChildren()
    {
        return children;
    }

    /**
     * The wildcard lets ContentVo lists and TableVo lists alike be stored here as children.
     */
    public void setChildren(List<?> children)
    {
        this.children = children;
    }
}
