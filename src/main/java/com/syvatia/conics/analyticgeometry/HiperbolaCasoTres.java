package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;
import com.syvatia.conics.util.LatexFormatter;

/**
 * Screen for the third hyperbola case: all five coefficients A, C, D, E and F must be filled
 * before HiperbolaCasoTresResultado opens.
 */
public class HiperbolaCasoTres extends AppCompatActivity {
    public Button calculateButton;
    public Button backButton;
    /**
     * Identical to HiperbolaCasoDos.parseFraction. For example "1,5" becomes "1.5", then 15/10,
     * then {3, 2}.
     */
    public int[] parseFraction(String numberStr) {
        int[] fraction = new int[2];
        if (numberStr.contains("/")) {
            String[] parts = numberStr.split("/");
            fraction[0] = Integer.parseInt(parts[0]);
            fraction[1] = Integer.parseInt(parts[1]);
            return fraction;
        }
        if (numberStr.contains(",")){
            numberStr = numberStr.replace(',','.');//en caso de que el usuario ponga comas en vez de puntos para decimales
        }

        double doubleValue = Double.parseDouble(numberStr);
        int decimalPlaces = numberStr.contains(".") ? numberStr.length() - 1 - numberStr.indexOf('.') : 0;
        int denominator = 1;

        for (int i = 0; i < decimalPlaces; i++) {
            doubleValue *= 10;
            denominator *= 10;
        }

        int numerator = (int) Math.round(doubleValue);
        // A negative numerator can make this gcd negative, so the sign may end up on the
        // denominator. That is harmless here, because callers below only use the quotient.
        int gcd = (denominator == 0) ? numerator : gcd(denominator, numerator % denominator);
        numerator /= gcd;
        denominator /= gcd;

        return parseFraction(numerator + "/" + denominator);
    }
    // Función para calcular el máximo común divisor (gcd) entre dos números
    public int gcd(int a, int b) {
        return (b == 0) ? a : gcd(b, a % b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiperbola_caso_tres);
        getSupportActionBar().hide();

        backButton= findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike HiperbolaCasoDos, going back here starts MainActivity as a new screen on
                // top, rather than finishing this one.
                Intent visualizacion = new Intent(HiperbolaCasoTres.this,
                        MainActivity.class);
                startActivity(visualizacion);

            }
        });

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        MyKeyboard keyboard=findViewById(R.id.keyboard);
        EditText inputA = (EditText) findViewById(R.id.editText);
