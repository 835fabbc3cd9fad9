/*
 * Static helpers for speech reading. changeVoice opens a voice settings popup, asking first
 * through an AlertDialog when speech is not yet enabled. The popup stores the voice choice, speed
 * and pitch in SPUtils under "speaker", "speak_speed" and "speak_pitch". initialTts reads the same
 * keys with the same defaults (0, 5, 6) to build a Baidu online synthesizer. replaceVoiceText and
 * replaceQuickVoiceText turn an article or a quick news item into ordered pairs of text and an id
 * string a0, a1, a2 and so on, cutting long bodies into pieces of about 500 characters.
 */
package com.solsanix.news.client.news.helper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.R;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.QuickNews;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.speech.InitConfig;
import com.solsanix.news.client.util.speech.MySyntherizer;
import com.solsanix.news.client.util.speech.NonBlockSyntherizer;
import com.solsanix.news.client.util.speech.UiMessageListener;
import com.solsanix.news.client.view.dialog.CustomPopWindow;
import com.solsanix.news.client.view.mywheelview.WheelAdapter;
import com.solsanix.news.client.view.mywheelview.WheelView;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 语音合成默认选项——只需要将文字转换成语音
 */
public class SpeechSynthesizerHelper {

    /**
     * Builds the popup from the layout, seeds the wheel and both seek bars from the saved
     * preferences, and shows it centred over the activity's decor view. The speaker is saved as
     * soon as the wheel selection changes, but speed and pitch are saved only when the popup is
     * dismissed. The context is cast to Activity, so any other Context type throws
     * ClassCastException.
     */
    private static void showVoiceSettingPopup(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popouwidnow_dialog, null);
        WheelView mWheelView = contentView.findViewById(R.id.wheelview);
        mWheelView.setCyclic(false); // 不可循环滚动
        mWheelView.setCurrentItem((Integer) SPUtils.get(context, "speaker", 0)); // 初始化时显示的数据
        final BubbleSeekBar bubbleSeekBarSpeed = contentView.findViewById(R.id.seekbar_speed);
        final BubbleSeekBar bubbleSeekBarPitch = contentView.findViewById(R.id.seekbar_pitch);
        bubbleSeekBarSpeed.setProgress((Integer) SPUtils.get(context, "speak_speed", 5));
        bubbleSeekBarPitch.setProgress((Integer) SPUtils.get(context, "speak_pitch", 6));

        // The list order is the stored speaker code: index 0 saves speaker 0 and index 4 saves
        // speaker 4, so reordering these entries changes which voice each label selects.
        List<String> speakers = new ArrayList<>();
        speakers.add("女声1");
        speakers.add("男声1");
        speakers.add("男声2");
        speakers.add("男声3");
        speakers.add("童音");

