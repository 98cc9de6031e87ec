/*
 * Plain serializable data holder for a logic category with an id, a name and a sort value; its
 * Gson keys match the field names.
 */
package com.mx.evnelia.pro.greendao;

import com.google.gson.annotations.SerializedName;

public class LogicCategory implements java.io.Serializable
{
    /**
     * Changing this value makes LogicCategory objects serialized earlier unreadable.
     */
    private static final long serialVersionUID = 2082L;

    @SerializedName("id")
    public Long id;

    @SerializedName("logicName")
    public String logicName;

    @SerializedName("sort")
    public int sort;

    /**
     * Sets all three fields as given; id may be null.
     */
    public LogicCategory(final Long id, final String logicName, final int sort)
    {
        this.id = id;
        this.logicName = logicName;
        this.sort = sort;
    }

    public LogicCategory()
    {
    }

    public Long getId()
    {
        return this.id;
    }

    public String getLogicName()
    {
        return this.logicName;
    }

    public int getSort()
    {
        return this.sort;
    }

    public void setId(final Long id)
    {
        this.id = id;
    }

    public void setLogicName(final String logicName)
    {
        this.logicName = logicName;
    }

    public void setSort(final int sort)
    {
        this.sort = sort;
    }
}
