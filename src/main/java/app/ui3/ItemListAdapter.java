/*
 * Android list adapter over Suggestible items grouped by a CreatedByMeSections key. addItems
 * merges items per key under a lock and appends each item new to its key to a flat list, which
 * getCount, getItem and getView read by position. Views come from the SuggestionRenderer, and only
 * while a SuggestionState is set; both can be replaced after construction.
 */
package app.ui3;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rf.Suggestible;
import rf.SuggestionRenderer;
import rf.SuggestionState;

public class ItemListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Per-key sets used only for duplicate checks, so one item added under two keys appears twice
     * in the flat list.
     */
    private final Map<sf.CreatedByMeSections, Set<Object>> itemsByKey;
    private final LayoutInflater inflater;
    private SuggestionRenderer renderer;
    private final Resources resources;
    private SuggestionState state;
    private final Object lock = new Object();
    private final List items = new ArrayList();
    private final Map cache = new HashMap();

    public ItemListAdapter(Context context, SuggestionState state, SuggestionRenderer renderer) {
        this.itemsByKey = new HashMap();
        this.context = context;
        this.resources = context.getResources();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.state = state;
        this.renderer = renderer;
    }

    public void clearCache() {
        this.cache.clear();
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public Suggestible getItem(int position) {
        // Out-of-range positions give null instead of throwing: with three items, both -1 and 3
        // return null.
        if (position < 0 || position >= this.items.size()) {
            return null;
        }
        return (Suggestible) this.items.get(position);
    }

    /**
     * New items merge into any existing set for the key, and duplicates collapse. Items new to the
     * key are also appended to the items list read by getCount and getItem.
     */
    public void addItems(sf.CreatedByMeSections key, List<?> items) {
        synchronized (this.lock) {
            Set<Object> set = this.itemsByKey.get(key);
            if (set == null) {
                set = new HashSet();
            }
            for (Object item : items) {
                // add returns false for an item the key already holds, so that item is not
                // appended; adding [a, b] and then [b, c] under one key leaves [a, b, c].
                if (set.add(item)) {
                    this.items.add(item);
                }
            }
            this.itemsByKey.put(key, set);
        }
        notifyDataSetChanged();
    }

    public void setRenderer(SuggestionRenderer renderer) {
        this.renderer = renderer;
    }

    public void setState(SuggestionState state) {
        this.state = state;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        Suggestible mentionResult = getItem(position);
        // With no state set the view is null; state decides whether the renderer is called, but it
        // is not passed to the renderer.
        if (this.state != null) {
            view = this.renderer.render(mentionResult, convertView, parent, this.context, this.inflater, this.resources);
        } else {
            view = null;
        }
        return view;
    }
}
