/*
 * Gives this screen a transparent status bar and puts a new VideoFragment into its home_data
 * container when events are bound.
 */
package co.telnofen.bxsdkdemo.ui.web;

import android.graphics.Color;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.base.BaseFragmentActivity;
import co.telnofen.bxsdkdemo.ui.fragment.VideoFragment;

/** The match data screen that the home page's 资料 button opens. */
public class HomeDataActivity extends BaseFragmentActivity {

    @Override
    protected int setStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected int layoutInit() {
        return R.layout.activity_home_data;
    }

    @Override
    protected void bindEvent() {
        // getFragmentInstance builds the fragment by reflection, so VideoFragment needs a public
        // no-argument constructor.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.home_data, getFragmentInstance(VideoFragment.class)).commit();
    }
}
