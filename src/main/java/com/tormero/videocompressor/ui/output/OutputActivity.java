/*
 * Hosts the output screen: a toolbar, a bottom navigation bar that switches between three lazily
 * built fragments (all, video, audio), and a contextual action mode for selecting, sharing and
 * deleting files. OutputViewModel holds the shared state (current tab 1–3, the selection list,
 * selection mode and the select-all state), and the activity keeps its copy of the view in step
 * through clearSelectedItems and updateActionModeTitle. Each listener and observer is an
 * OutputActivityCallbacks built with a distinct integer code. Action-mode menu clicks ask the view
 * model for the selected URIs and pass them to those observers. The delete flow can also receive
 * an IntentSender that must go through intentSenderLauncher.
 */
package com.tormero.videocompressor.ui.output;

import android.content.IntentSender;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import alloutput.AllFragment;
import app.audio.output.AudioOutputFragment;
import app.common.DialogHelper;
import app.common.Navigator;
import listeners.DialogDismissListener;
import app.output.HiltOutputActivity;
import app.output.OutputActivityCallbacks;
import app.result.Result;
import app.output.fragment.OutputFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tormero.videocompressor.models.OutputFile;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

public final class OutputActivity extends HiltOutputActivity {
    public static final int defaultIndex = 0;
    /**
     * Maps view ids to views already found, so repeated lookups of the toolbar and bottom bar skip
     * the view-tree search.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public Navigator helper;
    public DialogHelper dialogHelper;

    /**
     * Returns the cached view for the id, or asks the AppCompat delegate and caches what it finds.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            View view2 = getDelegate().findViewById(id);
            // A missing view is not cached, so a later call searches again; callers that cast and
            // use the result get a NullPointerException if the id is absent from the current
            // layout.
            if (view2 == null) return null;
            cache.put(id, view2);
            return view2;

        }
        return view;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int activityLayout = com.tormero.videocompressor.R.layout.activity_output;
        setContentView(activityLayout);
        MaterialToolbar toolbar = (MaterialToolbar) findCachedView(com.tormero.videocompressor.R.id.outputToolbar);
        toolbar.setTitle(getString(com.tormero.videocompressor.R.string.output));

        Drawable toolbarNavIcon = ContextCompat.getDrawable(this, com.tormero.videocompressor.R.drawable.ic_arrow_back_white_24);
        toolbar.setNavigationIcon(toolbarNavIcon);
        // The toolbar is installed as the support action bar after its title and icon are set, and
        // before the navigation click listener is attached.
        setSupportActionBar((MaterialToolbar) findCachedView(com.tormero.videocompressor.R.id.outputToolbar));

        toolbar.setNavigationOnClickListener(new DialogDismissListener(this));


        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedView(com.tormero.videocompressor.R.id.outputScreenBottomNavigationView);

        // Bottom-bar item selections go to the callbacks object built with code 7.
        bottomNavigationView.setOnItemSelectedListener(new OutputActivityCallbacks(this, 7));
        // observe the fetched output files
        LiveData<List<OutputFile>> observeOutputs = getViewModel().fetchOutputFiles();
        // Observing with the activity as owner ties delivery to its lifecycle; the observer fields
        // used here are already set, because instance field initialisers run during construction,
        // before onCreate.
        observeOutputs.observe(this, onOutputsChanged);
        // observe intentSenderLiveData
        LiveData<IntentSender> observeIntent = getViewModel().intentSenderLiveData;
        observeIntent.observe(this, onIntentSender);

    }

    /**
     * Each fragment is created at most once per activity instance, so switching tabs reuses the
     * same fragment object.
     */
    public final Lazy allFragmentLazy = LazyKt.lazy(AllFragmentFactory.INSTANCE);
    public final Lazy videoFragmentLazy = LazyKt.lazy(VideoFragmentFactory.INSTANCE);
    public final Lazy audioFragmentLazy = LazyKt.lazy(AudioFragmentFactory.INSTANCE);
    // {@link OutputViewModel} has the same lifecycle with {@link OutputActivity}
    public final Lazy viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OutputViewModel.class), new ViewModelStoreProvider(this), new DefaultViewModelFactoryProvider(this), new CreationExtrasProvider(null, this));
    /**
     * One OutputActivityCallbacks class backs every observer and listener here; the integer code
     * given to each instance tells them apart.
     */
    public final Observer<List<OutputFile>> onOutputsChanged = new OutputActivityCallbacks(this, 0);
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            Integer itemId = null;
            if (menuItem != null) {
                itemId = menuItem.getItemId();
            }
            if (itemId == null || itemId != com.tormero.videocompressor.R.id.select_all_menu) {
                if (itemId == null || itemId != com.tormero.videocompressor.R.id.delete_menu) {
                    if (itemId != null && itemId == com.tormero.videocompressor.R.id.share_menu) {
                        DialogHelper dialogHelper = getDialogHelper();
                        String pleasewaitStr = getString(com.tormero.videocompressor.R.string.please_wait);
                        dialogHelper.showProgressDialog(pleasewaitStr);
                        LiveData<List<Uri>> uriListLiveData = getViewModel().getSelectedFileURIList();
                        // Each click launches a new coroutine and returns a new LiveData, which
                        // gets its own observer; the share observer (code 2) receives the list.
                        uriListLiveData.observe(OutputActivity.this, onShareUrisResult);
                    }
                } else {
                    DialogHelper dialogHelper = getDialogHelper();
                    String pleasewaitStr = getString(com.tormero.videocompressor.R.string.please_wait);
                    dialogHelper.showProgressDialog(pleasewaitStr);
                    LiveData<List<Uri>> uriListLiveData = getViewModel().getSelectedFileURIList();
                    // The delete observer (code 4) receives the same URI list that the share path
                    // would get.
                    uriListLiveData.observe(OutputActivity.this, onDeleteUrisResult);
                }
            } else {
                // toggles between selecting and clearing all items of the current tab
                menuItem.setChecked(!menuItem.isChecked());
                // selectionState 1 means select-all is not applied and 2 means it is; for example,
                // a first press with state 1 selects every item in the current tab and sets 2, and
                // a second press resets it to 1 and clears the selection.
                if (OutputActivity.this.getViewModel().selectionState == 1) {
                    OutputActivity.this.getViewModel().selectionState = 2;
                    // currentTab chooses the fragment: 1 all, 2 video, 3 audio; any other value
                    // selects nothing but still updates the title.
                    switch (OutputActivity.this.getViewModel().currentTab) {
                        case 1: {
                            AllFragment allFrag = getAllFragment();
                            allFrag.getAdapter().selectAll();
                            // Copies the adapter's selection into the fragment's view model, so
                            // the count shown in the title follows it.
                            allFrag.outputViewModel.setSelectedFiles(allFrag.getAdapter().getSelectedFiles());
                            break;
                        }
                        case 2: {
                            OutputFragment videoFrag = getVideoFragment();
                            videoFrag.getAdapter().selectAll();
                            videoFrag.outputViewModel.setSelectedFiles(videoFrag.getAdapter().getSelectedFiles());
                            break;
                        }
                        case 3: {
                            AudioOutputFragment audioFrag = getAudioFragment();
                            audioFrag.getAdapter().selectAll();
                            audioFrag.outputViewModel.setSelectedFiles(audioFrag.getAdapter().getSelectedFiles());
                            break;
                        }
                    }
                    // The title shows the new selection size; if the selection is still empty,
                    // updateActionModeTitle closes the action mode instead.
                    OutputActivity.this.updateActionModeTitle();

                } else {
                    OutputActivity.this.getViewModel().selectionState = 1;
                    OutputActivity.this.clearSelectedItems();
                }
            }
            // Returns false for every item, including the ones it handled.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Runs however the mode ends (back press, close button, or finish()), so the
            // view-model selection state is always reset together with the adapters.
            OutputActivity.this.getViewModel().selectionMode = false;
            OutputActivity.this.getViewModel().selectionState = 1;
            OutputActivity.this.getViewModel().selectedFiles.clear();
            OutputActivity.this.clearSelectedItems();
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            // Both the mode and its inflater are null-checked; if either is null no menu is
            // inflated, and selectAllItem then becomes null when the menu has no such item.
            if (actionMode != null) {
                MenuInflater inflater = actionMode.getMenuInflater();
                if (inflater != null) {
                    inflater.inflate(com.tormero.videocompressor.R.menu.output_screen_action_mode_menu, menu);
                }
            }

            OutputActivity.this.selectAllItem = menu != null ? menu.findItem(com.tormero.videocompressor.R.id.select_all_menu) : null;
            // Returning true lets the action mode start.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false reports that the menu was not changed.
            return false;
        }
    };
    /**
     * Null until setupActionMode runs, and can stay null if the delegate does not start a mode;
     * every use checks for null.
     */
    public ActionMode actionMode;
    public MenuItem selectAllItem;
    /**
     * The first call creates the view model through ViewModelLazy; later calls return the same
     * instance from the activity's ViewModelStore.
     */
    public final OutputViewModel getViewModel() {
        return (OutputViewModel)this.viewModelLazy.getValue();
    }

    public final AllFragment getAllFragment() {
        return (AllFragment)this.allFragmentLazy.getValue();
    }

    public final OutputFragment getVideoFragment() {
        return (OutputFragment)this.videoFragmentLazy.getValue();
    }

    public final AudioOutputFragment getAudioFragment() {
        return (AudioOutputFragment)this.audioFragmentLazy.getValue();
    }

    public final void showAllFragment() {
        // Ends any selection first, so a selection made on the previous tab does not carry over to
        // the all tab.
        this.finishActionMode();
        // Flushes queued fragment transactions so this replace is applied after them rather than
        // in an unclear order.
        this.getSupportFragmentManager().executePendingTransactions();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int containerId = com.tormero.videocompressor.R.id.fragmentContainer;
        AllFragment allFragment = this.getAllFragment();
        // Replaces whatever fragment is in the container with the single lazily created
        // AllFragment.
        transaction.replace(containerId, allFragment);
        transaction.commit();

        ((BottomNavigationView)this.findCachedView(com.tormero.videocompressor.R.id.outputScreenBottomNavigationView)).getMenu().findItem(com.tormero.videocompressor.R.id.allOutputMenu).setChecked(true);
        // Tab 1 is the value clearSelectedItems and the select-all branch map to the all fragment.
        this.getViewModel().currentTab = 1;
    }

    public final void setupActionMode() {
        // selectionMode is set before the mode starts, so code reading it during
        // onCreateActionMode already sees true.
        this.getViewModel().selectionMode = true;
        this.actionMode = this.getDelegate().startSupportActionMode(this.actionModeCallback);
    }

    public final void finishActionMode() {
        // The view-model state is reset before finish(), and finish() then calls
        // onDestroyActionMode, which resets it again and also clears the adapters.
        this.getViewModel().selectionMode = false;
        this.getViewModel().selectionState = 1;
        this.getViewModel().selectedFiles.clear();
        if (this.actionMode != null) {
            this.actionMode.finish();
        }

    }

    public final void clearSelectedItems() {
        // Clears selection only in the fragment for the current tab; the other fragments' adapters
        // are not touched.
        switch(this.getViewModel().currentTab) {
            case 1:
                AllFragment allFrag = this.getAllFragment();
                allFrag.getAdapter().deselectAll();
                allFrag.outputViewModel.selectedFiles.clear();
                break;
            case 2:
                OutputFragment videoFrag = this.getVideoFragment();
                videoFrag.getAdapter().deselectAll();
                videoFrag.outputViewModel.selectedFiles.clear();
                break;
            case 3:
                AudioOutputFragment audioFrag = this.getAudioFragment();
                audioFrag.getAdapter().deselectAll();
                audioFrag.outputViewModel.selectedFiles.clear();
        }

        // After clearing, the selection list is normally empty, so this call usually finishes the
        // action mode.
        this.updateActionModeTitle();
    }

    public final void updateActionModeTitle() {
        // Uses the size as the title, e.g. three selected files give the title "3"; an empty list
        // closes the mode instead of showing "0".
        if (this.getViewModel().selectedFiles.isEmpty()) {
            if (this.actionMode != null) {
                this.actionMode.finish();
            }
        } else if (this.actionMode != null) {
            int selectedCount = this.getViewModel().selectedFiles.size();
            String selectedFilesCount = String.valueOf(selectedCount);
            this.actionMode.setTitle(selectedFilesCount);
        }

    }

    public final Observer<List<OutputFile>> onOutputsReloaded = new OutputActivityCallbacks(this, 1);
    public final Observer<List<Uri>> onShareUrisResult = new OutputActivityCallbacks(this, 2);
    public final Observer<List<Uri>> onDeleteUrisResult = new OutputActivityCallbacks(this, 4);
    /**
     * Registered in a field initialiser, so registration happens during construction, before the
     * activity reaches STARTED, as registerForActivityResult requires.
     */
    public ActivityResultLauncher<IntentSenderRequest> intentSenderLauncher = this.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new OutputActivityCallbacks(this, 3));
    /**
     * Receives IntentSenders posted by the view model during deletion; onCreate attaches it to
     * intentSenderLiveData.
     */
    public final Observer<IntentSender> onIntentSender = new OutputActivityCallbacks(this, 6);
    public final Observer<Result<Boolean>> onDeleteResult = new OutputActivityCallbacks(this, 5);

    /**
     * Returns the field as is; nothing in this class assigns it, so it must be set before a share
     * or delete click uses it.
     */
    public final DialogHelper getDialogHelper() {
        return this.dialogHelper;
    }
}
