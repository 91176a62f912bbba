/*
 * Fragment base that lazily provides the theme, API service and call session to subclasses and
 * logs lifecycle steps. The three dependencies are filled together by initDependencies on attach
 * and on create, and again by any getter that finds its field null, so subclasses can read them at
 * any point of the lifecycle.
 */
package co.lorbemex.android.app.theme;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import co.lorbemex.android.R;
import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.clean.presentation.BaseActivity;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.logging.Logger2;

public abstract class BaseFragment extends Fragment {
    private CallSession repository;
    private ThemeProvider theme;
    private UjetApiService settings;

    protected final ThemeProvider getTheme() {
        if (theme == null) {
            initDependencies(getActivity());
        }

        return theme;
    }

    protected final CallSession getRepository() {
        if (repository == null) {
            initDependencies(getActivity());
        }

        return repository;
    }

    protected final UjetApiService getSettings() {
        if (settings == null) {
            initDependencies(getActivity());
        }

        return settings;
    }

    private void initDependencies(Context context) {
        theme = ThemeProvider.getInstance(context, InternalComponents.getConfiguration());
        settings = InternalComponents.getApiService(context);
        repository = CallSession.getInstance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses getActivity(), which after super.onAttach refers to the host activity, instead of
        // the passed context.
        initDependencies(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initDependencies(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initDependencies(getActivity());

        Logger2.trace();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger2.trace();
    }

    @Override
    public void onStart() {
        super.onStart();

        Logger2.trace();
    }

    @Override
    public void onStop() {
        super.onStop();

        Logger2.trace();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger2.trace();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Logger2.trace();
    }

    protected void setActionBarTitle() {
        // The host activity must be a BaseActivity or the cast fails; a detached fragment or an
        // activity without an action bar leaves the title unchanged.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        ActionBar bar = activity.getSupportActionBar();

        if (bar == null) {
            return;
        }

        // The greeting string is always shown uppercased.
        bar.setTitle(getString(R.string.ujet_greeting_navigation_title).toUpperCase());
    }
}
