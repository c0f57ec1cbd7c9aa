/*
 * Hosts a CreatePrivateAppView that init inflates once, and adds itself to the calling activity's
 * fragment back stack through attach. Calls must run in order: init creates the view and registers
 * this fragment as its progress listener, then attach passes the AppModel to the view and commits
 * the add transaction, and onViewCreated then calls the view's createAppHandler. When
 * onEndCreateListener is invoked, an analytics event is logged according to createType.
 * removeCreateLoading pops the back stack and removes the fragment, and detach drops the stored
 * context and manager references.
 */
package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.util.AppUtil;
import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.privateme.imageloader.util.TransactionUtils;
import com.ralnevo.privateme.sdk.Analytics;

/**
 * 创建本地应用,已安装应用克隆等首页初相界面
 */
public class CreatePrivateAppFragment extends BaseFragment implements CreateStateListener {

    private Context context;
    private CreatePrivateAppView createView;
    /**
     * Stays -1 until init sets it. Values 0 to 3 select an analytics label in onEndCreateListener,
     * and any other value logs nothing.
     */
    private int createType = -1;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private BaseActivity activity;

    public void init(Context context, int createType, int useId) {
        this.context = context;
        this.createType = createType;
        // The view is inflated and wired only on the first init. Later calls update context and
        // createType but keep the first useId, tip text and listener wiring.
        if (createView == null) {
            createView = (CreatePrivateAppView) LayoutInflater.from(context).inflate(R.layout.create_private_app_layout, null);
            createView.setOnCreateProgressListener(this);
            createView.setCreatFragment(this);
            createView.setUseId(useId);
            createView.setTipText(context.getResources().getString(R.string.add_cloning_app_tips));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Returns the view built in init and ignores the inflater and container, so init must have
        // run before the fragment is added.
        return createView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (createView != null){
            createView.createAppHandler();
        }
    }

    public void attach(int containerViewId, AppModel appModel){
        // Requires init to have run first, since createView is dereferenced without a check.
        createView.setCreateAppModel(appModel, null);
        // The fragment is added only when the context is a BaseActivity; otherwise nothing is
        // committed and createType is not passed to the view.
        if (context instanceof BaseActivity) {
            activity = ((BaseActivity)context);
            fragmentManager = activity.getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            transaction.add(containerViewId, this);
            // The back stack entry added here is the one removeCreateLoading pops later.
            transaction.addToBackStack(null);
            TransactionUtils.commitSafely(transaction);
            createView.setCreateType(createType);
        }
    }

    public void detach() {
        // Clears the references stored by init and attach. After this, removeCreateLoading does
        // nothing because fragmentManager is null.
        context = null;
        activity = null;
        fragmentManager = null;
        transaction = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("CreatePrivateAppFragment", "onDestroy....");
        createView.releaseAnimators();
    }

    @Override
    public boolean onStartCreateListener() {
        Logger.info("CreatePrivateAppView", "start create...");
        // Both progress callbacks return false whatever happens.
        return false;
    }

    @Override
    public boolean onEndCreateListener() {
        //create end
        Logger.info("CreatePrivateAppView", "start end!");
        // Example: createType 2 logs "addnew_gp" when AppUtil reports the store available, and
        // "addnew_other" otherwise, the same label that type 3 always logs.
        switch (createType) {
            case 0:
                Analytics.logEvent(context, "creat",
                        "addlocal");
                break;
            case 1:
                Analytics.logEvent(context, "creat",
                        "home");
                break;
            case 2:
                if (AppUtil.isStoreAvailable(context)) {
                    Analytics.logEvent(context, "creat",
                            "addnew_gp");
                }else{
                    Analytics.logEvent(context, "creat",
                            "addnew_other");
                }
                break;
            case 3:
                Analytics.logEvent(context, "creat",
                        "addnew_other");
                break;
            default:
                break;
        }
        return false;
    }

    public void setOnCreateAppClick(OnCreateAppClickListener listener){
        // A null listener is ignored, and so is a call made before init has created the view.
        if (createView != null && listener != null) {
            createView.setOnCreateAppClick(listener);
        }
    }

    public void removeCreateLoading() {
        if (fragmentManager != null) {
            // Pops the entry added in attach, then commits an explicit remove of this fragment
            // through the same manager.
            fragmentManager.popBackStack();
            transaction = fragmentManager.beginTransaction();
            transaction.remove(this);
            TransactionUtils.commitSafely(transaction);
        }
    }
}
