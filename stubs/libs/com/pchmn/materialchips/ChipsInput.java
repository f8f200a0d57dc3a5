// Stand-in for the MaterialChipsInput fork's com.pchmn.materialchips.ChipsInput (library not served
// here): a row of removable chips followed by a text field. Listeners hear typed text, added chips
// and removed chips; a validator says when two chips are the same, so a chip is never added twice.
package com.pchmn.materialchips;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.pchmn.materialchips.model.ChipInterface;

import java.util.ArrayList;
import java.util.List;

public class ChipsInput extends FlexboxLayout {

    public interface ChipsListener {
        void onChipAdded(ChipInterface chip, int newSize);

        void onTextChanged(CharSequence text);

        void onChipRemoved(ChipInterface chip, int newSize);
    }

    public interface ChipValidator {
        boolean areEquals(ChipInterface chip1, ChipInterface chip2);
    }

    private final List<ChipInterface> chips = new ArrayList<>();
    private final List<ChipsListener> listeners = new ArrayList<>();
    private ChipValidator validator;
    private final EditText editText;

    public ChipsInput(Context context) {
        this(context, null);
    }

    public ChipsInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
        editText = new EditText(context);
        editText.setMinWidth((int) (96 * getResources().getDisplayMetrics().density));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typed text only goes to the listeners here, while MaterialChipsInput also
                // filters its suggestion list with it.
                for (ChipsListener listener : new ArrayList<>(listeners)) {
                    listener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // No key listener is set, so backspace in an empty field removes no chip, unlike
        // MaterialChipsInput, which then removes the last chip.
        addView(editText);
    }

    public void setChipValidator(ChipValidator validator) {
        this.validator = validator;
    }

    public void addChipsListener(ChipsListener listener) {
        listeners.add(listener);
    }

    public void removeChipsListener(ChipsListener listener) {
        listeners.remove(listener);
    }

    public List<ChipInterface> getSelectedChipList() {
        return new ArrayList<>(chips);
    }

    /** Replaces the chips shown by the given ones, telling listeners of each removal and addition. */
    public void setSelectedChipList(List<? extends ChipInterface> newChips) {
        for (ChipInterface chip : new ArrayList<>(chips)) {
            removeChip(chip);
        }
        for (ChipInterface chip : newChips) {
            addChip(chip);
        }
    }

    public void addChip(ChipInterface chip) {
        for (ChipInterface shown : chips) {
            if (isSame(shown, chip)) {
                return;
            }
        }
        chips.add(chip);
        addView(createChipView(chip), getChildCount() - 1);
        for (ChipsListener listener : new ArrayList<>(listeners)) {
            listener.onChipAdded(chip, chips.size());
        }
    }

    public void removeChip(ChipInterface chip) {
        int index = chips.indexOf(chip);
        if (index < 0) {
            return;
        }
        chips.remove(index);
        removeViewAt(index);
        for (ChipsListener listener : new ArrayList<>(listeners)) {
            listener.onChipRemoved(chip, chips.size());
        }
    }

    private boolean isSame(ChipInterface a, ChipInterface b) {
        return validator != null ? validator.areEquals(a, b) : a.equals(b);
    }

    private View createChipView(final ChipInterface chip) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout chipView = new LinearLayout(context);
        chipView.setOrientation(LinearLayout.HORIZONTAL);
        chipView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (4 * density);
        chipView.setPadding(padding, padding, padding, padding);
        ImageView avatar = new ImageView(context);
        int size = (int) (24 * density);
        if (chip.loadInto(avatar) || chip.getIcon() != null) {
            if (chip.getIcon() != null) {
                avatar.setImageDrawable(chip.getIcon());
            }
            chipView.addView(avatar, new LinearLayout.LayoutParams(size, size));
        }
        TextView label = new TextView(context);
        label.setText(chip.getLabel());
        label.setPadding(padding, 0, padding, 0);
        chipView.addView(label);
        TextView delete = new TextView(context);
        delete.setText("\u00d7");
        delete.setOnClickListener(v -> removeChip(chip));
        chipView.addView(delete);
        return chipView;
    }
}
