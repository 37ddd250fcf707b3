/*
 * Hides an icon from accessibility services while touch exploration is on, and makes it important
 * again when exploration is off, but only for a text input that has no key listener. It acts on
 * the host's text layout and icon button, and the host must be a b_2.g. equals and hashCode both
 * go through the host.
 */
package app.accessibility;

import android.text.method.KeyListener;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.b_2;

import j0.f0_2;
import j0.z_2;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final TouchExplorationStateListener host;

    public TouchExplorationListener(TouchExplorationStateListener host) {
        this.host = host;
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        // The cast needs the host to be a b_2.g; any other TouchExplorationStateListener throws a
        // ClassCastException here.
        b_2.g hostListener = (b_2.g) this.host;
        TextInputLayout textInputLayout = hostListener.this$0.a;
        if (textInputLayout != null) {
            // This cast needs the layout's edit text to be an AutoCompleteTextView.
            EditText input = (AutoCompleteTextView) textInputLayout.getEditText();
            if (input != null) {
                KeyListener keyListener = input.getKeyListener();
                // A null key listener means no text can be typed into the input, so the icon is
                // the control the user works with.
                if (keyListener == null) {
                    CheckableImageButton endIconView = hostListener.this$0.c;
                    // 2 and 1 match Android's IMPORTANT_FOR_ACCESSIBILITY_NO and
                    // IMPORTANT_FOR_ACCESSIBILITY_YES, so the icon is hidden only while
                    // exploration is on.
                    int importantForAccessibility = enabled ? 2 : 1;
                    WeakHashMap<View, f0_2> animatorMap = z_2.a;
                    z_2.d_2.s(endIconView, importantForAccessibility);
                }
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TouchExplorationListener)) {
            return false;
        }
        TouchExplorationListener listener = (TouchExplorationListener) other;
        // Two wrappers around equal hosts count as the same listener, so a new wrapper can stand
        // for an earlier one in hash-based collections.
        return host.equals(listener.host);
    }

    @Override
    public int hashCode() {
        return host.hashCode();
    }
}
