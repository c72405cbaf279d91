/*
 * An empty fragment with no layout or behaviour of its own.
 */
package co.telnofen.bxsdkdemo.ui.fragment;

import android.support.v4.app.Fragment;

public class ChartFargment extends Fragment {
}
