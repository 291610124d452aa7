// Stand-in for Android-PickerView's OptionsPickerBuilder (4.1.x), under the one-letter names the
// app calls (the real name is noted on each).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private OnOptionsSelectChangeListener changeListener;
    private String titleText = "";
    private String submitText = "确定";
    private boolean cyclic1, cyclic2, cyclic3;
    private int option1, option2, option3;
    private boolean outSideCancelable = true;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    /** setOptionsSelectChangeListener */
    public OptionsPickerBuilder a(OnOptionsSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    /** setTitleText */
    public OptionsPickerBuilder b(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /** setContentTextSize (accepted, not applied) */
    public OptionsPickerBuilder b(int textSizeContent) {
        return this;
    }

    /** setSubmitText */
    public OptionsPickerBuilder a(String submitText) {
        this.submitText = submitText;
        return this;
    }

    /** setSubmitColor (accepted, not applied) */
    public OptionsPickerBuilder a(int submitColor) {
        return this;
    }

    /** setLineSpacingMultiplier (accepted, not applied) */
    public OptionsPickerBuilder a(float lineSpacingMultiplier) {
        return this;
    }

    /** setCyclic */
    public OptionsPickerBuilder a(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        this.cyclic1 = cyclic1;
        this.cyclic2 = cyclic2;
        this.cyclic3 = cyclic3;
        return this;
    }

    /** setSelectOptions */
    public OptionsPickerBuilder a(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        return this;
    }

    /** setOutSideCancelable */
    public OptionsPickerBuilder a(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    /** build */
    public OptionsPickerView a() {
        OptionsPickerView view = new OptionsPickerView(context, selectListener, changeListener, titleText, submitText,
                new boolean[]{cyclic1, cyclic2, cyclic3}, outSideCancelable);
        view.setSelectOptions(option1, option2, option3);
        return view;
    }
}
