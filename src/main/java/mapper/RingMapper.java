package mapper;

import com.mx.evnelia.pro.greendao.Ring;
import com.mx.evnelia.pro.repository.beans.ResponseRing;

/**
 * The row to store for a ring the server sent: the stored row with the same id (so its favourite
 * flag stays) or a new one, with the server's values written over it. The server's itemId is the
 * ring's id; its ringMusicTime is the length in milliseconds.
 */
public final class RingMapper {

    private RingMapper() {
    }

    public static Ring toRing(Ring stored, ResponseRing item) {
        Ring ring = stored == null ? new Ring() : stored;
        ring.setRingId(item.itemId);
        ring.setRingName(item.ringName);
        ring.setRingMusicUrl(item.ringMusicUrl);
        ring.setRingImg(item.ringImg);
        ring.setRingKeyword(item.ringKeyword);
        ring.setRingCategory(item.categoryName);
        ring.setCategoryId(item.categoryId);
        ring.setType(item.type);
        ring.setIsNew(item.isNew);
        ring.setGroup(item.group);
        ring.setGroupimg(item.groupimg);
        ring.setGroupname(item.groupname);
        ring.setUserType(item.userType);
        ring.setSort(item.sort);
        try {
            ring.setMusicTime(Long.parseLong(item.ringMusicTime.trim()));
        } catch (RuntimeException e) {
            ring.setMusicTime(0L);
        }
        return ring;
    }
}
