/*
 * Submits user feedback with up to three image attachments as a multipart POST, first making sure
 * a device id (udid) and sign are available. PostUpFile validates login, text, contact and file
 * types, then either posts directly with the udid and sign cached in SPreferenceUtil or first
 * calls the device-id endpoint, stores its answer and posts afterwards. If the feedback endpoint
 * replies with a device-related message, the cached udid and xaid are cleared and registration is
 * redone once. Results go to one static callback: validation and server messages arrive through
 * onSuccess with state 200 and the message text, a successful post as "1", and transport or parse
 * failures through onFailure.
 */
package com.solsanix.news.client.http;

import android.content.Context;
import android.text.TextUtils;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.model.database.base.SPreferenceUtil;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class UpFileHelper {
    /**
     * Static, so every upload shares it; each PostUpFile call overwrites it and pending responses
     * report to whichever callback was set last. The null checks below turn a null callback into a
     * silent no-op.
     */
    static UpFiles upFilesCallback;

    public interface UpFiles {
        void onSuccess(int state, String result);

        void onFailure();
    }

    /**
     * Wraps every non-error outcome, including validation messages, as state 200; callers tell
     * success apart by the result text.
     */
    private static void notifySuccess(String result) {
        if (upFilesCallback != null) {
            upFilesCallback.onSuccess(200, result);
        }
    }

    /**
     * The xaid persists in preferences across launches; once it is cleared to an empty string, the
     * next call generates and saves a new one.
     */
    private static String getOrCreateDeviceXaid() {
        SPreferenceUtil sp = SPreferenceUtil.getInstance(NewsApplication.getApp());
        String xaid = sp.getStringValue("feedback_device_xaid", "");
        if (!TextUtils.isEmpty(xaid)) {
            return xaid;
        }
        // A UUID without dashes is 32 hex characters and the first 16 are kept, so a UUID
        // beginning 3f2a9c1e-7b4d-0a56 gives "3f2a9c1e7b4d0a56".
        xaid = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        sp.saveStringValue("feedback_device_xaid", xaid);
        return xaid;
    }

    private static boolean isImageFile(String path) {
        // A null or blank path counts as valid, so unused file slots pass the check.
        if (path == null || path.trim().isEmpty()) {
            return true;
        }
        // Locale.US keeps lowercasing independent of the device locale, so "PHOTO.JPG" matches
        // ".jpg"; a ".gif" path or one without an extension fails.
        String file = path.toLowerCase(Locale.US);
        return file.endsWith(".jpg") || file.endsWith(".jpeg")
                || file.endsWith(".png") || file.endsWith(".bmp");
    }

    private static String getMessage(JSONObject jsonObject, String fallback) {
        // A missing msg and an empty msg both fall back.
        String message = jsonObject.optString("msg", "");
        return TextUtils.isEmpty(message) ? fallback : message;
    }

    private static String truncate(String value, int maxLength) {
        // A 60-character model name becomes its first 50 characters; null becomes an empty string
        // so no null reaches params.
        if (value != null && value.length() > maxLength) {
            return value.substring(0, maxLength);
        }
        return value == null ? "" : value;
    }

    private static int getCode(JSONObject jsonObject) {
        return optInt(jsonObject, "code");
    }

    /**
     * A null object, a missing key or unparseable text gives 0; numbers are narrowed with
     * intValue, so 3.9 gives 3, and strings are trimmed first, so " 1 " gives 1.
     */
    private static int optInt(JSONObject jsonObject, String name) {
        if (jsonObject == null) {
            return 0;
        }
        Object value = jsonObject.opt(name);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    /**
     * Same rules as optInt with long results, so a udid sent as a quoted string still parses.
     */
    private static long optLong(JSONObject jsonObject, String name) {
        if (jsonObject == null) {
            return 0L;
        }
        Object value = jsonObject.opt(name);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.toString().trim());
        } catch (NumberFormatException ignored) {
            return 0L;
        }
    }

    private static void attachFile(PostRequest<String> request, String key, String path) {
        // Null or blank paths add no part, so the server sees only the file fields that were
        // supplied.
        if (path != null && !path.trim().isEmpty()) {
            request.params(key, new File(path));
        }
    }

    /**
     * deviceRegisterRetried records whether this submission has already re-registered the device;
     * it limits re-registration to one round.
     */
    private static void submitFeedback(final Context mContext, final String text, final String contact,
                                       final int article_id, final int userid, final String token,
                                       final String xaid, final long udid, final int sign,
                                       final String filePath1, final String filePath2, final String filePath3,
                                       final boolean deviceRegisterRetried) {
        // tag(mContext) lets OkGo cancel the requests for this context together by tag.
        PostRequest<String> request = OkGo.<String>post("https://api.news.example/api3/user/feedback.ashx")
                .tag(mContext)
                .isMultipart(true);
        request.params("userid", String.valueOf(userid));
        request.params("token", token);
        request.params("xaid", xaid);
        request.params("udid", String.valueOf(udid));
        request.params("sign", String.valueOf(sign));
        request.params("last_article_id", String.valueOf(article_id));
        request.params("mail", contact);
        request.params("text", text);
        // Each device field is cut to 50 characters.
        request.params("version", truncate(DeviceInfoUtils.getAppVersionName(), 50));
        request.params("brand", truncate(DeviceInfoUtils.getBrand(), 50));
        request.params("model", truncate(DeviceInfoUtils.getPhoneModel(), 50));
        request.params("sdk", truncate(String.valueOf(DeviceInfoUtils.getSDKVersionNumber()), 50));
        attachFile(request, "file1", filePath1);
        attachFile(request, "file2", filePath2);
        attachFile(request, "file3", filePath3);

        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (upFilesCallback != null) {
                    upFilesCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (response.body() == null) {
                        if (upFilesCallback != null) {
                            upFilesCallback.onFailure();
                        }
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = getCode(jsonObject);
                    // Only code 1 is success, reported as the result string "1".
                    if (code == 1) {
                        if (upFilesCallback != null) {
                            upFilesCallback.onSuccess(200, "1");
                        }
                    } else {
                        String message = getMessage(jsonObject, mContext.getString(R.string.feedback_fail));
                        // A failure message containing 设备 (device) on the first attempt triggers
                        // re-registration: the stored udid is zeroed and the xaid emptied, so
                        // getDeviceXaid generates a fresh xaid, and the retried flag set to true
                        // sends any later failure straight to notifyResult.
                        if (!deviceRegisterRetried && message.contains("设备")) {
                            SPreferenceUtil sp = SPreferenceUtil.getInstance(NewsApplication.getApp());
                            sp.saveLongValue("feedback_device_udid", 0L);
                            sp.saveStringValue("feedback_device_xaid", "");
                            requestDeviceIdAndSubmit(mContext, getDeviceXaid(), text, contact, article_id,
                                    userid, token, filePath1, filePath2, filePath3, true);
                        } else {
                            notifyResult(message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (upFilesCallback != null) {
                        upFilesCallback.onFailure();
                    }
                }
            }
        });
    }

    private static void requestDeviceIdAndSubmit(final Context mContext, final String xaid,
                                                 final String text, final String contact,
                                                 final int article_id, final int userid,
                                                 final String token, final String filePath1,
                                                 final String filePath2, final String filePath3,
                                                 final boolean deviceRegisterRetried) {
        // Registers the xaid and expects data.udid and data.sign in the reply.
        GetRequest<String> request = OkGo.<String>get("https://api.news.example/api3/devices/gen_device_id.ashx")
                .tag(mContext);
        request.params("xaid", xaid);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (upFilesCallback != null) {
                    upFilesCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A null body becomes "", which the JSONObject constructor rejects with a
                    // JSONException, ending in onFailure.
                    JSONObject jsonObject = new JSONObject(response.body() == null ? "" : response.body());
                    int code = getCode(jsonObject);
                    if (code != 1) {
                        notifyResult(getMessage(jsonObject, mContext.getString(R.string.feedback_device_invalid)));
                        return;
                    }
                    // A missing data object gives null, getLong then returns 0, and the udid check
                    // below reports it as invalid.
                    JSONObject data = jsonObject.optJSONObject("data");
                    long udid = getLong(data, "udid");
                    int sign = getInt(data, "sign");
                    if (udid == 0L) {
                        notifyResult(mContext.getString(R.string.feedback_device_invalid));
                        return;
                    }
                    // udid and sign are cached so later PostUpFile calls skip registration; sign
                    // is stored even when it was read as 0.
                    SPreferenceUtil sp = SPreferenceUtil.getInstance(NewsApplication.getApp());
                    sp.saveLongValue("feedback_device_udid", udid);
                    sp.saveIntValue("feedback_device_sign", sign);
                    // The flag is passed through unchanged, so a registration triggered by a retry
                    // still counts as the retried attempt.
                    submitFeedbackWithIds(mContext, text, contact, article_id, userid, token,
                            xaid, udid, sign, filePath1, filePath2, filePath3, deviceRegisterRetried);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (upFilesCallback != null) {
                        upFilesCallback.onFailure();
                    }
                }
            }
        });
    }

    /**
     * Pass-through to submitFeedback, called by requestDeviceIdAndSubmit once a udid is stored.
     */
    static void submitFeedbackWithIds(Context mContext, String text, String contact,
                                      int article_id, int userid, String token,
                                      String xaid, long udid, int sign,
                                      String filePath1, String filePath2, String filePath3,
                                      boolean deviceRegisterRetried) {
        submitFeedback(mContext, text, contact, article_id, userid, token, xaid, udid, sign,
                filePath1, filePath2, filePath3, deviceRegisterRetried);
    }

    /**
     * Routes any message to the callback as a state-200 result.
     */
    static void notifyResult(String result) {
        notifySuccess(result);
    }

    static String getDeviceXaid() {
        return getOrCreateDeviceXaid();
    }

    static int getInt(JSONObject jsonObject, String name) {
        return optInt(jsonObject, name);
    }

    static long getLong(JSONObject jsonObject, String name) {
        return optLong(jsonObject, name);
    }

    /**
     * 提交意见反馈，可附带最多三张图片
     *
     * @param context 上下文
     * @param filePath1 文件1
     * @param filePath2 文件2
     */
    public static void PostUpFile(final Context context, final String text, final String contact,
                                  final String id, final int article_id,
                                  final String filePath1, final String filePath2, final String filePath3,
                                  final UpFiles callback) {
        // The callback is set before validation so every early return below can report through it.
        upFilesCallback = callback;
        try {
            if (!UserInfoDBHelper.isLogined()) {
                // Validation failures are delivered as onSuccess messages, not through onFailure.
                notifySuccess(context.getString(R.string.feedback_need_login));
                return;
            }

            UserInfo userInfo = UserInfoDBHelper.getUser();
            // A null user record yields userid 0 and an empty token, which the next check rejects.
            String token = userInfo == null ? "" : userInfo.getUser_token();
            int userid = userInfo == null ? 0 : userInfo.getUser_id();
            if (userid <= 0 || TextUtils.isEmpty(token)) {
                notifySuccess(context.getString(R.string.feedback_need_login));
                return;
            }

            String safeText = text == null ? "" : text;
            String safeContact = (contact == null ? "" : contact) + "phone" + (id == null ? "" : id);
            // Text longer than 500 characters is rejected; exactly 500 passes.
            if (safeText.length() > 500) {
                notifySuccess(context.getString(R.string.feedback_text_too_long));
                return;
            }
            if (safeContact.length() > 50) {
                notifySuccess(context.getString(R.string.feedback_contact_too_long));
                return;
            }
            if (!isImageFile(filePath1) || !isImageFile(filePath2) || !isImageFile(filePath3)) {
                notifySuccess(context.getString(R.string.feedback_image_type));
                return;
            }

            String xaid = getOrCreateDeviceXaid();
            long udid = SPreferenceUtil.getInstance(NewsApplication.getApp())
                    .getLongValue("feedback_device_udid", 0L);
            int sign = SPreferenceUtil.getInstance(NewsApplication.getApp())
                    .getIntValue("feedback_device_sign", 0);
            // A cached nonzero udid posts directly; 0 means no registration has been stored yet or
            // one was cleared after a device error.
            if (udid != 0L) {
                submitFeedback(context, safeText, safeContact, article_id, userid, token, xaid,
                        udid, sign, filePath1, filePath2, filePath3, false);
            } else {
                requestDeviceIdAndSubmit(context, xaid, safeText, safeContact, article_id, userid,
                        token, filePath1, filePath2, filePath3, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (upFilesCallback != null) {
                upFilesCallback.onFailure();
            }
        }
    }
}
