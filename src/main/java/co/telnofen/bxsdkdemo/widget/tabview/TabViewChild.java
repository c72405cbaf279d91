/*
 * Bundles one tab's selected icon, unselected icon, label and page fragment; the fields are
 * package-visible so TabView reads them directly.
 */
package co.telnofen.bxsdkdemo.widget.tabview;

import android.support.v4.app.Fragment;

public class TabViewChild {
    final int pressIcon;
    final int normalIcon;
    final String text;
    final Fragment fragment;

    public TabViewChild(int pressIcon, int normalIcon, String text, Fragment fragment) {
        this.pressIcon = pressIcon;
        this.normalIcon = normalIcon;
        this.text = text;
        this.fragment = fragment;
    }
}
