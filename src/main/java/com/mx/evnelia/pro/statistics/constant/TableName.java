/*
 * Holds table names looked up from StringTable and tests whether a name belongs to a category.
 * checkTable picks a branch by type: 1 and 3 each accept two looked-up names, 2 and 4 accept one,
 * and any other type, including 0, accepts any of nine. The TYPE_ constants run 0 to 3, so TYPE_SC
 * (0) selects the nine-name check.
 */
package com.mx.evnelia.pro.statistics.constant;

import app.strings2.StringTable;

public class TableName {

    public static final String S_NONE = StringTable.lookup(-16105992633214L);
    public static final String S_AP = StringTable.lookup(-16136057404286L);
    public static final String S_ULK = StringTable.lookup(-16161827208062L);
    public static final String S_NW = StringTable.lookup(-16200481913726L);
    public static final String S_BY = StringTable.lookup(-16243431586686L);
    public static final String S_PC = StringTable.lookup(-16286381259646L);
    public static final String S_DW = StringTable.lookup(-16329330932606L);
    public static final String S_CL = StringTable.lookup(-16372280605566L);
    public static final String S_UC = StringTable.lookup(-16402345376638L);
    public static final String S_CE = StringTable.lookup(-16428115180414L);
    public static final String S_LK = StringTable.lookup(-16466769886078L);
    public static final String S_NS = StringTable.lookup(-16496834657150L);
    public static final String S_CLE = StringTable.lookup(-16526899428222L);
    public static final String S_LOG = StringTable.lookup(-16561259166590L);
    public static final String S_CLN = StringTable.lookup(-16599913872254L);

    public final static int TYPE_SC = 0;
    public final static int TYPE_UC = 1;
    public final static int TYPE_CLE = 2;
    public final static int TYPE_CE = 3;

    /**
     * tableName must not be null, because equals is called on it; a null name throws
     * NullPointerException rather than returning false. The || chains stop at the first match and
     * return true.
     */
    public static boolean checkTable(String tableName, int type) {
        if (type == 1) {
            return tableName.equals(StringTable.lookup(-15577711655806L)) || tableName.equals(StringTable.lookup(-15603481459582L));
        } else if (type == 2) {
            return tableName.equals(StringTable.lookup(-15637841197950L));
        } else if (type == 3) {
            return tableName.equals(StringTable.lookup(-15672200936318L)) || tableName.equals(StringTable.lookup(-15710855641982L));
        } else if (type == 4) {
            return tableName.equals(StringTable.lookup(-15740920413054L));
        }
        return tableName.equals(StringTable.lookup(-15770985184126L))
                || tableName.equals(StringTable.lookup(-15796754987902L))
                || tableName.equals(StringTable.lookup(-15835409693566L))
                || tableName.equals(StringTable.lookup(-15878359366526L))
                || tableName.equals(StringTable.lookup(-15921309039486L))
                || tableName.equals(StringTable.lookup(-15964258712446L))
                || tableName.equals(StringTable.lookup(-16007208385406L))
                || tableName.equals(StringTable.lookup(-16037273156478L))
                || tableName.equals(StringTable.lookup(-16075927862142L));
    }

}
