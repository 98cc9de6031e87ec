/*
 * Serializable data holder that links a logic name to a wallpager id and carries its own optional
 * id. LogicCategoryCenterDao stores it in LOGIC_CATEGORY_CENTER with id as the auto-incremented
 * key.
 */
package com.mx.evnelia.pro.greendao;

import com.google.gson.annotations.SerializedName;

public class LogicCategoryCenter implements java.io.Serializable
{
    /**
     * Changing this value makes objects serialized earlier unreadable.
     */
    private static final long serialVersionUID = 2081L;

    @SerializedName("id")
    public Long id;

    @SerializedName("wallpagerId")
    public Long wallpagerId;

    @SerializedName("logicName")
    public String logicName;

    /**
     * The argument order id, wallpagerId, logicName matches the column order that
     * LogicCategoryCenterDao.readEntity passes in.
     */
    public LogicCategoryCenter(final Long id, final Long wallpagerId, final String logicName)
    {
        this.id = id;
        this.wallpagerId = wallpagerId;
        this.logicName = logicName;
    }

    public LogicCategoryCenter()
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

    public Long getWallpagerId()
    {
        return this.wallpagerId;
    }

    public void setId(final Long id)
    {
        this.id = id;
    }

    public void setLogicName(final String logicName)
    {
        this.logicName = logicName;
    }

    public void setWallpagerId(final Long wallpagerId)
    {
        this.wallpagerId = wallpagerId;
    }
}
