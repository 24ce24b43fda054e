/*
 * Two single-method listener types, one taking no value and one a String.
 */
package app.callback.contract;

public interface CallbackContract {

    interface VoidCallback {
        void onResult();
    }

    interface StringCallback {
        void onResult(String value);
    }

}
