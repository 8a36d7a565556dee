/*
 * Checks that SpMigrateManager.migrateZTEEvent moves the guide_local preferences into an MMKV
 * store of the same name, keeping each value's type. It then checks that the preferences file is
 * emptied and that a later migrateSpFile call on it reads nothing more.
 */
package cn.com.talletia.migrate

import android.content.Context
import cn.com.talletia.android.util.MmkvUtils
import cn.com.talletia.app.base.ui.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpMigrateManagerTest {

    @Test
    fun preferencesMoveIntoTheirOwnMmkvStoreOnce() {
        val sp = BaseApp.instance.getSharedPreferences("guide_local", Context.MODE_PRIVATE)
        // One value of each supported type; the long, 1 shl 40 = 1099511627776, lies beyond Int
        // range, so narrowing would show.
        sp.edit().putString("name", "hall").putInt("count", 3).putLong("at", 1L shl 40)
            .putBoolean("shown", true).putStringSet("tags", setOf("a", "b")).commit()

        SpMigrateManager.migrateZTEEvent()

        // fileName picks the MMKV store named after the preferences file.
        assertEquals("hall", MmkvUtils.getString("name", fileName = "guide_local"))
        assertEquals(3, MmkvUtils.getInt("count", fileName = "guide_local"))
        assertEquals(1L shl 40, MmkvUtils.getLong("at", fileName = "guide_local"))
        assertTrue(MmkvUtils.getBoolean("shown", fileName = "guide_local"))
        assertEquals(setOf("a", "b"), MmkvUtils.getStringSet("tags", emptySet(), "guide_local"))
        // the values live in the named store only, and the preferences are gone
        assertEquals("", MmkvUtils.getString("name"))
        // A fresh getSharedPreferences handle shows the file as it stands after the move.
        assertTrue(BaseApp.instance.getSharedPreferences("guide_local", Context.MODE_PRIVATE).all.isEmpty())

        // once migrated, the file is not read again
        BaseApp.instance.getSharedPreferences("guide_local", Context.MODE_PRIVATE).edit().putString("name", "new").commit()
        SpMigrateManager.migrateSpFile("guide_local")
        assertEquals("hall", MmkvUtils.getString("name", fileName = "guide_local"))
    }
}
