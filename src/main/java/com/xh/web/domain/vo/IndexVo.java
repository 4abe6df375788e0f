/*
 * Represents an index as a leaf node in the design tree, with an id, the shown label and a node
 * type; unlike ContentVo it has no children.
 */
package com.xh.web.domain.vo;

/**
 * 树节点：索引
 */
public class IndexVo
{
    /** id */
    private String id;

    /** 节点名称 */
    private String label;

    /** 节点类型 */
    private String type;

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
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
}
