/*
 * Contract for anything with a Text title, plus a helper that turns that title into a String.
 */
package app.title;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

import text.Text;

public interface TitleHolder {
    @NotNull
    Text getTitle();

    public abstract class TitleFormatter {
        @NotNull
        public static String formatTitle(@NotNull TitleHolder titleHolder) {
            // A plain title yields its characters; a resource title yields its numeric id as
            // decimal text, not the resolved string, so id 42 becomes "42". Any other Text subtype
            // throws NoWhenBranchMatchedException.
            Text title = titleHolder.getTitle();
            String obj;
            if (title instanceof Text.Plain) {
                obj = ((Text.Plain) title).getCharSequence().toString();
            } else {
                if (!(title instanceof Text.ResourceId)) {
                    throw new NoWhenBranchMatchedException();
                }
                obj = String.valueOf(((Text.ResourceId) title).getResourceId());
            }
            return obj;
        }
    }
}
