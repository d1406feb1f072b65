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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;
import com.syvatia.conics.util.LatexFormatter;

/**
 * Screen for the second hyperbola case: A and C are always required, and each filled pair among D,
 * E, F and G picks which result screen gets the four raw field texts.
 */
public class HiperbolaCasoDos extends AppCompatActivity {

    public Button calculateButton;
    public Button backButton;
    /**
     * Turns "n/d", a decimal with '.' or ',', or an integer into {numerator, denominator}.
     * Decimals are scaled by ten per digit after the point and then reduced by their gcd, so
     * "0.75" becomes 75/100 and then {3, 4}.
     */
    public int[] parseFraction(String numberStr) {
        int[] fraction = new int[2];
        // Text with a slash is split and parsed as it stands, with no reduction, so "4/8" stays
        // {4, 8}. The decimal path below ends by rebuilding "n/d" and coming back here.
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
        // For a plain integer indexOf returns -1, so this gives 0: "12" is not scaled and
        // is read as {12, 1}. For "2.5" it gives 3 - 1 - 1 = 1 place.
        int decimalPlaces = numberStr.contains(".") ? numberStr.length() - 1 - numberStr.indexOf('.') : 0;
        int denominator = 1;

        // Each extra digit multiplies the denominator by ten in an int, so more than nine digits
        // after the point can overflow it.
        for (int i = 0; i < decimalPlaces; i++) {
            doubleValue *= 10;
            denominator *= 10;
        }

        int numerator = (int) Math.round(doubleValue);
        // numerator % denominator keeps the sign of the numerator, so for negative input the gcd
        // can come out negative. Dividing both parts by it then moves the minus sign onto the
        // denominator.
        int gcd = (denominator == 0) ? numerator : gcd(denominator, numerator % denominator);
        numerator /= gcd;
        denominator /= gcd;

        return parseFraction(numerator + "/" + denominator);
    }
    // Función para calcular el máximo común divisor (gcd) entre dos números
    public int gcd(int a, int b) {
        // Plain Euclid on ints. gcd(a, 0) returns a, and the sign of the result follows the
        // inputs.
        return (b == 0) ? a : gcd(b, a % b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiperbola_caso_dos);
        // getSupportActionBar() is the base class's own member. This call has to run after setContentView.
        getSupportActionBar().hide();

        backButton= findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Finishing this screen also ends the whole process, so nothing left on the back
                // stack survives.
                System.exit(0);

            }
        });
        // Hides the system keyboard so that the in-layout keyboard2 is the only way to type into
        // the fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        MyKeyboard2 keyboard2=findViewById(R.id.keyboard2);
        EditText inputA = (EditText) findViewById(R.id.h);

//Set focus listeners to dynamically change keyboard
        inputA.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                disableSoftInputOnFocus(inputA);

//                Create Input Connection
                InputConnection ic = LatexFormatter.h(inputA);