        // 字体大小
        mWheelView.setTextSize(14);
        mWheelView.setAdapter(new WheelAdapter() {
            @Override
            public Object getItem(int index) {
                return speakers.get(index);
            }

            @Override
            public int getItemsCount() {
                return speakers.size();
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        });  // 生成数据
        // 设置监听
        mWheelView.setOnItemSelectedListener(index -> {
            saveSpeakerChoice(context, index);
        });
        new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f)// 控制亮度
                .setOnDissmissListener(() -> saveSpeedAndPitch(context, bubbleSeekBarSpeed, bubbleSeekBarPitch))
                .create()
                .showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Runs on the dialog's positive button: records through SettingDBHelper that speech is
     * enabled, then opens the settings popup.
     */
    private static void enableSpeakAndShowSettings(Activity activity, DialogInterface dialog, int which) {
        SettingDBHelper.saveSpeakOpen();
        showVoiceSettingPopup(activity);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Stores the wheel index as the speaker code; only indexes 0 to 4 are written, and any other
     * index leaves the previous choice in place.
     */
    private static void saveSpeakerChoice(Context context, int index) {
        switch (index) {
            case 0:
                SPUtils.put(context, "speaker", 0);
                break;
            case 1:
                SPUtils.put(context, "speaker", 1);
                break;
            case 2:
                SPUtils.put(context, "speaker", 2);
                break;
            case 3:
                SPUtils.put(context, "speaker", 3);
                break;
            case 4:
                SPUtils.put(context, "speaker", 4);
                break;
        }
    }

    /**
     * Copies the current progress of both bars into preferences; it is called from the popup's
     * dismiss listener.
     */
    private static void saveSpeedAndPitch(Context context, BubbleSeekBar bubbleSeekBarSpeed, BubbleSeekBar bubbleSeekBarPitch) {
        SPUtils.put(context, "speak_speed", bubbleSeekBarSpeed.getProgress());
        SPUtils.put(context, "speak_pitch", bubbleSeekBarPitch.getProgress());
    }

    /**
     * When speech is already enabled the popup opens directly; otherwise a confirm dialog is
     * shown, and only its positive button enables speech and opens the popup.
     */
    public static void changeVoice(final Activity context) {
        if (SettingDBHelper.getIsSpeak()) {
            showVoiceSettingPopup(context);
        } else {
            AlertDialog builder = new AlertDialog.Builder(context).setTitle("语音设置提醒")
                    .setMessage("是否打开语音朗读功能？")
                    .setPositiveButton(R.string.left_slider_alertdialog_ok, (dialog, which) -> enableSpeakAndShowSettings(context, dialog, which))
                    .setNegativeButton(R.string.left_slider_alertdialog_cancel, (dialog, which) -> dismissDialog(dialog, which))
                    .create();
            // The dialog must be shown before fitDialog and getButton, because AlertDialog creates
            // its buttons only once shown and getButton would return null before that.
            builder.show();
            //适配
            AppUtil.fitDialog(builder, context.getWindowManager());
            builder.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            builder.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        }
    }

    /**
     * 初始化引擎，需要的参数均在InitConfig类里
     */
    public static MySyntherizer initialTts(Context context, MySyntherizer mSpeechSynthesizer, Handler mainHandler) {
        // 设置初始化参数
        if (XXPermissions.isGranted(context, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
            // A new engine is built only when none is passed in; an existing one is returned
            // unchanged, so preference changes made since it was built are not applied here.
            if (mSpeechSynthesizer == null) {
                // UI监听器，通过handler发送消息
                UiMessageListener listener = new UiMessageListener(mainHandler);
                // Each preference value is turned into a string by concatenation, using the same
                // defaults as the popup: speaker 0, speed 5, pitch 6.
                Map<String, String> params = new HashMap<>();
                String appId = "YOUR_APP_ID";
                String appKey = "YOUR_APP_KEY";
                String secretKey = "YOUR_SECRET_KEY";
                // 设置在线发声音人： 0 普通女声 1 普通男声 2 特别男声 3 情感男声 4 情感儿童声
                params.put(SpeechSynthesizer.PARAM_SPEAKER, SPUtils.get(context, "speaker", 0) + "");
                // 设置合成的语速
                params.put(SpeechSynthesizer.PARAM_SPEED, SPUtils.get(context, "speak_speed", 5) + "");
                // 设置合成的语调
                params.put(SpeechSynthesizer.PARAM_PITCH, SPUtils.get(context, "speak_pitch", 6) + "");

                // 纯在线合成
                final TtsMode ttsMode = TtsMode.ONLINE;
                InitConfig initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, listener);
                mSpeechSynthesizer = new NonBlockSyntherizer(context, initConfig, mainHandler);
            }
        }
        // If any of the three permissions is missing, nothing is built and the argument is
        // returned as is, possibly null.
        return mSpeechSynthesizer;
    }

    /**
     * 将文章标题和正文按约 500 字分段，生成待合成的文本列表
     */
    public static List<Pair<String, String>> replaceVoiceText(NewsArticle article) {
        // The first pair always carries the title and author with id a0; body pieces follow as a1,
        // a2 and so on.
        List<Pair<String, String>> stuff = new ArrayList<>();
        stuff.add(new Pair<>("标题" + article.getTitle_long() + "编辑" + article.getAuthor(), "a0"));
        String content = article.getContent();
        String delHtmlContent = StringUtil.delHtmlTag(content);
        int seq = 0;
        // A stripped body of up to 500 chars, including an empty one, becomes the single pair a1.
        if (delHtmlContent.toCharArray().length <= 500) {
            stuff.add(new Pair<>(delHtmlContent, "a1"));
        } else {
            //此处按 500 进行断句分割
            boolean flag = true;
            int num = 0;
            StringBuilder text = new StringBuilder();
            // num counts the chars in the current piece. At the 500th char the piece closes,
            // unless that char's code is above 256 and flag is set; then one more char is taken
            // and the piece closes at 501. For example, 1200 ASCII chars give a1 and a2 of 500
            // each and a3 of 200, while a Chinese 500th char makes a1 501 chars long.
            for (int i = 0; i < delHtmlContent.toCharArray().length; i++) {
                num++;
                if (num >= 500) {
                    //超过长度，作特殊判断
                    text.append(delHtmlContent.toCharArray()[i]);
                    if (delHtmlContent.toCharArray()[i] > 256 && flag) {
                        //跳过一次分段
                        flag = false;
                    } else {
                        seq++;
                        stuff.add(new Pair<>(text.toString(), "a" + seq));
                        num = 0;
                        flag = true;
                        text.delete(0, text.length());
                    }
                } else {
                    text.append(delHtmlContent.toCharArray()[i]);
                }
            }
            // Leftover chars after the last full piece become the final pair; a body ending
            // exactly on a piece boundary leaves nothing here and adds no extra pair.
            if (text.toString().length() > 0) {
                seq++;
                stuff.add(new Pair<>(text.toString(), "a" + seq));
            }
        }
        return stuff;
    }


    /**
     * 将快报标题和内容按约 500 字分段，生成待合成的文本列表
     */
    public static List<Pair<String, String>> replaceQuickVoiceText(QuickNews quickNews) {
        // Same splitting as replaceVoiceText, but the a0 pair is the quick news title prefixed
        // with 快报, and the body comes from getAicontent.
        List<Pair<String, String>> stuff = new ArrayList<>();
        stuff.add(new Pair<>("快报" + quickNews.getTitle(), "a0"));
        String content = quickNews.getAicontent();
        String delHtmlContent = StringUtil.delHtmlTag(content);
        int seq = 0;
        if (delHtmlContent.toCharArray().length <= 500) {
            stuff.add(new Pair<>(delHtmlContent, "a1"));
        } else {
            //此处按 500 进行断句分割
            boolean flag = true;
            int num = 0;
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < delHtmlContent.toCharArray().length; i++) {
                num++;
                if (num >= 500) {
                    //超过长度，作特殊判断
                    text.append(delHtmlContent.toCharArray()[i]);
                    if (delHtmlContent.toCharArray()[i] > 256 && flag) {
                        //跳过一次分段
                        flag = false;
                    } else {
                        seq++;
                        stuff.add(new Pair<>(text.toString(), "a" + seq));
                        num = 0;
                        flag = true;
                        text.delete(0, text.length());
                    }
                } else {
                    text.append(delHtmlContent.toCharArray()[i]);
                }
            }
            if (text.toString().length() > 0) {
                seq++;
                stuff.add(new Pair<>(text.toString(), "a" + seq));
            }
        }
        return stuff;
    }
}
