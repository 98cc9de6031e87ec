/*
 * Holds one ring record: its name, media and image links, keyword, category, flags, grouping and
 * timing values. It is a plain serializable object that Gson fills by the JSON key in each
 * annotation, and RingDao stores it as one row of the RING table. RingDao's bind and read methods
 * reach the fields through the getters and setters, so a new field also needs a column, a Property
 * and matching bind and read steps there. getItemType lets list adapters of the chad adapter
 * library split rings into two view kinds.
 */
package com.mx.evnelia.pro.greendao;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class Ring implements Serializable, MultiItemEntity {


	/**
	 * Fixed at 1, so serialized instances stay readable while the field layout stays compatible;
	 * changing it makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	@SerializedName("ringName")
	public String ringName;
	@SerializedName("ringMusicUrl")
	public String ringMusicUrl;
	@SerializedName("ringVideoUrl")
	public String ringVideoUrl;
	@SerializedName("ringImg")
	public String ringImg;
	@SerializedName("ringKeyword")
	public String ringKeyword;
	@SerializedName("ringCategory")
	public String ringCategory;
	@SerializedName("categoryId")
	public long categoryId;
	@SerializedName("type")
	public int type;
	/**
	 * Boxed so it can be null; RingDao uses it as the row key, and when it is null on insert the
	 * database picks the id, which is then written back here.
	 */
	@SerializedName("ringId")
	public Long ringId;
	@SerializedName("isFav")
	public boolean isFav;
	/**
	 * Boxed so a missing value stays null and is stored as SQL NULL rather than 0.
	 */
	@SerializedName("isNew")
	public Integer isNew;
	@SerializedName("group")
	public String group;
	@SerializedName("groupimg")
	public String groupimg;
	@SerializedName("userType")
	public int userType;
	@SerializedName("groupname")
	public String groupname;
	@SerializedName("sort")
	public int sort;
	/**
	 * RingDao stores this as epoch milliseconds; null stays SQL NULL.
	 */
	@SerializedName("createTime")
	public Date createTime;
	@SerializedName("musicTime")
	public long musicTime;
	public static final int TYPE_FREE = 0;
	public static final int TYPE_LOCK = 1;
	public static final int TYPE_SUB = 2;
	public static final int TYPE_PLAY_LOCK = 3;
	public static final int TYPE_PLAY_SUB = 4;

	/**
	 * Leaves every field at its default (null, 0 or false); callers fill the fields afterwards
	 * through the setters or by direct assignment.
	 */
	public Ring() {
	}


	/**
	 * Parameters follow RingDao's column order 0 to 17, which lets RingDao.readEntity build an
	 * instance straight from a cursor row; reordering them would silently swap same-typed values
	 * such as the String fields.
	 */
	public Ring(String ringName, String ringMusicUrl, String ringVideoUrl, String ringImg, String ringKeyword, String ringCategory, long categoryId, int type, Long ringId, boolean isFav, Integer isNew, String group, String groupimg, int userType, String groupname, int sort, Date createTime, long musicTime) {
		this.ringName = ringName;
		this.ringMusicUrl = ringMusicUrl;
		this.ringVideoUrl = ringVideoUrl;
		this.ringImg = ringImg;
		this.ringKeyword = ringKeyword;
		this.ringCategory = ringCategory;
		this.categoryId = categoryId;
		this.type = type;
		this.ringId = ringId;
		this.isFav = isFav;
		this.isNew = isNew;
		this.group = group;
		this.groupimg = groupimg;
		this.userType = userType;
		this.groupname = groupname;
		this.sort = sort;
		this.createTime = createTime;
		this.musicTime = musicTime;
	}

	@Override
	public int getItemType() {
		// Returns 1 only when groupimg is non-null and group is exactly "y", case-sensitive; every
		// other combination gives 0, e.g. group "Y" with groupimg "a.png", or group "y" with a
		// null groupimg.
		if (groupimg != null && "y".equals(group))
			return 1;
		return 0;
	}


	public long getCategoryId() {
		return this.categoryId;
	}

	public Date getCreateTime() {
		return this.createTime;
	}

	public String getGroup() {
		return this.group;
	}

	public String getGroupimg() {
		return this.groupimg;
	}

	public String getGroupname() {
		return this.groupname;
	}

	public boolean getIsFav() {
		return this.isFav;
	}

	public Integer getIsNew() {
		return this.isNew;
	}

	public long getMusicTime() {
		return this.musicTime;
	}

	public String getRingCategory() {
		return this.ringCategory;
	}

	public Long getRingId() {
		return this.ringId;
	}

	public String getRingImg() {
		return this.ringImg;
	}

	public String getRingKeyword() {
		return this.ringKeyword;
	}

	public String getRingMusicUrl() {
		return this.ringMusicUrl;
	}

	public String getRingName() {
		return this.ringName;
	}

	public String getRingVideoUrl() {
		return this.ringVideoUrl;
	}

	public int getSort() {
		return this.sort;
	}

	public int getType() {
		return this.type;
	}

	public int getUserType() {
		return this.userType;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public void setGroupimg(String groupimg) {
		this.groupimg = groupimg;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public void setIsFav(boolean isFav) {
		this.isFav = isFav;
	}

	public void setIsNew(Integer isNew) {
		this.isNew = isNew;
	}

	public void setMusicTime(long musicTime) {
		this.musicTime = musicTime;
	}

	public void setRingCategory(String ringCategory) {
		this.ringCategory = ringCategory;
	}

	public void setRingId(Long ringId) {
		this.ringId = ringId;
	}

	public void setRingImg(String ringImg) {
		this.ringImg = ringImg;
	}

	public void setRingKeyword(String ringKeyword) {
		this.ringKeyword = ringKeyword;
	}

	public void setRingMusicUrl(String ringMusicUrl) {
		this.ringMusicUrl = ringMusicUrl;
	}

	public void setRingName(String ringName) {
		this.ringName = ringName;
	}

	public void setRingVideoUrl(String ringVideoUrl) {
		this.ringVideoUrl = ringVideoUrl;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}
}
