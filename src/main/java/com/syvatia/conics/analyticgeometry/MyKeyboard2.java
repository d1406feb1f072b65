/*
 * Shows the same numeric keypad as MyKeyboard but inflates R.layout.keyboard2; the key map, delete
 * handling and connection logic are otherwise the same. init must finish inflating before the
 * buttons can be found and given this view as their listener. Clicks write through the
 * InputConnection passed to setInputConnection and are dropped while none is set. HiperbolaCasoUno
 * calls setInputConnection from each field's focus listener.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.LinearLayout;

public class MyKeyboard2 extends LinearLayout implements View.OnClickListener {
    /**
     * Maps each button id to the text it commits; delete has no entry and is handled on its own.
     */
    public SparseArray<String> keyValues = new SparseArray<>(); //To store the values
    /**
     * Stays null until a host calls setInputConnection; onClick returns early until then.
     */
    public InputConnection inputConnection; //To communicate keyboard with edittext

    public MyKeyboard2(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init(context);
    }

    public final void init(Context context) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The buttons are looked up in this inflated layout, so this call must come first.
        layoutInflater.inflate(R.layout.keyboard2, this, true);

        //Initialize the views
        button1 = (Button) findViewById(R.id.button_1);
        button2 = (Button) findViewById(R.id.button_2);
        button3 = (Button) findViewById(R.id.button_3);
        button4 = (Button) findViewById(R.id.button_4);
        button5 = (Button) findViewById(R.id.button_5);
        button6 = (Button) findViewById(R.id.button_6);
        button7 = (Button) findViewById(R.id.button_7);
        button8 = (Button) findViewById(R.id.button_8);
        button9 = (Button) findViewById(R.id.button_9);
        button0 = (Button) findViewById(R.id.button_0);
        pointButton = (Button) findViewById(R.id.button_point);
        fractionButton = (Button) findViewById(R.id.button_frac);
        lessButton = (Button) findViewById(R.id.button_less);
        deleteButton = (Button) findViewById(R.id.button_delete);
        enterButton = (Button) findViewById(R.id.button_enter);

        //Set the click listeners
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        button0.setOnClickListener(this);
        pointButton.setOnClickListener(this);
        fractionButton.setOnClickListener(this);
        lessButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);

        //Set the values of the keys
        keyValues.put(R.id.button_1, "1");
        keyValues.put(R.id.button_2, "2");
        keyValues.put(R.id.button_3, "3");
        keyValues.put(R.id.button_4, "4");
        keyValues.put(R.id.button_5, "5");
        keyValues.put(R.id.button_6, "6");
        keyValues.put(R.id.button_7, "7");
        keyValues.put(R.id.button_8, "8");
        keyValues.put(R.id.button_9, "9");
        keyValues.put(R.id.button_0, "0");
        keyValues.put(R.id.button_point, ".");
        keyValues.put(R.id.button_frac, "/");
        keyValues.put(R.id.button_less, "-");
        // The enter key types "\n" into the field rather than acting as a separate action.
        keyValues.put(R.id.button_enter, "\n");
    }

    @Override
    public void onClick(View v) {
        if(inputConnection == null) {
            return;
        }

        if(v.getId() == R.id.button_delete) {
            // A non-empty selection is replaced with ""; otherwise one character before the cursor
            // is deleted.
            CharSequence selectedText = inputConnection.getSelectedText(0);
            if (TextUtils.isEmpty(selectedText)) {
                inputConnection.deleteSurroundingText(1,0);
            } else {
                inputConnection.commitText("", 1);
            }
        } else {
            String value = keyValues.get(v.getId());
            // The cursor moves past the committed text, so "1", "/", "2" typed in order reads
            // "1/2".
            inputConnection.commitText(value, 1);
        }
    }

    /**
     * The last connection given wins; earlier fields stop receiving keys.
     */
    public void setInputConnection(InputConnection ic) {
        this.inputConnection = ic;
    }

    // Buttons
    public Button button1, button2, button3, button4, button5, button6, button7, button8, button9;
    public Button button0, deleteButton, enterButton, pointButton, fractionButton, lessButton;
}
