/*
 * Injection happens in onAttach from the host BaseActivity's FragmentComponent, so every injected
 * field is null before attach. initBackToolbar's button and the activity's back key both end in
 * onBackPressed, which steps the activity's CiceroneFragmentManager back. loadMapWithDialog turns
 * PaperIO's sights into sound paths off the main thread.
 */
package quaririx.com.florence.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

import quaririx.com.florence.R;
import quaririx.com.florence.api.models.DataModel;
import quaririx.com.florence.utils.ciceron.CiceroneFragmentManager;
import quaririx.com.florence.utils.paper.PaperIO;
import quaririx.com.masterovik.base.base_action_bar.ActionBarContract;
import quaririx.com.masterovik.base.mvvm.BaseViewModel;

/**
 * Base of the app's screens. The fields are filled from the activity's FragmentComponent when the
 * fragment attaches; the view comes from layout(), and initialization runs each time the view is
 * made, with isFirstInit true only the first time.
 */
public abstract class BaseFragment<V extends BaseViewModel> extends Fragment {
    @Inject
    protected ViewModelProvider.Factory viewModelFactory;
    @Inject
    protected Context baseContext;
    /**
     * The activity whose component injected this fragment, from
     * FragmentModule.provideBaseActivity.
     */
    @Inject
    protected BaseActivity<?> baseActivity;
    @Inject
    protected CompositeDisposable compositeDisposable;
    @Inject
    protected CiceroneFragmentManager fragmentManager;
    @Inject
    protected Toast toast;

    protected V viewModel;
    private ToolbarSizeListener toolbarSizeListener;
    /**
     * A plain field, not saved state, so an instance rebuilt after process death starts at true
     * again.
     */
    private boolean isFirstInit = true;

    protected abstract int layout();

    protected abstract void initialization(@NonNull View view, boolean isFirstInit);

    protected abstract V provideViewModel(@NonNull ViewModelProvider.Factory viewModelFactory);

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(@NonNull Context context) {
        // The inject below follows super.onAttach. A host that isn't a BaseActivity throws
        // ClassCastException. The host sets its fragmentComponent before its own super.onCreate,
        // so restored fragments find it.
        super.onAttach(context);
        ((BaseActivity<?>) requireActivity()).fragmentComponent.inject((BaseFragment<BaseViewModel>) this);
        // Needs the inject above, which is what sets baseActivity.
        toolbarSizeListener = baseActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself; container only
        // supplies layout params.
        return inflater.inflate(layout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = provideViewModel(viewModelFactory);
        // Example: the first view gets true, and a view rebuilt on return from the back stack gets
        // false.
        initialization(view, isFirstInit);
        isFirstInit = false;
    }

    /**
     * Shows the action bar with title and the back button (R.layout.ab_back), which goes back
     * through onBackPressed.
     */
    protected void initBackToolbar(String title) {
        // With false, a hidden bar becomes INVISIBLE and keeps its space; a VISIBLE bar is
        // unchanged.
        getToolbarSizeListener().hideEmptyToolbarSpace(false);
        ActionBarContract actionBar = baseActivity.actionBarView;
        actionBar.showActionBar(true);
        actionBar.showRightButton(false);
        actionBar.showCenterText(true);
        actionBar.showLeftButton(true);
        actionBar.setupCenterText(title);
        actionBar.setupLeftButton(LayoutInflater.from(baseActivity).inflate(R.layout.ab_back, null));
        // rlBack is found through the activity, so this must follow setupLeftButton, which
        // receives the parentless inflated layout. The click calls onBackPressed, which subclasses
        // may override.
        baseActivity.findViewById(R.id.rlBack).setOnClickListener(view -> onBackPressed());
    }

    /** Goes back one screen; the root screen's back finishes the activity. */
    public boolean onBackPressed() {
        fragmentManager.back();
        return true;
    }

    /**
     * (Re)loads the selected excursion's map data: the sound of each of its sights, saved as the
     * sound paths. A progress dialog shows while it loads when withDialog is true.
     */
    public void loadMapWithDialog(boolean withDialog) {
        // null when withDialog is false, hence the check before dismiss.
        ProgressDialog dialog = withDialog
                ? ProgressDialog.show(baseActivity, null, "Загрузка карты…", true)
                : null;
        // getListData is called now, on the caller's thread; iterating and mapping run on the
        // computation scheduler, and the result lands on the main thread. Example: rootNames
        // exc1sound01 and exc1sound02 give [exc1sound01, exc1sound02] in order. An empty list
        // yields an empty path list and still dismisses the dialog.
        compositeDisposable.add(Observable.fromIterable(PaperIO.INSTANCE.getListData())
                .map(DataModel::getRootName)
                .toList()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paths -> {
                    PaperIO.INSTANCE.setListSoundPath(new ArrayList<>(paths));
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * These getters return null until onAttach has run.
     */
    public BaseActivity<?> getBaseActivity() {
        return baseActivity;
    }

    public Context getBaseContext() {
        return baseContext;
    }

    public ToolbarSizeListener getToolbarSizeListener() {
        return toolbarSizeListener;
    }
}
