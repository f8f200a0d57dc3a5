// Stand-in for MaterialChipsInput's com.pchmn.materialchips.views.FilterableListView (library not served
// here): the list of suggestions shown under a ChipsInput. The app only reads its visibility.
package com.pchmn.materialchips.views;

import android.content.Context;
import android.widget.FrameLayout;

public class FilterableListView extends FrameLayout {

    public FilterableListView(Context context) {
        super(context);
    }
}
