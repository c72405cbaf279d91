/*
 * Creates each fragment's view in a fixed order: inflate the subclass's layout without attaching
 * it to the container, keep it in rootView, then bind events. Because rootView is set first,
 * bindEvent can look up views through it.
 */
package co.telnofen.bxsdkdemo.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutInit(), container, false);
        bindEvent();
        return rootView;
    }

    /** support-v4 19.1.0's Fragment has no getContext(). */
    public Context getContext() {
        return getActivity();
    }

    protected abstract int layoutInit();

    protected abstract void bindEvent();
}
