/*
 * Exposes comment operations (posting, voting, reporting, permission checks, reply lists, hot
 * comments and per-user counts) to UI observers as LiveData streams of Resource states. Every
 * public method follows the same path: it launches a coroutine in viewModelScope, publishes
 * Resource.Loading, awaits the matching CommentsRepository call, then publishes Resource.Success
 * with the result or Resource.Error with code 0 and the exception message. Some streams are
 * shared: both plain post methods write postCommentResult and both vote methods write voteResult,
 * so observers cannot tell which call produced a value. Pending work is cancelled when the
 * ViewModel is cleared, because viewModelScope ends then.
 */
package com.solsanix.news.client.comment.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.solsanix.news.client.comment.repository.CommentsRepository
import com.solsanix.news.client.comment.repository.PermitResult
import com.solsanix.news.client.comment.repository.PostCommentResult
import com.solsanix.news.client.comment.repository.VoteResult
import com.solsanix.news.client.comment.vo.Resource
import com.solsanix.news.client.model.bean.MyCommentCount
import com.solsanix.news.client.model.bean.NewComment
import kotlinx.coroutines.launch

class CommentsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Written by both postVote and postVoteTag; if both run at once, whichever finishes last
     * leaves the final value.
     */
    val voteResult = MutableLiveData<Resource<VoteResult>>()
    val permitResult = MutableLiveData<Resource<PermitResult>>()
    /**
     * Has the same PermitResult type as permitResult but is a separate stream written only by
     * postUserReport, so report outcomes never reach permission observers.
     */
    val reportResult = MutableLiveData<Resource<PermitResult>>()
    val myCommentsCount = MutableLiveData<Resource<MyCommentCount>>()
    val hotComments = MutableLiveData<Resource<List<NewComment>>>()
    val commentReplyList = MutableLiveData<Resource<List<NewComment>>>()
    /**
     * Shared by postComment and postCommentWithImage; product comments go to
     * postProductCommentResult instead.
     */
    val postCommentResult = MutableLiveData<Resource<PostCommentResult>>()
    val postProductCommentResult = MutableLiveData<Resource<PostCommentResult>>()

    fun postComment(articleId: Long, rid: Long, content: String) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly rather than
            // using postValue is allowed at each step.
            postCommentResult.value = Resource.Loading
            try {
                val result = CommentsRepository.postComment(articleId, rid, content)
                postCommentResult.value = Resource.Success(result)
            } catch (e: Exception) {
                // The error code is always 0, so observers can tell failures apart only by the
                // message, which is null when the exception carries none.
                postCommentResult.value = Resource.Error(0, e.message)
            }
        }
    }

    fun postCommentWithImage(articleId: Long, rid: Long, content: String, picUrl: String) {
        viewModelScope.launch {
            postCommentResult.value = Resource.Loading
            try {
                val result = CommentsRepository.postCommentWithImage(articleId, rid, content, picUrl)
                postCommentResult.value = Resource.Success(result)
            } catch (e: Exception) {
                postCommentResult.value = Resource.Error(0, e.message)
            }
        }
    }

    fun postProductComments(cid: Int, tagId: Long, rid: Long, content: String) {
        viewModelScope.launch {
            postProductCommentResult.value = Resource.Loading
            try {
                val result = CommentsRepository.postProductComments(cid, tagId, rid, content)
                postProductCommentResult.value = Resource.Success(result)
            } catch (e: Exception) {
                postProductCommentResult.value = Resource.Error(0, e.message)
            }
        }
    }

    fun postUserReport(articleId: Long, commentId: Long, reportReason: String) {
        viewModelScope.launch {
            reportResult.value = Resource.Loading
            try {
                val result = CommentsRepository.postUserReport(articleId, commentId, reportReason)
                reportResult.value = Resource.Success(result)
            } catch (e: Exception) {
                reportResult.value = Resource.Error(0, e.message)
            }
        }
    }

    fun postVote(articleId: Long, commentId: Long, voteContent: String) {
        viewModelScope.launch {
            voteResult.value = Resource.Loading
            try {
                val result = CommentsRepository.postVote(articleId, commentId, voteContent)
                voteResult.value = Resource.Success(result)
            } catch (e: Exception) {
                voteResult.value = Resource.Error(0, e.message)
            }
        }
    }

    fun postVoteTag(tagId: Long, commentId: Long, voteContent: String) {
        viewModelScope.launch {
            voteResult.value = Resource.Loading
            try {
                val result = CommentsRepository.postVoteTag(tagId, commentId, voteContent)
                voteResult.value = Resource.Success(result)
            } catch (e: Exception) {
                voteResult.value = Resource.Error(0, e.message)
            }
        }
    }

    /**
     * Repeated calls overlap rather than cancel each other: each sets Loading again, and the last
     * coroutine to complete decides what stays in permitResult.
     */
    fun checkPermit(type: Int, userid: Int) {
        viewModelScope.launch {
            permitResult.value = Resource.Loading
            try {
                val result = CommentsRepository.checkPermit(type, userid)
                permitResult.value = Resource.Success(result)
            } catch (e: Exception) {
                permitResult.value = Resource.Error(0, e.message)
            }
        }
    }

    /**
     * Each call replaces commentReplyList with only the list returned for this articleId, minid
     * and rid, so merging earlier lists is up to the observer.
     */
    fun getArticleCommentsReplyList(articleId: Long, minid: Long, rid: Long) {
        viewModelScope.launch {
            commentReplyList.value = Resource.Loading
            try {
                val result = CommentsRepository.getArticleCommentsReplyList(articleId, minid, rid)
                commentReplyList.value = Resource.Success(result)
            } catch (e: Exception) {
                commentReplyList.value = Resource.Error(0, e.message)
            }
        }
    }

    fun getHotComment(type: Int) {
        viewModelScope.launch {
            hotComments.value = Resource.Loading
            try {
                val result = CommentsRepository.getHotComment(type)
                hotComments.value = Resource.Success(result)
            } catch (e: Exception) {
                hotComments.value = Resource.Error(0, e.message)
            }
        }
    }

    fun getMyCommentsNum(articleId: Long, userid: Int) {
        viewModelScope.launch {
            myCommentsCount.value = Resource.Loading
            // Only Exception subclasses are caught; for those, observers get Error instead of the
            // coroutine failing.
            try {
                val result = CommentsRepository.getMyCommentsNum(articleId, userid)
                myCommentsCount.value = Resource.Success(result)
            } catch (e: Exception) {
                myCommentsCount.value = Resource.Error(0, e.message)
            }
        }
    }
}
