/*
 * Shows a bottom sheet for a purchase in progress that the user cannot cancel. onCreateView
 * inflates the layout and binds its four parts into one MuteOptionBinding: an internet-required
 * panel, a cancel/error panel, a progress bar and a success panel. It fails at once with a named
 * ID if any expected view is missing. The isShown flag is set in show and cleared in onDismiss,
 * which stops a second show from adding another copy while one is open. BottomSheetClickListener
 * reads callback at click time and then dismisses the sheet, which clears the flag again.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tormero.videocompressor.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.binding.DialogViewBinding;
import app.ui.binding.ExportItemBinding;
import databinding.MuteOptionBinding;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseProgressSheet extends BottomSheetDialogFragment {
   public static final int FRAGMENT_ID = 0;
   /**
    * Optional; when it is null, the sheet's buttons only dismiss it.
    */
   public PurchaseProgressSheet.PurchaseListener callback;
   /**
    * True from a successful show until onDismiss, and checked by show to ignore duplicate
    * requests.
    */
   public boolean isShown;
   /**
    * Assigned only at the end of a fully successful onCreateView.
    */
   public MuteOptionBinding viewBindings;
   /**
    * Emptied whenever the view is destroyed, so no cached views outlive it.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   /**
    * Returns the bindings made by onCreateView. Before that, or if inflation failed, it throws
    * UninitializedPropertyAccessException instead of returning null.
    */
   public final MuteOptionBinding getViewBindings() {
      MuteOptionBinding bindings = this.viewBindings;
      if (bindings != null) {
         return bindings;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("viewBindings");
         // Never reached, because the call above always throws; it ends the method without a
         // return value.
         throw null;
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment adds the returned view to the container itself.
      View root = inflater.inflate(R.layout.purchase_progress_layout, container, false);
      // missingId tracks the top-level view currently being looked up, so the matching throw can
      // name it.
      int missingId = R.id.internetRequiredView;
      View internetView = ViewBindings.findChildViewById(root, R.id.internetRequiredView);
      // Each lookup is nested inside the previous one, so the binding is built only when every
      // view was found. A miss drops out of the nesting to a throw that names the last ID tried.
      if (internetView != null) {
         // internetChildId is updated before each child lookup, so after a miss it holds the ID
         // that failed; for example, a missing icon leaves it at internetRequiredIcon for the
         // throw below.
         int internetChildId = R.id.header;
         TextView internetHeader = (TextView)ViewBindings.findChildViewById(internetView, internetChildId);
         if (internetHeader != null) {
            internetChildId = R.id.internetRequiredContactSupportButton;
            TextView internetContactSupport = (TextView)ViewBindings.findChildViewById(internetView, internetChildId);
            if (internetContactSupport != null) {
               internetChildId = R.id.internetRequiredIcon;
               ImageView internetIcon = (ImageView)ViewBindings.findChildViewById(internetView, internetChildId);
               if (internetIcon != null) {
                  internetChildId = R.id.internetRequiredMsg;
                  TextView internetMsg = (TextView)ViewBindings.findChildViewById(internetView, internetChildId);
                  if (internetMsg != null) {
                     internetChildId = R.id.internetRequiredOkButton;
                     TextView internetOk = (TextView)ViewBindings.findChildViewById(internetView, internetChildId);
                     if (internetOk != null) {
                        // The cast expects the panel's root to be a ConstraintLayout; any other
                        // type throws ClassCastException.
                        ConstraintLayout internetLayout = (ConstraintLayout)internetView;
                        // The same layout is passed as both the first and the last argument of the
                        // binding.
                        DialogViewBinding internetBinding = new DialogViewBinding(internetLayout, internetHeader, internetContactSupport, internetIcon, internetMsg, internetOk, internetLayout);
                        // The top-level marker moves on only after the internet panel has bound
                        // fully.
                        missingId = R.id.purchaseCancelView;
                        View cancelView = ViewBindings.findChildViewById(root, R.id.purchaseCancelView);
                        if (cancelView != null) {
                           int cancelChildId = R.id.contactSupportButton;
                           TextView contactSupport = (TextView)ViewBindings.findChildViewById(cancelView, cancelChildId);
                           if (contactSupport != null) {
                              cancelChildId = R.id.header;
                              TextView cancelHeader = (TextView)ViewBindings.findChildViewById(cancelView, cancelChildId);
                              if (cancelHeader != null) {
                                 cancelChildId = R.id.purchaseCancelIcon;
                                 ImageView cancelIcon = (ImageView)ViewBindings.findChildViewById(cancelView, cancelChildId);
                                 if (cancelIcon != null) {
                                    cancelChildId = R.id.purchaseCancelOkButton;
                                    TextView cancelOk = (TextView)ViewBindings.findChildViewById(cancelView, cancelChildId);
                                    if (cancelOk != null) {
                                       ConstraintLayout cancelLayout = (ConstraintLayout)cancelView;
                                       // Unlike the other panels, errorMsg is looked up after the
                                       // layout cast, but a miss is still reported through
                                       // cancelChildId.
                                       cancelChildId = R.id.purchaseErrorMsg;
                                       TextView errorMsg = (TextView)ViewBindings.findChildViewById(cancelView, cancelChildId);
                                       if (errorMsg != null) {
                                          // The argument order differs from the internet panel:
                                          // the contact-support button comes before the header,
                                          // and the layout comes before errorMsg rather than last.
                                          DialogViewBinding cancelBinding = new DialogViewBinding(cancelLayout, contactSupport, cancelHeader, cancelIcon, cancelOk, cancelLayout, errorMsg);
                                          missingId = R.id.purchaseProgress;
                                          // The progress bar is looked up directly under root; a
                                          // miss is reported with missingId by the throw after the
                                          // success block.
                                          ProgressBar progress = (ProgressBar)ViewBindings.findChildViewById(root, R.id.purchaseProgress);
                                          if (progress != null) {
                                             missingId = R.id.purchaseSuccessView;
                                             View successView = ViewBindings.findChildViewById(root, R.id.purchaseSuccessView);
                                             if (successView != null) {
                                                int successChildId = R.id.header;
                                                TextView successHeader = (TextView)ViewBindings.findChildViewById(successView, successChildId);
                                                if (successHeader != null) {
                                                   successChildId = R.id.purchaseSuccessIcon;
                                                   ImageView successIcon = (ImageView)ViewBindings.findChildViewById(successView, successChildId);
                                                   if (successIcon != null) {
                                                      successChildId = R.id.purchaseSuccessMsg;
                                                      TextView successMsg = (TextView)ViewBindings.findChildViewById(successView, successChildId);
                                                      if (successMsg != null) {
                                                         successChildId = R.id.purchaseSuccessOkButton;
                                                         TextView successOk = (TextView)ViewBindings.findChildViewById(successView, successChildId);
                                                         if (successOk != null) {
                                                            ConstraintLayout successLayout = (ConstraintLayout)successView;
                                                            ExportItemBinding successBinding = new ExportItemBinding(successLayout, successHeader, successIcon, successMsg, successOk, successLayout);
                                                            // Once this assignment is made, the getViewBindings
                                                            // call that follows cannot throw.
                                                            this.viewBindings = new MuteOptionBinding((ConstraintLayout)root, internetBinding, cancelBinding, progress, successBinding);
                                                            return (ConstraintLayout)this.getViewBindings().root;
                                                         }
                                                      }
                                                   }
                                                }

                                                // Reached only when successView was found but one of
                                                // its four children was not; successChildId holds
                                                // the ID that failed.
                                                throw new NullPointerException("Missing required view with ID: ".concat(successView.getResources().getResourceName(successChildId)));
                                             }
                                          }

                                          // Reached when the progress bar or the success panel
                                          // itself is missing; missingId tells which one.
                                          throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                                       }
                                    }
                                 }
                              }
                           }

                           // Reached when cancelView exists but one of its children, errorMsg
                           // included, is missing.
                           throw new NullPointerException("Missing required view with ID: ".concat(cancelView.getResources().getResourceName(cancelChildId)));
                        }

                        // Reached when cancelView is missing; missingId was set to
                        // purchaseCancelView just before the lookup.
                        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                     }
                  }
               }
            }
         }

         // Reached when the internet panel exists but one of its five children is missing.
         throw new NullPointerException("Missing required view with ID: ".concat(internetView.getResources().getResourceName(internetChildId)));
      } else {
         // Reached when the internet panel itself is missing; missingId still holds its ID from
         // the start.
         throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clears the cache after super so no view references are kept past the view's lifetime.
      this.viewCache.clear();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      // Turns off closing by back press or by tapping outside, so only the buttons' dismiss calls
      // close the sheet.
      setCancelable(false);
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      Intrinsics.checkNotNullParameter(dialog, "dialog");
      // Cleared on every dismissal, whether it comes from a button or elsewhere, so the next show
      // call goes through.
      this.isShown = false;
      super.onDismiss(dialog);
   }

   // Ignores repeated show requests while the sheet is already displayed
   @Override
   public void show(FragmentManager manager, String tag) {
      if (!this.isShown) {
         super.show(manager, tag);
         // Set only after super.show returns, so if that call throws, the flag stays false and a
         // later call can retry.
         this.isShown = true;
      }
   }

   /**
    * Implemented by the caller and stored in callback; BottomSheetClickListener calls at most one
    * of these per click and then dismisses the sheet.
    */
   public interface PurchaseListener {
      void onCancel();

      void onOk();
   }
}
