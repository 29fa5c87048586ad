/*
 * Lets a Kotlin function act as a LiveData Observer: each value, null included, goes to function
 * unchanged, and whatever the function returns is dropped.
 */
package app.barscanner;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * LiveData observer that hands each value to a Kotlin function (the SAM adapter the compiler
 * makes for an Observer lambda; kind tells the fragments' adapters apart).
 */
public final class FunctionObserver implements Observer {
    public final int kind;
    public final Function1 function;

    public FunctionObserver(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
