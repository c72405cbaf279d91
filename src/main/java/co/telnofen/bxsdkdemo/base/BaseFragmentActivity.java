/*
 * Adds to BaseActivity a status bar colour that each subclass supplies, applied in the viewInit
 * hook after the layout is set. It also builds fragments from their class.
 */
package co.telnofen.bxsdkdemo.base;

import android.support.v4.app.Fragment;

public abstract class BaseFragmentActivity extends BaseActivity {

    protected abstract int setStatusBarColor();

    @Override
    protected void viewInit() {
        getWindow().setStatusBarColor(setStatusBarColor());
    }

    protected Fragment getFragmentInstance(Class<? extends Fragment> fragmentClass) {
        try {
            // The class needs a public no-argument constructor; any reflective failure is rethrown
            // as an unchecked IllegalStateException.
            return fragmentClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
