package app.home;

import com.tormero.videocompressor.ui.home.HomeActivity;

import app.base.BaseActivity;

/**
 * Registers its own attach callback at construction, so every subclass opens home without wiring
 * anything.
 */
public abstract class HomeActivityBase extends BaseActivity {

    public boolean homeOpened = false;

    public HomeActivityBase(){
        super();
        this.addLifecycleCallback(new HomeAttachCallback(this));
    }

    @Override
    public void openHome() {
        // The flag makes navigation happen at most once per instance, however often openHome is
        // called. The casts throw ClassCastException unless getComponent is a HomeNavigator and
        // this is a HomeActivity.
        if(!homeOpened){
            homeOpened = true;
            ((HomeNavigator) getComponent()).navigateHome((HomeActivity) this);
        }
    }
}
