package app.dialogs;

import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import app.databinding.RemoveWatermarkPopupDialogBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

import w3.i0_2;
import w3.j0_2;
import w3.k1_2;
import w3.l1_2;
import w3.s0_2;
import w3.u0_2;
import w3.v0_2;
import w3.w0_2;

/**
 * Player listener for the watermark dialog. Only the playback-state callback touches the views;
 * every other callback forwards its arguments unchanged to the matching static in w0_2.
 */
public final class PlayerStateListener implements v0_2.d_2 {
    public final RemoveWatermarkPopupDialogBinding viewBindings;

    /**
     * The binding must be the one whose views the dialog is showing, or the wrong views change
     * visibility.
     */
    public PlayerStateListener(RemoveWatermarkPopupDialogBinding binding) {
        this.viewBindings = binding;
    }

    @Override
    public void f(a5.c_2 value) {
        w0_2.b(this, value);
    }

    @Override
    public void o0(boolean enabled) {
        w0_2.h(this, enabled);
    }

    @Override
    public void D(boolean enabled) {
        w0_2.i(this, enabled);
    }

    @Override
    public void K(v0_2.b_2 commands) {
        w0_2.a(this, commands);
    }

    @Override
    public void s(o4.a_2 metadata) {
        w0_2.l(this, metadata);
    }

    @Override
    public void z(int value) {
        w0_2.p(this, value);
    }

    /**
     * Only the ready state changes visibility. Later buffering or ending leaves the views as they
     * are, so the spinner never comes back.
     */
    @Override
    public void V(int state) {
        // 3: the player is ready to play
        if (state == 3) {
            ((ProgressBar)viewBindings.loadingView).setVisibility(8);
            ((PlayerView)viewBindings.videoView).setVisibility(0);
            ((NestedScrollView)viewBindings.nestedScrollView).setVisibility(0);
        }
    }

    @Override
    public void A(boolean enabled, int reason) {
        w0_2.s(this, enabled, reason);
    }

    @Override
    public void W(boolean enabled, int reason) {
        w0_2.m(this, enabled, reason);
    }

    @Override
    public void m0(int reason, boolean enabled) {
        w0_2.e(this, reason, enabled);
    }

    @Override
    public void E(int value) {
        w0_2.t(this, value);
    }

    @Override
    public void O(boolean enabled) {
        w0_2.g(this, enabled);
    }

    @Override
    public void h(boolean enabled) {
        w0_2.z(this, enabled);
    }

    @Override
    public void P() {
        w0_2.v(this);
    }

    @Override
    public void g0(boolean enabled) {
        w0_2.y(this, enabled);
    }

    @Override
    public void U(k1_2 timeline, int reason) {
        w0_2.B(this, timeline, reason);
    }

    @Override
    public void R(u0_2 value) {
        w0_2.n(this, value);
    }

    @Override
    public void J(int value) {
        w0_2.w(this, value);
    }

    @Override
    public void X(s0_2 error) {
        w0_2.r(this, error);
    }

    @Override
    public void k0(s0_2 error) {
        w0_2.q(this, error);
    }

    @Override
    public void e0(v0_2.e_2 oldPosition, v0_2.e_2 newPosition, int reason) {
        w0_2.u(this, oldPosition, newPosition, reason);
    }

    @Override
    public void M(l1_2 tracks) {
        w0_2.D(this, tracks);
    }

    @Override
    public void I(k5.n_2 trackSelection) {
        w0_2.C(this, trackSelection);
    }

    @Override
    public void Q() {
        w0_2.x(this);
    }

    @Override
    public void S(i0_2 mediaItem, int reason) {
        w0_2.j(this, mediaItem, reason);
    }

    @Override
    public void Z(w3.m_2 info) {
        w0_2.d(this, info);
    }

    @Override
    public void j(List list) {
        w0_2.c(this, list);
    }

    @Override
    public void Y(j0_2 mediaMetadata) {
        w0_2.k(this, mediaMetadata);
    }

    @Override
    public void y(o5.r_2 videoSize) {
        w0_2.E(this, videoSize);
    }

    @Override
    public void i0(int width, int height) {
        w0_2.A(this, width, height);
    }

    @Override
    public void j0(v0_2 player, v0_2.c_2 events) {
        w0_2.f(this, player, events);
    }
}
