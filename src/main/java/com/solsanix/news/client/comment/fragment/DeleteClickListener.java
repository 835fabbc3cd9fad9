/*
 * Handles the delete row of a comment's attached popup. It asks for confirmation and closes the
 * popup, and on confirm it sends a delete request for the comment at the popup's position.
 * DeleteResultCallback then applies the result to the fragment's list.
 */
package com.solsanix.news.client.comment.fragment;

import android.view.View;

import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.model.bean.NewComment;
import com.lxj.xpopup.XPopup;

import java.util.List;

class DeleteClickListener implements View.OnClickListener {
    final FragmentUserComments fragment;
    final FragmentUserComments.CustomPopup popup;

        DeleteClickListener(FragmentUserComments fragment, FragmentUserComments.CustomPopup popup) {
            this.fragment = fragment;
            this.popup = popup;
        }
    @Override
    public void onClick(View v) {
        new XPopup.Builder(fragment.getActivity())
                .asConfirm("提示", "删除后不可恢复，对应金币也会扣除，确认要删除吗？", () -> {
                    deleteComment();

                })
                .show();
        popup.dismiss();

    }
    private void deleteComment() {
        UserHelper mUserHelper = new UserHelper();
        // The list is fetched when confirm is pressed, and popup.mPosition must still index the
        // same entry in it.
        List<NewComment> commentList = FragmentUserComments.getAllCommentList(fragment);

        mUserHelper.deleteComment((int) commentList.get(popup.mPosition).getId(),commentList.get(popup.mPosition).getTitleid(), new DeleteResultCallback(this));
    }
}
