/*
 * Renders a suggestion as one line of black text on white. It reuses convertView when one is given
 * and otherwise inflates the platform's simple_list_item_1 layout.
 */
package app.ui.suggest;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.suggest.Suggestible;
import app.suggest.SuggestionRenderer;

public class SuggestionViewRenderer implements SuggestionRenderer {
	@Override
	public View render(Suggestible item, View convertView, ViewGroup parent, Context context, LayoutInflater inflater, Resources resources) {
		if(convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}

		// Only a TextView gets filled in; a reused view of another type is returned unchanged.
		if(convertView instanceof TextView) {
			TextView textView = (TextView) convertView;
			textView.setText(item.getSuggestiblePrimaryText());
			textView.setTextColor(Color.BLACK);
			textView.setBackgroundColor(Color.WHITE);
		}

		return convertView;
	}
}
