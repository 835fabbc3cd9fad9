/*
 * Handles the name dialog's buttons: confirm hides the soft keyboard and passes the new name to
 * the editor's updateNickname, and exit does nothing.
 */
package com.solsanix.news.client.user.userinfoeditor

import com.solsanix.news.client.view.dialog.myinfoeditor.DialogEditorName
import com.pelsaria.commonutils.input.InputUtils

internal class EditorNameListenerFromInitData(val editor: ActivityMyInfoEditor) :
    DialogEditorName.onBtnClickListener {
    override fun onSure(newName: String) {
        InputUtils.hideCommentSoftInput(editor)
        editor.updateNickname(newName)
    }

    override fun onExit() {}
}
