/*
 * Builds a vertical layout with a fragment content area above a tab bar. setTabViewChild must be
 * called before any tab is used: it stores the tabs and fragment manager, makes one equal-width
 * text item per tab and selects the first. Selecting a tab restyles every item and swaps fragments
 * in one transaction.
 */
package co.telnofen.bxsdkdemo.widget.tabview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** The selected tab's fragment above a bar of tabs, each its icon over its text. */
public class TabView extends LinearLayout {
    private final FrameLayout content;
    private final LinearLayout bar;
    private List<TabViewChild> children;
    private FragmentManager fragmentManager;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        // Fragment transactions address their container by id, so the content area needs one.
        content.setId(generateViewId());
        // Height 0 with weight 1 lets the content take whatever height the bar leaves.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        bar = new LinearLayout(context);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabViewChild(List<TabViewChild> children, FragmentManager fragmentManager) {
        this.children = children;
        this.fragmentManager = fragmentManager;
        // Clears old items so that calling again with a new list leaves no stale tabs.
        bar.removeAllViews();
        for (int i = 0; i < children.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(children.get(i).text);
            item.setGravity(Gravity.CENTER);
            // The lambda needs an effectively final copy of i, so each listener keeps its own
            // position.
            final int index = i;
            item.setOnClickListener(v -> select(index));
            bar.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // With an empty list, select(0) styles nothing and commits an empty transaction.
        select(0);
    }

    /** Adds a tab's fragment once, then only shows or hides it, so each tab keeps its page. */
    private void select(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < children.size(); i++) {
            TabViewChild child = children.get(i);
            boolean selected = i == index;
            // Bar items are added in tab order, so item i belongs to child i.
            TextView item = (TextView) bar.getChildAt(i);
            item.setCompoundDrawablesWithIntrinsicBounds(0, selected ? child.pressIcon : child.normalIcon, 0, 0);
            item.setTextColor(selected ? Color.parseColor("#D32F2F") : Color.GRAY);
            // A fragment is added only the first time its tab is selected; selecting tab 2 a
            // second time only shows its existing fragment.
            if (selected && !child.fragment.isAdded()) {
                transaction.add(content.getId(), child.fragment);
            } else if (selected) {
                transaction.show(child.fragment);
            } else if (child.fragment.isAdded()) {
                transaction.hide(child.fragment);
            }
        }
        transaction.commit();
        // Running the transaction at once means the chosen page's views exist before select
        // returns, which the tests rely on right after a click.
        fragmentManager.executePendingTransactions();
    }
}
