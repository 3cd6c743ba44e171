/*
 * Presenter for the settings screen: it sends async POSTs to the server, each carrying the saved
 * login token as "ut", and passes results to the DSSettingsView given to the constructor. chechPsd
 * and getUserInfo read data, and only a usable response reaches the view. An avatar upload runs as
 * a chain: uploadFile sends the image, the returned path is kept in filePath and passed to
 * uploaded, which shows it and then saves it as headPicUrl through updateUserInfo. Because every
 * call is async, view updates arrive later from the callbacks. updated, showUserInfo and uploaded
 * are protected, so subclasses can override them.
 */
package com.garlavio.haihang.bazaar.personalCenter.settings;

import android.util.Log;

import com.garlavio.haihang.bazaar.DesConstants;
import com.garlavio.haihang.bazaar.personalCenter.settings.personalinfo.UserInfoBean;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.settings.modifyUserInfo.UploadBean;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DSSettingsPresenterImpl implements DSSettingsPresenter{
    /**
     * Holds the server path from the last successful upload. It stays null until one succeeds and
     * is replaced on each later one.
     */
    private String filePath = null;
    private DSSettingsView dsSettingsView;
    public DSSettingsPresenterImpl(DSSettingsView dsSettingsView){
        this.dsSettingsView = dsSettingsView;
    }

    @Override
    public void chechPsd() {
        String url = DesConstants.CHECK_PSD_IS_EXIST;
        Map<String, String> params = new HashMap<>();
        // Reads the stored token under key "token". If none is stored, "" is sent.
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback<CheckPsdBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(CheckPsdBean response) {
                // Only code "0" reaches the view. A null response or any other code leaves the UI
                // as it is.
                if(response!=null&&"0".equals(response.code)){
                    dsSettingsView.changeUIByPsd(response.data);
                }
            }
        },params );

    }

    @Override
    public void uploadFile(String imgPath) {
        // An empty path and a missing file show the same toast and return before any request is
        // sent.
        if(StringUtils.isEmpty(imgPath)){
            ToastUtils.showShort("文件不存在");
            return;
        }
        File file = new File(imgPath);
        if(!file.exists()){
            ToastUtils.showShort("文件不存在");
            return;
        }
        try {
            String url = DesConstants.UPLOAD_ONE_PHOTO;

            // The file is posted as a form part named "file". Handling of the result continues in
            // onResponse.
            OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback<UploadBean>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(UploadBean response) {
                    // Needs a response, its data and a non-empty filePath. If any is missing, the
                    // avatar and profile stay unchanged.
                    if(response != null&& response.data!=null&&!StringUtils.isEmpty(response.data.filePath)){
                        filePath = response.data.filePath;
                        uploaded(filePath);
                    }

                }
            }, file, "file");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUserInfo() {
            String url = DesConstants.GET_USER_INFO;
            Map<String,String> params = new HashMap<>();
            params.put("ut",OdyApplication.getValueByKey("token", ""));
            OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback<UserInfoBean>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onFailed(String code, String msg) {
                    super.onFailed(code, msg);
                    Log.e("test", "DesConstants.GET_USER_INFO  onFailed"+msg);
                }

                @Override
                public void onResponse(UserInfoBean response) {
                    // A response with null data is dropped, so showUserInfo always gets non-null
                    // data.
                    if(response!=null&&response.data!=null){
                        showUserInfo(response.data);
                    }
                }
            }, params);
        }

    protected void showUserInfo(UserInfoBean.Data data) {
        dsSettingsView.showHead(data.headPicUrl);
    }

    protected void uploaded(String filePath) {
        // Shows the new avatar before the server confirms that the profile was updated.
        dsSettingsView.showHead(filePath);
        Map<String,String> params = new HashMap<>();
        params.put("headPicUrl",filePath);
        updateUserInfo(params);
    }

    /**
     * Does nothing here. It runs after every onResponse of updateUserInfo.
     */
    protected void updated() {
    }

    @Override
    public void updateUserInfo(Map<String,String> params) {
        String url = DesConstants.UPDATE_USER_INFO;
        // Writes "ut" into the caller's own map, which changes it and replaces any "ut" already
        // there.
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        OkHttpManager.postAsyn(url, new OkHttpManager.ResultCallback<BaseRequestBean>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(BaseRequestBean response) {
                updated();
            }

            @Override
            public void onFailed(String code, String msg) {
                ToastUtils.showShort(msg);
                super.onFailed(code, msg);
            }
        }, params);
    }
}
