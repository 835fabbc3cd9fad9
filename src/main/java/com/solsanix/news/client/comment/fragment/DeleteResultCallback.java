/*
 * Applies a delete result. Code 1 toasts, removes the entry at the popup's position from the
 * fragment's list, refreshes the adapter and dismisses the popup. Other codes and failures change
 * nothing.
 */
package com.solsanix.news.client.comment.fragment;

import com.solsanix.news.client.http.UserHelper;

class DeleteResultCallback implements UserHelper.PostMsg {
    final DeleteClickListener clickListener;

    @Override
    public void onSuccess(int code, int toast) {
        if(code == 1 ){
            clickListener.fragment.showToast("已删除");
            FragmentUserComments.getAllCommentList(clickListener.fragment).remove(clickListener.popup.mPosition);
            clickListener.fragment.mAdapter.notifyDataSetChanged();
            clickListener.popup.dismiss();
        }
    }

    DeleteResultCallback(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFailure(String errorStr) {

    }
}
