package velnera;

import com.tormero.videocompressor.ui.velneRa.VelneRaActivity;

import app.base.BaseActivity;

public abstract class BaseInjectActivity extends BaseActivity{
    public boolean injected=false;

    public BaseInjectActivity(){
        // Registered in the constructor so the listener is in place before a context first becomes
        // available.
        addOnContextAvailableListener(new ContextInjectionListener(this));
    }

    // Injects the activity's members once, when a context first becomes available
    @Override
    public void inject(){

        if(!injected){
            // The flag is set before inject, so a nested or repeated call never injects twice.
            injected=true;
            ((ActivityInjector) generatedComponent()).inject((VelneRaActivity) this);
        }


    }
}
