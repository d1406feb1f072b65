/*
 * Collects three coefficients, labelled A, B and C, on the in-app MyKeyboard view and sends them
 * to ParabolaCasoCuatroUnoResultado as a string array under the "key" extra. When any field
 * changes focus, it turns off the system keyboard for that field and binds the shared keyboard to
 * that field's InputConnection. The calculate button checks the fields in order and opens the
 * result screen only when all three are valid. The back arrow opens MainActivity.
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

public class ParabolaCasoCuatroUno extends AppCompatActivity {
    
    public Button btnAtras;
    public Button btnCalcular;
    
    
     
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_cuatro_uno);
        getSupportActionBar().hide();
      
        
        //Flecha volver
        btnAtras = (Button) findViewById(R.id.btnatras);
        btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                Intent intent2 = new Intent(ParabolaCasoCuatroUno.this, MainActivity.class);
                startActivity(intent2);
            }
        });
        
        
          
        // Hiding the system keyboard at window level, together with disableSoftInput per field,
        // leaves MyKeyboard as the way to type.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        final MyKeyboard keyboard = (MyKeyboard) findViewById(R.id.keyboard);
        final EditText firstEditText = (EditText) findViewById(R.id.editText);
        // The listener does not check hasFocus, so the keyboard connection is reassigned whether
        // the field gains or loses focus.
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
                
                // The array is filled before validation, but it reaches the result screen only if
                // every check passes. Positions 0, 1 and 2 hold A, B and C.
                Bundle mbundle = new Bundle();
                mbundle.putStringArray("key",new String[]{
                
                firstEditText.getText().toString(),
                
                secondEditText.getText().toString(),
                
                thirdEditText.getText().toString(),
                
                });

                EditText[] fields = {firstEditText, secondEditText, thirdEditText};
                String[] names = {"A", "B", "C"};
                // Returns at the first invalid field, so only one error message is produced per
                // click and later fields are not checked.
                for (int i = 0; i < fields.length; i++) {
                    if (!NumberText.check(fields[i], "Escribe un número " + names[i] + " válido!")) {
                        return;
                    }
                }
                Intent intent1 = new Intent(ParabolaCasoCuatroUno.this, ParabolaCasoCuatroUnoResultado.class);
                intent1.putExtras(mbundle);
                startActivity(intent1);
                
                }
        });
    }

/**
 * API 21 and later call setShowSoftInputOnFocus directly. Earlier versions reach it by reflection
 * and ignore any exception, which keeps the default keyboard behaviour.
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
