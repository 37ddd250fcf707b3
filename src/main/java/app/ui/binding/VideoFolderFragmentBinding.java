package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of the two picker list layouts, which share every view but the search field and the
 * list: bindingType 0 is video_files_fragment (fileSearchField, videoGridView), 1 is
 * video_folder_fragment (folderSearchField, videoFolderListView). The other layout's two fields
 * stay null. recyclerView is the list of either layout, emptyLayout and emptyAnimation its
 * noFileFoundView and noFileIcon, the names under which VideoListObserver shows them for both.
 * The loading views and noFileText are accepted and not kept.
 */
public final class VideoFolderFragmentBinding {

    public final int bindingType;
    public final ConstraintLayout root;
    public final ImageView clearSearchButton;
    public final EditText fileSearchField;
    public final EditText folderSearchField;
    public final LinearLayout emptyLayout;
    public final LottieAnimationView emptyAnimation;
    public final ProgressBar progressBar;
    public final RecyclerView videoGridView;
    public final RecyclerView videoFolderListView;
    public final RecyclerView recyclerView;

    public VideoFolderFragmentBinding(ConstraintLayout root, ImageView clearSearchButton,
                                      EditText searchField, TextView loadingText,
                                      LinearLayout loadingView, LinearLayout noFileFoundView,
                                      LottieAnimationView noFileIcon, TextView noFileText,
                                      ProgressBar progressBar, RecyclerView listView,
                                      int bindingType) {
        this.bindingType = bindingType;
        this.root = root;
        this.clearSearchButton = clearSearchButton;
        this.fileSearchField = bindingType == 0 ? searchField : null;
        this.folderSearchField = bindingType == 0 ? null : searchField;
        this.emptyLayout = noFileFoundView;
        this.emptyAnimation = noFileIcon;
        this.progressBar = progressBar;
        this.videoGridView = bindingType == 0 ? listView : null;
        this.videoFolderListView = bindingType == 0 ? null : listView;
        this.recyclerView = listView;
    }
}
