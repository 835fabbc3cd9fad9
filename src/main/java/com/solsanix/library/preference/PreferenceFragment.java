/*
 * Hosts the platform android.preference framework inside an androidx Fragment. onCreate builds a
 * PreferenceManager through a constructor reached by reflection, onCreateView supplies a ListView
 * with id android.R.id.list, and onActivityCreated binds the current PreferenceScreen to that
 * list. Screens are set or inflated through PreferenceManager methods called via invoke, and
 * onStop and onDestroy forward the matching lifecycle calls to the manager.
 */
package com.solsanix.library.preference;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 用在 androidx Fragment 里的 PreferenceFragment：由 android.preference.PreferenceManager
 * 从 xml 生成 PreferenceScreen，显示在 ListView 中。
 */
public abstract class PreferenceFragment extends Fragment {
    private static final int FIRST_REQUEST_CODE = 100;

    private PreferenceManager mPreferenceManager;
    private ListView mList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Any reflection failure is rethrown as IllegalStateException, so creation fails at
            // once rather than leaving a null manager.
            Constructor<PreferenceManager> c = PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
            c.setAccessible(true);
            mPreferenceManager = c.newInstance(getActivity(), FIRST_REQUEST_CODE);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mList = new ListView(getActivity());
        mList.setId(android.R.id.list);
        return mList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so mList exists. A screen added in a subclass's onCreate
        // was skipped by bindPreferences then, because mList was still null, and is bound here.
        bindPreferences();
    }

    @Override
    public void onStop() {
        super.onStop();
        invoke("dispatchActivityStop", new Class[]{});
    }

    @Override
    public void onDestroyView() {
        // Clearing the list makes later setPreferenceScreen calls skip binding until a new view is
        // created.
        mList = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        invoke("dispatchActivityDestroy", new Class[]{});
    }

    public PreferenceManager getPreferenceManager() {
        return mPreferenceManager;
    }

    public PreferenceScreen getPreferenceScreen() {
        return (PreferenceScreen) invoke("getPreferenceScreen", new Class[]{});
    }

    public void setPreferenceScreen(PreferenceScreen screen) {
        // setPreferences reports whether the screen changed, so the list is rebound only for a new
        // screen.
        Boolean changed = (Boolean) invoke("setPreferences", new Class[]{PreferenceScreen.class}, screen);
        if (changed != null && changed && screen != null) {
            bindPreferences();
        }
    }

    public void addPreferencesFromResource(int preferencesResId) {
        // The current screen is passed as the root for inflation. The result goes through
        // setPreferenceScreen and is bound if the list already exists.
        setPreferenceScreen((PreferenceScreen) invoke("inflateFromResource",
                new Class[]{Context.class, int.class, PreferenceScreen.class},
                getActivity(), preferencesResId, getPreferenceScreen()));
    }

    public Preference findPreference(CharSequence key) {
        // Returns null before onCreate has created the manager.
        return mPreferenceManager == null ? null : mPreferenceManager.findPreference(key);
    }

    public ListView getListView() {
        return mList;
    }

    private void bindPreferences() {
        PreferenceScreen screen = getPreferenceScreen();
        if (screen != null && mList != null) {
            screen.bind(mList);
        }
    }

    /**
     * PreferenceManager 的这些方法不是公开 API，只能反射调用
     */
    private Object invoke(String name, Class<?>[] types, Object... args) {
        try {
            Method m = PreferenceManager.class.getDeclaredMethod(name, types);
            m.setAccessible(true);
            // Errors from the lookup or from the called method are rethrown as
            // IllegalStateException. Before onCreate the manager is null, so any call made through
            // here fails.
            return m.invoke(mPreferenceManager, args);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
