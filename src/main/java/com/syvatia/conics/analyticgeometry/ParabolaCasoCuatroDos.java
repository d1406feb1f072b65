/*
 * Collects three coefficients, labelled D, E and F, typed on the in-app MyKeyboard view and passes
 * them to ParabolaCasoCuatroDosResultado as a string array under the "key" extra. When any of the
 * three fields changes focus, it turns off the system soft keyboard for that field and points the
 * shared keyboard at that field's InputConnection. The calculate button validates the fields in
 * order and opens the result screen only if all of them pass. The back arrow opens MainActivity.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;

import com.syvatia.conics.util.LatexFormatter;
import com.syvatia.conics.util.NumberText;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;

public class ParabolaCasoCuatroDos extends AppCompatActivity {
    
    public Button btnAtras;
    public Button btnCalcular;
    
    
     
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_cuatro_dos);
        getSupportActionBar().hide();
        
        //Flecha volver
        btnAtras = (Button) findViewById(R.id.btnatras);
        btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                Intent intent2 = new Intent(ParabolaCasoCuatroDos.this, MainActivity.class);
                startActivity(intent2);
            }
        });
        
        
          
        // The window opens with the system keyboard hidden. Together with disableSoftInput on each
        // field, this leaves MyKeyboard as the input surface.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        final MyKeyboard keyboard = (MyKeyboard) findViewById(R.id.keyboard);
        final EditText firstEditText = (EditText) findViewById(R.id.editText);
        // hasFocus is ignored, so the keyboard is rebound to this field both when it gains focus
        // and when it loses focus.
        firstEditText.setOnFocusChangeListener(new View.OnFocusChangeListener(){ 
        @Override
public void onFocusChange(View v, boolean hasFocus){
  
    disableSoftInput(firstEditText);
    InputConnection ic = LatexFormatter.inputConnectionFor(firstEditText);
    keyboard.setInputConnection(ic);
}
     });

        final EditText secondEditText = (EditText) findViewById(R.id.editText2);
        secondEditText.setOnFocusChangeListener(new View.OnFocusChangeListener(){ 
        @Override
public void onFocusChange(View v, boolean hasFocus){
    disableSoftInput(secondEditText);
    InputConnection ic = LatexFormatter.inputConnectionFor(secondEditText);
    keyboard.setInputConnection(ic);
}
     });
        final EditText thirdEditText = (EditText) findViewById(R.id.editText3);
        thirdEditText.setOnFocusChangeListener(new View.OnFocusChangeListener(){
        @Override
public void onFocusChange(View v, boolean hasFocus){
    disableSoftInput(thirdEditText);
    InputConnection ic = LatexFormatter.inputConnectionFor(thirdEditText);
    keyboard.setInputConnection(ic);
}
    });
       
          //Resultado  
         btnCalcular = (Button) findViewById(R.id.btncalcular);
        btnCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // The bundle is built before the checks below, but it is only sent if all three
                // fields pass. Index 0, 1 and 2 hold D, E and F, which is the order the result
                // screen reads them in.
                Bundle mbundle = new Bundle();
                mbundle.putStringArray("key",new String[]{
                
                firstEditText.getText().toString(),
                
                secondEditText.getText().toString(),
                
                thirdEditText.getText().toString(),
                
                });

                EditText[] fields = {firstEditText, secondEditText, thirdEditText};
                String[] names = {"D", "E", "F"};
                // The loop stops at the first field that fails. A bad E entry therefore produces
                // only the "E" message, and F is never checked.
                for (int i = 0; i < fields.length; i++) {
                    if (!NumberText.check(fields[i], "Escribe un número " + names[i] + " válido!")) {
                        return;
                    }
                }
                Intent intent1 = new Intent(ParabolaCasoCuatroDos.this, ParabolaCasoCuatroDosResultado.class);
                intent1.putExtras(mbundle);
                startActivity(intent1);
                
                }
        });
    }

/**
 * On API 21 and above the setter is called directly. Older versions look it up by reflection, and
 * any exception there is ignored, which leaves the field's default keyboard behaviour.
 */
public void disableSoftInput(EditText editText){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        editText.setShowSoftInputOnFocus(false);
    } else {
        try {
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus" , Boolean.TYPE);
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e1) {
        }
    }
}
}