/**Set focus listeners to dynamically change keyboard*/
           inputA.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    disableSoftInputOnFocus(inputA);

        //                Create Input Connection
                    InputConnection ic = LatexFormatter.h(inputA);

        //                Set the input connection to the our custom keyboard
                    keyboard.setInputConnection(ic);

                }
            });
        EditText inputC=(EditText) findViewById(R.id.editText2);
            inputC.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    disableSoftInputOnFocus(inputC);
                    InputConnection ic = LatexFormatter.h(inputC);
                    keyboard.setInputConnection(ic);

                }
            });

        EditText inputD=(EditText) findViewById(R.id.editText3);
            inputD.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    disableSoftInputOnFocus(inputD);
                    InputConnection ic = LatexFormatter.h(inputD);
                    keyboard.setInputConnection(ic);

                }
            });

        EditText inputE=(EditText) findViewById(R.id.editText4);
            inputE.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    disableSoftInputOnFocus(inputE);
                    InputConnection ic = LatexFormatter.h(inputE);
                    keyboard.setInputConnection(ic);

                }
            });

        EditText inputF=(EditText) findViewById(R.id.editText5);
            inputF.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    disableSoftInputOnFocus(inputF);
                    InputConnection ic = LatexFormatter.h(inputF);
                    keyboard.setInputConnection(ic);

                }
            });



        calculateButton = findViewById(R.id.btncalcular);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Obtener los valores de los campos de texto
                // Verificar si los campos están vacíos
                if (TextUtils.isEmpty(inputA.getText()) || TextUtils.isEmpty(inputC.getText()) || TextUtils.isEmpty(inputD.getText()) || TextUtils.isEmpty(inputE.getText()) || TextUtils.isEmpty(inputF.getText())) {
                    // Al menos uno de los campos está vacío, mostrar un mensaje de error
                    if (TextUtils.isEmpty(inputA.getText())) {
                        inputA.setError("Falta el dato!");
                    }
                    if (TextUtils.isEmpty(inputC.getText())) {
                        inputC.setError("Falta el dato!");
                    }
                    if (TextUtils.isEmpty(inputD.getText())) {
                        inputD.setError("Falta el dato!");
                    }
                    if (TextUtils.isEmpty(inputE.getText())) {
                        inputE.setError("Falta el dato!");
                    }
                    if (TextUtils.isEmpty(inputF.getText())) {
                        inputF.setError("Falta el dato!");
                    }

                } else{

                    String inputStringA = inputA.getText().toString();// se obtiene el valor A en forma de texto
                    int[] fractionA;
                    try {
                        fractionA = parseFraction(inputStringA);// Convierte el número decimal a fracción
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException | ArithmeticException e) {
                        inputA.setError("Dato no válido!");
                        return;
                    }
                    double numeratorA = fractionA[0];//numerador de la fraccion valor A
                    double denominatorA = fractionA[1];//denominador de la fraccion valor A
                    // A and C become decimals so that only their sign matters in the test below.
                    numeratorA /= denominatorA;

                    String inputStringC = inputC.getText().toString();// se obtiene el valor C en forma de texto
                    int[] fractionC;
                    try {
                        fractionC = parseFraction(inputStringC);// Convierte el número decimal a fracción
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException | ArithmeticException e) {
                        inputC.setError("Dato no válido!");
                        return;
                    }
                    double numeratorC = fractionC[0];//numerador de la fraccion valor C
                    double denominatorC = fractionC[1];//denominador de la fraccion valor C
                    numeratorC /=denominatorC;

                    // D, E y F se leen en la pantalla de resultado; revisar que sean números válidos
                    for (EditText campo : new EditText[]{inputD, inputE, inputF}) {
                        try {
                            parseFraction(campo.getText().toString());
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException | ArithmeticException e) {
                            campo.setError("Dato no válido!");
                            return;
                        }
                    }

                    // A*C > 0 means A and C have the same sign, which is rejected here. A zero A
                    // or C makes the product 0, which is rejected as well.
                    double comp = numeratorA * numeratorC;

                    if (comp>=0){
                        inputA.setError("No corresponde a una hiperbola");
                        inputC.setError("No corresponde a una hiperbola");
                    }else{


                        String textA = String.valueOf(inputA.getText());
                        String textC = String.valueOf(inputC.getText());
                        String textD = String.valueOf(inputD.getText());
                        String textE = String.valueOf(inputE.getText());
                        String textF = String.valueOf(inputF.getText());
                        // HiperbolaCasoTresResultado receives the raw texts under "key" in the
                        // order A, C, D, E, F.
                        String[] valores = {textA, textC, textD, textE, textF};
                        Bundle extras = new Bundle();
                        extras.putStringArray("key", valores);

                        Intent visualizacion = new Intent(HiperbolaCasoTres.this,
                                HiperbolaCasoTresResultado.class);
                        visualizacion.putExtras(extras);
                        startActivity(visualizacion);
                    }

                }

            }
        });
    }
    /**
     * Same soft-keyboard suppression as in HiperbolaCasoDos. On older APIs a reflection failure is
     * ignored.
     */
    public void disableSoftInputOnFocus(EditText editText) {
//        Check if it is running on api 21 and above then disable soft input using new method
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        } else {
//            use old method to suppress soft input
            try {
                final Method method = EditText.class.getMethod(
                        "setShowSoftInputOnFocus"
                        , boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
        }
    }
}
