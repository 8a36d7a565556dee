/*
 * Drives the app's dialog helpers and the search bar on a Robolectric activity, fetching each
 * dialog just shown through ShadowDialog.getLatestDialog and pressing its views by resource id.
 * The tests check which parts a dialog hides, whether it is still showing after a tap, and what
 * reaches the listener. For the edit-text dialog they check weighted length trimming, the refusal
 * of empty input, and edits inside a full field. For the action sheet they check how many rows it
 * builds and whether reopening adds rows again. The search bar test checks that actions past the
 * bar's limit are dropped.
 */
package cn.com.talletia.zui.widgets.dialog

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import cn.com.talletia.zui.R
import cn.com.talletia.zui.widgets.view.SearchTopBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DialogKitTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun permissionPromptClosesBeforeItAnswers() {
        var answer = ""
        PermissionDialogUtil.showPermissionDialog(activity, "Allow the camera?", object : IPermissionDialog {
            override fun sureOnClick() { answer = "sure" }
            override fun cancelOnClick() { answer = "cancel" }
        })
        val dialog = ShadowDialog.getLatestDialog() as PermissionDialog
        assertTrue(dialog.isShowing)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.dialog_btn_cancel).visibility)
        // The prompt shows only its confirm button, with the cancel button and the title hidden.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.dialog_tv_title).visibility)

        dialog.findViewById<Button>(R.id.dialog_btn_sure).performClick()
        assertFalse(dialog.isShowing)
        // After one tap the dialog is gone and the listener has received "sure".
        assertEquals("sure", answer)
    }

    @Test
    fun inputIsCutToItsWeightedLengthAndEmptyInputIsNotConfirmed() {
        val confirmed = ArrayList<String?>()
        EditTextDialogUtil.showCreateGroupDialog(activity, "Group", "", 10, object : IEditTextDialogClickListener {
            override fun onCancelClick(view: View?, msg: String?) {}
            override fun onConfirmClick(editDialog: EditTextDialog?, view: View?, msg: String?) { confirmed.add(msg) }
        })
        val dialog = ShadowDialog.getLatestDialog() as EditTextDialog
        val sure = dialog.findViewById<Button>(R.id.bt_sure)
        sure.performClick()
        // Confirming an empty field does not reach onConfirmClick.
        assertTrue(confirmed.isEmpty())

        // six wide characters weigh 12, over the 10 allowed: five are kept
        dialog.findViewById<EditText>(R.id.et_input).setText("一二三四五六")
        sure.performClick()
        assertEquals(listOf("一二三四五"), confirmed)
        // Confirming does not close the dialog by itself here.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun selectedTextOfAFullFieldIsReplacedByWhatIsTyped() {
        EditTextDialogUtil.showCreateGroupDialog(activity, "Group", "", 10, object : IEditTextDialogClickListener {
            override fun onCancelClick(view: View?, msg: String?) {}
            override fun onConfirmClick(editDialog: EditTextDialog?, view: View?, msg: String?) {}
        })
        val input = (ShadowDialog.getLatestDialog() as EditTextDialog).findViewById<EditText>(R.id.et_input)
        input.setText("abcdefghij")
        // the user selects "defg" and types "x" over it
        input.text.replace(3, 7, "x")
        assertEquals("abcxhij", input.text.toString())
    }

    @Test
    fun actionSheetItemClosesTheSheetThenCallsBack() {
        var clicked = false
        val sheet = ActionSheetDialog.Builder(activity)
            .addMenu(R.string.permission_set, object : ActionSheetDialog.OnDialogItemClickListener {
                // clicked is true only if the sheet was already closed when the item's callback
                // ran.
                override fun onClick(v: View?, dialog: ActionSheetDialog) { clicked = !dialog.isShowing() }
            })
            .cancel()
            .build()
        sheet.show()
        val content = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.lLayout_content)
        // the item, the line between the items, the cancel item
        assertEquals(3, content.childCount)
        // Child 0 is the menu item.
        content.getChildAt(0).performClick()
        assertTrue(clicked)
    }

    @Test
    fun actionSheetShowsItsItemsOnceAgainAfterItClosed() {
        val sheet = ActionSheetDialog.Builder(activity).cancel().build()
        sheet.show()
        val content = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.lLayout_content)
        // Child 0 is the cancel item, which closes the sheet.
        content.getChildAt(0).performClick()
        sheet.show()
        // If the sheet were rebuilt on each show without clearing, a second show would leave more
        // than one row.
        assertEquals(1, content.childCount)
    }

    @Test
    fun actionSheetCheckBoxItemShowsItsIconAndTellsATap() {
        val changes = mutableListOf<Boolean>()
        // This sheet is built through the instance's builder() rather than
        // ActionSheetDialog.Builder.
        val sheet = ActionSheetDialog(activity).builder()
            .addSheetCheckBoxItem("Wi-Fi", true, android.R.drawable.ic_lock_lock, object : ActionSheetDialog.OnSheetDialogItemListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) { changes.add(isChecked) }
            })
        sheet.show()
        val item = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.lLayout_content).getChildAt(0)
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.iv_icon).visibility)
        // only the tap is told, not the state the item starts in
        item.performClick()
        // The item starts checked, so one tap gives a single change to false.
        assertEquals(listOf(false), changes)
    }

    @Test
    fun searchBarKeepsActionsWithinItsLimit() {
        val bar = SearchTopBar(activity)
        bar.setActionMaxCount(1)
        bar.buildAction("scan")
        bar.buildAction("add")
        // With a limit of 1, the second action is not added to the container.
        assertEquals(1, bar.findViewById<LinearLayout>(R.id.uiSearchTopBarActionContainer).childCount)
        assertTrue(bar.getActionView("scan") != null)
        assertNull(bar.getActionView("add"))
    }
}
