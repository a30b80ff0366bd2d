/*
 * Drives the installer screen's startup: it loads a ConfigBean, decides from it which step to
 * show, and reports each decision as a numbered Message to the activity's FragmentHandler.
 * fetchConfig posts 0 and then requests the config. The callback stores the config and runs
 * checkConfigBean, which the activity also reruns from onResume. Codes 0, 1, 2 and 5 pick a
 * fragment, while 4 carries the found package name and version in a Bundle for the launcher path.
 */
package com.ralletro.core.present;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Message;

import com.ralletro.core.model.MainRepository;
import com.ralletro.core.model.bean.ConfigBean;
import com.ralletro.core.model.bean.GhostInfo;
import com.ralletro.core.utils.ContextUtil;
import com.ralletro.delegate.RalletroInstallerActivity;

public class InstallerPresenter {

    public static String JOJOYPACNAME = "ralletroPack";
    public static String JOJOYVERSION = "ralletroVersion";

    RalletroInstallerActivity.FragmentHandler fragmentHandler;
    ConfigBean configBean;

    public InstallerPresenter(RalletroInstallerActivity.FragmentHandler fragmentHandler) {
        this.fragmentHandler = fragmentHandler;
    }

    public void fetchConfig(){
        Message msg = Message.obtain();
        msg.what = 0;
        fragmentHandler.sendMessage(msg);
        // Until this callback stores a bean, checkConfigBean does nothing, so an onResume that
        // runs before the config arrives is a no-op.
        MainRepository.getInstance().getInstallerConfig(bean -> onConfigFetched(bean));
    }
    private void onConfigFetched(ConfigBean bean){
        this.configBean = bean;
        checkConfigBean();
    }
    public void jumpOverlayPermission(boolean hasOverlayPermission) {
        Message msg = Message.obtain();
        if(hasOverlayPermission){
            msg.what = 5;
        }else{
            msg.what = 2;
        }
        fragmentHandler.sendMessage(msg);
    }
    private void fetchData(){
        MainRepository.getInstance().fetchInfo(this::updateShowLogic);
    }
    /**
     * Posts 2 whatever info holds; the argument is not read.
     */
    public void updateShowLogic(GhostInfo info) {
        Message msg = Message.obtain();
        msg.what = 2;
        fragmentHandler.sendMessage(msg);
    }
    public void checkConfigBean() {
        if(configBean != null){
            Message msg = Message.obtain();
            PackageInfo pac = ContextUtil.getRalletroPack(fragmentHandler.reference.get(),configBean.getCheckPackages());
            // A missing package blocks the flow only when isCheckRalletro is set. Otherwise the flow
            // continues without a Bundle, and the handler then reads a null name and version 0.
            if(pac == null && configBean.isCheckRalletro()){
                msg.what = 1;
                fragmentHandler.sendMessage(msg);
                return;
            }
            if(pac != null){
                Bundle data = new Bundle();
                data.putString(JOJOYPACNAME,pac.packageName);
                data.putInt(JOJOYVERSION,pac.versionCode);
                msg.setData(data);
            }
            if(configBean.getStartLauncher()){
                msg.what = 4;
                fragmentHandler.sendMessage(msg);
            }else {
                fetchData();
            }


        }
    }
    private boolean needUpdate(GhostInfo ghostInfo) {
        if (ghostInfo == null
                || ghostInfo.getLatestPackage() == null
                || ghostInfo.getLatestPackage().getVersionCode() <= ContextUtil.getVersionCode()
                || ghostInfo.getLatestPackage().getVersionCode() <= 0) {
            return false;
        }
        return true;
    }
}
