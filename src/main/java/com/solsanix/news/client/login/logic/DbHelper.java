/*
 * Keeps the ObjectBox box of saved UserCount accounts, taken from the application's shared
 * BoxStore, and can cut it down to only the user currently stored by UserInfoDBHelper.
 */
package com.solsanix.news.client.login.logic;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.TestData;
import com.solsanix.news.client.model.bean.UserCount;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;

import io.objectbox.Box;
import io.objectbox.BoxStore;

public class DbHelper {
    Box<UserCount> userCountBox;
    Box<TestData> testDataBox;

    public DbHelper(){
        BoxStore boxStore = NewsApplication.getApp().getBoxStore();
        userCountBox=boxStore.boxFor(UserCount.class);
        testDataBox=boxStore.boxFor(TestData.class);
    }
    public void removeUserOtherAll(){
        UserInfo user= UserInfoDBHelper.getUser();
        // The box is cleared before the null check, so with no current user it is left empty
        // rather than untouched.
        userCountBox.removeAll();
        UserCount userCount=new UserCount();
        if(user==null){
            return;
        }
        // Only the name, id and token are copied.
        userCount.setUser_Name(user.getUser_Name());
        userCount.setUser_id(user.getUser_id());
        userCount.setUser_token(user.getUser_token());
        userCountBox.put(userCount);
    }

    public void putBox(UserCount userCount){
        userCountBox.put(userCount);
    }

    public void removeAll(){
        userCountBox.removeAll();
    }
}