//                Set the input connection to the our custom keyboard
                keyboard2.setInputConnection(ic);

            }
        });

        EditText inputC=(EditText) findViewById(R.id.k);
        inputC.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                disableSoftInputOnFocus(inputC);
                InputConnection ic = LatexFormatter.h(inputC);
                keyboard2.setInputConnection(ic);

            }
        });

        EditText inputD=(EditText) findViewById(R.id.a);
        inputD.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                disableSoftInputOnFocus(inputD);
                InputConnection ic = LatexFormatter.h(inputD);
                keyboard2.setInputConnection(ic);

            }
        });

        EditText inputE=(EditText) findViewById(R.id.b);
        inputE.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                disableSoftInputOnFocus(inputE);
                InputConnection ic = LatexFormatter.h(inputE);
                keyboard2.setInputConnection(ic);

            }
        });

        EditText inputF=(EditText) findViewById(R.id.c);
        inputF.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                disableSoftInputOnFocus(inputF);
                InputConnection ic = LatexFormatter.h(inputF);
                keyboard2.setInputConnection(ic);

            }
        });

        EditText inputG=(EditText) findViewById(R.id.e);
        inputG.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                disableSoftInputOnFocus(inputG);
                InputConnection ic = LatexFormatter.h(inputG);
                keyboard2.setInputConnection(ic);

            }
        });

        calculateButton = findViewById(R.id.btncalcular);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Obtener los valores de los campos de texto
                // Verificar si los campos están vacíos
                if (TextUtils.isEmpty(inputA.getText()) || TextUtils.isEmpty(inputC.getText())) {
                    // Al menos uno de los campos está vacío, mostrar un mensaje de error
                    if (TextUtils.isEmpty(inputA.getText())) {
                        inputA.setError("Falta el dato!");
                    }
                    if (TextUtils.isEmpty(inputC.getText())) {
                        inputC.setError("Falta el dato!");
                    }
                    return; // Do not proceed with further checks
                }

                // Revisar que cada campo lleno tenga un número válido
                for (EditText campo : new EditText[]{inputA, inputC, inputD, inputE, inputF, inputG}) {
                    if (TextUtils.isEmpty(campo.getText())) {
                        continue;
                    }
                    try {
                        parseFraction(campo.getText().toString());
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
                        campo.setError("Dato no válido!");
                        return;
                    }
                }

                // Revisar si los otros campos también están vacíos
                boolean isInputDEmpty = TextUtils.isEmpty(inputD.getText());
                boolean isInputEEmpty = TextUtils.isEmpty(inputE.getText());
                boolean isInputFEmpty = TextUtils.isEmpty(inputF.getText());
                boolean isInputGEmpty = TextUtils.isEmpty(inputG.getText());

                //Utiliza la funcion parseFraction para transformar inputA posibles entradas decimales a enteros

                String inputStringA = inputA.getText().toString();// se obtiene el valor A en forma de texto
                // Fractions for A and C are parsed here but never used below. A malformed A or C
                // does not get here: the check above has already marked it.
                int[] fractionA = parseFraction(inputStringA);// Convierte el número decimal a fracción
                int numeratorA = fractionA[0];//numerador de la fraccion valor A
                int denominatorA = fractionA[1];//denominador de la fraccion valor A

                //Utiliza la funcion parseFraction para transformar inputC posibles entradas decimales a enteros

                String inputStringC = inputC.getText().toString();// se obtiene el valor C en forma de texto
                int[] fractionC = parseFraction(inputStringC);// Convierte el número decimal a fracción
                int numeratorC = fractionC[0];//numerador de la fraccion valor C
                int denominatorC = fractionC[1];//denominador del valor C

                // The following checks are independent ifs, not else-ifs. When more than two of D,
                // E, F and G are filled, several result screens can be launched from one click,
                // each pushed on top of the last.
                if (!isInputDEmpty && !isInputEEmpty) {
                    // Los campos A, C, D y E están llenos.
                    //convierte el valor d en fraccion

                    String inputStringD =inputD.getText().toString();
                    int[] fractionD = parseFraction(inputStringD);
                    int numeratorD = fractionD[0];
                    int denominatorD = fractionD[1];

                    //convierte el valor e en fraccion

                    String inputStringE = inputE.getText().toString();// se obtiene el valor E en forma de texto
                    int[] fractionE = parseFraction(inputStringE);// Convierte el número decimal a fracción
                    int numeratorE = fractionE[0]; //numerador de la fraccion valor e
                    int denominatorE = fractionE[1];//denominador de la fraccion valor e

                    String textA = String.valueOf(inputA.getText());
                    String textC = String.valueOf(inputC.getText());
                    String textD= String.valueOf(inputD.getText());
                    String textE= String.valueOf(inputE.getText());
                    // The order A, C, D, E is what HiperbolaCasoDosResultado1 receives under
                    // "key". Every result screen gets the raw text typed, not the parsed
                    // fractions.
                    String[] valores = {textA,textC,textD,textE};
                    Bundle extras = new Bundle();
                    extras.putStringArray("key", valores);

                    Toast toast = Toast.makeText(getApplicationContext(), "Bien", Toast.LENGTH_SHORT);
                    toast.show();
                    Intent visualizacion = new Intent(HiperbolaCasoDos.this,
                            HiperbolaCasoDosResultado1.class);
                    visualizacion.putExtras(extras);
                    startActivity(visualizacion);

                }
                if (!isInputDEmpty && !isInputFEmpty) {
                    // Los campos A, C, D, y F están llenos.
                    //convierte el valor d en fraccion

                    String inputStringD = inputD.getText().toString();// se obtiene el valor D en forma de texto
                    int[] fractionD = parseFraction(inputStringD);// Convierte el número decimal a fracción
                    double numeratorD = fractionD[0]; //numerador de la fraccion valor d
                    double denominatorD = fractionD[1];//denominador de la fraccion valor d
                    numeratorD /= denominatorD;

                    //Utiliza la funcion parseFraction para transformar inputF posibles entradas decimales a enteros

                    String inputStringF = inputF.getText().toString();// se obtiene el valor c en forma de texto
                    int[] fractionF = parseFraction(inputStringF);// Convierte el número decimal a fracción
                    double numeratorF = fractionF[0];//numerador de la fraccion valor c
                    double denominatorF = fractionF[1];//denominador del valor c
                    numeratorF /= denominatorF;

                    // D and F are compared as decimal values. Equal values are also rejected, so
                    // the screen only starts when F is strictly greater.
                    if(numeratorD >= numeratorF) {
                            inputD.setError("c debe ser mayor que a");
                        }else{


                        String textA = String.valueOf(inputA.getText());
                        String textC = String.valueOf(inputC.getText());
                        String textD = String.valueOf(inputD.getText());
                        String textF = String.valueOf(inputF.getText());
                        String[] valores = {textA, textC, textD, textF};
                        Bundle extras = new Bundle();
                        extras.putStringArray("key", valores);

                        Toast toast = Toast.makeText(getApplicationContext(), "Bien", Toast.LENGTH_SHORT);
                        toast.show();
                        Intent visualizacion = new Intent(HiperbolaCasoDos.this,
                                HiperbolaCasoDosResultado2.class);
                        visualizacion.putExtras(extras);
                        startActivity(visualizacion);
                    }

                }
                if (!isInputDEmpty && !isInputGEmpty) {
                    // Los campos A, C, D y G está llenos.
                    //convierte el valor d en fraccion
                    String inputStringD = inputD.getText().toString();// se obtiene el valor D en forma de texto
                    int[] fractionD = parseFraction(inputStringD);// Convierte el número decimal a fracción
                    int numeratorD = fractionD[0]; //numerador de la fraccion valor d
                    int denominatorD = fractionD[1];//denominador de la fraccion valor d

                    //Utiliza la funcion parseFraction para transformar inputG posibles entradas decimales a enteros

                    String inputStringG = inputG.getText().toString();// se obtiene el valor e en forma de texto
                    int[] fractionG = parseFraction(inputStringG);// Convierte el número decimal a fracción
                    int numeratorG = fractionG[0]; //numerador de la fraccion valor e
                    int denominatorG = fractionG[1];//denominador de la fraccion valor e

                    // Eccentricity is G taken as a decimal. A value of exactly 1 is rejected along
                    // with anything smaller.
                    double e = (double) numeratorG / (double) denominatorG;

                    if (e<=1){
                        inputG.setError("La excentricidad debe ser e > 1");
                    }else {

                        Bundle extras = new Bundle();
                        String textA = String.valueOf(inputA.getText());
                        String textC = String.valueOf(inputC.getText());
                        String textD = String.valueOf(inputD.getText());
                        String textG = String.valueOf(inputG.getText());
                        String[] valores = {textA, textC, textD, textG};
                        extras.putStringArray("key", valores);

                        Toast toast = Toast.makeText(getApplicationContext(), "Bien", Toast.LENGTH_SHORT);
                        toast.show();
                        Intent visualizacion = new Intent(HiperbolaCasoDos.this,
                                HiperbolaCasoDosResultado3.class);
                        visualizacion.putExtras(extras);
                        startActivity(visualizacion);
                    }
                }

                if (!isInputEEmpty && !isInputFEmpty) {
                    // Los campos A, C, E, y F están llenos.
                    //convierte el valor b en fraccion

                    String inputStringE = inputE.getText().toString();// se obtiene el valor b en forma de texto
                    int[] fractionE = parseFraction(inputStringE);// Convierte el número decimal a fracción
                    double numeratorE = fractionE[0]; //numerador de la fraccion valor b
                    double denominatorE = fractionE[1];//denominador de la fraccion valor b
                    numeratorE /= denominatorE;


                    //Utiliza la funcion parseFraction para transformar inputF posibles entradas decimales a enteros

                    String inputStringF = inputF.getText().toString();// se obtiene el valor c en forma de texto
                    int[] fractionF = parseFraction(inputStringF);// Convierte el número decimal a fracción
                    double numeratorF = fractionF[0];//numerador de la fraccion valor c
                    double denominatorF = fractionF[1];//denominador del valor c
                    numeratorF /= denominatorF;

                    // Same rule as the D/F case, applied to E against F. It is strict, so E equal
                    // to F also shows the error.
                    if (numeratorE >= numeratorF){
                        inputE.setError("c debe ser mayor que b");
                    }else {
                        String textA = String.valueOf(inputA.getText());
                        String textC = String.valueOf(inputC.getText());
                        String textE = String.valueOf(inputE.getText());
                        String textF = String.valueOf(inputF.getText());
                        String[] valores = {textA, textC, textE, textF};
                        Bundle extras = new Bundle();
                        extras.putStringArray("key", valores);

                        Toast toast = Toast.makeText(getApplicationContext(), "Bien", Toast.LENGTH_SHORT);
                        toast.show();
                        Intent visualizacion = new Intent(HiperbolaCasoDos.this,
                                HiperbolaCasoDosResultado4.class);
                                visualizacion.putExtras(extras);
                        startActivity(visualizacion);
                    }
                }
                if(!isInputEEmpty && !isInputGEmpty){

                    String inputStringE = inputE.getText().toString();// se obtiene el valor b en forma de texto
                    int[] fractionE = parseFraction(inputStringE);// Convierte el número decimal a fracción
                    int numeratorE = fractionE[0]; //numerador de la fraccion valor b
                    int denominatorE = fractionE[1];//denominador de la fraccion valor b

                    //Utiliza la funcion parseFraction para transformar inputG posibles entradas decimales a enteros

                    String inputStringG = inputG.getText().toString();// se obtiene el valor e en forma de texto
                    int[] fractionG = parseFraction(inputStringG);// Convierte el número decimal a fracción
                    int numeratorG = fractionG[0]; //numerador de la fraccion valor e
                    int denominatorG = fractionG[1];//denominador de la fraccion valor e

                    // Same eccentricity check as the D/G case, but here E and G go to
                    // HiperbolaCasoDosResultado5.
                    double e = (double) numeratorG / (double) denominatorG;

                    if (e<=1){
                        inputG.setError("La excentricidad debe ser e > 1");
                    }else {

                        Bundle extras = new Bundle();
                        String textA = String.valueOf(inputA.getText());
                        String textC = String.valueOf(inputC.getText());
                        String textE = String.valueOf(inputE.getText());
                        String textG = String.valueOf(inputG.getText());
                        String[] valores = {textA, textC, textE, textG};
                        extras.putStringArray("key", valores);

                        Toast toast = Toast.makeText(getApplicationContext(), "Bien", Toast.LENGTH_SHORT);
                        toast.show();
                        Intent visualizacion = new Intent(HiperbolaCasoDos.this,
                                HiperbolaCasoDosResultado5.class);
                        visualizacion.putExtras(extras);
                        startActivity(visualizacion);
                    }
                }

            }
        });
    }
    /**
     * On API 21 and above the public setter is used. Below that, the method is looked up by
     * reflection, and if it cannot be found or invoked the failure is ignored, so the system
     * keyboard may still appear.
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
