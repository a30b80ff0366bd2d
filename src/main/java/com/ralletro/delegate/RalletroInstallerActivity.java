/*
 * Hosts the installer screen: it creates the presenter and swaps fragments in one container as the
 * presenter's numbered messages arrive. On the launcher code it decides whether to hand off to an
 * installed Ralletro app through a custom-scheme URL or to continue locally. The static
 * FragmentHandler holds the activity weakly, so messages that arrive after destruction are
 * dropped. onCreate starts the config fetch, onNewIntent keeps the latest launch Intent, and
 * onResume reruns the presenter's check so a return from the hand-off is evaluated again.
 */
package com.ralletro.delegate;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.ralletro.core.fragment.FragmentFactory;
import com.ralletro.core.log.LogManager;
import com.ralletro.core.model.MainRepository;
import com.ralletro.core.model.bean.GhostInfo;
import com.ralletro.core.present.InstallerPresenter;
import com.ralletro.core.utils.ActivityUtil;
import com.ralletro.core.utils.ContextUtil;
import com.ralletro.core.utils.ResMgr;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class RalletroInstallerActivity extends Activity{

    /**
     * Exposed through jojoys as a fixed-size Arrays.asList view, so calling add or remove on that
     * list throws.
     */
    public static String [] companionPackages ={"io.ralletro",
            "happygames.io",
            "com.happymod.apk",
            "co.moddroid",
            "apkdone.com",
            "apkmody.fun",
            "kingmodapk.mobi",
            "techbigs.games",
            "playmods.io",
            "com.jojoygame.mcminecraftskins",
            "com.jjgame.fnfmodonline"};
    public static List<String> jojoys =  Arrays.asList(companionPackages);

    /**
     * Minimum version, taken from the message Bundle, that allows the hand-off. A missing version
     * reads as 0 and so always falls back to the local flow.
     */
    public static int supportRalletroVersion = 490;

    InstallerPresenter presenter ;
    FragmentHandler handler;



    public Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ContextUtil.init(this);
        super.onCreate(savedInstanceState);
        setContentView(ResMgr.getLayoutId("jj_installer_activity"));
        handler = new FragmentHandler(this);

        // The presenter gets its own FragmentHandler. Both handlers post to the looper of the
        // thread running onCreate, so their messages are handled after onCreate returns, when
        // intent below is already set.
        presenter = new InstallerPresenter(new FragmentHandler(this));
        presenter.fetchConfig();
        intent = getIntent();
        LogManager.getInstance().logEvent("game_launch");


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the field lets the next onResume check see the extras of the Intent that
        // reopened the activity, such as JJ_FROM.
        this.intent = intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.checkConfigBean();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending message and callback on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }


    Fragment mCurrent;
    /**
     * Shows target in the container, hiding the previous fragment rather than removing it so that
     * its state survives. Asking for the fragment that is already current does nothing. Adding a
     * fragment and reshowing an already added one both use commitAllowingStateLoss, so a message that
     * arrives after the state is saved cannot throw.
     */
    private void switchContent(Fragment target) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (mCurrent != null && mCurrent != target) {
            if (!target.isAdded()) {
                transaction.hide(mCurrent).add(ResMgr.getId("jj_installer_fragment_container"), target).commitAllowingStateLoss();
            } else {
                transaction.hide(mCurrent).show(target).commitAllowingStateLoss();
            }
            mCurrent = target;
        } else if (mCurrent == null) {
            mCurrent = target;
            if (!target.isAdded()) {
                transaction.add(ResMgr.getId("jj_installer_fragment_container"), target).commitAllowingStateLoss();
            } else {
                transaction.show(target).commitAllowingStateLoss();
            }
        }
    }


    private void needsUpdate() {
        GhostInfo ghostInfo = MainRepository.getInstance().fetchGhostInfoFromLocal();
        presenter.updateShowLogic(ghostInfo);
    }

    private void needsOverlayPermission() {
        String value = ContextUtil.getMetaData("HAS_OVERLAY_PERMISSION");
        // The meta-data being present selects code 5; its absence selects code 2.
        presenter.jumpOverlayPermission(value != null);
    }

    public static class FragmentHandler extends Handler {

        public WeakReference<RalletroInstallerActivity> reference = null;

        public FragmentHandler(RalletroInstallerActivity activity) {
            super();
            reference = new WeakReference<>(activity);
        }

        /**
         * A destroyed activity or a missing AppOpsManager counts as permitted. On O and later the
         * result is false only when canDrawOverlays is false and the app-op mode is neither
         * allowed nor ignored, for example MODE_DEFAULT with no grant. Older releases rely on
         * canDrawOverlays alone.
         */
        private boolean hasOverlayPermission() {
            RalletroInstallerActivity activity = reference.get();
            if (activity == null) {
                return true;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
                if (appOps == null) {
                    return true;
                }
                int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), activity.getPackageName());
                if (!Settings.canDrawOverlays(activity) && mode != AppOpsManager.MODE_ALLOWED && mode != AppOpsManager.MODE_IGNORED) {
                    return false;
                }
                return true;
            } else {
                return Settings.canDrawOverlays(activity);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RalletroInstallerActivity activity = reference.get();
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 5:
                    activity.switchContent(FragmentFactory.create(msg.what));
                    break;
                case 4:
                    // Launcher path: may hand the launch over to the installed Ralletro app first
                    String ralletroPackageName = null;
                    int ralletroVersion = 0 ;
                    Bundle bundle = msg.getData();
                    if(bundle != null){
                        ralletroPackageName = bundle.getString(InstallerPresenter.JOJOYPACNAME);
                        ralletroVersion = bundle.getInt(InstallerPresenter.JOJOYVERSION);
                    }
                    String jumpFlag = ContextUtil.getMetaData("HAS_JUMP_FEATURE");
                    // When the bundle held no name, io.ralletro is looked up instead. A null
                    // installer, or none because that package is not installed, becomes an empty
                    // string so the equals check below cannot throw.
                    String installerPackageName = null;
                    try {
                        installerPackageName = activity.getPackageManager().getInstallerPackageName(ralletroPackageName != null ? ralletroPackageName : "io.ralletro");
                    } catch (IllegalArgumentException e) {
                        // not installed: version 0 below keeps the local flow
                    }
                    if(installerPackageName== null){
                        installerPackageName = "";
                    }

                    // Any one of these keeps the user in this activity: no intent, a version below
                    // 490 (for example 0 when no package was found), no HAS_JUMP_FEATURE
                    // meta-data, or a package installed from the Play Store.
                    if (activity.intent == null || ralletroVersion < supportRalletroVersion || jumpFlag == null || installerPackageName.equals("com.android.vending")) { // Ralletro not support jump
                        if (!hasOverlayPermission()) {
                            activity.needsOverlayPermission();
                        } else {
                            activity.switchContent(FragmentFactory.create(2));
                        }
                        return;
                    }

                    String openedFrom = activity.intent.getStringExtra("JJ_FROM");
                    if (openedFrom == null) {
                        String url = (ralletroPackageName != null? ralletroPackageName : "io.ralletro") +"://myGame?openApp=" + ContextUtil.getPackageName() + "&t=" +
                                System.currentTimeMillis() + "&launchActivity=com.ralletro.delegate.RalletroInstallerActivity";
                        ActivityUtil.safeOpenBrowser(activity.getApplicationContext(), url);
                        LogManager.getInstance().logEvent("game_pull_ralletro");
                        return;
                    }

                    // Reached only on a launch that carries JJ_FROM, so the local flow continues
                    // with the overlay check.
                    if (!hasOverlayPermission()) {
                        activity.needsOverlayPermission();
                    } else {
                        activity.switchContent(FragmentFactory.create(2));
                    }
                    break;
            }
        }
    }

}
