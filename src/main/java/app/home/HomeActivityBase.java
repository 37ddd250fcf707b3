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
        this.addOnContextAvailableListener(new HomeAttachCallback(this));
    }

    @Override
    public void inject() {
        // The flag makes navigation happen at most once per instance, however often inject is
        // called. The casts throw ClassCastException unless generatedComponent is a HomeNavigator and
        // this is a HomeActivity.
        if(!homeOpened){
            homeOpened = true;
            ((HomeNavigator) generatedComponent()).navigateHome((HomeActivity) this);
        }
    }
}
