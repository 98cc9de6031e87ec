/*
 * Names statistics tables with decoded string constants and tells, through checkTable, whether a
 * name belongs to a given table group. checkTable compares against its own decoded strings, not
 * the S_ constants, so changing a constant does not change what checkTable accepts.
 */
package com.common.statistics.constant;

import strings.StringDecryptor;

public class TableName {
    public static final String S_NONE= StringDecryptor.decrypt(-87388702386189L);
    public static final String S_AP= StringDecryptor.decrypt(-87418767157261L);
    public static final String S_ULK= StringDecryptor.decrypt(-87444536961037L);
    public static final String S_NW= StringDecryptor.decrypt(-87483191666701L);
    public static final String S_BY= StringDecryptor.decrypt(-87526141339661L);
    public static final String S_PC= StringDecryptor.decrypt(-87569091012621L);
    public static final String S_DW= StringDecryptor.decrypt(-87612040685581L);
    public static final String S_CL= StringDecryptor.decrypt(-87654990358541L);
    public static final String S_UC= StringDecryptor.decrypt(-87685055129613L);
    public static final String S_CE= StringDecryptor.decrypt(-87710824933389L);
    public static final String S_LK= StringDecryptor.decrypt(-87749479639053L);
    public static final String S_NS= StringDecryptor.decrypt(-87779544410125L);
    public static final String S_CLE= StringDecryptor.decrypt(-87809609181197L);
    public static final String S_LOG= StringDecryptor.decrypt(-87843968919565L);
    public static final String S_CLN= StringDecryptor.decrypt(-87882623625229L);


    /**
     * Group codes for checkTable, which also tests the literal 4, a code with no constant here.
     */
    public static final int TYPE_SC=0;
    public static final int TYPE_UC=1;
    public static final int TYPE_CLE=2;
    public static final int TYPE_CE=3;

    /**
     * name must be non-null, since name.equals is called on it. Example: checkTable(x, TYPE_CLE)
     * is true only when x equals the one string decoded in that branch, while TYPE_SC, 5 or -1 all
     * reach the last branch, which accepts any of nine strings.
     */
    public static boolean checkTable(String name,int type){
        if (type==TYPE_UC){
            return name.equals(StringDecryptor.decrypt(-86860421408781L)) ||
                    name.equals(StringDecryptor.decrypt(-86886191212557L))  ;
        }else if (type==TYPE_CLE){
            return name.equals(StringDecryptor.decrypt(-86920550950925L));
        }else if (type==TYPE_CE){
            return name.equals(StringDecryptor.decrypt(-86954910689293L)) ||
                    name.equals(StringDecryptor.decrypt(-86993565394957L)) ;
        }else if (type==4){
            return name.equals(StringDecryptor.decrypt(-87023630166029L));
        }else {
            // any other type, TYPE_SC included
            return name.equals(StringDecryptor.decrypt(-87053694937101L))
                    ||name.equals(StringDecryptor.decrypt(-87079464740877L))
                    ||name.equals(StringDecryptor.decrypt(-87118119446541L))
                    ||name.equals(StringDecryptor.decrypt(-87161069119501L))
                    ||name.equals(StringDecryptor.decrypt(-87204018792461L))
                    ||name.equals(StringDecryptor.decrypt(-87246968465421L))
                    ||name.equals(StringDecryptor.decrypt(-87289918138381L))
                    ||name.equals(StringDecryptor.decrypt(-87319982909453L))
                    ||name.equals(StringDecryptor.decrypt(-87358637615117L))
                    ;
        }
    }
}
