/*
 * Base activity that builds its own dependency component from intent extras, injects its fields,
 * and then passes lifecycle calls to BaseActivityPresenter and GlanceManager, so presenters can
 * ask whether the activity is still created or visible. It is also the BaseActivityScreen that
 * those presenters call back into, showing the shared alert dialog and handing out RxLifecycle
 * transformers that end Rx chains with the activity. An ActionMode started on it is tracked so it
 * can be closed when the activity pauses. Injection completes in onCreate before super.onCreate,
 * so injected fields are already set once a subclass's super.onCreate call returns.
 */
package com.jalnolin.android.courier.home;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.ActionMode;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jalnolin.android.core.json.JsonParcel;
import com.jalnolin.android.courier.ActivityComponent;
import com.jalnolin.android.courier.ActivityModule;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.Event;
import com.jalnolin.android.courier.utils.ComponentReflectionInjector;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.GlanceManager;
import com.jalnolin.android.courier.view.GlanceScreen;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import javax.inject.Inject;

import rx.Observable;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BasePostmateActivity extends RxAppCompatActivity implements
        ActivityInjectable, BaseActivityScreen, GlanceScreen {

    /**
     * Set in onCreate and returned by getComponent; it stays null until onCreate runs.
     */
    private ActivityComponent mComponent;
    @Inject
    protected MaterialAlertDialog mMaterialAlertDialog;
    @Inject
    GlanceManager mGlanceManager;
    @Inject
    protected BaseActivityPresenter mBaseActivityPresenter;
    @Inject
    ResourceUtil mResourceUtil;


    // Holds the current active ActionMode;
    @Nullable
    private ActionMode mActionMode;

    static {
        // Runs once when the class loads, so AppCompat can load vector drawables from resources
        // for every activity of this type.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * The templating model used with Dagger2 generates horrible inheritance syntax when trying to
     * inject dagger dependencies.  The filed injection here means it is known must be handled (ie
     * the injection occurs before onCreate which occurs before any implementation class is called).
     *
     * @param savedInstanceState State
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ComponentReflectionInjector<ActivityComponent> mComponentReflectionInjector;
        // The activity module is built one of three ways, checked in order: a jobuuid string extra
        // wins, then an event_parcel parcelable, and otherwise a module holding only the activity.
        // An intent that carries both extras uses only the job uuid.
        if (getIntent().getStringExtra("jobuuid") != null) {
            mComponentReflectionInjector = new ComponentReflectionInjector<>(
                    ActivityComponent.class, PMCApplication.getComponent(this).plus(
                    new ActivityModule(this, getIntent().getStringExtra("jobuuid"))
            ));
        } else if (getIntent().getExtras() != null &&
                getIntent().getExtras().getParcelable("event_parcel") != null) {
            JsonParcel eventParcel = getIntent().getExtras().getParcelable("event_parcel");
            // The parcel's object is cast to Event with no type check, so a parcel wrapping any
            // other type throws ClassCastException here.
            Event event = (Event) eventParcel.object;
            mComponentReflectionInjector = new ComponentReflectionInjector<>(
                    ActivityComponent.class, PMCApplication.getComponent(this).plus(
                    new ActivityModule(this, event)
            ));
        } else {
            mComponentReflectionInjector = new ComponentReflectionInjector<>(
                    ActivityComponent.class, PMCApplication.getComponent(this).plus(
                        new ActivityModule(this)
                    ));
        }
        // Fields must be injected before the presenter and glance manager calls below, because
        // both are injected fields.
        mComponentReflectionInjector.injectMembers(this);
        mComponent = mComponentReflectionInjector.getComponent();
        if(getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(getResources()
                    .getDrawable(R.drawable.icn_appbar_back_arrow_black));
        }

        mBaseActivityPresenter.onCreate();
        mGlanceManager.onCreate();
        // The framework onCreate runs last, after injection and after the presenter has been
        // marked valid.
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onResume() {
        // The presenter is marked shown only after the framework resume completes, while onPause
        // does the reverse and clears that state before calling super.
        super.onResume();
        mBaseActivityPresenter.onResume();
        mGlanceManager.onResume();
    }

    @Override
    protected void onPause() {
        // Any open ActionMode is ended before the screen pauses.
        endActionMode();
        mGlanceManager.onPause();
        mBaseActivityPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // From here on, isActivityValid and filterActivityValid report false, so delayed Rx
        // results that check them are dropped before the framework teardown begins.
        mBaseActivityPresenter.onDestroy();
        if (mMaterialAlertDialog != null) {
            mMaterialAlertDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public int getBottomBarPosition() {
        // Default position 0; subclasses may override it.
        return 0;
    }

    @Override
    public void glanceBackButtonClick() {
        onBackPressed();
    }

    @Override
    public AppCompatActivity getActivity(){
        return this;
    }

    /**
     * Utility function to hide keyboard.
     */
    protected void hideSoftKeyboard() {
        // Only a focused view's window token can be used to hide the keyboard; when nothing has
        // focus, the method does nothing.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Helper function for subclasses to bring up a alert dialog.
     *
     * @param bodyText Text to display in the body of the dialog.
     * @param buttonText Text to display in the button of the dialog.
     */
    public void showAlertDialogOKButtonNoTitle(String bodyText, String buttonText) {
        // Reuses the single injected dialog: the body and first button are overwritten on each
        // call, the button only dismisses the dialog, and show displays it.
        mMaterialAlertDialog.setBodyText(bodyText)
                .setButton1(buttonText, (DialogInterface dialog, int which) -> {
                    mMaterialAlertDialog.dismiss();
                }).show();
    }

    @Override
    public ActivityComponent getComponent() {
        return mComponent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        // Keeps the latest mode so that onPause can finish it.
        mActionMode = mode;
    }

    private void endActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
        }
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        // Clearing the reference stops endActionMode from finishing a mode that has already ended.
        mActionMode = null;
    }

    /**
     * Same as bindToLifecycle but returns a generic class for easy generics access.
     *
     * @param <T> Object type
     * @return Lifecycle Transformer
     */
    @Override
    public <T> LifecycleTransformer<T> getBindToLifecycle() {
        // RxLifecycle picks the matching end event from the current stage; for example, a chain
        // composed after onResume ends at onPause.
        return bindToLifecycle();
    }

    public <T> LifecycleTransformer<T> getBindUntilEvent(@NonNull ActivityEvent event) {
        // Ends the chain when the given event fires, whenever the chain was composed.
        return bindUntilEvent(event);
    }

    @Override
    public boolean isActivityValid() {
        // Uses the presenter's flag, which is true from onCreate until onDestroy.
        return mBaseActivityPresenter.isActivityValid();
    }

    protected Observable<Void> getLifecycleClicksObservable(@NonNull View view) {
        // The click stream completes with the activity lifecycle, so callers need not unsubscribe.
        return RxView.clicks(view)
                .compose(bindToLifecycle());
    }

    protected <T extends Adapter> Observable<Integer> getLifecycleItemClickObservable(
            AdapterView<T> view) {
        // Emits the clicked item position and, like the click stream, ends with the lifecycle.
        return RxAdapterView.itemClicks(view)
                .compose(bindToLifecycle());
    }
}
