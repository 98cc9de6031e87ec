/*
 * Reads a category's unlock type from a constant string of "id,type" pairs joined by "|", and its
 * unlocked flag from preferences.
 */
package app.provider

import app.config.AppConstants
import app.config.PrefsManager

object CategoryUnlockConfig {
	
	@JvmStatic
	fun getCategoryUnlockType(categoryId: Long): String {
		// For example, "5,2|7,1" with id 7 returns "1". An unknown id, or an entry with no comma
		// (the exception is caught), returns "0".
		try {
			val configString = AppConstants.ringtone_category_unlock_type
			// 格式: id,类型|id,类型
			val configArray = configString.split("|").toTypedArray()
			val map = HashMap<String, String?>()
			for (s in configArray) {
				val subArray = s.split(",").toTypedArray()
				map[subArray[0]] = subArray[1]
			}
			if (map.containsKey(categoryId.toString() + "")) {
				return map[categoryId.toString() + ""]!!
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return "0"
	}
	
	// 获取当前是否已经解锁 - 类型: Boolean
	@JvmStatic
	fun isCategoryUnlocked(categoryId: Long): Boolean {
		return PrefsManager.getInstance()
			.getBoolean("KEY_CATEGORY_IS_UNLOCK_83" + categoryId, false)
	}
}
