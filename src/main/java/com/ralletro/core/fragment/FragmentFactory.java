/*
 * Makes the installer's step screens for the codes that RalletroInstallerActivity's handler
 * switches on: 0 loading, 1 the companion app is required, 2 the main step, 5 the overlay
 * permission. Each screen is the layout jj_installer_step<code>.
 */
package com.ralletro.core.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralletro.core.utils.ContextUtil;
import com.ralletro.core.utils.ResMgr;

public class FragmentFactory {

    private static final String STEP = "step";

    public static Fragment create(int code) {
        Fragment fragment = new StepFragment();
        Bundle args = new Bundle();
        args.putInt(STEP, code);
        fragment.setArguments(args);
        return fragment;
    }

    public static class StepFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            int step = getArguments().getInt(STEP);
            View view = inflater.inflate(ResMgr.getLayoutId("jj_installer_step" + step), container, false);
            if (step == 5) {
                // The activity's onResume checks the permission again on the way back.
                view.findViewById(ResMgr.getId("jj_step_button")).setOnClickListener(v -> startActivity(
                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + ContextUtil.getPackageName()))));
            }
            return view;
        }
    }
}
