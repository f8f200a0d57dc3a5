package app.clipboard;

import cw.b_2;
import cw.w_2;

import java.util.List;

public interface ClipboardStore {
    b_2 clipboardReplaceText(String text);

    /**
     * keys is a raw List, so element types go unchecked at compile time.
     */
    w_2 observeByKeys(List keys);
}
