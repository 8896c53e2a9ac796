/*
 * Loads four font variants from the app's assets and applies them to text widgets by a one-letter
 * flag. The letters "l", "r", "b" and "m" pick light, regular, bold and semibold, and case is
 * ignored. The setters leave the widget unchanged for any other flag, while getFont falls back to
 * light. Every constructor loads the same four asset files, so any of them yields an instance
 * ready for the setters.
 */
package com.weldabex.BorKnow.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

public class SetTypeFace {
    /**
     * Filled by each constructor from the fonts folder in assets; medium holds the semibold file,
     * not a separate medium weight.
     */
    private Typeface light, regularType, bold, medium;

    private Typeface mTypeFace;

    private Activity activity;
    private Button mButton;
    private TextView mTextView;

    /**
     * Each new instance reads all four files from assets again, so creating one per screen repeats
     * that cost every time.
     */
    public SetTypeFace(Context context) {
        this.light = Typeface.createFromAsset(context.getAssets(),
                "fonts/proximanova-light.ttf");
        this.regularType = Typeface.createFromAsset(context.getAssets(),
                "fonts/proximanova-regular.ttf");
        this.bold = Typeface.createFromAsset(context.getAssets(),
                "fonts/proximanova-bold.ttf");
        this.medium = Typeface.createFromAsset(context.getAssets(),
                "fonts/proximanova-semibold.ttf");
    }

    public SetTypeFace(Activity activity) {
        this.light = Typeface.createFromAsset(activity.getAssets(),
                "fonts/proximanova-light.ttf");
        this.regularType = Typeface.createFromAsset(activity.getAssets(),
                "fonts/proximanova-regular.ttf");
        this.bold = Typeface.createFromAsset(activity.getAssets(),
                "fonts/proximanova-bold.ttf");
        this.medium = Typeface.createFromAsset(activity.getAssets(),
                "fonts/proximanova-semibold.ttf");
    }

    public SetTypeFace(Activity activity, String type) {
        this.light = Typeface.createFromAsset(activity.getAssets(),
                "fonts/proximanova-light.ttf");
        this.regularType = Typeface.createFromAsset(activity.getAssets(),
                "fonts/proximanova-regular.ttf");
        this.bold = Typeface.createFromAsset(activity.getAssets(),
                "fonts/proximanova-bold.ttf");
        this.medium = Typeface.createFromAsset(activity.getAssets(),
                "fonts/proximanova-semibold.ttf");
    }

    /**
     * Matching is case-insensitive, so "B" and "b" both pick bold; an unmatched flag keeps the
     * widget's current typeface, and a null flag throws NullPointerException at equalsIgnoreCase.
     */
    public void setTypeFace(TextView mTextView, String mFlag) {
        if (mFlag.equalsIgnoreCase("l")) {
            mTextView.setTypeface(light);
        } else if (mFlag.equalsIgnoreCase("r")) {
            mTextView.setTypeface(regularType);
        } else if (mFlag.equalsIgnoreCase("b")) {
            mTextView.setTypeface(bold);
        } else if (mFlag.equalsIgnoreCase("m")) {
            mTextView.setTypeface(medium);
        }
    }

    /**
     * Same flag mapping and no-op behaviour for unmatched flags as the TextView overload.
     */
    public void setTypeFace(EditText mEditText, String mFlag) {
        if (mFlag.equalsIgnoreCase("l")) {
            mEditText.setTypeface(light);
        } else if (mFlag.equalsIgnoreCase("r")) {
            mEditText.setTypeface(regularType);
        } else if (mFlag.equalsIgnoreCase("b")) {
            mEditText.setTypeface(bold);
        } else if (mFlag.equalsIgnoreCase("m")) {
            mEditText.setTypeface(medium);
        }
    }

    /**
     * Same flag mapping as the TextView overload, applied to a Button.
     */
    public void setTypeFace(Button mButton, String mFlag) {
        if (mFlag.equalsIgnoreCase("l")) {
            mButton.setTypeface(light);
        } else if (mFlag.equalsIgnoreCase("r")) {
            mButton.setTypeface(regularType);
        } else if (mFlag.equalsIgnoreCase("b")) {
            mButton.setTypeface(bold);
        } else if (mFlag.equalsIgnoreCase("m")) {
            mButton.setTypeface(medium);
        }
    }

    /**
     * Same flag mapping as the TextView overload, applied to a RadioButton.
     */
    public void setTypeFace(RadioButton mRadioButton, String mFlag) {
        if (mFlag.equalsIgnoreCase("l")) {
            mRadioButton.setTypeface(light);
        } else if (mFlag.equalsIgnoreCase("r")) {
            mRadioButton.setTypeface(regularType);
        } else if (mFlag.equalsIgnoreCase("b")) {
            mRadioButton.setTypeface(bold);
        } else if (mFlag.equalsIgnoreCase("m")) {
            mRadioButton.setTypeface(medium);
        }
    }


    /**
     * Unlike the setters, an unmatched flag still returns a typeface: for example, getFont("x")
     * falls through every branch and returns light.
     */
    public Typeface getFont(String flag) {
        if (flag.equalsIgnoreCase("l")) {
            return light;
        } else if (flag.equalsIgnoreCase("r")) {
            return regularType;
        } else if (flag.equalsIgnoreCase("b")) {
            return bold;
        } else if (flag.equalsIgnoreCase("m")) {
            return medium;
        }

        return light;
    }
}
